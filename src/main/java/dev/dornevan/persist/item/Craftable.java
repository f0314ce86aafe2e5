/*
 * Crafting contract: a namespace, a shaped recipe built for a plugin, and an output amount
 * defaulting to one.
 */
package dev.dornevan.persist.item;

import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;

public interface Craftable {

    String namespace();
    ShapedRecipe recipe(Plugin plugin);
    default int craftAmount(){
        return 1;
    }
}
