package dev.dornevan.persist;

import dev.dornevan.persist.configuration.PersistenceConfiguration;

public class ExampleVersionedMain extends PersistenceJavaPlugin implements VersionedPlugin, PersistencePlugin {

	@Override
	public boolean needSql() {
		return false;
	}

	@Override
	public void configDeclarations() {
		//Declare your configurations that are based on PersistenceConfiguration here.
		this.addConfig(new PersistenceConfiguration("/persist.yml", this));
	}

	@Override
	public PersistenceJavaPlugin definePlugin() {
		return this;
	}

	@Override
	public void versionDeclarations() {
		//Declare your api versions that are supported by your plugin here.
		this.addSupportedVersion("1.15");
	}

	@Override
	public void onUnversionedEnable() {

	}

	@Override
	public void onVersionedEnable() {

	}
}
