/*
 * Lets players change their in-game size with /height by turning a typed height into centimetres
 * and setting the player's SCALE attribute to that height divided by a configured default height.
 * onEnable loads the config into the min, max and default fields and registers this class as both
 * executor and tab completer for the command. onCommand checks permissions, handles reload and
 * reset, then parses and range-checks the argument before calling setPlayerHeight. Replies are
 * read from the config under "messages.", given the prefix and translated from '&' colour codes.
 * The three height fields are assigned only in loadConfigValues.
 */
package net.syvotro.realHeights;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bstats.bukkit.Metrics;

import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class RealHeights extends JavaPlugin implements CommandExecutor, TabCompleter {

    private static final int BSTATS_PLUGIN_ID = 35287;

    /**
     * Values are in centimetres; defaultHeight is also the divisor for the scale, so it maps to
     * scale 1.0.
     */
    private double minHeight;
    private double maxHeight;
    private double defaultHeight;

    @Override
    public void onEnable() {
        new Metrics(this, BSTATS_PLUGIN_ID);
        // Writes the bundled config only if none exists yet, so loading right after always finds a
        // file.
        saveDefaultConfig();
        loadConfigValues();
        getCommand("height").setExecutor(this);
        getCommand("height").setTabCompleter(this);
        getLogger().info("RealHeights enabled!");
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            // Suggestions are matched by case-insensitive prefix, e.g. "r" offers both reset and
            // reload.
            return Stream.of("reset", "reload", "185cm", "1.85m", "6'1", "6ft")
                    .filter(s -> s.toLowerCase().startsWith(args[0].toLowerCase()))
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    private void loadConfigValues() {
        // Re-reads the file from disk, so the reload command picks up edits; missing keys fall
        // back to 110, 250 and 180.
        reloadConfig();
        minHeight = getConfig().getDouble("min-height", 110);
        maxHeight = getConfig().getDouble("max-height", 250);
        defaultHeight = getConfig().getDouble("default-height", 180);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(formatMessage("invalid-format"));
            return true;
        }

        // Checked before the player test, so the console can reload too.
        if (args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("realheights.reload")) {
                sender.sendMessage(formatMessage("no-permission"));
                return true;
            }
            loadConfigValues();
            sender.sendMessage(formatMessage("reloaded"));
            return true;
        }

        if (!(sender instanceof Player player)) {
            // This message gets no prefix or '&' translation, unlike the ones built by
            // formatMessage.
            sender.sendMessage(ChatColor.RED + getConfig().getString("messages.only-players"));
            return true;
        }

        if (!player.hasPermission("realheights.use")) {
            player.sendMessage(formatMessage("no-permission"));
            return true;
        }

        if (args[0].equalsIgnoreCase("reset")) {
            setPlayerHeight(player, defaultHeight);
            player.sendMessage(formatMessage("reset"));
            return true;
        }

        Double heightCm = parseHeight(args[0]);

        if (heightCm == null) {
            player.sendMessage(formatMessage("invalid-format"));
            return true;
        }

        // Bounds are inclusive; with the default config, 6ft becomes 182.88 and passes.
        if (heightCm < minHeight || heightCm > maxHeight) {
            player.sendMessage(formatMessage("out-of-range")
                    .replace("%min%", String.valueOf(minHeight))
                    .replace("%max%", String.valueOf(maxHeight)));
            return true;
        }

        setPlayerHeight(player, heightCm);
        // The reply echoes the typed argument, not the converted centimetres.
        player.sendMessage(formatMessage("height-set").replace("%height%", args[0]));
        return true;
    }

    private void setPlayerHeight(Player player, double heightCm) {
        AttributeInstance scaleAttribute = player.getAttribute(Attribute.SCALE);
        if (scaleAttribute != null) {
            // With the default config, 185 cm gives 185 / 180 ≈ 1.028, and reset gives exactly
            // 1.0; if the attribute is absent nothing changes, yet the caller still reports
            // success.
            double scale = heightCm / defaultHeight;
            scaleAttribute.setBaseValue(scale);
        }
    }

    private Double parseHeight(String input) {
        // Lower-casing lets "6FT" or "1.85M" match the lower-case unit suffixes.
        input = input.toLowerCase().trim();

        // Pattern for centimeters (e.g., 180cm)
        Pattern cmPattern = Pattern.compile("^(\\d+(\\.\\d+)?)cm$");
        Matcher cmMatcher = cmPattern.matcher(input);
        if (cmMatcher.matches()) {
            return Double.parseDouble(cmMatcher.group(1));
        }

        // Pattern for meters (e.g., 1.8m)
        Pattern mPattern = Pattern.compile("^(\\d+(\\.\\d+)?)m$");
        Matcher mMatcher = mPattern.matcher(input);
        if (mMatcher.matches()) {
            return Double.parseDouble(mMatcher.group(1)) * 100;
        }

        // Pattern for feet and inches (e.g., 6'1)
        Pattern ftInPattern = Pattern.compile("^(\\d+)'(\\d+)$");
        Matcher ftInMatcher = ftInPattern.matcher(input);
        if (ftInMatcher.matches()) {
            double feet = Double.parseDouble(ftInMatcher.group(1));
            double inches = Double.parseDouble(ftInMatcher.group(2));
            // Both parts must be whole numbers; 6'1 gives 6 × 30.48 + 1 × 2.54 = 185.42 cm.
            return (feet * 30.48) + (inches * 2.54);
        }

        // Pattern for feet (e.g., 6ft)
        Pattern ftPattern = Pattern.compile("^(\\d+(\\.\\d+)?)ft$");
        Matcher ftMatcher = ftPattern.matcher(input);
        if (ftMatcher.matches()) {
            return Double.parseDouble(ftMatcher.group(1)) * 30.48;
        }

        return null;
    }

    private String formatMessage(String key) {
        // A missing message key falls back to showing the key name itself.
        String message = getConfig().getString("messages." + key, key);
        String prefix = getConfig().getString("messages.prefix", "");
        return ChatColor.translateAlternateColorCodes('&', prefix + message);
    }
}
