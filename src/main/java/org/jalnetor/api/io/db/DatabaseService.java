/*
 * Keeps the UnitOfWork it is constructed with in a final field; performTransaction takes a raw
 * Transaction.
 */
package org.jalnetor.api.io.db;

import org.jalnetor.api.io.db.transaction.Transaction;
import org.jalnetor.api.io.db.uow.UnitOfWork;

public class DatabaseService {
    private final UnitOfWork unitOfWork;

    public DatabaseService(UnitOfWork unitOfWork) {
        this.unitOfWork = unitOfWork;
    }

    public void performTransaction(Transaction transaction) {
    }

}
