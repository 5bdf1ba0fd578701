/*
 * Transaction that creates each entry of a collection through the DAO in iteration order and
 * returns null; when DatabaseAccessManager runs it, all the creates commit or roll back together.
 */
package org.jalnetor.api.io.db.transaction.impl;

import java.util.Collection;

import org.jalnetor.api.io.db.DataAccessObject;
import org.jalnetor.api.io.db.transaction.Transaction;

public class CreateBatchTransactionImpl<T, ID, DAO extends DataAccessObject<T, ID>> implements Transaction<Void, T, ID, DAO> {
    private final Collection<T> entries;

    @Override
    public Void execute(DAO dao) {
        entries.forEach(dao::create);
        return null;
    }

    public CreateBatchTransactionImpl(Collection<T> entries){
        this.entries = entries;
    }
}
