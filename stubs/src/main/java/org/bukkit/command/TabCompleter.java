// Stands in for the Bukkit server API: offers the next words of a command.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
	List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
