package net.minecraft.client.input;

/** Stand-in for Minecraft's key event. */
public class KeyEvent {
}
