/*
 * Drives the plugin through the stub Server as its one player: sets a height, resets it, edits
 * config.yml and reloads, then asks for tab completions. Each step relies on the state the
 * previous steps left.
 */
package net.syvotro.realHeights;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Test;

public class RealHeightsTest {
    @Test
    public void setsResetsReloadsAndCompletes() throws Exception {
        // bStats is relocated only in the shaded jar.
        System.setProperty("bstats.relocatecheck", "false");
        // A fresh folder on each run makes saveDefaultConfig copy a new config.yml.
        File plugins = new File("target/plugins" + System.nanoTime());
        Server server = new Server(new File("target/classes"), plugins);
        // 6'1 is 185.42 cm, and 185.42 / 180 = 1.030111…
        assertEquals("\u00a77[RealHeights] \u00a7aHeight set to 6'1.\nscale 1.030111111111111",
                server.run("height 6'1"));
        assertEquals("scale 1.0", server.run("height reset").split("\n")[1]);
        var config = new File(plugins, "RealHeights/config.yml").toPath();
        Files.writeString(config, Files.readString(config).replace("height: 180", "height: 200"));
        server.run("height reload");
        // After the reload, 200 cm / 200 = 1.0.
        assertEquals("scale 1.0", server.run("height 2M").split("\n")[1]);
        assertEquals("[185cm, 1.85m]", server.run("tab height 1"));
    }
}
