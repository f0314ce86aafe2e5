/*
 * Key-based read, write and existence check over a persistence store.
 */
package dev.dornevan.persist.configuration;

import dev.dornevan.persist.storage.PersistenceStorage;

public interface Configuration extends PersistenceStorage {

    Object get(String key);
    void set(String key, Object value);
    boolean contains(String key);
}
