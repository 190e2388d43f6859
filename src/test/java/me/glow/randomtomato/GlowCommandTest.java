/*
 * Drives the /glow command and its menu through the console host. It checks the printed lines, the
 * glow flag and the scoreboard team colour after each subcommand: help, toggle, player, a colour
 * name, rainbow, gui and reload. Each test uses its own player names, because one server, with
 * every player's state, lasts for the whole class. Nodes are granted one by one with perm, or all
 * at once with op, before the command runs.
 */
package me.glow.randomtomato;

import static org.bukkit.ChatColor.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class GlowCommandTest extends PluginTest {

    /**
     * This text is compared through reply(), so it appears after the prefix; the leading §c makes
     * it red.
     */
    static final String NO_PERMISSION = "§cYou do not have permission to do that.";
    static final String INVALID = "Invalid usage of the command. Use /glow for a help menu.";

    @Test
    void bareGlowSendsTheHelpLines() {
        String help = run("join Ann", "perm Ann simpleglow.help", "Ann /glow");
        // Seven lines means the heading plus six subcommand lines; only the first and the last are
        // matched exactly.
        assertEquals(7, help.lines().count());
        assertTrue(help.startsWith("[Ann] §b§lGlow §7- help\n[Ann] §b/glow toggle §7- turns your glow on or off\n"));
        assertTrue(help.endsWith("[Ann] §b/glow reload §7- reloads this config\n"));
    }

    @Test
    void toggleFlipsOwnGlowWithSoundAndMessage() {
        String on = run("join Cy", "perm Cy simpleglow.toggle", "Cy /glow toggle");
        // The sound line comes before the chat message, so the order of the two calls in the
        // toggle path is part of what is checked.
        assertEquals("[Cy] sound BLOCK_NOTE_BLOCK_PLING\n" + reply("Cy", "You are glowing now."), on);
        assertTrue(player("Cy").isGlowing());
        assertTrue(run("Cy /glow toggle").endsWith(reply("Cy", "You are not glowing any more.")));
        assertFalse(player("Cy").isGlowing());
        PluginCommand glow = JavaPlugin.getPlugin(Main.class).getCommand("glow");
        // ConsoleHost ignores what onCommand returns, so the return value is checked by calling
        // the executor directly.
        assertTrue(glow.getExecutor().onCommand(player("Cy"), glow, "glow", new String[] {"toggle"}), "so the server adds no usage text");
    }

    @Test
    void playerTogglesAnotherPlayersGlowAndTellsTheSenderWhich() {
        // Only Dee, the sender, gets a node; Eve, the target, needs none.
        run("join Dee", "join Eve", "perm Dee simpleglow.toggle.others");
        String on = run("Dee /glow player Eve");
        assertTrue(player("Eve").isGlowing());
        // Eve gets the same message as for her own toggle, and Dee's confirmation is printed after
        // it.
        assertTrue(on.contains(reply("Eve", "You are glowing now.")));
        assertTrue(on.endsWith(reply("Dee", "Glow turned on for Eve")));
        assertTrue(run("Dee /glow player Eve").endsWith(reply("Dee", "Glow turned off for Eve")));
        assertFalse(player("Eve").isGlowing());
    }

    @Test
    void colourJoinsThatTeamOnlyAndGlows() {
        run("join Fay", "perm Fay simpleglow.color.*");
        // Choosing a colour prints only a sound, with no chat message.
        assertEquals("[Fay] sound ENTITY_EXPERIENCE_ORB_PICKUP\n", run("Fay /glow red"));
        assertEquals(RED, teamColour("Fay"));
        assertTrue(player("Fay").isGlowing());
        // Moving to another colour takes the player out of the first team, so a player is in one
        // SimpleGlow team at a time. SimpleGlow0 is the red team, going by the order the teams are
        // registered in.
        run("Fay /glow darkgray");
        assertEquals(DARK_GRAY, teamColour("Fay"));
        assertFalse(Bukkit.getServer().getScoreboardManager().getMainScoreboard().getTeam("SimpleGlow0").hasEntry("Fay"));

        // Gil holds only the colour's own node, not simpleglow.color.*, so either grant lets the
        // colour through.
        run("join Gil", "perm Gil simpleglow.blue", "Gil /glow blue");
        assertEquals(BLUE, teamColour("Gil"));
    }

    @Test
    void rainbowStepsTheColourEveryRainbowSpeedTicksUntilRunAgain() {
        String on = run("join Hal", "perm Hal simpleglow.color.*", "perm Hal simpleglow.rainbow", "Hal /glow rainbow");
        assertEquals(reply("Hal", "You are glowing now."), on);
        assertTrue(player("Hal").isGlowing());
        // The colour steps once every ten ticks. After nine ticks the player is still on WHITE,
        // the tenth tick moves them to RED, and ten more move them to GOLD, following the team
        // order.
        run("tick 9");
        assertEquals(WHITE, teamColour("Hal"));
        run("tick 1");
        assertEquals(RED, teamColour("Hal"));
        run("tick 10");
        assertEquals(GOLD, teamColour("Hal"));

        // Running rainbow again stops it and reports glow off. After 30 more ticks the player sits
        // on WHITE rather than on GOLD, where the cycle had reached.
        assertEquals(reply("Hal", "You are not glowing any more."), run("Hal /glow rainbow"));
        run("tick 30");
        assertFalse(player("Hal").isGlowing());
        assertEquals(WHITE, teamColour("Hal"));

        // Thirty ticks would be three rainbow steps, so BLUE still holding shows that the
        // repeating step stopped.
        run("Hal /glow rainbow", "Hal /glow blue", "tick 30");
        assertEquals(BLUE, teamColour("Hal"), "a colour picked by command ends rainbow");
        // Colour items start at slot 27 in team order. Slot 35 is therefore 27 + 8, the ninth
        // colour, LIGHT_PURPLE.
        run("perm Hal simpleglow.gui", "Hal /glow rainbow", "Hal /glow gui", "click Hal 35", "tick 30");
        assertEquals(LIGHT_PURPLE, teamColour("Hal"), "so does one picked in the menu");
    }

    @Test
    void guiOpensTheMenuWithTheToggleButtonAndColourItems() {
        String menu = run("join Ida", "perm Ida simpleglow.gui", "perm Ida simpleglow.red", "perm Ida simpleglow.gray", "Ida /glow gui", "look Ida");
        // The lore of each colour item depends on the viewer's nodes: red, granted, shows the
        // click text, while orange, not granted, shows the refusal.
        assertTrue(menu.contains("  open: §3§lGlow Menu\n  13 GREEN_TERRACOTTA §aTurn glow on [§7Click to turn your glow on]\n"
                + "  27 RED_DYE §cRed [§aClick to glow in this colour]\n  28 ORANGE_DYE §6Orange [§cYou may not use this colour]\n"));
        assertTrue(menu.contains("  37 LIGHT_GRAY_DYE §7Gray [§aClick to glow in this colour]\n  38 GRAY_DYE §8Dark gray [§cYou may not use this colour]\n"));
        // Exactly two items are clickable, matching the two colour nodes granted.
        assertEquals(2, menu.lines().filter(line -> line.endsWith("[§aClick to glow in this colour]")).count());
        assertEquals(reply("Ida", NO_PERMISSION), run("click Ida 28"));
        run("click Ida 27");
        assertEquals(RED, teamColour("Ida"), "the lore and the click read the same node");
        assertTrue(menu.endsWith("  40 WHITE_DYE §fWhite [§cYou may not use this colour]\n"));
        // 54 slots make a six-row menu.
        assertEquals(54, player("Ida").getOpenInventory().getTopInventory().getSize());
        // There are 15 items: the toggle button at 13 and the 14 colours in slots 27 to 40.
        assertEquals(15, menu.lines().filter(line -> line.matches(" {2}\\d+ .*")).count());

        // As an operator, Ivy passes every permission check. Once her glow is on, the button at 13
        // shows the turn-off state.
        assertTrue(run("join Ivy", "op Ivy", "Ivy /glow toggle", "Ivy /glow gui", "look Ivy").contains("  13 RED_TERRACOTTA §cTurn glow off [§7Click to turn your glow off]"));
    }

    @Test
    void menuClicksToggleGlowAndSetTheColourAndAreCancelled() {
        // The click updates the inventory that is already open, so items read from menu later in
        // this test show the new state.
        run("join Jo", "perm Jo simpleglow.gui", "perm Jo simpleglow.orange", "Jo /glow gui", "click Jo 13");
        Inventory menu = player("Jo").getOpenInventory().getTopInventory();
        assertTrue(player("Jo").isGlowing());
        assertEquals(Material.RED_TERRACOTTA, menu.getItem(13).getType());
        run("click Jo 13");
        assertFalse(player("Jo").isGlowing());
        assertEquals(Material.GREEN_TERRACOTTA, menu.getItem(13).getType());

        // A colour click also turns glow on, and the toggle button at 13 is redrawn to match.
        assertEquals("[Jo] sound ENTITY_EXPERIENCE_ORB_PICKUP\n", run("click Jo 28"));
        assertEquals(GOLD, teamColour("Jo"));
        assertTrue(player("Jo").isGlowing());
        assertEquals(Material.RED_TERRACOTTA, menu.getItem(13).getType());
        // ORANGE_DYE is still in slot 28, which shows the click was cancelled; ConsoleHost empties
        // the slot after an uncancelled click.
        assertEquals(Material.ORANGE_DYE, menu.getItem(28).getType());
    }

    @Test
    void consoleIsToldItMustBeAPlayer() {
        assertEquals("[console] §c§lYou must be a player ingame to execute this command!\n", run("console /glow toggle"));
    }

    @Test
    void placeholderGivesThePlayersColourCode() {
        run("join Lee");
        // A joined player starts on the white team, so the placeholder gives §f before any colour
        // is picked.
        assertEquals("§f", Placeholders.getGlowColour(player("Lee")));
        run("perm Lee simpleglow.pink", "Lee /glow pink");
        // Pink maps to LIGHT_PURPLE, whose code is d.
        assertEquals("§d", Placeholders.getGlowColour(player("Lee")));
    }

    @Test
    void withoutPermissionEachSubcommandIsRefused() {
        run("join Moe");
        // The empty argument is bare /glow, the help line.
        for (String args : new String[] {"", "toggle", "player Ann", "red", "rainbow", "gui", "reload"})
            assertEquals(reply("Moe", NO_PERMISSION), run("Moe /glow " + args), args);
        assertFalse(player("Moe").isGlowing());
        assertEquals(WHITE, teamColour("Moe"));
        // No menu was opened by the refused gui.
        assertNull(player("Moe").getOpenInventory());

        run("perm Moe simpleglow.color.*", "Moe /glow rainbow");
        assertFalse(player("Moe").isGlowing(), "rainbow also needs simpleglow.rainbow");
    }

    @Test
    void aMissingOrOfflineNameAndAnUnknownWordGetTheirReplies() {
        run("join Ned", "perm Ned simpleglow.toggle.others");
        // player with no name gets the same invalid-usage reply as an unknown word.
        assertEquals(reply("Ned", INVALID), run("Ned /glow player"));
        assertEquals(reply("Ned", "Zed is not online"), run("Ned /glow player Zed"));
        assertEquals(reply("Ned", INVALID), run("Ned /glow sparkle"));
    }

    @Test
    void aRefusedColourInTheMenuKeepsTheTeamAndAClickElsewhereIsLeftAlone() {
        run("join Oz", "perm Oz simpleglow.gui", "Oz /glow gui");
        // Without simpleglow.red the click is refused, yet it is still cancelled, so the RED_DYE
        // stays in slot 27.
        assertEquals(reply("Oz", NO_PERMISSION), run("click Oz 27"));
        assertEquals(WHITE, teamColour("Oz"));
        assertFalse(player("Oz").isGlowing());
        assertEquals(Material.RED_DYE, player("Oz").getOpenInventory().getTopInventory().getItem(27).getType());

        Inventory chest = Bukkit.createInventory(null, 27, "Chest");
        chest.setItem(0, new ItemStack(Material.GREEN_TERRACOTTA, 1));
        player("Oz").openInventory(chest);
        // A click in an inventory other than the menu gets no reply. It is left uncancelled even
        // though the item matches the toggle button's material.
        assertEquals("", run("click Oz 0"));
        assertFalse(player("Oz").isGlowing());
        assertNull(chest.getItem(0), "the click is not cancelled, so the item is taken");
    }
}
