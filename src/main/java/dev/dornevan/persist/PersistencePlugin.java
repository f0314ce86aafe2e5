/*
 * Declares config registration, lookup and initialisation plus the SQL requirement flag that
 * PersistenceJavaPlugin implements; isPersistence defaults to true.
 */
package dev.dornevan.persist;

import dev.dornevan.persist.configuration.Configuration;

import java.util.HashMap;

public interface PersistencePlugin {

	boolean needSql();

	/**
	 * Adds configurations to registry
	 */
	void configDeclarations();

	void addConfig(Configuration config);

	Configuration getConfig(Class<? extends Configuration> configClass);

	void initialiseConfigs();

	HashMap<Class<? extends Configuration>, Configuration> registeredConfigurations();

	default boolean isPersistence() {
		return true;
	}
}
