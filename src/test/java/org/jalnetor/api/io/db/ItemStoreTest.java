/*
 * Sends each transaction type, single and batch, through DatabaseAccessManager against one SQLite
 * file and checks the outcome by reading the items table over a separate JDBC connection. The
 * first test writes rows with its own ItemContextDAO before any managed transaction runs, so the
 * read-all must return rows the manager's DAO never created. The tests run in @Order sequence, and
 * each one relies on the rows left behind by the one before, since the file is deleted only once.
 */
package org.jalnetor.api.io.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.jalnetor.api.entity.item.ItemContext;
import org.jalnetor.api.entity.item.ItemContextDAO;
import org.jalnetor.api.io.db.transaction.Transaction;
import org.jalnetor.api.io.db.transaction.impl.CreateBatchTransactionImpl;
import org.jalnetor.api.io.db.transaction.impl.CreateTransactionImpl;
import org.jalnetor.api.io.db.transaction.impl.DeleteBatchTransactionImpl;
import org.jalnetor.api.io.db.transaction.impl.DeleteTransactionImpl;
import org.jalnetor.api.io.db.transaction.impl.ReadAllEntriesTransactionImpl;
import org.jalnetor.api.io.db.transaction.impl.ReadEntryTransactionImpl;
import org.jalnetor.api.io.db.transaction.impl.UpdateBatchTransactionImpl;
import org.jalnetor.api.io.db.transaction.impl.UpdateTransactionImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * DatabaseAccessManager keeps one ItemContextDAO for the whole process, so these tests share one file, in order.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ItemStoreTest {
    /**
     * The file sits under target, apart from the example's items.db.
     */
    private static final String DB = "target/item-store-test.db";

    @BeforeAll
    static void freshFile() {
        // Deleting once before all tests makes sure that rows from an earlier run cannot change
        // the expected maps.
        new File(DB).delete();
    }

    @Test
    @Order(1)
    void readAllAfterACreateReturnsTheRowsTheFileAlreadyHad() throws SQLException {
        // A connection and DAO of the test's own put ids 1 to 3 in the file without going through
        // the manager.
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + DB)) {
            ItemContextDAO earlier = new ItemContextDAO(connection);
            List.of(1, 2, 3).forEach(id -> earlier.create(item(id, "old" + id)));
        }
        // The create of 4 runs before the read-all, so the read-all comes after the manager has
        // already done work on this file.
        perform(new CreateTransactionImpl<>(item(4, "four")));

        Collection<ItemContext> all = perform(new ReadAllEntriesTransactionImpl<>());

        // Ids are sorted so the check does not depend on the order in which read-all returns rows.
        assertEquals(List.of(1, 2, 3, 4), all.stream().map(ItemContext::getId).sorted().toList());
        assertEquals(Map.of(1, "old1", 2, "old2", 3, "old3", 4, "four"), rows());
    }

    @Test
    @Order(2)
    void everyTransactionReachesTheFile() throws SQLException {
        // The batch create adds 5 and 6 in one transaction, and reading 5 back shows the row can
        // be found.
        perform(new CreateBatchTransactionImpl<>(List.of(item(5, "five"), item(6, "six"))));
        assertEquals("five", perform(new ReadEntryTransactionImpl<>(5)).getName());

        perform(new UpdateTransactionImpl<>(item(4, "FOUR")));
        perform(new UpdateBatchTransactionImpl<>(List.of(item(5, "FIVE"), item(6, "SIX"))));
        // Rows 4 to 6 now carry upper-case names and rows 1 to 3 are unchanged, so both the single
        // and the batch update reached the file.
        assertEquals(Map.of(1, "old1", 2, "old2", 3, "old3", 4, "FOUR", 5, "FIVE", 6, "SIX"), rows());

        perform(new DeleteTransactionImpl<>(4));
        // The batch delete takes ids rather than items.
        perform(new DeleteBatchTransactionImpl<>(List.of(5, 6)));
        assertEquals(Map.of(1, "old1", 2, "old2", 3, "old3"), rows());
        assertEquals(List.of(1, 2, 3),
                perform(new ReadAllEntriesTransactionImpl<>()).stream().map(ItemContext::getId).sorted().toList());
    }

    @Test
    @Order(3)
    void aMissingReadGivesNullAndAFailedCreateThrowsAndIsForgotten() throws SQLException {
        // Id 1 is already in the file, so this create fails with a RuntimeException.
        assertThrows(RuntimeException.class, () -> perform(new CreateTransactionImpl<>(item(1, "again"))));
        // A read of an id with no row returns null instead of throwing.
        assertNull(perform(new ReadEntryTransactionImpl<>(99)));

        // Id 1 still reads as old1, so the item from the failed create was not kept anywhere to be
        // served later.
        assertEquals("old1", perform(new ReadEntryTransactionImpl<>(1)).getName());
        assertEquals(Map.of(1, "old1", 2, "old2", 3, "old3"), rows());
    }

    /**
     * The transaction fixes ItemContext as the entity, Integer as the key and ItemContextDAO as
     * the DAO, while V is whatever type that transaction returns.
     */
    private static <V> V perform(Transaction<V, ItemContext, Integer, ItemContextDAO> transaction) {
        return DatabaseAccessManager.getInstance().performTransaction(transaction, DB, ItemContextDAO.class);
    }

    private static ItemContext item(int id, String name) {
        // Items get only an id and a name, which are the two columns rows() reads.
        return new ItemContext.ItemContextBuilder(id).withName(name).build();
    }

    /**
     * Reads id and name straight from the items table over a new connection; the TreeMap keeps
     * rows in id order, and Map equality ignores the map type.
     */
    private static Map<Integer, String> rows() throws SQLException {
        Map<Integer, String> rows = new TreeMap<>();
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + DB);
             ResultSet resultSet = connection.createStatement().executeQuery("SELECT id, name FROM items")) {
            while (resultSet.next()) {
                rows.put(resultSet.getInt("id"), resultSet.getString("name"));
            }
        }
        return rows;
    }
}
