/*
 * Bukkit plugin entry point: on enable it sets up fourteen coloured teams on the server's main
 * scoreboard, hooks up the glow command and two listeners, and prepares config.yml, messages.yml
 * and items.yml. Glow, GUIclick and Listener each receive this instance, so they share its two
 * YAML configurations through the getters or public fields and can write them back with
 * saveCustomYml. Order in onEnable matters: each YAML file is copied out of the jar before it is
 * loaded into its field. On disable the same teams are removed again.
 */
package me.glow;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin {

    /**
     * These initialisers run when the plugin object is built, before onEnable has copied anything
     * out of the jar, so on a first start the file may not exist yet and the configuration starts
     * empty until reloadCustomYml fills it.
     */
    public File messagesYml = new File(this.getDataFolder(), "messages.yml");
    public FileConfiguration messagesConf = YamlConfiguration.loadConfiguration(messagesYml);
    public File itemsYml = new File(this.getDataFolder(), "items.yml");
    public FileConfiguration itemsConf = YamlConfiguration.loadConfiguration(itemsYml);

    @Override
    public void onEnable() {

        Scoreboard scoreboard = this.getServer().getScoreboardManager().getMainScoreboard();
        // registerNewTeam throws if a team with this name already exists on the main scoreboard,
        // so a team left there by a server stopped without onDisable is reused.
        if (scoreboard.getTeam("SimpleGlowRed") == null) scoreboard.registerNewTeam("SimpleGlowRed");
        // A team's colour decides the outline colour of glowing entities on that team; the colour
        // is set on every enable, including for a reused team.
        scoreboard.getTeam("SimpleGlowRed").setColor(ChatColor.RED);

        if (scoreboard.getTeam("SimpleGlowOrange") == null) scoreboard.registerNewTeam("SimpleGlowOrange");
        scoreboard.getTeam("SimpleGlowOrange").setColor(ChatColor.GOLD);

        if (scoreboard.getTeam("SimpleGlowYellow") == null) scoreboard.registerNewTeam("SimpleGlowYellow");
        scoreboard.getTeam("SimpleGlowYellow").setColor(ChatColor.YELLOW);

        if (scoreboard.getTeam("SimpleGlowGreen") == null) scoreboard.registerNewTeam("SimpleGlowGreen");
        scoreboard.getTeam("SimpleGlowGreen").setColor(ChatColor.GREEN);

        if (scoreboard.getTeam("SimpleGlowDGreen") == null) scoreboard.registerNewTeam("SimpleGlowDGreen");
        scoreboard.getTeam("SimpleGlowDGreen").setColor(ChatColor.DARK_GREEN);

        if (scoreboard.getTeam("SimpleGlowAqua") == null) scoreboard.registerNewTeam("SimpleGlowAqua");
        scoreboard.getTeam("SimpleGlowAqua").setColor(ChatColor.AQUA);

        if (scoreboard.getTeam("SimpleGlowDAqua") == null) scoreboard.registerNewTeam("SimpleGlowDAqua");
        scoreboard.getTeam("SimpleGlowDAqua").setColor(ChatColor.DARK_AQUA);

        if (scoreboard.getTeam("SimpleGlowBlue") == null) scoreboard.registerNewTeam("SimpleGlowBlue");
        scoreboard.getTeam("SimpleGlowBlue").setColor(ChatColor.BLUE);

        if (scoreboard.getTeam("SimpleGlowPink") == null) scoreboard.registerNewTeam("SimpleGlowPink");
        scoreboard.getTeam("SimpleGlowPink").setColor(ChatColor.LIGHT_PURPLE);

        if (scoreboard.getTeam("SimpleGlowPurple") == null) scoreboard.registerNewTeam("SimpleGlowPurple");
        scoreboard.getTeam("SimpleGlowPurple").setColor(ChatColor.DARK_PURPLE);

        if (scoreboard.getTeam("SimpleGlowLGray") == null) scoreboard.registerNewTeam("SimpleGlowLGray");
        scoreboard.getTeam("SimpleGlowLGray").setColor(ChatColor.GRAY);

        if (scoreboard.getTeam("SimpleGlowDGray") == null) scoreboard.registerNewTeam("SimpleGlowDGray");
        scoreboard.getTeam("SimpleGlowDGray").setColor(ChatColor.DARK_GRAY);

        if (scoreboard.getTeam("SimpleGlowBlack") == null) scoreboard.registerNewTeam("SimpleGlowBlack");
        scoreboard.getTeam("SimpleGlowBlack").setColor(ChatColor.BLACK);

        if (scoreboard.getTeam("SimpleGlowWhite") == null) scoreboard.registerNewTeam("SimpleGlowWhite");
        scoreboard.getTeam("SimpleGlowWhite").setColor(ChatColor.WHITE);

        // Teams are registered first, so anything the command or listeners trigger can already
        // look them up by name.
        registerCommands();
        registerEvents();
        // Copies the bundled config.yml into the data folder only when it is not there yet.
        saveDefaultConfig();

        createConfig(messagesYml, messagesConf, "messages");
        createConfig(itemsYml, itemsConf, "items");

        // createConfig only copies the files; these calls are what load their content into
        // messagesConf and itemsConf.
        reloadCustomYml(messagesConf, messagesYml);
        reloadCustomYml(itemsConf, itemsYml);

    }

    public void onDisable() {

        Scoreboard scoreboard = this.getServer().getScoreboardManager().getMainScoreboard();

        // Removing each team on shutdown lets the next onEnable register it afresh rather than
        // reuse a leftover.
        scoreboard.getTeam("SimpleGlowRed").unregister();
        scoreboard.getTeam("SimpleGlowOrange").unregister();
        scoreboard.getTeam("SimpleGlowYellow").unregister();
        scoreboard.getTeam("SimpleGlowGreen").unregister();
        scoreboard.getTeam("SimpleGlowDGreen").unregister();
        scoreboard.getTeam("SimpleGlowAqua").unregister();
        scoreboard.getTeam("SimpleGlowDAqua").unregister();
        scoreboard.getTeam("SimpleGlowBlue").unregister();
        scoreboard.getTeam("SimpleGlowPink").unregister();
        scoreboard.getTeam("SimpleGlowPurple").unregister();
        scoreboard.getTeam("SimpleGlowLGray").unregister();
        scoreboard.getTeam("SimpleGlowDGray").unregister();
        scoreboard.getTeam("SimpleGlowBlack").unregister();
        scoreboard.getTeam("SimpleGlowWhite").unregister();

        getLogger().info("Colours Unregistered");

    }

    public void registerCommands() {

        // The executor gets this instance so the command can reach the shared configurations.
        this.getCommand("glow").setExecutor(new Glow(this));

    }

    public void registerEvents() {

        PluginManager pm = this.getServer().getPluginManager();

        pm.registerEvents(new GUIclick(this), this);
        pm.registerEvents(new Listener(this), this);

    }

    /**
     * Writes the in-memory configuration to disk; an IOException is only printed, so a failed save
     * leaves the file unchanged without telling the caller.
     */
    public void saveCustomYml(FileConfiguration ymlConfig, File ymlFile) {
        try {
            ymlConfig.save(ymlFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The inner catch handles read errors and the outer one handles malformed YAML; either way the
     * error is printed and the call returns normally.
     */
    public void reloadCustomYml(FileConfiguration ymlConfig, File ymlFile) {
        try {
            try {
                ymlConfig.load(ymlFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    private void createConfig(File file, FileConfiguration fileConfiguration, String fileName) {
        // Assigning to file and fileConfiguration only changes this method's local copies, so the
        // caller's fields stay as they were and the configuration loaded below is dropped on
        // return.
        file = new File(getDataFolder(), fileName + ".yml");
        if (!file.exists()) {
            // Creates the plugin data folder if needed; saveResource with false never overwrites a
            // file the server owner has edited.
            file.getParentFile().mkdirs();
            saveResource(fileName + ".yml", false);
        }

        fileConfiguration = new YamlConfiguration();
        try {
            fileConfiguration.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the field object, so changes made through it show up for every class holding this
     * instance.
     */
    public FileConfiguration getMessagesConfig() {
        return messagesConf;
    }

    public FileConfiguration getItemsConfig() {
        return itemsConf;
    }

}
