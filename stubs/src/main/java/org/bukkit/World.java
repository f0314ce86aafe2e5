// Stands in for the Bukkit server API: a world that keeps the entities spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	private final List<Entity> entities = new ArrayList<>();

	/**
	 * This stub ignores the location, unlike Bukkit.
	 */
	public Entity spawnEntity(Location location, EntityType type) {
		Entity entity = new Entity(type);
		this.entities.add(entity);
		return entity;
	}

	public List<Entity> getEntities() {
		return this.entities;
	}
}
