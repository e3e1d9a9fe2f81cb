/*
 * Reports whether a screen is open by reflectively reading the first Screen-typed field declared
 * on Minecraft, which is looked up once and cached. If no such field exists it reports none. If
 * reading the field throws, it falls back to checking whether the player has a menu other than the
 * inventory open.
 */
package me.dranemex.autorefill.client;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

final class ScreenDetector {

    private static Field field;
    private static boolean searched;

    private ScreenDetector() {}

    static boolean hasScreenOpen(Minecraft c) {
        if (c == null) return false;
        try {
            Field f = field();
            return f != null && f.get(c) != null;
        } catch (Throwable ignored) {
            return c.player != null && c.player.containerMenu != c.player.inventoryMenu;
        }
    }

    // Looks up the first Screen-typed field of Minecraft once and caches it.
    private static Field field() {
        if (searched) return field;
        // The flag is set before the search, so a search that finds nothing is never repeated.
        searched = true;
        for (Field f : Minecraft.class.getDeclaredFields()) {
            if (Screen.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                field = f;
                return f;
            }
        }
        return null;
    }
}
