/*
 * The input handlers do nothing and return false, while the real screen's handlers act on its
 * menu.
 */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

/** Stand-in for Minecraft's container screen. */
public abstract class AbstractContainerScreen extends Screen {

    public void slotClicked(Slot slot, int slotId, int button, ContainerInput input) {}
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) { return false; }
    public boolean keyPressed(KeyEvent event) { return false; }
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) { return false; }
    public boolean mouseReleased(MouseButtonEvent event) { return false; }
}
