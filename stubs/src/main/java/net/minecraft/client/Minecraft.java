/*
 * tick only runs the end-tick listeners, unlike the real client, which also updates the game.
 */
package net.minecraft.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

/** Stand-in for Minecraft's client: the current screen, a player in survival and its game mode. */
public class Minecraft {

    public Screen screen;
    public LocalPlayer player = new LocalPlayer();
    public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();

    public Minecraft() throws ReflectiveOperationException {
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
    }

    public void tick() {
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK) listener.onEndTick(this);
    }
}
