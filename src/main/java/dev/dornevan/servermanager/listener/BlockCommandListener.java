/*
 * Cancels a player's command when it matches an entry of the blocked list, and tells the player
 * so. Both the typed command and each entry are stripped of a leading slash and normalized. An
 * entry matches the whole command or its leading words.
 */
package dev.dornevan.servermanager.listener;

import dev.dornevan.servermanager.Permissions;
import dev.dornevan.servermanager.config.ServerManagerConfiguration;

import java.util.List;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class BlockCommandListener implements Listener {
	private ServerManagerConfiguration serverManagerConfig;
	private List<String> blockedCommands;

	public BlockCommandListener(ServerManagerConfiguration serverManagerConfig, List<String> blockedCommands) {
		this.blockedCommands = blockedCommands;
		this.serverManagerConfig = serverManagerConfig;
	}

	/**
	 * Lowest priority makes this handler run before other listeners of the event.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onCommandUse(PlayerCommandPreprocessEvent event) {
		Player sender = event.getPlayer();
		String command = event.getMessage().trim();
		// configured commands are stored without the leading slash
		if (command.startsWith("/")) {
			command = command.substring(1);
		}
		command = normalize(command);

		if (!serverManagerConfig.isEnabled()) {
			return;
		}

		// Bypass needs both the permission and the configuration flag.
		if (
				sender.hasPermission(Permissions.HIDDEN_COMMANDS.getPermission())
						&& serverManagerConfig.isCommandsBypassPermission()
		) {
			return;
		}

		for (String excludedCommand : blockedCommands) {
			if (!matches(command, excludedCommand)) {
				continue;
			}
			event.setCancelled(true);
			sender.sendMessage(ChatColor.RED + "[CommandBlocker] " + ChatColor.WHITE + "Command has been blocked.");
			return;
		}
	}

	/**
	 * Trims, collapses whitespace runs to one space and lowercases in the root locale, so "PL
	 * Foo" becomes "pl foo".
	 */
	private static String normalize(String value) {
		return value.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
	}

	private static boolean matches(String command, String excludedCommand) {
		if (excludedCommand == null) {
			return false;
		}
		String entry = normalize(excludedCommand);
		if (entry.startsWith("/")) {
			entry = normalize(entry.substring(1));
		}
		if (entry.isEmpty()) {
			return false;
		}
		// Requiring a space after the entry means "pl" blocks "pl foo" but not "plugins".
		return command.equals(entry) || command.startsWith(entry + " ");
	}
}
