/*
 * Tests DatabaseUnitOfWork objects made by DatabaseAccessManager.createUnitOfWork, which run
 * begin, then inserts on their own connection, then commit, rollback or close. The result is read
 * back over a separate JDBC connection. Before each test the file is recreated holding only an
 * empty one-column table t.
 */
package org.jalnetor.api.io.db.uow.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.jalnetor.api.io.db.DatabaseAccessManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DatabaseUnitOfWorkTest {
    private static final String DB = "target/unit-of-work-test.db";

    @BeforeEach
    void freshTable() throws SQLException {
        // Deleting the file and creating t again gives each test an empty table, whatever an
        // earlier test left.
        new File(DB).delete();
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + DB)) {
            connection.createStatement().execute("CREATE TABLE t (v TEXT)");
        }
    }

    @Test
    void commitKeepsRollbackDiscardsCloseEnds() throws SQLException {
        // A unit that is committed and then closed keeps its insert and leaves its connection
        // closed.
        DatabaseUnitOfWork kept = work();
        kept.begin();
        insert(kept, "kept");
        kept.commit();
        kept.close();
        assertTrue(kept.connection.isClosed());

        // A unit that is rolled back before close drops its insert.
        DatabaseUnitOfWork discarded = work();
        discarded.begin();
        insert(discarded, "discarded");
        discarded.rollback();
        discarded.close();

        // Only the committed value reaches the file.
        assertEquals(List.of("kept"), values());
    }

    /**
     * A unit that is closed after begin, with no commit, leaves nothing in the table.
     */
    @Test
    void closeWithoutCommitDiscards() throws SQLException {
        DatabaseUnitOfWork unfinished = work();
        unfinished.begin();
        insert(unfinished, "unfinished");
        unfinished.close();

        assertEquals(List.of(), values());
    }

    private static DatabaseUnitOfWork work() {
        // The cast gives the test the unit's connection field, which it can reach because it is in
        // the same package.
        return (DatabaseUnitOfWork) DatabaseAccessManager.getInstance().createUnitOfWork(DB);
    }

    private static void insert(DatabaseUnitOfWork work, String value) throws SQLException {
        // The insert runs on the unit's own connection, so it falls under that unit's begin and
        // its commit, rollback or close.
        try (PreparedStatement statement = work.connection.prepareStatement("INSERT INTO t VALUES (?)")) {
            statement.setString(1, value);
            statement.executeUpdate();
        }
    }

    private static List<String> values() throws SQLException {
        List<String> values = new ArrayList<>();
        // A new connection sees only what was written to the file, so uncommitted inserts do not
        // show here.
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + DB);
             ResultSet resultSet = connection.createStatement().executeQuery("SELECT v FROM t")) {
            while (resultSet.next()) {
                values.add(resultSet.getString(1));
            }
        }
        return values;
    }
}
