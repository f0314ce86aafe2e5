/*
 * Declares the lifecycle hooks and the per-version methods that VersionedJavaPlugin looks up by
 * name, v followed by the underscored version, and invokes during enable.
 */
package dev.dornevan.persist;

import dev.dornevan.persist.version.Version;

import java.util.List;

public interface VersionedPlugin {

	PersistenceJavaPlugin definePlugin();

	Version getVersion();
	void addSupportedVersion(String v);
	List<Version> getSupportedVersions();
	void versionDeclarations();
	void onUnversionedEnable();
	void onVersioningEnable();
	void onVersionedEnable();

	/**
	 * Empty defaults let a plugin override only the versions it handles, while every name the
	 * dispatch builds for these versions still resolves to a method.
	 */
	default void v1_16() {
	}

	default void v1_15() {
	}

	default void v1_14() {
	}

	default void v1_13() {
	}

	default void v1_12() {
	}

	default void v1_11() {
	}

	default void v1_10() {
	}

	default void v1_9() {
	}

	default void v1_8() {
	}

	default void v1_7() {
	}

	default void v1_6() {
	}

	default void v1_5() {
	}

	default void v1_4() {
	}

	default void v1_3() {
	}

	default void v1_2() {
	}

	default void v1_1() {
	}

	default void v1_16_R3() {
	}

	default void v1_16_R2() {
	}

	default void v1_16_R1() {
	}

	default void v1_13_R2() {
	}

	default void v1_13_R1() {
	}

	default void v1_9_R2() {
	}

	default void v1_9_R1() {
	}

}
