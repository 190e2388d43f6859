// Stand-in for the server's Bukkit API (Minecraft 1.17), for the tests and the console host; not in the plug-in jar.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {

    private String displayName;
    private List<String> lore = new ArrayList<>();

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    /**
     * An empty list when there is no lore; Bukkit gives null.
     */
    public List<String> getLore() { return lore; }

    public void setLore(List<String> lore) { this.lore = new ArrayList<>(lore); }
}
