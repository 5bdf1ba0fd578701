/*
 * Transaction that returns dao.read for the stored id; with DataAccessObjectImpl a cached id skips
 * the database, and a missing row yields null.
 */
package org.jalnetor.api.io.db.transaction.impl;

import org.jalnetor.api.io.db.DataAccessObject;
import org.jalnetor.api.io.db.transaction.Transaction;

public class ReadEntryTransactionImpl<T, ID, DAO extends DataAccessObject<T, ID>> implements Transaction<T, T, ID, DAO> {
    private final ID id;

    public ReadEntryTransactionImpl(ID id) {
        this.id = id;
    }

    @Override
    public T execute(DAO dao) {
        return dao.read(id);
    }
}
