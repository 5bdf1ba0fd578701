package org.jalnetor.api.util;

import java.util.UUID;

public class StringUtils
{
    /**
     * Folds the 128 bits of the UUID into one long by XOR of its two halves.
     */
    public static long longFromUUID(UUID uuid)
    {
        // Equal halves give 0, so different UUIDs can fold to the same long.
        return uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits();
    }
}
