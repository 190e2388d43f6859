// Stand-in for the server's Bukkit API (Minecraft 1.17), for the tests and the console host; not in the plug-in jar.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** A player; what they receive is printed as "[NAME] text". */
public class Player implements CommandSender {

    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final Location location = new Location();
    private boolean op;
    private boolean glowing;
    private InventoryView openInventory;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    public void setOp(boolean op) { this.op = op; }

    /** Grants one permission node; the real server does this through permission attachments. */
    public void addPermission(String node) { permissions.add(node); }

    /** Operators have every permission. */
    public boolean hasPermission(String node) { return op || permissions.contains(node); }

    @Override
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public boolean isGlowing() { return glowing; }

    public void setGlowing(boolean glowing) { this.glowing = glowing; }

    public boolean isOnline() { return Bukkit.getOnlinePlayers().contains(this); }

    public Location getLocation() { return location; }

    public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println("[" + name + "] sound " + sound); }

    public InventoryView openInventory(Inventory inventory) { return openInventory = new InventoryView(this, inventory); }

    /** The inventory this player has open, or null. */
    public InventoryView getOpenInventory() { return openInventory; }

    /**
     * Clears the view without a close event; Bukkit fires one and falls back to the player's own
     * inventory.
     */
    public void closeInventory() { openInventory = null; }

    /** Resends the open inventory to the game client, which this stand-in does not have. */
    public void updateInventory() {}
}
