/*
 * Produces a fresh unit of work for each transaction scope.
 */
package org.jalnetor.api.io.db.uow;

public interface UnitOfWorkFactory
{
    UnitOfWork createUnitOfWork();
}
