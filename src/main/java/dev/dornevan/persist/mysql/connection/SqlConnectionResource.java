/*
 * Holds the host, database name, user and password given to the constructor and returns each
 * unchanged through the SqlResource accessors; nothing is checked, not even for null.
 */
package dev.dornevan.persist.mysql.connection;

public class SqlConnectionResource implements SqlResource {
    private String host;
    private String database;
    private String user;
    private String password;

    public SqlConnectionResource(String host, String database, String user, String password) {
        this.host = host;
        this.database = database;
        this.user = user;
        this.password = password;
    }

    @Override
    public String host() {
        return this.host;
    }

    @Override
    public String database() {
        return this.database;
    }

    @Override
    public String user() {
        return this.user;
    }

    @Override
    public String password() {
        return this.password;
    }
}
