/*
 * Adds hooks at the head of five AbstractContainerScreen input methods, and each calls
 * suppressFromContainerInteraction to raise the handler's shared countdown. The mouse-click, key,
 * drag and release hooks fire on every event. The slotClicked hook fires only for quick-move,
 * swap, quick-craft, pickup-all and throw actions.
 */
package me.dranemex.autorefill.mixin.client;

import me.dranemex.autorefill.client.AutoRefillHandler;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Any input in a container screen pauses refilling for interactionSuppressTicks ticks. This keeps
 * the handler's swaps from interleaving with items the player is moving.
 */
@Mixin(AbstractContainerScreen.class)
public class AbstractContainerScreenMixin {

    @Inject(method = "slotClicked", at = @At("HEAD"))
    private void ars$slotClicked(Slot slot, int slotId, int button, ContainerInput actionType, CallbackInfo ci) {
        // Any other action type passes through this hook without raising the countdown.
        if (actionType == ContainerInput.QUICK_MOVE
                || actionType == ContainerInput.SWAP
                || actionType == ContainerInput.QUICK_CRAFT
                || actionType == ContainerInput.PICKUP_ALL
                || actionType == ContainerInput.THROW) {
            AutoRefillHandler.suppressFromContainerInteraction();
        }
    }

    @Inject(method = "mouseClicked", at = @At("HEAD"))
    private void ars$mouseClicked(MouseButtonEvent event, boolean doubled, CallbackInfoReturnable<Boolean> cir) {
        // Injecting at HEAD sets the countdown before the screen acts on the click.
        AutoRefillHandler.suppressFromContainerInteraction();
    }

    @Inject(method = "keyPressed", at = @At("HEAD"))
    private void ars$keyPressed(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
        AutoRefillHandler.suppressFromContainerInteraction();
    }

    @Inject(method = "mouseDragged", at = @At("HEAD"))
    private void ars$drag(MouseButtonEvent event, double dx, double dy, CallbackInfoReturnable<Boolean> cir) {
        AutoRefillHandler.suppressFromContainerInteraction();
    }

    /**
     * A release renews the window once more, so a click-drag-release ends with a full
     * interactionSuppressTicks (8 by default) of quiet ticks after the button goes up.
     */
    @Inject(method = "mouseReleased", at = @At("HEAD"))
    private void ars$release(MouseButtonEvent event, CallbackInfoReturnable<Boolean> cir) {
        AutoRefillHandler.suppressFromContainerInteraction();
    }
}
