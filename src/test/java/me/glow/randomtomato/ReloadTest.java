/*
 * Checks that /glow reload rereads config.yml from disk. The prefix is edited in the file, and the
 * confirmation and every later reply carry the new prefix. The confirmation and its lever sound
 * come on the 30th scheduler tick after the command.
 */
package me.glow.randomtomato;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ReloadTest extends PluginTest {

    @Test
    void reloadAppliesEditedSettingsAndConfirmsAfter30Ticks() throws IOException {
        run("join Max", "perm Max simpleglow.reload", "perm Max simpleglow.toggle", "Max /glow toggle");
        Path config = new File(folder, "plugins/Glow/config.yml").toPath();
        Files.writeString(config, Files.readString(config).replace("prefix: '&b&lGlow'", "prefix: '&dShiny'"));

        // Twenty-nine ticks print nothing, which pins the delay at exactly thirty ticks.
        assertEquals("", run("Max /glow reload", "tick 29"));
        assertEquals("[Max] §dShiny §7▶ §7 §aThe config has been reloaded.\n[Max] sound BLOCK_LEVER_CLICK\n", run("tick 1"));
        assertTrue(run("Max /glow toggle").endsWith("[Max] §dShiny §7▶ §7 You are not glowing any more.\n"));
    }
}
