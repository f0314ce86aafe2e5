package dev.dornevan.servermanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dornevan.servermanager.config.ServerManagerConfiguration;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerManagerPluginTest {
	@TempDir
	Path dir;

	private ServerManagerPlugin start() throws Exception {
		return (ServerManagerPlugin) new Server(this.dir.toFile(), "1.16.5-R0.1-SNAPSHOT").enable(getClass().getClassLoader());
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
		this.write("server_manager.yml", "servermanager:\n  commands:\n    bypass:\n      permission: false\n");
		ServerManagerPlugin plugin = this.start();

		assertEquals(Map.of("enabled", true, "stacktrace", false, "yml", Map.of("enabled", false),
				"sql", Map.of("enabled", false, "host", "localhost", "user", "root", "passwd", "", "database", "database", "port", 3306),
				"version", Map.of("unsupported", Map.of("allow", false, "minor", "1.15"))), this.read("persist.yml").get("persistence"));
		assertEquals(true, this.read("server_manager.yml").get("servermanager.enabled"));
		assertTrue(this.read("config.yml").getList("servermanager.commands.excluded").contains("help"));
		assertFalse(((ServerManagerConfiguration) plugin.getConfig(ServerManagerConfiguration.class)).isCommandsBypassPermission());
	}
}
