package net.minecraft.world.inventory;

/** Stand-in for Minecraft's menu slot. */
public class Slot {
}
