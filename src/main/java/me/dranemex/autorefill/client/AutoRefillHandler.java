/*
 * Refills the selected hotbar slot or the offhand when its stack runs out, by swapping in a stack
 * of the same item from inventory slots 9 to 35. tick runs once per client tick and compares the
 * current stacks with those capture recorded on the previous tick. Every pause condition still
 * calls capture, so the remembered state never goes stale. globalSuppressTicks is static and is
 * raised from the container-screen hooks.
 */
package me.dranemex.autorefill.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AutoRefillHandler {

    /**
     * FIRST and LAST bound the main-inventory indices, which come after the hotbar. OFFHAND is
     * passed as the SWAP button to target the offhand.
     */
    private static final int FIRST = 9;
    private static final int LAST = 35;
    private static final int OFFHAND = 40;

    /**
     * The countdown is shared by every handler instance and is cleared by reset.
     */
    private static int globalSuppressTicks = 0;

    private final AutoRefillConfig config;
    private int lastSelectedSlot = -1;
    private int lastSelectedCount;
    private int cooldown;
    private Item lastSelectedItem;
    private Item lastOffhandItem;
    private int lastOffhandCount;
    private boolean justRefilled;

    public AutoRefillHandler(AutoRefillConfig c) { this.config = c; }

    public static void suppressFromContainerInteraction() {
        // Takes the larger value, so repeated calls hold suppression at interactionSuppressTicks
        // instead of adding up.
        globalSuppressTicks = Math.max(globalSuppressTicks, AutoRefillSlotClient.config().interactionSuppressTicks);
    }

    public void tick(Minecraft client) {
        // With no player or game mode, all remembered stacks are dropped, so a later session
        // cannot refill from stale data.
        if (client == null || client.player == null || client.gameMode == null) { reset(); return; }
        LocalPlayer p = client.player;

        // Each gate below records the current stacks before returning. Without this, a stack
        // emptied while paused would be refilled as soon as the pause ended.
        if (globalSuppressTicks > 0) {
            globalSuppressTicks--;
            capture(p);
            return;
        }
        if (!config.enabled || (config.skipCreative && p.getAbilities().instabuild)) { capture(p); return; }
        if (config.disableWhileAnyScreenOpen && ScreenDetector.hasScreenOpen(client)) { capture(p); return; }
        if (p.containerMenu != p.inventoryMenu) { capture(p); return; }
        if (cooldown > 0) { cooldown--; capture(p); return; }

        Inventory inv = p.getInventory();
        int sel = inv.getSelectedSlot();
        // A changed selection means the empty slot is a different slot, not a stack that was used
        // up. For example, scrolling from slot 2 holding torches to an empty slot 3 must not pull
        // torches into slot 3.
        if (sel != lastSelectedSlot) { capture(p); return; }

        boolean did = false;
        // The hotbar is tried first; the offhand is tried only if no hotbar swap was sent, so at
        // most one swap happens per tick.
        if (config.refillSelectedHotbarSlot && shouldRefillSelected(p)) {
            did = refillHotbar(client, p, lastSelectedItem, sel);
        }
        if (!did && config.refillOffhand && shouldRefillOffhand(p)) {
            did = refillOffhand(client, p, lastOffhandItem);
        }
        // justRefilled blocks further refills until capture sees a non-empty selected or offhand stack.
        if (did) { cooldown = config.refillCooldownTicks; justRefilled = true; }
        capture(p);
    }

    public void forceCapture(Minecraft c) {
        if (c == null || c.player == null) { reset(); return; }
        capture(c.player);
    }

    private boolean shouldRefillSelected(LocalPlayer p) {
        ItemStack cur = p.getInventory().getSelectedItem();
        // The slot must have held a positive count on the previous tick, so a slot that was
        // already empty is never filled.
        return cur.isEmpty() && lastSelectedItem != null && lastSelectedCount > 0 && !justRefilled;
    }

    private boolean shouldRefillOffhand(LocalPlayer p) {
        ItemStack cur = p.getOffhandItem();
        return cur.isEmpty() && lastOffhandItem != null && lastOffhandCount > 0 && !justRefilled;
    }

    private boolean refillHotbar(Minecraft c, LocalPlayer p, Item item, int hotbar) {
        int src = find(p.getInventory(), item);
        if (src < 0) return false;
        // src is the menu slot id and hotbar is the swap button, which exchanges the two stacks.
        c.gameMode.handleContainerInput(p.inventoryMenu.containerId, src, hotbar, ContainerInput.SWAP, p);
        return true;
    }

    private boolean refillOffhand(Minecraft c, LocalPlayer p, Item item) {
        int src = find(p.getInventory(), item);
        if (src < 0) return false;
        c.gameMode.handleContainerInput(p.inventoryMenu.containerId, src, OFFHAND, ContainerInput.SWAP, p);
        return true;
    }

    // Searches only the main inventory (not the hotbar) for a matching item.
    private int find(Inventory inv, Item item) {
        if (item == null) return -1;
        for (int s = FIRST; s <= LAST; s++) {
            ItemStack st = inv.getItem(s);
            // Returns the lowest matching index. Only the item type is compared, so stacks with
            // different components still match.
            if (!st.isEmpty() && st.getItem() == item) return s;
        }
        return -1;
    }

    /**
     * When a stack is empty, only its count is zeroed and the item is kept. This lets the next
     * tick still know which item ran out.
     */
    private void capture(LocalPlayer p) {
        Inventory inv = p.getInventory();
        lastSelectedSlot = inv.getSelectedSlot();
        ItemStack sel = inv.getSelectedItem();
        if (!sel.isEmpty()) {
            lastSelectedItem = sel.getItem();
            lastSelectedCount = sel.getCount();
            // Any non-empty selected or offhand stack re-arms refilling for both hands.
            justRefilled = false;
        } else {
            lastSelectedCount = 0;
        }
        ItemStack off = p.getOffhandItem();
        if (!off.isEmpty()) {
            lastOffhandItem = off.getItem();
            lastOffhandCount = off.getCount();
            justRefilled = false;
        } else {
            lastOffhandCount = 0;
        }
    }

    private void reset() {
        lastSelectedSlot = -1;
        lastSelectedItem = null;
        lastSelectedCount = 0;
        lastOffhandItem = null;
        lastOffhandCount = 0;
        cooldown = 0;
        justRefilled = false;
        globalSuppressTicks = 0;
    }
}
