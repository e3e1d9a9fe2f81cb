package net.minecraft.world.item;

/** Stand-in for Minecraft's item: one instance an item, named. */
public class Item {

    private final String name;

    public Item(String name) { this.name = name; }
    @Override
    public String toString() { return name; }
}
