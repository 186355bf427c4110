// Stand-in for the Bukkit API (stubs/).
package org.bukkit.potion;

/**
 * Bukkit's PotionEffectType is a class, not an enum.
 */
public enum PotionEffectType {
    SPEED, SLOW, FAST_DIGGING, INCREASE_DAMAGE, HARM, CONFUSION, BLINDNESS, HUNGER, WEAKNESS, POISON, WATER_BREATHING
}
