/*
 * Sets up the client: it loads the config, builds one handler, and registers a toggle key bound to
 * Y by default. At the end of every client tick it handles pending toggle presses and then runs
 * the handler's tick. config is static so that config() can supply the same instance to
 * AutoRefillHandler.suppressFromContainerInteraction.
 */
package me.dranemex.autorefill.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class AutoRefillSlotClient implements ClientModInitializer {

    public static final String MOD_ID = "autorefillslot";

    private static AutoRefillConfig config;
    private AutoRefillHandler handler;
    private static KeyMapping toggleKey;

    @Override
    public void onInitializeClient() {
        config = AutoRefillConfig.load();
        handler = new AutoRefillHandler(config);

        toggleKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.autorefillslot.toggle", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_Y, KeyMapping.Category.MISC));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each consumeClick call takes one queued press, so two presses within one tick flip
            // enabled twice and end where they started. forceCapture then records the current
            // stacks as the new baseline.
            while (toggleKey.consumeClick()) {
                config.enabled = !config.enabled;
                config.save();
                if (client.player != null) {
                    client.player.sendOverlayMessage(
                            Component.literal("Auto Refill Slot: " + (config.enabled ? "ON" : "OFF")));
                }
                handler.forceCapture(client);
            }
            handler.tick(client);
        });
    }

    public static AutoRefillConfig config() { return config; }
}
