// Stands in for the Bukkit server API: a crafting recipe, only named by the project's item interfaces.
package org.bukkit.inventory;

public class ShapedRecipe {
}
