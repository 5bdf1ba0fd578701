/*
 * Transaction that passes one stored entry to dao.update and returns null; DataAccessObjectImpl
 * replaces the staged copy only when its key is already staged.
 */
package org.jalnetor.api.io.db.transaction.impl;

import org.jalnetor.api.io.db.DataAccessObject;
import org.jalnetor.api.io.db.transaction.Transaction;

public class UpdateTransactionImpl<T, ID, DAO extends DataAccessObject<T, ID>> implements Transaction<Void, T, ID, DAO> {
    private final T entry;

    @Override
    public Void execute(DAO dao) {
        dao.update(entry);
        return null;
    }

    public UpdateTransactionImpl(T entry){
        this.entry = entry;
    }
}
