package org.jalnetor.api.io.db;

import java.util.Collection;

/**
 * Provides CRUD functionality for data types stored sql databases
 * @param <T> The data type this DAO implementor represents
 * @param <ID> The type of ID used for this entities primary key
 */
public interface DataAccessObject<T, ID> {

    /**
     * Adds an entry into the cache.
     * Finalize the Create process by using {@link #validateCache()}.
     *
     * @param entry The entry to add.
     */
    void create(T entry);

    /**
     * Retrieves an entry from the cache,
     * or from the database if it is not cached.
     *
     * @param id The ID of the entry to read.
     * @return The entry associated with the given ID
     */
    T read(ID id);

    /**
     * Updates a cached entry.
     * Finalize the Update process by using {@link #validateCache()}.
     *
     * @param entry The entry to update.
     */
    void update(T entry);

    /**
     * Deletes a cached entry
     * Finalize the Delete process by using {@link #validateCache()}.
     *
     * @param id The ID of the entry to delete.
     */
    void delete(ID id);

    /**
     * Reads ALL the cached entries from the database if needed.
     * Or from cache if already read once.
     *
     * @return A collection of all the entries of type T.
     */
    Collection<T> getAll();

    /**
     * Finalizes all CRUD logic done on the cache.
     */
    void validateCache();
}
