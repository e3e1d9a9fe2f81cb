package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's client game mode: carries out SWAP in the player's open menu. */
public class MultiPlayerGameMode {

    // Menu slots 9..35 are the inventory slots of the same index.
    public void handleContainerInput(int containerId, int slotId, int button, ContainerInput input, LocalPlayer player) {
        if (input != ContainerInput.SWAP || containerId != player.containerMenu.containerId) return;
        Inventory inv = player.getInventory();
        ItemStack moved = inv.getItem(slotId);
        inv.setItem(slotId, inv.getItem(button));
        inv.setItem(button, moved);
    }
}
