/*
 * Wraps one JDBC connection as a transaction. Begin switches off auto-commit, and commit or
 * rollback ends the work. Close releases the connection, rolling back first when neither of them
 * completed. Every SQL failure is logged to the global logger and swallowed, so callers get no
 * exception and no success signal.
 */
package org.jalnetor.api.io.db.uow.impl;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Logger;

import org.jalnetor.api.io.db.uow.UnitOfWork;

public class DatabaseUnitOfWork implements UnitOfWork
{
    protected final Connection connection;
    /**
     * Set only after a successful commit or rollback; close reads it to decide whether a rollback
     * is still owed.
     */
    private boolean isCommitted;

    public DatabaseUnitOfWork(Connection connection)
    {
        this.connection = connection;
        this.isCommitted = false;
    }

    @Override
    public void begin()
    {
        try
        {
            connection.setAutoCommit(false);
        }
        catch (SQLException e)
        {
            Logger.getGlobal().severe("Failed to begin the unit of work: " + e.getMessage());
        }
    }

    @Override
    public void commit()
    {
        try
        {
            connection.commit();
            isCommitted = true;
        }
        catch (SQLException e)
        {
            Logger.getGlobal().severe("Failed to commit the unit of work: " + e.getMessage());
            // A failed commit is followed by a rollback attempt; if that also fails, only its own
            // log entry records it.
            rollback();
        }
    }

    @Override
    public void rollback()
    {
        try
        {
            connection.rollback();
            isCommitted = true;
        }
        catch (SQLException e)
        {
            Logger.getGlobal().severe("Failed to rollback the unit of work: " + e.getMessage());
        }
    }

    @Override
    public void close()
    {
        // The connection is closed by the try even when a call inside it throws.
        try (connection)
        {
            // Turn off auto-commit mode
            connection.setAutoCommit(false);

            // If the transaction has not been committed or rolled back, rollback the transaction.
            if(!isCommitted)
            {
                // Covers callers that close without committing: their pending changes are rolled
                // back before the connection is released.
                rollback();
            }
        }
        catch (SQLException e)
        {
            Logger.getGlobal().severe("Failed to close the connection: " + e.getMessage());
        }
    }
}
