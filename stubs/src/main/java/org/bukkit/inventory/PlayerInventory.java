// Stand-in for the Bukkit API (stubs/).
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Material;

public class PlayerInventory {
    /**
     * Plain per-material counts, with no slots or stack limits as in Bukkit.
     */
    private final Map<Material, Integer> amounts = new LinkedHashMap<>();

    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            amounts.merge(item.getType(), item.getAmount(), Integer::sum);
        }
    }

    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = amount(item.getType()) - item.getAmount();
            if (left > 0) {
                amounts.put(item.getType(), left);
            } else {
                amounts.remove(item.getType());
            }
        }
    }

    public int amount(Material type) {
        return amounts.getOrDefault(type, 0);
    }

    @Override
    public String toString() {
        return amounts.toString();
    }
}
