package net.minecraft.client.input;

/** Stand-in for Minecraft's mouse button event. */
public class MouseButtonEvent {
}
