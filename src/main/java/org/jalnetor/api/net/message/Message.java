/*
 * Generic envelope for a networked payload, carrying a format version, a type name, a message id
 * and a connection id. toString serializes the whole envelope to JSON via the shared encoder.
 */
package org.jalnetor.api.net.message;

public class Message <T>
{

    /**
     * Stamped by the three-argument constructor; the four-argument one lets a message carry a
     * different version.
     */
    public static final int VERSION = 1;
    private int version;
    private String type;
    private long messageId;
    private long connectionId;
    private T data;

    public long getMessageId()
    {
        return messageId;
    }

    public int getVersion()
    {
        return version;
    }

    public String getType()
    {
        return type;
    }

    public T getData()
    {
        return data;
    }

    public long getConnectionId()
    {
        return connectionId;
    }

    public void setConnectionId(long connectionId)
    {
        this.connectionId = connectionId;
    }

    @Override
    public String toString() {
        // Returns the JSON that Gson produces for all of this envelope's fields, payload included.
        return MessageEncoder.getInstance().encode(this);
    }

    public Message(String messageType, long messageId, T data)
    {
        this(VERSION, messageType, messageId, data);
    }

    public Message(int version, String messageType, long messageId, T data)
    {
        this.version = version;
        this.type = messageType;
        this.messageId = messageId;
        this.data = data;
        // connectionId stays at its default 0; subclasses set it afterwards with setConnectionId.
    }
}
