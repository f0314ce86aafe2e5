/*
 * Holds two boolean settings, enabled and commandsBypassPermission, both starting as true, with
 * plain getters and setters; the path and plug-in go straight to the AbstractConfiguration
 * constructor.
 */
package dev.dornevan.servermanager.config;

import dev.dornevan.persist.configuration.AbstractConfiguration;

import org.bukkit.plugin.Plugin;

public class ServerManagerConfiguration extends AbstractConfiguration {
	private boolean enabled = true;
	private boolean commandsBypassPermission = true;

	public ServerManagerConfiguration(String path, Plugin plugin) {
		super(path, plugin);
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean b) {
		this.enabled = b;
	}

	public boolean isCommandsBypassPermission() {
		return this.commandsBypassPermission;
	}

	public void setCommandsBypassPermission(boolean b) {
		this.commandsBypassPermission = b;
	}
}
