/*
 * Tests how PersistenceJavaPlugin starts a plug-in: which version method it runs for the server
 * version, whether it counts that version as supported, how it opens and closes its SQL
 * connection, and how Trans translates through a plug-in named Persist. enable writes persist.yml
 * into the Author data folder before the server loads the plug-in, so each test sets the values
 * read at start-up. AuthorPlugin.ran is static and is reset to null before every test that reads
 * it.
 */
package dev.dornevan.persist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dornevan.persist.translation.Trans;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

class PersistenceJavaPluginTest {
	static final String VERSION = "1.16.5-R0.1-SNAPSHOT";
	/**
	 * persist.yml text that turns SQL on; it stops at the password so each test appends
	 * servermanager or wrong and a newline, and the connecting test expects a running database
	 * server that accepts these credentials.
	 */
	private static final String SQL = "persistence:\n  sql:\n    enabled: true\n    database: servermanager_test\n    user: servermanager\n    passwd: ";

	@TempDir
	Path dir;

	/**
	 * A plug-in as its author would write it, noting which version method ran.
	 */
	public static class AuthorPlugin extends ExampleVersionedMain {
		/**
		 * Static, so the instance the server creates by reflection can report to the test; it
		 * holds the name of the version method that ran, or null if none did.
		 */
		static String ran;

		/**
		 * 1.12 is not declared, so a 1.12.2 server runs no method unless unsupported versions are
		 * allowed, and then v1_15 runs, as the cases below expect.
		 */
		@Override
		public void versionDeclarations() {
			this.addSupportedVersion("1.16");
			this.addSupportedVersion("1.13");
			this.addSupportedVersion("1_9");
		}

		public void v1_16_R1() { ran = "v1_16_R1"; }
		public void v1_16_R2() { ran = "v1_16_R2"; }
		public void v1_16_R3() { ran = "v1_16_R3"; }
		public void v1_15() { ran = "v1_15"; }
		public void v1_13_R1() { ran = "v1_13_R1"; }
		public void v1_13_R2() { ran = "v1_13_R2"; }
		public void v1_9_R1() { ran = "v1_9_R1"; }
		public void v1_9_R2() { ran = "v1_9_R2"; }
	}

	public static class SqlPlugin extends AuthorPlugin {
		@Override
		public boolean needSql() {
			return true;
		}
	}

	/**
	 * Enables the plug-in as the host does, with the persist.yml given, in a server of that version.
	 */
	static PersistenceJavaPlugin enable(Path dir, String version, Class<?> main, String persistYml) throws Exception {
		// The file is placed where the plug-in named Author keeps its data, so it exists before
		// onEnable reads it; Author matches the name in the description below.
		Path file = dir.resolve("plugins/Author/persist.yml");
		Files.createDirectories(file.getParent());
		Files.writeString(file, persistYml);
		// Creating a Server also makes it the one Bukkit's static methods use, so each call
		// replaces the previous server; the description has no commands, and the cast fails if
		// main is not a PersistenceJavaPlugin.
		return (PersistenceJavaPlugin) new Server(dir.toFile(), version).enable(Map.of("name", "Author", "main", main.getName()), PersistenceJavaPluginTest.class.getClassLoader());
	}

	/**
	 * Each case gives the version prefix, the unsupported.allow value and the method expected to
	 * run, an empty last column meaning null: 1.16.5 runs v1_16_R3, 1.9.2 runs v1_9_R1, and 1.12.2
	 * with allow false runs nothing.
	 */
	@ParameterizedTest
	@CsvSource({"1.16.1, false, v1_16_R1", "1.16.2, false, v1_16_R2", "1.16.5, false, v1_16_R3", "1.13, false, v1_13_R1",
			"1.13.2, false, v1_13_R2", "1.9.2, false, v1_9_R1", "1.9.4, false, v1_9_R2", "1.12.2, true, v1_15", "1.12.2, false,"})
	void runsTheMethodOfTheServerVersion(String version, boolean allowUnsupported, String method) throws Exception {
		AuthorPlugin.ran = null;
		PersistenceJavaPlugin plugin = enable(this.dir, version + "-R0.1-SNAPSHOT", AuthorPlugin.class,
				"persistence:\n  version:\n    unsupported:\n      allow: " + allowUnsupported + "\n");
		assertEquals(method, AuthorPlugin.ran);
		// Only the 1.12 cases are unsupported, including the one where allow still lets v1_15 run.
		assertEquals(!version.startsWith("1.12"), plugin.isSupportedVersion());
	}

	@Test
	void connectsToTheConfiguredDatabaseUntilDisabled() throws Exception {
		AuthorPlugin.ran = null;
		// VERSION is 1.16.5, so v1_16_R3 running shows version dispatch still happens with SQL
		// enabled.
		PersistenceJavaPlugin plugin = enable(this.dir, VERSION, SqlPlugin.class, SQL + "servermanager\n");
		assertEquals("v1_16_R3", AuthorPlugin.ran);
		Connection connection = plugin.con;
		try (ResultSet result = connection.createStatement().executeQuery("SELECT DATABASE()")) {
			assertTrue(result.next());
			assertEquals("servermanager_test", result.getString(1));
		}
		// Disabling through the plugin manager calls onDisable, after which the connection is
		// expected closed.
		Bukkit.getPluginManager().disablePlugin(plugin);
		assertTrue(connection.isClosed());
	}

	@Test
	void wrongCredentialsLeaveNoConnection() throws Exception {
		// AuthorPlugin does not need SQL, so a failed login leaves con null while the plug-in
		// stays enabled.
		PersistenceJavaPlugin plugin = enable(this.dir, VERSION, AuthorPlugin.class, SQL + "wrong\n");
		assertNull(plugin.con);
		assertTrue(Bukkit.getPluginManager().isPluginEnabled(plugin));
	}

	/**
	 * Both cases leave no connection, no SQL settings at all or a wrong password; a plug-in that
	 * needs SQL is then disabled before any version method runs, so ran stays null.
	 */
	@ParameterizedTest
	@ValueSource(strings = {"", SQL + "wrong\n"})
	void aPluginThatNeedsSqlIsDisabledWithoutIt(String persistYml) throws Exception {
		AuthorPlugin.ran = null;
		PersistenceJavaPlugin plugin = enable(this.dir, VERSION, SqlPlugin.class, persistYml);
		assertFalse(Bukkit.getPluginManager().isPluginEnabled(plugin));
		assertNull(AuthorPlugin.ran);
	}

	@Test
	@SuppressWarnings("deprecation")
	void translatesThroughThePersistPlugin() throws Exception {
		Server server = new Server(this.dir.toFile(), VERSION);
		// Before any plug-in named Persist is enabled, translate gives null.
		assertNull(Trans.translate("greeting", "Hello"));
		server.enable(Map.of("name", "Persist", "main", ExampleVersionedMain.class.getName()), getClass().getClassLoader());
		// The first call stored Hello, so this call returns the stored text rather than its own
		// default Hi, and the entry is written to Persist's config.yml.
		assertEquals("Hello", Trans.translate("greeting", "Hello"));
		assertEquals("Hello", Trans.translate("greeting", "Hi"));
		assertTrue(Files.readString(this.dir.resolve("plugins/Persist/config.yml")).contains("greeting: Hello"));
	}
}
