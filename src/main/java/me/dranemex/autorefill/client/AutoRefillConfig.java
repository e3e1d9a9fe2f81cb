/*
 * Holds the auto-refill settings as public fields that are stored as pretty-printed JSON in the
 * loader's config directory. load falls back to a fresh default instance, and writes it out, when
 * the file is missing, fails to parse or parses to null; both load and save clamp the tick counts
 * through sanitize.
 */
package me.dranemex.autorefill.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class AutoRefillConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("auto-refill-slot.json");

    public boolean enabled = true;
    public boolean refillSelectedHotbarSlot = true;
    public boolean refillOffhand = true;
    public boolean disableWhileAnyScreenOpen = true;
    public boolean skipCreative = true;
    public int refillCooldownTicks = 2;
    public int interactionSuppressTicks = 8;

    public static AutoRefillConfig load() {
        if (Files.exists(PATH)) {
            try (Reader r = Files.newBufferedReader(PATH)) {
                // Gson builds the object through the no-arg constructor, so any field missing from
                // the file keeps its initializer default.
                AutoRefillConfig c = GSON.fromJson(r, AutoRefillConfig.class);
                if (c != null) { c.sanitize(); return c; }
            } catch (Exception ignored) {}
        }
        AutoRefillConfig c = new AutoRefillConfig();
        c.save();
        return c;
    }

    public void save() {
        sanitize();
        try {
            Files.createDirectories(PATH.getParent());
            try (Writer w = Files.newBufferedWriter(PATH)) { GSON.toJson(this, w); }
        } catch (IOException ignored) {}
    }

    public void sanitize() {
        // Clamps to 0..10: 15 becomes 10 and -3 becomes 0.
        refillCooldownTicks = Math.max(0, Math.min(10, refillCooldownTicks));
        // Clamps to 2..40, so suppression always lasts at least two ticks; a stored 0 becomes 2.
        interactionSuppressTicks = Math.max(2, Math.min(40, interactionSuppressTicks));
    }
}
