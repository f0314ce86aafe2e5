/*
 * Contract for storing and reading objects by string key.
 */
package dev.dornevan.persist.cache;

public interface Cache {

    void set(String key, Object value);
    Object get(String key);
}
