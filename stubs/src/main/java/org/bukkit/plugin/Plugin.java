// Stands in for the Bukkit server API: a plug-in as the server sees it.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	String getName();

	File getDataFolder();

	FileConfiguration getConfig();

	void saveConfig();

	void onEnable();

	void onDisable();
}
