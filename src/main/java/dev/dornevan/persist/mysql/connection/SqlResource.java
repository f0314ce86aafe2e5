/*
 * Connection details: host, database, user and password.
 */
package dev.dornevan.persist.mysql.connection;

public interface SqlResource {
    String host();
    String database();
    String user();
    String password();

}
