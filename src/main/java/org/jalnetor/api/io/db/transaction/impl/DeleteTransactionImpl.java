/*
 * Transaction that deletes one entry by id through dao.delete and returns null;
 * DataAccessObjectImpl unstages the key before the database delete.
 */
package org.jalnetor.api.io.db.transaction.impl;

import org.jalnetor.api.io.db.DataAccessObject;
import org.jalnetor.api.io.db.transaction.Transaction;

public class DeleteTransactionImpl<T, ID, DAO extends DataAccessObject<T, ID>> implements Transaction<Void, T, ID, DAO> {
    private final ID id;

    public DeleteTransactionImpl(ID id) {
        this.id = id;
    }

    @Override
    public Void execute(DAO dao) {
        dao.delete(id);
        return null;
    }
}
