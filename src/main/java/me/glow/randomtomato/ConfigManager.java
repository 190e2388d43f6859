/*
 * Resolves named YAML files inside the plugin's data folder and offers helpers to create them from
 * bundled resources, overwrite them with raw text, load them as configurations, or read them as
 * lines. Every method builds its File from the shared static plugin reference. Errors are printed
 * and not rethrown.
 */
package me.glow.randomtomato;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {

	/**
	 * Looked up once when the class is initialised; every path below is relative to this plugin's
	 * data folder.
	 */
	static Main instance = JavaPlugin.getPlugin(Main.class);

	public static void createConfig(String fileName) {
		File file = new File(instance.getDataFolder(), fileName);
		// saveResource with replace set to false copies the bundled default only when the file is
		// missing, so existing edits on disk are kept.
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			instance.saveResource(fileName, false);
		}
		FileConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}

		reloadConfig(fileName);
	}

	/*
	 * @Params: String, String
	 * 
	 * this functions allows you to directly change the content from a config. Use
	 * responsibly!
	 */
	public static void saveConfig(String fileName, String newContent) {
		try {
			File configFile = new File(instance.getDataFolder(), fileName);
			// FileWriter truncates the file, so newContent replaces the whole file; the text is
			// not checked as YAML.
			FileWriter configWriter = new FileWriter(configFile);
			configWriter.write(newContent);
			configWriter.close();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public static void reloadConfig(String fileName) {

		File ymlFile = new File(instance.getDataFolder(), fileName);
		FileConfiguration ymlConfig = YamlConfiguration.loadConfiguration(ymlFile);
		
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
	
	public static FileConfiguration getConfig(String fileName) {
		
		File file = new File(instance.getDataFolder(), fileName);
		
		// Each call reads the file from disk into a new configuration; a missing or invalid file
		// yields an empty configuration instead of an exception.
		return YamlConfiguration.loadConfiguration(file);
		
	}
	
	public static List<String> readConfigFile(String fileName) {
		
		List<String> lines = new ArrayList<String>();
		
		try {
			File file = new File(instance.getDataFolder(), fileName);
			Scanner reader = new Scanner(file);
			while (reader.hasNextLine()) {
				lines.add(reader.nextLine());
			}
			
			reader.close();
			return lines;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Reached only after an exception, so callers get null rather than an empty list when the
		// file cannot be read.
		return null;
	}

}
