package net.minecraft.world.inventory;

/** Stand-in for Minecraft's container menu. */
public class AbstractContainerMenu {

    public final int containerId;

    public AbstractContainerMenu(int containerId) { this.containerId = containerId; }
}
