// Stand-in for the Bukkit API (stubs/).
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    /**
     * Fixed here; Bukkit's stack has setAmount.
     */
    private final int amount;

    public ItemStack(Material type, int amount) {
        if (type == null) {
            throw new IllegalArgumentException("An item stack needs a material");
        }
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
