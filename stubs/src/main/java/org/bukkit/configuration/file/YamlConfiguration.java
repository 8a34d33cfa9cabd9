// Stand-in for Bukkit's YamlConfiguration: a SnakeYAML map read by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> root = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        var config = new YamlConfiguration();
        try {
            config.root.putAll(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
        } catch (IOException e) {
            // A missing file gives an empty one.
        }
        return config;
    }

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return value;
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        return isSet(path) ? get(path).toString() : def;
    }

    public double getDouble(String path, double def) {
        return get(path) instanceof Number number ? number.doubleValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    // Set where unset, so defaults are always copied.
    public void addDefault(String path, Object value) {
        // A dotted path becomes one literal top-level key that get cannot reach. Bukkit nests it
        // in sections and keeps defaults apart.
        root.putIfAbsent(path, value);
    }

    public YamlConfigurationOptions options() {
        return new YamlConfigurationOptions();
    }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dump(root));
    }
}
