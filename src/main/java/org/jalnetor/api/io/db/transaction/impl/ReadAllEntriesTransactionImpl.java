/*
 * Transaction that returns dao.getAll(); with DataAccessObjectImpl the first call reads the whole
 * table and later calls serve cached values.
 */
package org.jalnetor.api.io.db.transaction.impl;

import java.util.Collection;

import org.jalnetor.api.io.db.DataAccessObject;
import org.jalnetor.api.io.db.transaction.Transaction;

public class ReadAllEntriesTransactionImpl<T, ID, DAO extends DataAccessObject<T, ID>> implements Transaction<Collection<T>, T, ID, DAO> {

    @Override
    public Collection<T> execute(DAO dao) {
        return dao.getAll();
    }
}
