/*
 * Maps permission constants to node strings; HIDDEN_COMMANDS lets holders skip command blocking
 * when configuration allows.
 */
package dev.dornevan.servermanager;

public enum Permissions {
	HIDDEN_COMMANDS("servermanager.commands.hidden");

	private final String permission;

	Permissions(String permission) {
		this.permission = permission;
	}

	public final String getPermission() {
		return permission;
	}
}
