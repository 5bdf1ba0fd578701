package org.jalnetor.api.io.db.transaction;

import org.jalnetor.api.io.db.DataAccessObject;

/**
 * The Lambda that performs a transaction within a CRUD context in a database
 */
public interface Transaction<V, T, ID, DAO extends DataAccessObject<T, ID>> {

    /**
     * CREATE, READ, UPDATE, DELETE transaction operations on a DAO
     * @param dao The DAO that will allow these operations
     * @return returns a value if one is to be returned.
     */
    V execute(DAO dao);


}
