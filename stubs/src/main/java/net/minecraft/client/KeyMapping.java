package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's key mapping: counts the presses of its key until they are consumed. */
public class KeyMapping {

    /** The registered mappings, which the client's key presses reach. */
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
