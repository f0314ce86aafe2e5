/*
 * Tests the persistence helpers: YAML storage files, entity metadata, repeating tasks, stack-trace
 * printing and the debug dump. The tests that need a plug-in enable AuthorPlugin through
 * PersistenceJavaPluginTest.enable inside the JUnit temporary folder, so every file they write
 * lands under dir/plugins/Author. printed captures what an action writes to standard output and
 * error, so output can be asserted as a string.
 */
package dev.dornevan.persist;

import static dev.dornevan.persist.PersistenceJavaPluginTest.VERSION;
import static dev.dornevan.persist.PersistenceJavaPluginTest.enable;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dornevan.persist.PersistenceJavaPluginTest.AuthorPlugin;
import dev.dornevan.persist.metadata.MetaDataHandler;
import dev.dornevan.persist.stacktrace.Debug;
import dev.dornevan.persist.stacktrace.Stacktrace;
import dev.dornevan.persist.storage.YmlStorage;
import dev.dornevan.persist.task.Task;
import dev.dornevan.persist.utils.Spawner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelpersTest {
	@TempDir
	Path dir;

	/**
	 * Storage whose files live under the players folder of the plug-in's data folder, as the file
	 * check below shows with plugins/Author/players/steve.yml.
	 */
	static class PlayerStorage extends YmlStorage {
		PlayerStorage(Plugin plugin) {
			super("/players/", plugin);
		}
	}

	/**
	 * Sends both System.out and System.err into one buffer while the action runs and returns the
	 * text; the finally block restores both streams even when the action throws, so later tests
	 * print normally.
	 */
	private static String printed(Runnable action) {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		System.setErr(new PrintStream(buffer, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buffer.toString();
	}

	@Test
	void ymlStorageKeepsValuesInItsFile() throws Exception {
		PlayerStorage storage = new PlayerStorage(enable(this.dir, VERSION, AuthorPlugin.class, ""));
		String file = "steve" + YmlStorage.TYPE_YML;
		storage.set(file, "home.world", "nether");
		// add keeps the existing nether, as the first assertion checks, yet the add on kills below
		// stores 3 because that key had no value.
		storage.add(file, "home.world", "end");
		storage.add(file, "kills", 3);
		assertEquals("nether", storage.get(file, "home.world"));
		assertEquals(3, storage.get(file, "kills"));
		// The value is read back from the file itself, so set and add must have written it to
		// disk, not just kept it in memory.
		assertTrue(Files.readString(this.dir.resolve("plugins/Author/players/steve.yml")).contains("world: nether"));
		// After clear, both contains and get treat the key as absent.
		storage.clear(file, "home.world");
		assertFalse(storage.contains(file, "home.world"));
		assertNull(storage.get(file, "home.world"));
	}

	@Test
	void spawnedEntitiesAndPlayersHoldMetadata() throws Exception {
		Plugin plugin = enable(this.dir, VERSION, AuthorPlugin.class, "");
		World world = new World();
		// Spawner.spawn places the entity in the location's world, which then lists exactly that
		// one entity.
		Entity zombie = Spawner.spawn(new Location(world), EntityType.ZOMBIE);
		assertEquals(EntityType.ZOMBIE, zombie.getType());
		assertEquals(List.of(zombie), world.getEntities());

		// Players hold metadata the same way as other entities; the chat consumer throws their
		// messages away.
		Player player = new Player(false, message -> { });
		MetaDataHandler.set(plugin, zombie, "owner", "steve");
		MetaDataHandler.set(plugin, player, "kills", 3);
		assertEquals("steve", MetaDataHandler.get(plugin, zombie, "owner"));
		assertEquals(3, MetaDataHandler.get(plugin, player, "kills"));
		// owner was set only on the zombie, so the player has none: metadata is kept per entity.
		assertNull(MetaDataHandler.get(plugin, player, "owner"));
	}

	@Test
	void tasksRunAgainAndAgain() throws Exception {
		Plugin plugin = enable(this.dir, VERSION, AuthorPlugin.class, "");
		// Each latch needs three counts, so a task that ran only once would let the await time out
		// after five seconds and fail the test.
		CountDownLatch sync = new CountDownLatch(3);
		CountDownLatch async = new CountDownLatch(3);
		((Task) () -> { sync.countDown(); return null; }).run(plugin, 0, 1);
		((Task) () -> { async.countDown(); return null; }).runAsync(plugin, 1, 1);
		assertTrue(sync.await(5, TimeUnit.SECONDS));
		assertTrue(async.await(5, TimeUnit.SECONDS));
	}

	@Test
	void stackTracesArePrintedOnlyWhenThePluginAsksForThem() throws Exception {
		Exception e = new IllegalStateException("boom");
		// Separate folders keep the two persist.yml files apart, since both plug-ins are named
		// Author; only the one with persistence.stacktrace true prints.
		Plugin loud = enable(this.dir.resolve("loud"), VERSION, AuthorPlugin.class, "persistence:\n  stacktrace: true\n");
		Plugin quiet = enable(this.dir.resolve("quiet"), VERSION, AuthorPlugin.class, "");
		assertTrue(printed(() -> new Stacktrace(loud, e)).contains("IllegalStateException: boom"));
		assertEquals("", printed(() -> new Stacktrace(quiet, e)));
		// A plain JavaPlugin, which has no persistence settings at all, prints nothing either.
		assertEquals("", printed(() -> new Stacktrace(new JavaPlugin() { }, e)));
	}

	@Test
	void dumpPrintsEachValueAsALine() {
		// Each print writes its value and a line separator, so joining with an empty last element
		// adds the trailing separator; 1.5f prints as 1.5, the byte as 7 and a null Object as
		// null.
		assertEquals(String.join(System.lineSeparator(), "text", "1", "1.5", "2.5", "true", "7", "null", ""),
				printed(() -> Debug.dump().print("text").print(1).print(1.5f).print(2.5).print(true).print((byte) 7).print((Object) null)));
	}
}
