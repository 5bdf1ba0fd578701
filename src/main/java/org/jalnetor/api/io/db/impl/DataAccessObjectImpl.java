package org.jalnetor.api.io.db.impl;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.jalnetor.api.io.LazyLoader;
import org.jalnetor.api.io.db.DataAccessObject;

/**
 * A low level abstract implementation class for DataAccessObjects (à la CRUD)
 * This implementation uses a lazy loading technique
 * @param <T> The data type this DAO manages
 * @param <ID> The type of the entries' primary key
 */
public abstract class DataAccessObjectImpl<T, ID> implements DataAccessObject<T,ID> {
    protected final LazyLoader<ID, T> cache;
    /**
     * Pending view of this transaction's changes; validateCache copies it into cache and drops
     * cached keys it lacks.
     */
    protected final Map<ID, T> tempCache;
    protected Connection connection;
    /**
     * Set once getAll has read the whole table, after which getAll serves the cache.
     */
    private boolean allRead;

    protected abstract void createTableIfNotExists();
    protected abstract void onCreate(T entry);
    protected abstract T onRead(ID id);
    protected abstract void onUpdate(T entry);
    protected abstract void onDelete(ID id);
    protected abstract Collection<T> onReadAll();
    protected abstract ID getKey(T entry);

    @Override
    public void create(T entry){
        // Staged in tempCache before the database call, so a failing onCreate leaves the entry
        // staged until discardChanges.
        tempCache.put(getKey(entry), entry);
        onCreate(entry);
    }

    @Override
    public T read(ID id){
        // A cache hit skips the database; a miss reads from the database and stages the result.
        if(cache.containsKey(id)){
            System.out.println("Reading from cache");
            return cache.read(id);
        }
        System.out.println("Reading from DB");
        T val = onRead(id);
        // A missing row gives null, which is not staged.
        if(val != null){
            tempCache.put(getKey(val), val);
        }
        return val;
    }

    @Override
    public void update(T entry){
        // Only entries already staged are replaced; onUpdate runs either way.
        tempCache.computeIfPresent(getKey(entry), (k, v) -> entry);
        onUpdate(entry);
    }

    @Override
    public void delete(ID id){
        tempCache.remove(id);
        onDelete(id);
    }

    @Override
    public Collection<T> getAll(){
        // The first call loads from the database and stages every row; later calls serve cached
        // values, staging nothing.
        if(!allRead) {
            Collection<T> entries = onReadAll();
            entries.forEach(e -> tempCache.put(getKey(e), e));
            allRead = true;
            return entries;
        }else{
            return cache.readAll();
        }
    }

    @Override
    public void validateCache(){
        // Keys already in cache are updated and new keys are added.
        tempCache.keySet().forEach(k -> {
            if(cache.containsKey(k)){
                cache.update(k, tempCache.get(k));
            }else{
                cache.create(k, tempCache.get(k));
            }
        });
        // Keys are gathered first so removal does not modify the map while it is being iterated.
        Collection<ID> deletedKeys = new ArrayList<>();
        cache.getMap().keySet().forEach(k -> {
            if(!tempCache.containsKey(k)){
                deletedKeys.add(k);
            }
        });
        deletedKeys.forEach(cache::delete);

    }

    /**
     * Drops what a rolled-back transaction staged, leaving tempCache equal to cache.
     */
    public void discardChanges(){
        tempCache.clear();
        tempCache.putAll(cache.getMap());
    }

    /**
     * Hands this DAO the connection of the transaction about to run on it.
     */
    public void setConnection(Connection connection){
        this.connection = connection;
    }

    /**
     * Constructor for creating an implementation of
     * a DAO object
     * @param connection The SQLite db connection
     */
    public DataAccessObjectImpl(Connection connection){
        this.connection = connection;
        // The loader calls back into this object's read, which in turn checks the loader.
        this.cache = new LazyLoader<>(this);
        this.tempCache = new HashMap<>();
        // Runs from the base constructor, before subclass fields are initialized.
        createTableIfNotExists();
    }
}
