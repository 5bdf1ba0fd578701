/*
 * Turns a random UUID into a long for use as a message id.
 */
package org.jalnetor.api.util;

import java.util.UUID;

public class MathUtils
{
    public static long getUUID()
    {
        UUID uuid = UUID.randomUUID();
        return StringUtils.longFromUUID(uuid);
    }
}
