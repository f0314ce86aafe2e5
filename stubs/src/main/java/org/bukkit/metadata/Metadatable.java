// Stands in for the Bukkit server API: something that holds metadata values by key.
package org.bukkit.metadata;

import java.util.List;

public interface Metadatable {
	void setMetadata(String key, MetadataValue value);

	List<MetadataValue> getMetadata(String key);
}
