package net.fabricmc.loader.api;

import com.google.gson.JsonElement;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.Launcher;

/** Stand-in for Fabric Loader: the config folder and the entrypoints that fabric.mod.json names. */
public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() { return INSTANCE; }

    // config/ under the working directory, which is the game directory.
    public Path getConfigDir() { return Path.of("config"); }

    public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        for (JsonElement e : Launcher.modJson().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            entrypoints.add(type.cast(Class.forName(e.getAsString()).getDeclaredConstructor().newInstance()));
        }
        return entrypoints;
    }
}
