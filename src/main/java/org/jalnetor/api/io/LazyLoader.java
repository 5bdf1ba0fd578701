package org.jalnetor.api.io;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.jalnetor.api.io.db.DataAccessObject;

/**
 * Keeps a cache of values keyed by K and fills misses from the data access object; every public
 * method except getMap is synchronized on this instance.
 */
public class LazyLoader<K, V> {

    private final Map<K, V> values;
    private final DataAccessObject<V, K> dataAccessObject;


    public LazyLoader(DataAccessObject<V, K> dataAccessObject){
        values = new HashMap<>();
        this.dataAccessObject = dataAccessObject;
    }

    /**
     * Updates the value associated with the key in cache.
     *
     * @param key The key of the entry.
     * @param newValue The new value to set for the key.
     * @return The updated value, or null if the key doesn't exist.
     */
    public synchronized V update(K key, V newValue) {
        // Only replaces an existing entry; an absent key stays absent and null is returned.
        return values.computeIfPresent(key, (k, v) -> newValue);
    }

    /**
     * Updates the value associated with the key both cache and datasource.
     *
     * @param key The key of the entry.
     * @param newValue The new value to set for the key.
     * @return The updated value, or null if the key doesn't exist.
     */
    public synchronized V updateAndPush(K key, V newValue) {
        Logger.getGlobal().info("Updating and Pushing [" + key + "," + newValue + "]");
        // The data source is written only when the key is already cached, so an uncached key
        // changes neither cache nor store.
        V val = values.get(key);
        if(val != null){
            Logger.getGlobal().info("Updating DAO");
            dataAccessObject.update(newValue);
        }
        return values.computeIfPresent(key, (k, v) -> newValue);
    }

    /**
     * Deletes the entry associated with the key both cache and datasource.
     *
     * @param key The key of the entry to delete.
     * @return The value removed, or null if the key doesn't exist.
     */
    public synchronized V deleteAndPush(K key){
        Logger.getGlobal().info("Deleting and Pushing [" + key + "]");
        // Deletes from the data source only when the key is cached; the removal from the map
        // follows.
        V val = values.get(key);
        if(val != null){
            Logger.getGlobal().info("Updating DAO");
            dataAccessObject.delete(key);
        }
        return values.remove(key);
    }

    /**
     * Creates a new entry in both cache and datasource.
     * Will not create if key already exists.
     *
     * @param key The key of the entry to create.
     * @param value new value to add to entry.
     * @return True if the entry was created, false if the key already existed.
     */
    public synchronized boolean createAndPush(K key, V value){
        Logger.getGlobal().info("Creating and Pushing [" + key + "," + value + "]");
        // putIfAbsent runs before the data source write, so a duplicate key never reaches create
        // on the store.
        V val = values.putIfAbsent(key, value);
        if(val != null){
            Logger.getGlobal().warning("Failed to put existing key into map: " + value);
        }else{
            dataAccessObject.create(value);
        }
        return val == null;
    }

    /**
     * Sets a value in cache for the given key.
     * If the key already exists, it will not be replaced.
     *
     * @param key   The key of the entry.
     * @param value The value to set for this key.
     * @return True if the operation was successful, false if it failed.
     */
    public synchronized boolean create(K key, V value){
        V val = values.putIfAbsent(key, value);
        return val == null;
    }

    /**
     * Deletes the entry associated with the key.
     *
     * @param key The key to delete.
     * @return The value associated with the deleted key, or null if the key was not found.
     */
    public synchronized V delete(K key) {
        return values.remove(key);
    }


    /**
     * Returns the value associated with the key.
     */
    public synchronized V read(K key) {
        // A miss loads from the data source, and a null result there throws rather than caching
        // null.
        V value = values.get(key);
        if(value == null){
            value = load(key);
        }
        // Puts the value back even on a hit, which leaves the map unchanged in that case.
        values.put(key, value);
        return value;
    }

    /**
     * Determines if cached map contains key
     * @param key the keyToFind
     * @return True if the key is present in the cached map
     */
    public synchronized boolean containsKey(K key) {
        return this.values.containsKey(key);
    }

    /**
     * Loads the data for the given key from the DAO.
     */
    protected synchronized V load(K key) {
        // A missing row surfaces as NullPointerException carrying the key.
        V result = dataAccessObject.read(key);
        if(result == null){
            throw new NullPointerException("No Value Found: " + key);
        }
        return result;
    }

    /**
     * Gets the current map
     * @return the current map
     */
    public Map<K, V> getMap(){
        // Returns the live backing map without locking, so callers see and can change cache
        // contents outside synchronization.
        return values;
    }

    /**
     * Returns all loaded entries.
     */
    public synchronized Collection<V> readAll() {
        // A copy taken under the lock, so callers may iterate it while the loader changes.
        return new ArrayList<>(values.values());
    }
}
