/*
 * Ignores name, type and category, and matches keys by raw code only.
 */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's key mapping; ALL holds the registered ones. */
public class KeyMapping {

    public static final List<KeyMapping> ALL = new ArrayList<>();
    private final int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) { this.key = key; }

    public static void click(int key) {
        for (KeyMapping k : ALL) if (k.key == key) k.clickCount++;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public enum Category { MISC }
}
