package me.glow.randomtomato;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds config values read once, when this class is first loaded; a later reloadConfig does not
 * refresh these fields, so they keep their first values until the server restarts.
 */
public class ConfigReferences {

    /**
     * Class loading runs JavaPlugin.getPlugin, so the first use must come after the plugin
     * instance exists, and it throws if Main is not the loaded plugin class.
     */
    static Main instance = JavaPlugin.getPlugin(Main.class);
    /**
     * Missing string keys read as null, which then prints as "null" wherever it is concatenated.
     */
    public static String prefix = instance.getConfig().getString("prefix");
    public static String textColor = instance.getConfig().getString("text-color");
    public static String permission = instance.getConfig().getString("no-permission");

    public static String reload = instance.getConfig().getString("reload");
    /**
     * Each line of this list is sent as its own chat message by the bare /glow help command; a
     * missing key gives an empty list.
     */
    public static List<String> glow = instance.getConfig().getStringList("glow-message");
    public static String guiName = instance.getConfig().getString("gui-name");
    public static boolean disableMessageFeedback = instance.getConfig().getBoolean("disable-message-feedback");
    public static boolean toggleSound = instance.getConfig().getBoolean("toggle-sound");
    public static boolean reloadSound = instance.getConfig().getBoolean("reload-sound");
    /**
     * Must match a Sound enum constant exactly, since Sound.valueOf throws for any other text.
     */
    public static String sound = instance.getConfig().getString("sound");
    public static String colorSound = instance.getConfig().getString("color-sound");
    /**
     * Used as both the delay and the period in ticks for the rainbow timer; 20 ticks is one
     * second.
     */
    public static int rainbowSpeed = instance.getConfig().getInt("rainbow-speed");
    public static String enableMessage = instance.getConfig().getString("enable-glow-message"); //msg when enable glow using /glow toggle
    public static String disableMessage = instance.getConfig().getString("disable-glow-message"); //msg when disable glow using /glow toggle
    public static String enableMessageOthers = instance.getConfig().getString("enable-glow-others"); //msg when enable glow on others using /glow player <name>
    public static String disableMessageOthers = instance.getConfig().getString("disable-glow-others"); //msg when disable glow on others using /glow player <name>
    public static boolean onJoinDisable = instance.getConfig().getBoolean("on-join-disable"); //to disable glow on joining
    public static String onJoinDisableMessage = instance.getConfig().getString("on-join-message"); //message when disable glow on joining
    //gui
    public static String disabledName = instance.getConfig().getString("disable-name"); //the name of enabled disable button
    public static String enabledName = instance.getConfig().getString("enable-name"); //the name of enabled enable button
    public static String redName = instance.getConfig().getString("red");
    public static String orangeName = instance.getConfig().getString("orange");
    public static String yellowName = instance.getConfig().getString("yellow");
    public static String greenName = instance.getConfig().getString("green");
    public static String darkGreenName = instance.getConfig().getString("darkgreen");
    public static String aquaName = instance.getConfig().getString("aqua");
    public static String cyanName = instance.getConfig().getString("cyan");
    public static String blueName = instance.getConfig().getString("blue");
    public static String pinkName = instance.getConfig().getString("pink");
    public static String purpleName = instance.getConfig().getString("purple");
    public static String lightGrayName = instance.getConfig().getString("lightgray");
    public static String grayName = instance.getConfig().getString("gray");
    public static String blackName = instance.getConfig().getString("black");
    public static String whiteName = instance.getConfig().getString("white");
    /**
     * Lore shown under a color item the player may use; noPermission is shown when they may not.
     */
    public static List<String> hasPermission = instance.getConfig().getStringList("hasPermission");
    public static List<String> noPermission = instance.getConfig().getStringList("noPermission");

    public static List<String> enabledLore = instance.getConfig().getStringList("enable-lore");
    public static List<String> disabledLore = instance.getConfig().getStringList("disable-lore");


}
