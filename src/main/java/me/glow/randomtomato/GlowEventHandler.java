/*
 * Keeps players in a glow team as they join and whenever a plugin enables, optionally clears glow
 * on join, and runs the buttons of the menu that Glow's gui branch builds. The menu is recognised
 * by its colorized title. Clicks in it are cancelled so items can't be taken, then slot 13 toggles
 * glow and the dye slots set a color through the same GlowHandler lists the color commands use.
 */
package me.glow.randomtomato;

import static me.glow.randomtomato.ConfigReferences.*;
import static me.glow.randomtomato.Glow.*;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.inventory.ItemStack;

public class GlowEventHandler implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event){

        Player player = event.getPlayer();

        // Runs before the onJoinDisable check, so every joining player gets a playerColor entry,
        // which the rainbow task reads through getPlayerListIndex.
        GlowHandler.addTeam(player, ChatColor.WHITE); //put joining players in the white glow team

        if(!onJoinDisable) //only continue if glow should be disabled on join
            return;

        if(player.isGlowing()){ //disable when join
            player.setGlowing(false);
            msg(player, onJoinDisableMessage);
        }
    }

    @EventHandler
    public void onServerReload(PluginEnableEvent event){
        // This event fires for every plugin that enables, this one included, and each time it
        // resets all online players to the white team.
        for(Player player : Bukkit.getOnlinePlayers()) //put online players in the white glow team when a plugin is enabled
            GlowHandler.addTeam(player, ChatColor.WHITE);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event)
    {
        if(event.getView().getTitle().equals(colorize(guiName))){
            Player player = (Player) event.getWhoClicked();
            ItemStack item = event.getCurrentItem();

            if(item == null)
                return;

            // Cancelling happens before the next check, so clicks in the player's own inventory
            // below the open menu are blocked too.
            event.setCancelled(true);
            if(event.getClickedInventory() != event.getInventory()) //only the menu's own slots are buttons
                return;

            // A green button means glow was off. The slot is swapped to the disable button before
            // toggleGlow turns glow on.
            if(item.getType() == Material.GREEN_TERRACOTTA){ //enabling glow from inventory
                event.getInventory().setItem(13, createInventoryItem(Material.RED_TERRACOTTA, disabledName, disabledLore));
                toggleGlow(player);
                return;
            }
            else if(item.getType() == Material.RED_TERRACOTTA){ //disabling glow from inventory
                event.getInventory().setItem(13, createInventoryItem(Material.GREEN_TERRACOTTA, enabledName,  enabledLore));
                toggleGlow(player);
                return;
            }
            for (int i = 0; i < GlowHandler.colorItems.size(); i++) {
                // i indexes colorItems, stringColors and colors together, so the clicked dye gives
                // both the permission name and the team color.
                if(item.getType() == GlowHandler.colorItems.get(i)) {
                    if(!player.hasPermission("simpleglow.color.*") && !player.hasPermission("simpleglow." + GlowHandler.stringColors.get(i))) {
                        msg(player, permission);
                    }
                    else {
                        GlowHandler.rainbow.remove(player);
                        GlowHandler.addTeam(player, GlowHandler.colors.get(i));
                        player.setGlowing(true);
                        player.playSound(player.getLocation(), Sound.valueOf(colorSound), 10, 1);
                        // Glow is now on, so slot 13 shows the disable button, matching what the
                        // gui branch would build.
                        event.getInventory().setItem(13, createInventoryItem(Material.RED_TERRACOTTA, disabledName, disabledLore));
                    }
                    return;
                }
            }
        }
    }
}
