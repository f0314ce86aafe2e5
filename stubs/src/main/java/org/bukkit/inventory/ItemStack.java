// Stands in for the Bukkit server API: an item stack, only named by the project's item interfaces.
package org.bukkit.inventory;

public class ItemStack {
}
