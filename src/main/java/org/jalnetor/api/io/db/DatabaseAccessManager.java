package org.jalnetor.api.io.db;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Logger;

import org.jalnetor.api.io.db.impl.DataAccessObjectImpl;
import org.jalnetor.api.io.db.transaction.Transaction;
import org.jalnetor.api.io.db.uow.UnitOfWork;
import org.jalnetor.api.io.db.uow.impl.DatabaseUnitOfWork;

/**
 * Holds the shared cache of data access objects, one per class name, reused across transactions.
 */
public final class DatabaseAccessManager {
    private static DatabaseAccessManager instance = null;
    public static synchronized DatabaseAccessManager getInstance() {
        // Lazy creation is synchronized, so concurrent first calls share one instance.
        if (instance == null) {
            instance = new DatabaseAccessManager();
        }
        return instance;
    }

    /**
     * Connects to the given SQLite database
     */
    public Connection connect(String db) {
        Connection conn = null;
        try {
            // db parameters
            String url = "jdbc:sqlite:" + db;
            // create a connection to the database
            conn = DriverManager.getConnection(url);

            Logger.getGlobal().fine("Connection to " + db + " has been established.");

            return conn;
        } catch (SQLException e) {
            Logger.getGlobal().severe(e.getMessage());
        }
        return null;
    }

    /**
     * Performs a db transactional process.
     * All changes made to the database using the DAO class is transactional
     *
     * @param transaction The type of transactional operation to to take place.
     * @param databaseFile the name of the database
     * @param daoClass the class type that holds CRUD operations on DataStructures in the db
     * @param <V> The type of the value the transaction returns
     * @param <T> The type the DAO manages
     * @param <ID> The type the ID of the DAO
     * @param <DAO> The class type that holds CRUD operations on DataStructures
     * @return The value of the transactional operation
     * @throws RuntimeException if the transaction fails, after it is rolled back
     */
    public <V, T, ID, DAO extends DataAccessObject<T, ID>> V performTransaction(Transaction<V, T, ID, DAO> transaction,
                                                                       String databaseFile,
                                                                       Class<DAO> daoClass) {
        // Creates the file first so that the following connect opens an existing database.
        getInstance().createNewDatabase(databaseFile);
        Connection connection = getInstance().connect(databaseFile);
        // connect returns null on failure, and the unit of work is still built around that value.
        UnitOfWork unitOfWork = new DatabaseUnitOfWork(connection);
        try {
            unitOfWork.begin();
            // Cached by class name; a cached DAO is handed this transaction's connection, since the
            // one it was built with is closed with its unit of work.
            DAO dao = (DAO) daoCache.getIfPresent(daoClass.getName());
            if(dao == null){
                // Every DAO class needs a public or accessible constructor that takes a
                // Connection.
                dao = daoClass.getDeclaredConstructor(Connection.class).newInstance(connection);
                daoCache.put(daoClass.getName(), dao);
            }else if(dao instanceof DataAccessObjectImpl){
                ((DataAccessObjectImpl<?, ?>) dao).setConnection(connection);
            }
            V result = transaction.execute(dao);
            // The cache is reconciled only after a successful commit, so a rollback leaves it as
            // it was.
            unitOfWork.commit();
            dao.validateCache();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            unitOfWork.rollback();
            // What the failed transaction staged is dropped with its rows.
            DataAccessObject<?, ?> cached = daoCache.getIfPresent(daoClass.getName());
            if(cached instanceof DataAccessObjectImpl){
                ((DataAccessObjectImpl<?, ?>) cached).discardChanges();
            }
            throw new RuntimeException("Transaction failed and was rolled back", e);
        } finally {
            unitOfWork.close();
        }
    }

    private Cache<String, DataAccessObject<?,?>> daoCache = Caffeine.newBuilder().build();

    public void createNewDatabase(String fileName) {

        String url = "jdbc:sqlite:" + fileName;

        // if file doesn't exist
        if(!new File(fileName).exists()) {
            // Opening a connection to a missing file is what creates the SQLite database.
            try (Connection conn = DriverManager.getConnection(url)) {
                if (conn != null) {
                    DatabaseMetaData meta = conn.getMetaData();
                    Logger.getGlobal().fine("The driver name is " + meta.getDriverName());
                    Logger.getGlobal().fine("A new database has been created.");
                }
            } catch (SQLException e) {
                Logger.getGlobal().warning(e.getMessage());
            }
        }else{
            Logger.getGlobal().warning(fileName + " already exists. Using existing connection.");
        }

    }

    /**
     * The caller owns the returned unit of work and must close it.
     */
    public UnitOfWork createUnitOfWork(String databaseName) {
        Connection connection = connect(databaseName);
        return new DatabaseUnitOfWork(connection);
    }

    private DatabaseAccessManager(){

    }

}
