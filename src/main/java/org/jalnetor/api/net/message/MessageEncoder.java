/*
 * Lazily created single wrapper that turns messages into JSON text, reusing one Gson instance for
 * every encode call.
 */
package org.jalnetor.api.net.message;

import com.google.gson.Gson;

public class MessageEncoder {
    private static MessageEncoder instance = null;
    private final Gson gson = new Gson();

    public static MessageEncoder getInstance()
    {
        if(instance == null)
        {
            instance = new MessageEncoder();
        }
        return instance;
    }

    public  <M extends Message> String encode(M msg)
    {
        return gson.toJson(msg);
    }

    private MessageEncoder() {}
}
