// Stands in for the Bukkit server API: a configuration file that cannot be read.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	public InvalidConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
