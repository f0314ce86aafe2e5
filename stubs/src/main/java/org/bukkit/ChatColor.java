// Stands in for the Bukkit server API: chat colours, printed as their § codes.
package org.bukkit;

/**
 * This stub has only two colours, unlike Bukkit's full set.
 */
public enum ChatColor {
	RED('c'),
	WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + this.code;
	}
}
