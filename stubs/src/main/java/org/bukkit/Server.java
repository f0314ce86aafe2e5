// Stands in for the Bukkit server API and for the Minecraft server that hosts plug-ins: it loads each plug-in
// as its plugin.yml describes it, enables it, and hands what one player types to the plug-ins as events and commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final String version;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/**
	 * @param folder  the server folder, whose plugins/ holds the plug-ins and their data folders
	 * @param version the server version, such as 1.16.5-R0.1-SNAPSHOT
	 */
	public Server(File folder, String version) {
		this.folder = folder;
		this.version = version;
		// Each new Server replaces the static one, unlike Bukkit, whose setServer refuses a second
		// server.
		Bukkit.server = this;
	}

	public String getBukkitVersion() {
		return this.version;
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return this.commands.get(name);
	}

	/**
	 * Loads the plug-in that the plugin.yml of the class loader describes, and enables it.
	 */
	public JavaPlugin enable(ClassLoader loader) throws IOException, ReflectiveOperationException {
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			return this.enable(new Yaml().<Map<String, Object>>load(in), loader);
		}
	}

	/**
	 * Creates the main class that a plugin.yml names, gives it its name, data folder and commands, and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin enable(Map<String, Object> description, ClassLoader loader) throws ReflectiveOperationException {
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		String name = (String) description.get("name");
		plugin.init(this, name, new File(this.folder, "plugins/" + name));
		for (String command : ((Map<String, Object>) description.getOrDefault("commands", Map.of())).keySet()) {
			this.commands.put(command, new PluginCommand());
		}
		this.pluginManager.enablePlugin(plugin);
		return plugin;
	}

	/**
	 * A line that a player types: a command is first fired as an event, and runs when nothing cancelled it.
	 */
	public void dispatch(Player player, String line) {
		if (!line.startsWith("/")) {
			return;
		}
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
		this.pluginManager.callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		String[] words = line.substring(1).trim().split("\\s+");
		PluginCommand command = this.commands.get(words[0].toLowerCase(Locale.ROOT));
		if (null != command) {
			command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * Starts the server in the folder given (default: server) with the plug-in jars of its plugins/, and reads what
	 * one player, an operator without permissions, types from standard input; every message the player gets is printed.
	 * The server version is the system property bukkit.version.
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File(args.length > 0 ? args[0] : "server"), System.getProperty("bukkit.version", "1.16.5-R0.1-SNAPSHOT"));
		File[] jars = new File(server.folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : null == jars ? new File[0] : jars) {
			server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		Player player = new Player(true, System.out::println);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); null != line; line = in.readLine()) {
			server.dispatch(player, line);
		}
		server.pluginManager.disablePlugins();
	}
}
