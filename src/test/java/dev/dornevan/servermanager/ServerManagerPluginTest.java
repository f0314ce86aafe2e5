/*
 * Tests the ServerManager plug-in end to end: start loads it from the plugin.yml the class loader
 * finds, into a fresh server in the temporary folder, and the files it writes or reads in
 * plugins/ServerManager are checked. Typed commands go through the plugin manager's event to see
 * whether the blocker cancels them, and messages collects every chat line sent to the operator and
 * to other players built with the same list. A test that edits configuration before start writes
 * the file first, so the plug-in reads it while enabling.
 */
package dev.dornevan.servermanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dornevan.servermanager.config.ServerManagerConfiguration;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ServerManagerPluginTest {
	/**
	 * The exact message, § colour codes included, sent to the player when a command is cancelled.
	 */
	private static final String BLOCKED = "§c[CommandBlocker] §fCommand has been blocked.";

	@TempDir
	Path dir;
	private Server server;
	private final List<String> messages = new ArrayList<>();
	/**
	 * An operator with no permissions, whose messages go to the shared list.
	 */
	private final Player op = new Player(true, this.messages::add);

	private ServerManagerPlugin start() throws Exception {
		this.server = new Server(this.dir.toFile(), "1.16.5-R0.1-SNAPSHOT");
		return (ServerManagerPlugin) this.server.enable(getClass().getClassLoader());
	}

	/**
	 * Fires the pre-command event straight at the plugin manager, without running any command, and
	 * reports whether a handler cancelled it.
	 */
	private boolean blocked(Player player, String command) {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, command);
		Bukkit.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	/**
	 * Calls the tab completer registered for sh99 directly, as the server would while the player
	 * types; args are the words after sh99.
	 */
	private List<String> complete(ServerManagerPlugin plugin, Player player, String... args) {
		return plugin.getCommand("sh99").getTabCompleter().onTabComplete(player, plugin.getCommand("sh99"), "sh99", args);
	}

	private Path file(String name) {
		return this.dir.resolve("plugins/ServerManager/" + name);
	}

	private void write(String name, String yaml) throws Exception {
		Files.createDirectories(this.file(name).getParent());
		Files.writeString(this.file(name), yaml);
	}

	private YamlConfiguration read(String name) throws Exception {
		YamlConfiguration config = new YamlConfiguration();
		config.load(this.file(name).toFile());
		return config;
	}

	@Test
	void enablesWithItsConfigurations() throws Exception {
		// Only bypass.permission is written, so the assertions show the other keys get defaults
		// while the written value is kept.
		this.write("server_manager.yml", "servermanager:\n  commands:\n    bypass:\n      permission: false\n");
		ServerManagerPlugin plugin = this.start();

		// persist.yml, which the test never writes, is created with these defaults: SQL and yml
		// off, no stack traces and unsupported versions not allowed.
		assertEquals(Map.of("enabled", true, "stacktrace", false, "yml", Map.of("enabled", false),
				"sql", Map.of("enabled", false, "host", "localhost", "user", "root", "passwd", "", "database", "database", "port", 3306),
				"version", Map.of("unsupported", Map.of("allow", false, "minor", "1.15"))), this.read("persist.yml").get("persistence"));
		// server_manager.yml gains enabled true beside the bypass setting written above.
		assertEquals(true, this.read("server_manager.yml").get("servermanager.enabled"));
		// config.yml is created with help among the excluded commands.
		assertTrue(this.read("config.yml").getList("servermanager.commands.excluded").contains("help"));
		// The loaded configuration has false from the file instead of its field default true.
		assertFalse(((ServerManagerConfiguration) plugin.getConfig(ServerManagerConfiguration.class)).isCommandsBypassPermission());
	}

	@Test
	void blocksTheExcludedCommandsOnly() throws Exception {
		this.start();
		// The operator is blocked too, and gets exactly one blocked message.
		assertTrue(this.blocked(this.op, "/help"));
		assertEquals(List.of(BLOCKED), this.messages);
		// Upper case, a leading space, doubled spaces and an argument still match, so the line is
		// normalised before the command word is compared.
		assertTrue(this.blocked(this.op, " /PL   ServerManager "));
		// /helpme passes, so the command word must equal an excluded entry, not merely start with
		// one.
		assertFalse(this.blocked(this.op, "/helpme"));
		assertFalse(this.blocked(this.op, "/spawn"));
	}

	@Test
	void usesTheListEditedBeforeStart() throws Exception {
		// A config.yml written before start replaces the default list: spawn becomes excluded and
		// help no longer is.
		this.write("config.yml", "servermanager:\n  commands:\n    excluded:\n    - spawn\n");
		this.start();
		// Arguments after the command word do not prevent the block.
		assertTrue(this.blocked(this.op, "/spawn home"));
		assertFalse(this.blocked(this.op, "/help"));
	}

	@ParameterizedTest
	@ValueSource(booleans = {true, false})
	void thePermissionPassesOnlyWhileTheBypassIsOn(boolean bypass) throws Exception {
		this.write("server_manager.yml", "servermanager:\n  commands:\n    bypass:\n      permission: " + bypass + "\n");
		this.start();
		// A non-operator holding HIDDEN_COMMANDS gets /help through only while bypass is true, so
		// blocked is expected to equal !bypass.
		assertEquals(!bypass, this.blocked(new Player(false, this.messages::add, Permissions.HIDDEN_COMMANDS.getPermission()), "/help"));
	}

	@Test
	void blocksNothingWhenDisabledByConfiguration() throws Exception {
		// With enabled false nothing is cancelled, not even an excluded /help from an operator.
		this.write("server_manager.yml", "servermanager:\n  enabled: false\n");
		this.start();
		assertFalse(this.blocked(this.op, "/help"));
	}

	@Test
	void reloadReadsTheEditedConfigurations() throws Exception {
		this.start();
		this.write("server_manager.yml", "servermanager:\n  enabled: false\n");
		// An edit made after start only takes effect through the reload command, which passes
		// through the blocker's event before it runs.
		this.server.dispatch(this.op, "/sh99 reload configurations");
		// Three messages are expected, the third reporting the finished reload; the first two are
		// not checked.
		assertEquals(3, this.messages.size());
		assertTrue(this.messages.get(2).contains("Finished reloading configurations"));
		assertFalse(this.blocked(this.op, "/help"));
	}

	@Test
	void refusesANonOperator() throws Exception {
		ServerManagerPlugin plugin = this.start();
		Player player = new Player(false, this.messages::add);
		this.write("server_manager.yml", "servermanager:\n  enabled: false\n");
		// The non-operator gets no reply, the edit is not applied so /help stays blocked, and tab
		// completion offers nothing.
		this.server.dispatch(player, "/sh99 reload configurations");
		assertEquals(List.of(), this.messages);
		assertTrue(this.blocked(player, "/help"));
		assertEquals(List.of(), this.complete(plugin, player));
	}

	@Test
	void completesTheReloadCommand() throws Exception {
		ServerManagerPlugin plugin = this.start();
		// Completion filters by the typed prefix: re gives reload, and after reload, c gives
		// configurations.
		assertEquals(List.of("reload"), this.complete(plugin, this.op, "re"));
		assertEquals(List.of("configurations"), this.complete(plugin, this.op, "reload", "c"));
	}
}
