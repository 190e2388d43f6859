// Stand-in for the server's Bukkit API (Minecraft 1.17), for the tests and the console host; not in the plug-in jar.
package org.bukkit;

public enum Material {
    RED_TERRACOTTA, LIME_TERRACOTTA, GREEN_TERRACOTTA, RED_DYE, ORANGE_DYE, YELLOW_DYE, LIME_DYE, GREEN_DYE,
    LIGHT_BLUE_DYE, CYAN_DYE, BLUE_DYE, LAPIS_LAZULI, PINK_DYE, PURPLE_DYE, LIGHT_GRAY_DYE, GRAY_DYE, BLACK_DYE,
    WHITE_DYE, INK_SAC, BONE_MEAL
}
