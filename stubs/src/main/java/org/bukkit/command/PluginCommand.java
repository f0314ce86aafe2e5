// Stands in for the Bukkit server API: a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;
	private TabCompleter tabCompleter;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter tabCompleter) {
		this.tabCompleter = tabCompleter;
	}

	public TabCompleter getTabCompleter() {
		return this.tabCompleter;
	}

	/**
	 * No enabled or permission check here, unlike Bukkit's.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return this.executor.onCommand(sender, this, label, args);
	}
}
