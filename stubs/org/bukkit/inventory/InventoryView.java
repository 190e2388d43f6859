// Stand-in for the server's Bukkit API (Minecraft 1.17), for the tests and the console host; not in the plug-in jar.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {

    private final Player player;
    private final Inventory top;

    public InventoryView(Player player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public Player getPlayer() { return player; }

    public Inventory getTopInventory() { return top; }

    public String getTitle() { return top.title; }
}
