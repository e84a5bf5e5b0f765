/*
 * Checks that Config.load reads the settings under plugins/velocitycore, and that a folder without
 * settings gives the default password and no global chat servers.
 */
package de.lorvira.velocity.queue.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @Test
    void loadReadsTheSettingsFileOrGivesDefaults(@TempDir Path empty) {
        Config config = Config.load(Path.of("plugins/velocitycore"));
        assertEquals("queue-redis", config.getRedisPassword());
        assertEquals(List.of("lobby"), config.getGlobalChatServers());

        // @TempDir gives a fresh empty folder, so these values come with no file present.
        Config defaults = Config.load(empty);
        assertEquals("password", defaults.getRedisPassword());
        assertEquals(List.of(), defaults.getGlobalChatServers());
    }
}
