/*
 * Unlike the real entry point, it runs no game. It builds the client, then reads one action per
 * line from standard input, applies it and runs the given number of ticks, one by default. It then
 * prints the tick, the selected slot and each non-empty slot. A line that fails prints "unknown
 * action" and runs no tick.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Stand-in client: ticks after each action read from standard input (see the README). */
public class Main {

    public static void main(String[] args) throws Exception {
        Minecraft mc = new Minecraft();
        LocalPlayer p = mc.player;
        Inventory inv = p.getInventory();
        Map<String, Item> items = new HashMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        int tick = 0;
        for (String line; (line = in.readLine()) != null; ) {
            String[] a = line.split(" ");
            AbstractContainerScreen screen = (AbstractContainerScreen) mc.screen;
            int ticks = 1;
            try {
                switch (line) {
                    case "use" -> inv.getSelectedItem().shrink(1);
                    case "use offhand" -> p.getOffhandItem().shrink(1);
                    case "creative on", "creative off" -> p.getAbilities().instabuild = line.endsWith("on");
                    case "open inventory", "open chest" -> {
                        if (line.endsWith("chest")) p.containerMenu = new AbstractContainerMenu(1);
                        mc.screen = new AbstractContainerScreen() {};
                    }
                    case "close" -> {
                        p.containerMenu = p.inventoryMenu;
                        mc.screen = null;
                    }
                    case "screen click" -> screen.mouseClicked(null, false);
                    case "screen drag" -> screen.mouseDragged(null, 0, 0);
                    case "screen release" -> screen.mouseReleased(null);
                    case "screen key" -> screen.keyPressed(null);
                    default -> {
                        switch (a[0] + " " + a.length) {
                            case "give 4" -> inv.setItem(Integer.parseInt(a[1]), new ItemStack(items.computeIfAbsent(a[2], Item::new), Integer.parseInt(a[3])));
                            case "select 2" -> inv.setSelectedSlot(Objects.checkIndex(Integer.parseInt(a[1]), 9));
                            case "press 2" -> KeyMapping.click(Character.toUpperCase(a[1].charAt(0)));
                            case "wait 2" -> ticks = Integer.parseInt(a[1]);
                            case "screen 3" -> screen.slotClicked(null, 0, 0, ContainerInput.valueOf(a[1].equals("slot") ? a[2] : ""));
                            default -> throw new IllegalArgumentException();
                        }
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("unknown action: " + line);
                continue;
            }
            for (int i = 0; i < ticks; i++) mc.tick();
            StringBuilder state = new StringBuilder("tick " + (tick += ticks) + " selected " + inv.getSelectedSlot() + ":");
            for (int s = 0; s <= Inventory.SLOT_OFFHAND; s++) {
                ItemStack st = inv.getItem(s);
                if (!st.isEmpty()) state.append(" " + s + "=" + st.getItem() + " x" + st.getCount());
            }
            System.out.println(state);
        }
    }
}
