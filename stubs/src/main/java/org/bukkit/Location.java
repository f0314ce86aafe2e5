// Stands in for the Bukkit server API: a place in a world (coordinates are not needed by any caller).
package org.bukkit;

public class Location implements Cloneable {
	private final World world;

	public Location(World world) {
		this.world = world;
	}

	public World getWorld() {
		return this.world;
	}

	@Override
	public Location clone() {
		return new Location(this.world);
	}
}
