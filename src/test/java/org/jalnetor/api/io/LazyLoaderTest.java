/*
 * Drives a LazyLoader over an in-memory DataAccessObject that keeps entries in a HashMap and
 * counts its create calls. Reads fill the loader from the DAO and keep being served after the
 * DAO's map is cleared. The create, update and delete methods ending in AndPush also reach the
 * DAO, while plain create only adds to the loader.
 */
package org.jalnetor.api.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.jalnetor.api.io.db.DataAccessObject;
import org.junit.jupiter.api.Test;

class LazyLoaderTest {
    /** Keeps entries "key=value" under their key. */
    private final Map<String, String> store = new HashMap<>(Map.of("a", "a=1"));
    /**
     * Counts calls to the DAO's create, so a test can show that a key the loader already holds is
     * not created again.
     */
    private int creates;
    private final DataAccessObject<String, String> dao = new DataAccessObject<>() {
        public void create(String entry) { creates++; store.put(key(entry), entry); }
        public String read(String id) { return store.get(id); }
        public void update(String entry) { store.put(key(entry), entry); }
        public void delete(String id) { store.remove(id); }
        public Collection<String> getAll() { return store.values(); }
        public void validateCache() { }
    };
    private final LazyLoader<String, String> loader = new LazyLoader<>(dao);

    private static String key(String entry) {
        // The key is the text before the first '='; an entry with no '=' makes indexOf return -1
        // and substring throw.
        return entry.substring(0, entry.indexOf('='));
    }

    @Test
    void readFillsAMissAndPushCallsWriteThrough() {
        assertEquals("a=1", loader.read("a"));
        store.clear();
        // The store is empty now, so this value can only come from the loader's copy taken by the
        // first read.
        assertEquals("a=1", loader.read("a"));

        loader.createAndPush("b", "b=1");
        loader.updateAndPush("b", "b=2");
        // Only b is left in the store because a was cleared above.
        assertEquals(Map.of("b", "b=2"), store);
        loader.deleteAndPush("b");
        assertEquals(Map.of(), store);
        assertFalse(loader.containsKey("b"));

        // The loader holds a and c here, since b was deleted; the loop adds the keys "a=1" and
        // "c=1", which gives 4 entries.
        loader.create("c", "c=1");
        for (String value : loader.readAll()) {
            loader.create(value, value);
        }
        assertEquals(4, loader.readAll().size());
    }

    @Test
    void aKeyTheDaoLacksThrowsAndAHeldKeyIsNotCreatedAgain() {
        // The DAO returns null for an unknown id, and the loader throws NullPointerException
        // instead of returning it.
        assertThrows(NullPointerException.class, () -> loader.read("missing"));

        loader.read("a");
        // a is held after the read, so createAndPush returns false, never calls the DAO's create,
        // and the stored a=1 stays as it was.
        assertFalse(loader.createAndPush("a", "a=2"));
        assertEquals(0, creates);
        assertEquals("a=1", store.get("a"));
    }
}
