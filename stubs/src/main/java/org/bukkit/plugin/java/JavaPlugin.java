// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, Command> commands = new HashMap<>();
    private File dataFolder;
    private YamlConfiguration config;

    public abstract void onEnable();

    // The server's part: registers the commands, then enables.
    public void enable(Iterable<String> commandNames, File dataFolder) {
        this.dataFolder = dataFolder;
        commandNames.forEach(name -> commands.put(name, new Command()));
        onEnable();
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            try (var in = getClass().getResourceAsStream("/config.yml")) {
                dataFolder.mkdirs();
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void reloadConfig() {
        // Unlike Bukkit, this does not add the jar's config.yml as defaults.
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public YamlConfiguration getConfig() {
        // This is null until reloadConfig runs, unlike Bukkit, which loads the file on first call.
        return config;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return Logger.getLogger(getClass().getSimpleName());
    }

    // Enabled once it has its folder.
    @Override
    public boolean isEnabled() {
        return dataFolder != null;
    }
}
