package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.reflect.Method;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's launcher: boots the real Sponge Mixin with the mixin configs that
 * fabric.mod.json lists and runs the client through a class loader that passes each class through
 * Mixin's transformer.
 */
public final class Launcher extends ClassLoader {

    static Launcher loader;
    static IMixinTransformer transformer;

    private Launcher() { super(Launcher.class.getClassLoader()); }

    public static void main(String[] args) throws Throwable {
        loader = new Launcher();
        MixinBootstrap.init();
        for (JsonElement config : modJson().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        Thread.currentThread().setContextClassLoader(loader);
        loader.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    public static JsonObject modJson() {
        return JsonParser.parseReader(new InputStreamReader(Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String parent : new String[] {"java", "org.spongepowered.", "org.objectweb.", "com.google.", "net.fabricmc.loader.launch."}) {
            if (name.startsWith(parent)) return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c != null) return c;
            byte[] bytes = transformer.transformClassBytes(name, name, MixinService.bytes(name));
            return defineClass(name, bytes, 0, bytes.length);
        }
    }
}
