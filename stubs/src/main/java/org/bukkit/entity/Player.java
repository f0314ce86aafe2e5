// Stands in for the Bukkit server API: a player, who sends commands and receives messages.
package org.bukkit.entity;

import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	private final boolean op;
	private final Consumer<String> chat;
	private final Set<String> permissions;

	public Player(boolean op, Consumer<String> chat, String... permissions) {
		super(EntityType.PLAYER);
		this.op = op;
		this.chat = chat;
		this.permissions = Set.of(permissions);
	}

	@Override
	public boolean isOp() {
		return this.op;
	}

	@Override
	public void sendMessage(String message) {
		this.chat.accept(message);
	}

	/**
	 * This ignores op status, unlike Bukkit, which grants operators unregistered permissions.
	 */
	public boolean hasPermission(String permission) {
		return this.permissions.contains(permission);
	}
}
