package dev.dornevan.persist.translation;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

@Deprecated
public class Trans {

	/**
	 * @param key basically, what translate to. can be non-existant
	 * @param value message to be returned in case key does not exist
	 * @return value or the previous /replacement message saved
	 */
	public static String translate(String key, String value) {
		// Values are kept in the config of the plugin named "Persist"; if it is not loaded, null
		// is returned rather than the fallback value.
		final Plugin plugin = Bukkit.getPluginManager().getPlugin("Persist");
		if (null == plugin) {
			return null;
		}
		plugin.saveConfig();
		FileConfiguration config = plugin.getConfig();
		if (null != config.getString(key)) {
			return config.getString(key);
		}
		if (null == config.getString(key)) {
			// A missing key is stored with the fallback, so later calls return the saved text.
			config.set(key, value);
		}

		plugin.saveConfig();
		return value;
	}
}
