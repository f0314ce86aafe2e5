// Stands in for the Bukkit server API: an entity, holding its metadata.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;
import org.bukkit.plugin.Plugin;

/**
 * A class built from its type here, whereas Bukkit's Entity is an interface.
 */
public class Entity implements Metadatable {
	private final EntityType type;
	private final Map<String, Map<Plugin, MetadataValue>> metadata = new HashMap<>();

	public Entity(EntityType type) {
		this.type = type;
	}

	public EntityType getType() {
		return this.type;
	}

	@Override
	public void setMetadata(String key, MetadataValue value) {
		this.metadata.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(value.getOwningPlugin(), value);
	}

	@Override
	public List<MetadataValue> getMetadata(String key) {
		return new ArrayList<>(this.metadata.getOrDefault(key, Map.of()).values());
	}
}
