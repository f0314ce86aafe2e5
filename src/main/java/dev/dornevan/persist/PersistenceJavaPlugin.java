/*
 * Adds configuration registration and an optional MySQL connection to the versioned plugin
 * lifecycle. onEnable builds the config registry, lets the subclass declare configs, syncs each
 * config's getter values with its stored keys, then reads stacktrace and SQL settings from the
 * registered PersistenceConfiguration before handing over to the version phase in the superclass.
 * All state is read and written through the plugin field, which the superclass constructor sets
 * from definePlugin. A failed SQL check in setup clears enabled, which stops the versioned hooks,
 * and onDisable closes any open connection.
 */
package dev.dornevan.persist;

import dev.dornevan.persist.configuration.Configuration;
import dev.dornevan.persist.configuration.PersistenceConfiguration;
import dev.dornevan.persist.mysql.connection.SqlConnectionResource;
import dev.dornevan.persist.mysql.connection.SqlResource;
import dev.dornevan.persist.version.Version;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;

import org.bukkit.Bukkit;

public abstract class PersistenceJavaPlugin extends VersionedJavaPlugin implements PersistencePlugin {

	/**
	 * Set from the persistence configuration in onEnable; until then caught exceptions are not
	 * printed.
	 */
	private boolean stacktrace = false;

	/**
	 * Connection
	 */
	protected Connection con = null;

	/**
	 * Getting PersistenceConfiguration
	 */
	protected PersistenceConfiguration persistenceConfiguration;

	/**
	 * Registered Configurations
	 */
	protected HashMap<Class<? extends Configuration>, Configuration> configs;

	@Override
	public void onEnable() {
		// The map must exist before configDeclarations runs, because declarations call addConfig.
		plugin.configs = new HashMap<>();
		plugin.configDeclarations();
		// Runs after declarations so that every registered config has its stored keys and setter
		// values in place before any getter is read below.
		plugin.initialiseConfigs();
		// Requires configDeclarations to register a PersistenceConfiguration of exactly this
		// class, because getConfig matches on the exact runtime class.
		plugin.persistenceConfiguration = (PersistenceConfiguration) plugin.getConfig(PersistenceConfiguration.class);
		plugin.stacktrace = plugin.persistenceConfiguration.isStacktrace();
		// A failed connection leaves con null, which setup then reports when SQL is needed.
		if (plugin.persistenceConfiguration.isSqlEnabled())
			plugin.con = createSqlConnection();
		// The result of setup gates the versioned phase: super.onEnable returns before
		// onVersioningEnable when enabled is false.
		if (plugin.needSql())
			plugin.enabled = plugin.setup();
		super.onEnable();
	}

	@Override
	public void onVersioningEnable() {
		// supportedVersion was set in super.onEnable before this runs; when the version is
		// unsupported and the config allows it, the version is replaced with the configured minor
		// so the name-based dispatch in super runs that version's hook instead.
		if (!plugin.isSupportedVersion())
			if (plugin.persistenceConfiguration.isVersionUnsupportedAllow())
				plugin.version = new Version(plugin.persistenceConfiguration.getVersionUnsupportedMinor());
		super.onVersioningEnable();
	}

	@Override
	public void addConfig(final Configuration config) {
		// Keys are runtime classes, so the first config of a class wins and later ones of the same
		// class are ignored.
		if (plugin.configs.containsKey(config.getClass()))
			return;
		plugin.configs.put(config.getClass(), config);
	}

	@Override
	public Configuration getConfig(final Class<? extends Configuration> configClass) {
		// Only the exact runtime class matches; a subclass of configClass does not, and null comes
		// back when nothing matches.
		for (final Configuration config : plugin.configs.values()) {
			if (!config.getClass().equals(configClass))
				continue;
			return config;
		}
		return null;
	}

	@Override
	public void onDisable() {
		// Nothing to close when SQL was disabled or the connection attempt failed.
		if (null == plugin.con)
			return;
		try {
			plugin.con.close();
			plugin.con = null;
		} catch (final SQLException e) {
			if (isStacktrace())
				e.printStackTrace();
		}
	}

	private Connection createSqlConnection() {
		try {
			Class.forName("com.mysql.jdbc.Driver").getDeclaredConstructor().newInstance();

			final SqlResource sqlResource = new SqlConnectionResource(plugin.persistenceConfiguration.getSqlHost(), plugin.persistenceConfiguration.getSqlDatabase(), plugin.persistenceConfiguration.getSqlUser(), plugin.persistenceConfiguration.getSqlPasswd());

			String connectionStr = "jdbc:mysql://" + sqlResource.host() + ":" + plugin.persistenceConfiguration.getSqlPort() + "/" + sqlResource.database() + "?verifyServerCertificate=false&useSSL=false&allowPublicKeyRetrieval=true";

			return DriverManager.getConnection(connectionStr, sqlResource.user(), sqlResource.password());
		} catch (final InstantiationException | IllegalAccessException | InvocationTargetException
				| NoSuchMethodException | ClassNotFoundException | SQLException e) {
			if (isStacktrace())
				e.printStackTrace();
			// Any driver or connection failure yields null instead of an exception, so onEnable
			// carries on.
			return null;
		}
	}

