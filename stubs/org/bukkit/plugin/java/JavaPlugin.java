// Stand-in for the server's Bukkit API (Minecraft 1.17), for the tests and the console host; not in the plug-in jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/** A plug-in described by the plugin.yml beside its classes, with its data folder under plugins/. */
public abstract class JavaPlugin implements Plugin {

    private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();

    private final String name;
    private final File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    protected JavaPlugin() {
        Map<String, Object> description = new Yaml().load(getResource("plugin.yml"));
        name = (String) description.get("name");
        dataFolder = new File(Bukkit.getServer().getWorldContainer(), "plugins/" + name);
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet())
            commands.put((String) command, new PluginCommand());
        plugins.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        JavaPlugin plugin = plugins.get(clazz);
        if (plugin == null)
            throw new IllegalArgumentException(clazz.getName() + " is not a loaded plug-in's main class");
        return clazz.cast(plugin);
    }

    @Override
    public void onEnable() {}

    @Override
    public void onDisable() {}

    public File getDataFolder() { return dataFolder; }

    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }

    /**
     * Loads only the config.yml in the data folder, so a key missing there has no fallback; Bukkit
     * also sets the jar's config.yml as defaults.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists())
            saveResource("config.yml", false);
    }

    /** Copies a resource of the plug-in into the data folder, over a file there only when replace is set. */
    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(dataFolder, resourcePath);
        try (InputStream in = getResource(resourcePath)) {
            if (in == null)
                throw new IllegalArgumentException("The plug-in has no resource " + resourcePath);
            // Returns silently here, while Bukkit logs a warning that the file already exists.
            if (file.exists() && !replace)
                return;
            Files.createDirectories(file.getParentFile().toPath());
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            getLogger().severe("Could not save " + file + ": " + e.getMessage());
        }
    }

    public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }

    /** The command of that name that plugin.yml declares, or null. */
    public PluginCommand getCommand(String name) { return commands.get(name); }

    public Server getServer() { return Bukkit.getServer(); }

    /**
     * A plain logger named after the plug-in, without the name prefix that Bukkit's plug-in logger
     * adds to each message.
     */
    public Logger getLogger() { return Logger.getLogger(name); }
}
