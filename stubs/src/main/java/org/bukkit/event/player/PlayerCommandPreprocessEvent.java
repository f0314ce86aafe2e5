// Stands in for the Bukkit server API: a player's command, fired before the command runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent {
	private final Player player;
	private final String message;
	private boolean cancelled;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return this.player;
	}

	public String getMessage() {
		return this.message;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
