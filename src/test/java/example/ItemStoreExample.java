/*
 * Runs each single-item transaction type once against ItemContext rows through the one
 * DatabaseAccessManager, passing the file name and ItemContextDAO class on every call, and prints
 * what it reads back. Items 1 to 3 are created, item 2 is read, item 2 is updated, item 3 is
 * deleted, and then every row is listed. It ends by printing a LoginRequestMessage and a
 * CodeRequestMessage.
 */
package example;

import java.util.List;

import org.jalnetor.api.bean.LoginRequest;
import org.jalnetor.api.entity.item.ItemContext;
import org.jalnetor.api.entity.item.ItemContextDAO;
import org.jalnetor.api.io.db.DatabaseAccessManager;
import org.jalnetor.api.io.db.transaction.impl.CreateTransactionImpl;
import org.jalnetor.api.io.db.transaction.impl.DeleteTransactionImpl;
import org.jalnetor.api.io.db.transaction.impl.ReadAllEntriesTransactionImpl;
import org.jalnetor.api.io.db.transaction.impl.ReadEntryTransactionImpl;
import org.jalnetor.api.io.db.transaction.impl.UpdateTransactionImpl;
import org.jalnetor.api.net.message.impl.CodeRequestMessage;
import org.jalnetor.api.net.message.impl.LoginRequestMessage;

/**
 * Stores items in the SQLite file named by the first argument, then prints two messages as JSON.
 */
public class ItemStoreExample
{
    public static void main(String[] args)
    {
        // With no argument the file is items.db, resolved against the working directory.
        String databaseFile = args.length > 0 ? args[0] : "items.db";
        DatabaseAccessManager manager = DatabaseAccessManager.getInstance();

        // Each create sits in its own try, so a failure on one item is reported and the loop still
        // goes on to the next.
        for (ItemContext item : List.of(item(1, "Bronze sword", 10), item(2, "Iron sword", 50), item(3, "Steel sword", 200)))
        {
            try
            {
                manager.performTransaction(new CreateTransactionImpl<>(item), databaseFile, ItemContextDAO.class);
            }
            catch (RuntimeException e)
            {
                // An id the file already holds, e.g. on a second run.
                System.out.println("not stored: " + item + ": " + e.getMessage());
            }
        }
        // Id 2 is present at this point whether it was stored on this run or on an earlier one.
        ItemContext read = manager.performTransaction(new ReadEntryTransactionImpl<>(2), databaseFile, ItemContextDAO.class);
        System.out.println("read 2: " + read + ", value " + read.getValue());

        // The update gives row 2 the value 75 and row 3 is then removed, so the listing shows ids
        // 1 and 2 along with any other rows the file already held.
        manager.performTransaction(new UpdateTransactionImpl<>(item(2, "Iron sword", 75)), databaseFile, ItemContextDAO.class);
        manager.performTransaction(new DeleteTransactionImpl<>(3), databaseFile, ItemContextDAO.class);
        for (ItemContext item : manager.performTransaction(new ReadAllEntriesTransactionImpl<>(), databaseFile, ItemContextDAO.class))
        {
            System.out.println("item " + item.getId() + ": " + item + ", value " + item.getValue());
        }

        // The LoginRequest with connection id 7 becomes the data of the message.
        System.out.println(new LoginRequestMessage(new LoginRequest(7L)));
        System.out.println(new CodeRequestMessage(1234L));
    }

    /**
     * Builds an item with all three fields set through the builder.
     */
    private static ItemContext item(int id, String name, int value)
    {
        return new ItemContext.ItemContextBuilder(id).withName(name).withValue(value).build();
    }
}
