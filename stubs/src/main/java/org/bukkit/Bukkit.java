// Stands in for the Bukkit server API: static access to the running server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	private Bukkit() {
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static String getBukkitVersion() {
		return server.getBukkitVersion();
	}
}
