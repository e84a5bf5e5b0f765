package de.lorvira.velocity.queue.config;

import com.moandjiezana.toml.Toml;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Toml.to fills these fields by name; a missing file leaves redisPassword as "password" and
 * globalChatServers empty.
 */
public class Config {
    private String redisPassword = "password";
    private List<String> globalChatServers = new ArrayList<>();

    public static Config load(Path dataDirectory) {
        // The file is always named lorvira-settings.toml inside the given directory.
        File file = dataDirectory.toAbsolutePath().resolve("lorvira-settings.toml").toFile();
        if (file.exists()) {
            Toml toml = new Toml().read(file);
            return toml.to(Config.class);
        }
        return new Config();
    }

    public String getRedisPassword() {
        return redisPassword;
    }

    public List<String> getGlobalChatServers() {
        return globalChatServers;
    }
}
