// Stand-in for a Bukkit server (stubs/): loads the plug-in that plugin.yml names and lets one player act at the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface the server software implements; this concrete class instead
 * loads the one plug-in plugin.yml names, enables it in its constructor, and turns text lines into
 * commands, item gifts and clicks for a single player.
 */
public class Server {
    public final JavaPlugin plugin;
    public final Player player;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Object> commands;
    private final PrintStream out;

    public Server(File folder, PrintStream out) throws Exception {
        this.out = out;
        player = new Player(out);
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Object declared = description.get("commands");
        commands = declared == null ? Collections.emptyMap() : (Map<String, Object>) declared;
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugin.setEnabled(true);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void handle(String line) {
        String[] words = line.trim().split(" +");
        try {
            if (words[0].startsWith("/")) {
                String label = words[0].substring(1);
                if (!commands.containsKey(label.toLowerCase())) {
                    out.println("Unknown command: " + label);
                } else if (!plugin.isEnabled()) {
                    out.println("The plug-in of /" + label + " is disabled");
                } else {
                    plugin.onCommand(player, new Command(label.toLowerCase()), label, Arrays.copyOfRange(words, 1, words.length));
                }
            } else if (words[0].equals("give")) {
                player.getInventory().addItem(new ItemStack(Material.valueOf(words[1]), Integer.parseInt(words[2])));
            } else if (words[0].equals("right") || words[0].equals("left")) {
                Material type = Material.valueOf(words[1]);
                int amount = player.getInventory().amount(type);
                Action action = words[0].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR;
                // Clicks here always hit the air, and the held stack is the player's whole count
                // of that material.
                pluginManager.callEvent(new PlayerInteractEvent(player, action, amount > 0 ? new ItemStack(type, amount) : null));
            } else {
                out.println("Unknown action: " + line);
            }
        } catch (RuntimeException e) {
            out.println("Could not do '" + line + "': " + e);
        }
        out.println("Inventory: " + player.getInventory() + " Effects: " + player.getActivePotionEffects());
    }

    public void stop() {
        plugin.setEnabled(false);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.handle(line);
        }
        server.stop();
    }
}
