/*
 * Transaction lifecycle contract: begin, then commit or rollback, then close.
 */
package org.jalnetor.api.io.db.uow;

public interface UnitOfWork
{
    void begin();
    void commit();
    void rollback();
    void close();
}
