/*
 * Transaction that deletes each id of a collection through the DAO in iteration order and returns
 * null; under DatabaseAccessManager, a failure on any id rolls back earlier deletes.
 */
package org.jalnetor.api.io.db.transaction.impl;

import java.util.Collection;

import org.jalnetor.api.io.db.DataAccessObject;
import org.jalnetor.api.io.db.transaction.Transaction;

public class DeleteBatchTransactionImpl<T, ID, DAO extends DataAccessObject<T, ID>> implements Transaction<Void, T, ID, DAO> {
    private final Collection<ID> entries;

    @Override
    public Void execute(DAO dao) {
        entries.forEach(dao::delete);
        return null;
    }

    public DeleteBatchTransactionImpl(Collection<ID> entries){
        this.entries = entries;
    }
}
