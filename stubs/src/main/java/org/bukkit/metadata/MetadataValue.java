// Stands in for the Bukkit server API: a metadata value and the plug-in that set it.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
	Object value();

	Plugin getOwningPlugin();
}
