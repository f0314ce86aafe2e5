/*
 * Marker interface with no members, implemented by the storage and configuration types.
 */
package dev.dornevan.persist.storage;

public interface PersistenceStorage {

}
