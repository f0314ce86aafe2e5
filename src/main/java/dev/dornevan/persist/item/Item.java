/*
 * Custom item contract: name, identifier, custom model data and stack creation.
 */
package dev.dornevan.persist.item;

import org.bukkit.inventory.ItemStack;

public interface Item {
    String name();
    String identifier();
    int customModelData();
    ItemStack create();
}
