/*
 * Sets up a command-blocking plugin: it declares its two configuration files and supported
 * versions, then on unversioned enable loads the blocked-command list from the plugin config,
 * seeding it with defaults on first run, saves, and registers the listener that enforces it.
 * Versioned enable binds the sh99 command's executor and tab completer.
 */
package dev.dornevan.servermanager;

import dev.dornevan.persist.PersistenceJavaPlugin;
import dev.dornevan.persist.PersistencePlugin;
import dev.dornevan.persist.VersionedPlugin;
import dev.dornevan.persist.command.Sh99Command;
import dev.dornevan.persist.configuration.PersistenceConfiguration;
import dev.dornevan.servermanager.config.ServerManagerConfiguration;
import dev.dornevan.servermanager.listener.BlockCommandListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServerManagerPlugin extends PersistenceJavaPlugin implements VersionedPlugin, PersistencePlugin {
	private ServerManagerConfiguration serverManagerConfig;
	private static final String EXCLUDED_COMMANDS_KEY = "servermanager.commands.excluded";
	/**
	 * Defaults are written to the config when the key is missing; both namespaced and bare forms
	 * are listed because the listener matches only exact command words.
	 */
	private List<String> excludedCommands = new ArrayList<>(Arrays.asList(
			"bukkit:about",
			"bukkit:?",
			"about",
			"bukkit:pl",
			"bukkit",
			"?",
			"help",
			"plugins",
			"pl"
	));

	@Override
	public boolean needSql() {
		return false;
	}

	@Override
	public void configDeclarations() {
		addConfig(new PersistenceConfiguration("/persist.yml", this));
		addConfig(new ServerManagerConfiguration("/server_manager.yml", this));
	}

	@Override
	public PersistenceJavaPlugin definePlugin() {
		return this;
	}

	@Override
	public void versionDeclarations() {
		addSupportedVersion("1.16");
		addSupportedVersion("1.15");
		addSupportedVersion("1.14");
		addSupportedVersion("1.13");
		addSupportedVersion("1.12");
		addSupportedVersion("1.11");
		addSupportedVersion("1.10");
		addSupportedVersion("1.9");
		addSupportedVersion("1.8");
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onUnversionedEnable() {
		serverManagerConfig = (ServerManagerConfiguration) getConfig(ServerManagerConfiguration.class);
		// When disabled, nothing is read, saved or registered.
		if (!serverManagerConfig.isEnabled()) {
			return;
		}

		if (!getConfig().contains(EXCLUDED_COMMANDS_KEY)) {
			getConfig().set(EXCLUDED_COMMANDS_KEY, excludedCommands);
		} else {
			// A stored list replaces the defaults, so edits to the config file take effect at the
			// next enable.
			excludedCommands = (List<String>) getConfig().getList(EXCLUDED_COMMANDS_KEY);
		}

		saveConfig();

		getServer().getPluginManager().registerEvents(new BlockCommandListener(serverManagerConfig, excludedCommands), this);
	}

	@Override
	public void onVersionedEnable() {
		Sh99Command sh99Command = new Sh99Command(this);
		getCommand("sh99").setExecutor(sh99Command);
		getCommand("sh99").setTabCompleter(sh99Command);
	}
}
