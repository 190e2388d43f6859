/*
 * Copies values from the plugin's config.yml into public static fields, so the command and
 * listener classes can read them through static imports instead of querying the configuration each
 * time. load() is the only code that writes these fields. It reads whatever getConfig() holds when
 * it runs, so a reload must refresh the plugin's configuration first and then call load().
 */
package me.glow.randomtomato;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds config values, read when this class is first loaded and again by load() on /glow reload.
 */
public class ConfigReferences {

    /**
     * Looked up once, when this class initializes. JavaPlugin.getPlugin needs Main's plugin
     * instance to exist by then.
     */
    static Main instance = JavaPlugin.getPlugin(Main.class);
    /**
     * Every string here may contain '&' color codes. Glow.msg and Glow.colorize translate them
     * when the text is sent or placed on items.
     */
    public static String prefix;
    public static String textColor;
    public static String permission;

    /**
     * Several values are read into one field per key. The GUI names and lore below feed Glow's
     * menu and GlowEventHandler's button swaps.
     */
    public static String reload;
    public static List<String> glow;
    public static String guiName;
    public static boolean disableMessageFeedback;
    public static boolean toggleSound;
    public static boolean reloadSound;
    public static String sound;
    public static String colorSound;
    public static int rainbowSpeed;
    public static String enableMessage; //msg when enable glow using /glow toggle
    public static String disableMessage; //msg when disable glow using /glow toggle
    public static String enableMessageOthers; //msg when enable glow on others using /glow player <name>
    public static String disableMessageOthers; //msg when disable glow on others using /glow player <name>
    public static boolean onJoinDisable; //to disable glow on joining
    public static String onJoinDisableMessage; //message when disable glow on joining
    //gui
    public static String disabledName; //the name of enabled disable button
    public static String enabledName; //the name of enabled enable button
    public static String redName;
    public static String orangeName;
    public static String yellowName;
    public static String greenName;
    public static String darkGreenName;
    public static String aquaName;
    public static String cyanName;
    public static String blueName;
    public static String pinkName;
    public static String purpleName;
    public static String lightGrayName;
    public static String grayName;
    public static String blackName;
    public static String whiteName;
    public static List<String> hasPermission;
    public static List<String> noPermission;

    public static List<String> enabledLore;
    public static List<String> disabledLore;

    static {
        // Runs load() at class initialization, so the first read of any field already sees config
        // values without an explicit call.
        load();
    }

    /**
     * A key missing from both the file and the bundled defaults gives null for strings, an empty
     * list for lists, false for booleans and 0 for ints. Callers such as createInventoryItem
     * iterate the lists directly.
     */
    static void load() {
        prefix = instance.getConfig().getString("prefix");
        textColor = instance.getConfig().getString("text-color");
        // Holds the no-permission message text, not a permission node. Every denied branch in Glow
        // sends it.
        permission = instance.getConfig().getString("no-permission");
        reload = instance.getConfig().getString("reload");
        glow = instance.getConfig().getStringList("glow-message");
        guiName = instance.getConfig().getString("gui-name");
        disableMessageFeedback = instance.getConfig().getBoolean("disable-message-feedback");
        toggleSound = instance.getConfig().getBoolean("toggle-sound");
        reloadSound = instance.getConfig().getBoolean("reload-sound");
        // Both sound fields are passed to Sound.valueOf, so they must match a Sound constant name
        // exactly, for example BLOCK_LEVER_CLICK. Otherwise that call throws.
        sound = instance.getConfig().getString("sound");
        colorSound = instance.getConfig().getString("color-sound");
        // Counted in server ticks and used as both the delay and the period of the rainbow task.
        // For example, 10 changes the color twice a second at 20 ticks per second.
        rainbowSpeed = instance.getConfig().getInt("rainbow-speed");
        enableMessage = instance.getConfig().getString("enable-glow-message");
        disableMessage = instance.getConfig().getString("disable-glow-message");
        enableMessageOthers = instance.getConfig().getString("enable-glow-others");
        disableMessageOthers = instance.getConfig().getString("disable-glow-others");
        onJoinDisable = instance.getConfig().getBoolean("on-join-disable");
        onJoinDisableMessage = instance.getConfig().getString("on-join-message");
        disabledName = instance.getConfig().getString("disable-name");
        enabledName = instance.getConfig().getString("enable-name");
        redName = instance.getConfig().getString("red");
        orangeName = instance.getConfig().getString("orange");
        yellowName = instance.getConfig().getString("yellow");
        greenName = instance.getConfig().getString("green");
        darkGreenName = instance.getConfig().getString("darkgreen");
        aquaName = instance.getConfig().getString("aqua");
        cyanName = instance.getConfig().getString("cyan");
        blueName = instance.getConfig().getString("blue");
        pinkName = instance.getConfig().getString("pink");
        purpleName = instance.getConfig().getString("purple");
        lightGrayName = instance.getConfig().getString("lightgray");
        grayName = instance.getConfig().getString("gray");
        blackName = instance.getConfig().getString("black");
        whiteName = instance.getConfig().getString("white");
        // These two lists are chosen per player by Glow.getPermissionLore as the lore of each
        // color button.
        hasPermission = instance.getConfig().getStringList("hasPermission");
        noPermission = instance.getConfig().getStringList("noPermission");
        enabledLore = instance.getConfig().getStringList("enable-lore");
        disabledLore = instance.getConfig().getStringList("disable-lore");
    }
}
