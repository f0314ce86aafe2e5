// Stands in for the Bukkit server API: the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private String name;
	private File dataFolder;
	private FileConfiguration config;

	/**
	 * Called by the server once it has created the plug-in, before enabling it.
	 */
	public final void init(Server server, String name, File dataFolder) {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return this.server;
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public File getDataFolder() {
		return this.dataFolder;
	}

	/**
	 * The plug-in's config.yml, read from its data folder on first use.
	 */
	@Override
	public FileConfiguration getConfig() {
		if (null == this.config) {
			this.config = new YamlConfiguration();
			File file = new File(this.dataFolder, "config.yml");
			try {
				if (file.exists()) {
					this.config.load(file);
				}
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
		}
		return this.config;
	}

	@Override
	public void saveConfig() {
		try {
			this.getConfig().save(new File(this.dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlike Bukkit, the name is not lowercased and another plug-in's command may be returned.
	 */
	public PluginCommand getCommand(String name) {
		return this.server.getPluginCommand(name);
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}
}
