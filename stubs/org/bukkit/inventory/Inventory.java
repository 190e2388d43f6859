// Stand-in for the server's Bukkit API (Minecraft 1.17), for the tests and the console host; not in the plug-in jar.
package org.bukkit.inventory;

/**
 * A class here; in Bukkit, Inventory is an interface.
 */
public class Inventory {

    /** Shown as the title of the view that opens this inventory. */
    final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        items = new ItemStack[size];
    }

    public int getSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }
}