	protected boolean setup() {
		// Both checks apply only when needSql is true; otherwise the method returns true.
		if (plugin.needSql())
			if (!plugin.persistenceConfiguration.isSqlEnabled()) {
				System.out.println("[" + plugin.getName() + "] \u001b[31mYou need to enable SQL before starting your server again.\u001b[37m");
				System.out.println("[" + plugin.getName() + "] \u001b[31mGo to your server directory: /plugins/stats/config.yml\u001b[37m");
				System.out.println("[" + plugin.getName() + "] \u001b[31mand set \u001b[33mpersistence.sql.enabled\u001b[31m to \u001b[32menabled\u001b[31m.\u001b[37m");
				// Disables the plugin returned by definePlugin; the false returned afterwards lets
				// onEnable mark it not enabled.
				Bukkit.getPluginManager().disablePlugin(
						definePlugin()
				);
				return false;
			} else if (null == plugin.con) {
				System.out.println("[" + plugin.getName() + "] \u001b[31mYou need to configure your SQL connection before you start the server again.\u001b[37m");
				System.out.println("[" + plugin.getName() + "] \u001b[31mGo to your server directory: /plugins/stats/config.yml to configure sql credentials.\u001b[37m");
				Bukkit.getPluginManager().disablePlugin(
						definePlugin()
				);
				return false;
			}
		return true;
	}

	public boolean isStacktrace() {
		return plugin.stacktrace;
	}

	/**
	 * For each public getter or is-method of each config, derives a key, stores the getter's value
	 * as a default when the key is absent, then calls the matching setter with the stored value.
	 * Example: isSqlEnabled on PersistenceConfiguration gives namespace persistence, words Sql and
	 * Enabled, key persistence.sql.enabled and setter setSqlEnabled.
	 */
	@Override
	public void initialiseConfigs() {
		for (final Configuration config : plugin.configs.values()) {
			for (final Method method : config.getClass().getMethods()) {
				if (method.getName().substring(0, 3).equals("get") || method.getName().substring(0, 2).equals("is")) {
					// Skips get itself, which takes a key, and any method whose name contains
					// Class, such as getClass.
					if (!method.getName().equals("get") && !method.getName().contains("Class")) {
						String[] namespaceParts = config.getClass().getName().split("\\.");
						String namespace = namespaceParts[namespaceParts.length - 1].toLowerCase();

						// Strips the configuration suffix from the lowercased simple class name,
						// so persistenceconfiguration becomes persistence.
						if (namespace.contains("configuration"))
							namespace = namespace.replace("configuration", "");

						String methodname = method.getName();

						if (methodname.substring(0, 3).equals("get"))
							methodname = methodname.substring(3);
						if (methodname.substring(0, 2).equals("is"))
							methodname = methodname.substring(2);

						// Splits before each capital letter, turning SqlEnabled into Sql and
						// Enabled.
						final String[] camelCaseWords = methodname.split("(?=[A-Z])");

						String key = namespace;

						for (final String word : camelCaseWords)
							key = key + "." + word.toLowerCase();

						Object obj = null;
						// Only parameterless getters are invoked; others leave the config
						// untouched.
						if (method.getParameterCount() <= 0) {
							try {
								obj = method.invoke(config);
							} catch (final Exception e) {
								if (isStacktrace()) {
									System.out.println("______");
									System.out.println("Method: " + config.getClass().toString());
									System.out.println("Args: " + config.get(key).toString());
									System.out.println("______");
									e.printStackTrace();
								}
								// A getter that throws is skipped, so neither a default nor a
								// setter call happens for its key.
								continue;
							}
							// Values already stored take precedence; the getter's value only fills
							// in missing keys.
							if (!config.contains(key))
								config.set(key, obj);

							// Pushes the stored value back into the object, so values loaded from
							// the file replace the defaults the getter returned.
							String setterName = "set" + methodname;
							for (final Method m : plugin.getConfig(config.getClass()).getClass().getMethods()) {
								if (m.getName().equals(setterName)) {
									try {
										// Every public method with the setter name is tried,
										// overloads included; a type mismatch is caught like any
										// other failure.
										m.invoke(plugin.getConfig(config.getClass()), config.get(key));
									} catch (final Exception e) {
										if (isStacktrace()) {
											System.out.println("______");
											System.out.println("Method: " + config.getClass().toString());
											System.out.println("Args: " + config.get(key).toString());
											System.out.println("______");
											e.printStackTrace();
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Override
	public HashMap<Class<? extends Configuration>, Configuration> registeredConfigurations() {
		// Returns the registry field itself, so callers see later additions.
		return plugin.configs;
	}

	@Override
	public boolean needSql() {
		// No SQL requirement by default, so setup is not called unless a subclass overrides this.
		return false;
	}

}
