// Stand-in for a Bukkit server: loads a plugin jar and runs console lines.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final StringBuilder output = new StringBuilder();
    private final Player player = new Player(message -> output.append(message).append('\n'));
    private final JavaPlugin plugin;

    /**
     * Bukkit's Server is an interface that loads plugins itself. This class loads one plugin and
     * reads only main, name and commands from plugin.yml.
     */
    public Server(File jar, File pluginsFolder) throws Exception {
        var loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.enable(((Map<String, Object>) description.get("commands")).keySet(),
                new File(pluginsFolder, (String) description.get("name")));
    }

    // Runs a command as the player and shows its scale, or after "tab" its completions.
    public String run(String line) {
        output.setLength(0);
        boolean tab = line.startsWith("tab ");
        String[] words = line.substring(tab ? 4 : 0).split(" ");
        var command = plugin.getCommand(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (tab) {
            return String.valueOf(command.tabComplete(player, words[0], args));
        }
        command.execute(player, words[0], args);
        return output + "scale " + player.getAttribute(Attribute.SCALE).getBaseValue();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]), new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            System.out.println(server.run(in.nextLine()));
        }
    }
}
