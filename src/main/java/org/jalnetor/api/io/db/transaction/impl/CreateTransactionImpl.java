/*
 * Transaction that hands one stored entry to dao.create and returns null, since Void has no value;
 * DataAccessObjectImpl stages the entry until validateCache.
 */
package org.jalnetor.api.io.db.transaction.impl;

import org.jalnetor.api.io.db.DataAccessObject;
import org.jalnetor.api.io.db.transaction.Transaction;

public class CreateTransactionImpl<T, ID, DAO extends DataAccessObject<T, ID>> implements Transaction<Void, T, ID, DAO> {
    private final T entry;

    @Override
    public Void execute(DAO dao) {
        dao.create(entry);
        return null;
    }

    public CreateTransactionImpl(T entry){
        this.entry = entry;
    }
}
