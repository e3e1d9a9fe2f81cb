package net.minecraft.world.entity.player;

/** Stand-in for Minecraft's player abilities; instabuild is creative mode. */
public class Abilities {
    public boolean instabuild;
}
