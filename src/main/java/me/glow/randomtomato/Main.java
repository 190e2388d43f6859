/*
 * Entry point of the plugin: on enable it creates the glow teams, binds /glow to Glow and
 * registers GlowEventHandler, and on disable it removes the teams.
 */
package me.glow.randomtomato;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        // Teams are created first, so addTeam calls from the registered events find them.
        GlowHandler.registerGlowColours();
        registerCommands();
        registerEvents();
        // None of these calls touch ConfigReferences, so its fields are first read on a later use,
        // after the default file has been written.
        saveDefaultConfig();
    }

    @Override
    public void onDisable(){
        GlowHandler.unregisterGlowColours();
        getLogger().info("Colours Unregistered");
    }

    public void registerCommands() {
        getCommand("glow").setExecutor(new Glow(this));
    }

    public void registerEvents(){
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new GlowEventHandler(), this);
    }

    public void deleteConfig(String fileName) {
        File file = new File(getDataFolder(), fileName);
        if(file.exists())
            file.delete();
    }

    // This version keeps messages and item names in config.yml.
    public FileConfiguration getMessagesConfig() {
        return getConfig();
    }

    public FileConfiguration getItemsConfig() {
        return getConfig();
    }

}
