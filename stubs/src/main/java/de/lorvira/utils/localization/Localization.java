// Replacement for the localization library: texts from <locale>.properties files, in the player's locale.
package de.lorvira.utils.localization;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public enum Localization {
    INSTANCE;

    private final Map<String, Properties> languages = new HashMap<>();

    /** Reads each <locale>.properties file of the folder, turning "&" colour codes into colourChar. */
    public void loadLanguageFiles(Path folder, String colourChar) throws IOException {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(folder, "*.properties")) {
            for (Path file : files) {
                Properties texts = new Properties();
                try (Reader reader = Files.newBufferedReader(file)) {
                    texts.load(reader);
                }
                texts.replaceAll((key, text) -> text.toString().replaceAll("&(?=[0-9a-fk-orA-FK-OR])", colourChar));
                languages.put(file.getFileName().toString().replace(".properties", ""), texts);
            }
        }
    }

    /** The text in the locale, else in en_US, else the key itself. */
    public static String t(String key, Locale locale) {
        return t(key, Map.of(), locale);
    }

    public static String t(String key, Map<String, String> values, Locale locale) {
        Properties fallback = INSTANCE.languages.getOrDefault("en_US", new Properties());
        String text = INSTANCE.languages.getOrDefault(locale.toString(), fallback).getProperty(key, fallback.getProperty(key, key));
        for (Map.Entry<String, String> value : values.entrySet()) {
            text = text.replace("{" + value.getKey() + "}", value.getValue());
        }
        return text;
    }
}
