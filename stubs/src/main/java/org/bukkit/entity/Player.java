// Stand-in for the Bukkit API (stubs/).
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();
    /**
     * Durations never count down here, unlike on a running server.
     */
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final PrintStream out;

    public Player(PrintStream out) {
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println(message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        return addPotionEffect(effect, false);
    }

    // An effect of duration 0 has run out at once, so it ends the one it replaces
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        if (!force && hasPotionEffect(effect.getType())) {
            return false;
        }
        effects.remove(effect.getType());
        if (effect.getDuration() > 0) {
            effects.put(effect.getType(), effect);
        }
        return true;
    }

    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }
}
