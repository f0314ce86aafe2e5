package dev.dornevan.persist.utils;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class Spawner {
    /**
     * @param location where to be spawned
     * @param entity   which entity
     * @return spawned entity
     */
    public static Entity spawn(Location location, EntityType entity) {
        // The entity is created in the location's own world, at that location.
        return location.clone().getWorld().spawnEntity(location, entity);
    }
}
