/*
 * Drives a version-aware enable sequence on top of the server's JavaPlugin. The constructor takes
 * the concrete plugin from definePlugin; onEnable collects declared versions, flags whether the
 * running one is among them, runs the unversioned hook and, if still enabled, calls the hook named
 * after the version and then the versioned hook. For 1.16, 1.13 and 1.9 a second dispatch on the
 * sub-version picks an R-suffixed hook.
 */
package dev.dornevan.persist;

import dev.dornevan.persist.version.Version;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class VersionedJavaPlugin extends JavaPlugin implements VersionedPlugin {
	protected PersistenceJavaPlugin plugin = null;

	protected boolean enabled = true;

	/**
	 * Version
	 */
	protected Version version = new Version();

	/**
	 * Supported api versions
	 */
	protected List<Version> supportedVersions = new ArrayList<>();
	protected boolean supportedVersion = false;

	/**
	 * definePlugin runs during construction, so it must not rely on subclass fields being
	 * initialised; a null result disables this plugin.
	 */
	public VersionedJavaPlugin() {
		plugin = definePlugin();
		if (null == plugin) {
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}

	@Override
	public void onEnable() {
		versionDeclarations();
		System.out.println("[" + plugin.getName() + "] \u001b[32m Supported Api-Versions:\u001b[37m");
		for (final Version version : plugin.supportedVersions) {
			System.out.println("[" + plugin.getName() + "] \u001b[32m Version \u001b[33m" + version.getFullMinor() + "\u001b[37m");
			// Support is flagged when a declared version's current value equals the running
			// version's full minor.
			if (version.getCurrent().equals(plugin.version.getFullMinor()))
				plugin.supportedVersion = true;
		}
		onUnversionedEnable();
		// Stops here when setup failed, skipping both version hooks.
		if (!plugin.enabled) return;
		onVersioningEnable();
		onVersionedEnable();
	}

	@Override
	public void onVersioningEnable() {
		// Example: full minor 1.16 becomes v1_16, looked up among public methods and invoked with
		// no arguments; nothing runs when no method has that name.
		final String name = "v" + plugin.getVersion().getFullMinor().replace(".", "_");
		for (final Method method : plugin.getClass().getMethods()) {
			if (!method.getName().equals(name)) continue;
			try {
				method.invoke(plugin);
			} catch (final IllegalAccessException | InvocationTargetException e) {
				e.printStackTrace();
				Bukkit.getPluginManager().disablePlugin(plugin);
			}
		}
	}

	@Override
	public Version getVersion() {
		return plugin.version;
	}

	@Override
	public void addSupportedVersion(String v) {
		// Strings with neither a dot nor an underscore are ignored; 1_15 becomes 1.15, and a full
		// minor already listed is not added again.
		if (!(v.contains(".") || v.contains("_"))) return;
		if (v.contains("_"))
			v = v.replace("_", ".");
		for (final Version supportedVersion : supportedVersions)
			if (supportedVersion.getFullMinor().equals(v)) return;
		this.supportedVersions.add(new Version(v));
	}

	@Override
	public List<Version> getSupportedVersions() {
		return this.supportedVersions;
	}

	public boolean isSupportedVersion() {
		return this.supportedVersion;
	}

	@Override
	public void v1_16() {
		// Sub 1 picks R1, 2 picks R2, and any other number R3.
		switch (Integer.parseInt(this.version.getSub())) {
			case 1:
				this.v1_16_R1();
				break;
			case 2:
				this.v1_16_R2();
				break;
			default:
				this.v1_16_R3();
				break;
		}
	}

	@Override
	public void v1_13() {
		if (Integer.parseInt(this.version.getSub()) <= 0)
			this.v1_13_R1();
		else
			this.v1_13_R2();
	}

	@Override
	public void v1_9() {
		// Subs below 4 use R1, and 4 or higher use R2.
		if (Integer.parseInt(this.version.getSub()) < 4)
			this.v1_9_R1();
		else
			this.v1_9_R2();
	}
}
