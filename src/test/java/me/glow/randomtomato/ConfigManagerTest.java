/*
 * Checks the ConfigManager helpers on the plug-in's data folder. A saved YAML text reads back both
 * as values and as raw lines, and a deleted file reads as null.
 */
package me.glow.randomtomato;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class ConfigManagerTest extends PluginTest {

    @Test
    void helpersSaveGetReadCreateAndDeleteFilesInTheDataFolder() {
        Main plugin = JavaPlugin.getPlugin(Main.class);
        ConfigManager.saveConfig("extra.yml", "speed: 4\nnames:\n- a\n");
        assertEquals(4, ConfigManager.getConfig("extra.yml").getInt("speed"));
        assertEquals(List.of("speed: 4", "names:", "- a"), ConfigManager.readConfigFile("extra.yml"));
        plugin.deleteConfig("extra.yml");
        assertNull(ConfigManager.readConfigFile("extra.yml"));

        // The file is deleted first, so the asserted prefix must come from the file createConfig
        // writes and not from one already on disk.
        plugin.deleteConfig("config.yml");
        ConfigManager.createConfig("config.yml");
        assertEquals("&b&lGlow", ConfigManager.getConfig("config.yml").getString("prefix"));
    }
}
