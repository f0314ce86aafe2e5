// Stands in for the Bukkit server API: whoever sends a command.
package org.bukkit.command;

public interface CommandSender {
	boolean isOp();

	void sendMessage(String message);
}
