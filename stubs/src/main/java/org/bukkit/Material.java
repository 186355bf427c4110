// Stand-in for the Bukkit API (stubs/).
package org.bukkit;

/**
 * Holds only a few of Bukkit's materials.
 */
public enum Material {
    LAVA_BUCKET, WATER_BUCKET, MILK_BUCKET, APPLE, MELON, RAW_BEEF, RAW_CHICKEN, RAW_FISH, COOKED_BEEF, COOKED_CHICKEN,
    COOKED_FISH, COOKIE, CAKE, BROWN_MUSHROOM, GLOWSTONE_DUST, WHEAT, MELON_SEEDS, PUMPKIN_SEEDS, SUGAR, SULPHUR;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
