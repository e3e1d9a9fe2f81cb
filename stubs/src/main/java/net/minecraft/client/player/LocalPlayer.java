/*
 * Prints overlay messages to standard output instead of showing them above the hotbar.
 */
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's client player; an overlay message is printed on its own line. */
public class LocalPlayer {

    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(0);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemStack getOffhandItem() { return inventory.getItem(Inventory.SLOT_OFFHAND); }
    public void sendOverlayMessage(Component message) { System.out.println("overlay: " + message.getString()); }
}
