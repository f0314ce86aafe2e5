/*
 * Holds the persistence plugin's settings as in-memory fields with defaults: a master switch,
 * stack trace printing, SQL connection details, YAML use and an allowance for unsupported server
 * versions. Construction also creates the backing YAML file through the parent class. The getters
 * and setters here only read and change the fields, not that file, so the values shown are what
 * callers see until a setter replaces them.
 */
package dev.dornevan.persist.configuration;

import org.bukkit.plugin.Plugin;

public class PersistenceConfiguration extends AbstractConfiguration {
    private boolean enabled = true;
    /**
     * Stack trace printing starts off; SQL and YAML use also start disabled while the master
     * switch starts enabled.
     */
    private boolean stacktrace = false;
    private boolean sqlEnabled = false;
    /**
     * The default SQL target is user "root" on localhost port 3306 with database "database"; each
     * part can be replaced through its setter.
     */
    private String sqlHost = "localhost";
    private String sqlUser = "root";
    private String sqlPasswd = "";
    private String sqlDatabase = "database";
    private int sqlPort = 3306;
    private boolean ymlEnabled = false;

    /**
     * Running on an unsupported server version is disallowed by default; versionUnsupportedMinor
     * holds a version string, "1.15" unless set.
     */
    private boolean versionUnsupportedAllow = false;
    private String versionUnsupportedMinor = "1.15";

    public PersistenceConfiguration(String path, Plugin plugin) {
        super(path, plugin);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isStacktrace() {
        return this.stacktrace;
    }

    public boolean isSqlEnabled() {
        return this.sqlEnabled;
    }


    public String getSqlHost() {
        return this.sqlHost;
    }

    public String getSqlUser() {
        return this.sqlUser;
    }

    public String getSqlPasswd() {
        return this.sqlPasswd;
    }

    public String getSqlDatabase() {
        return this.sqlDatabase;
    }

    public int getSqlPort() {
        return this.sqlPort;
    }

    public boolean isYmlEnabled() {
        return this.ymlEnabled;
    }

    public void setEnabled(boolean b) {
        this.enabled = b;
    }

    public void setStacktrace(boolean b) {
        this.stacktrace = b;
    }

    public void setSqlEnabled(boolean b) {
        this.sqlEnabled = b;
    }

    public void setSqlHost(String s) {
        this.sqlHost = s;
    }

    public void setSqlUser(String s) {
        this.sqlUser = s;
    }

    public void setSqlPasswd(String s) {
        this.sqlPasswd = s;
    }

    public void setSqlDatabase(String s) {
        this.sqlDatabase = s;
    }

    public void setSqlPort(int i) {
        this.sqlPort = i;
    }

    public void setYmlEnabled(boolean b) {
        this.ymlEnabled = b;
    }

    public boolean isVersionUnsupportedAllow() {
        return versionUnsupportedAllow;
    }

    public void setVersionUnsupportedAllow(boolean versionUnsupportedAllow) {
        this.versionUnsupportedAllow = versionUnsupportedAllow;
    }

    public String getVersionUnsupportedMinor() {
        return versionUnsupportedMinor;
    }

    public void setVersionUnsupportedMinor(String versionUnsupportedMinor) {
        this.versionUnsupportedMinor = versionUnsupportedMinor;
    }
}
