package org.jalnetor.api.bean;

/**
 * A client's request to log in, sent as the data of a LoginRequestMessage.
 */
public class LoginRequest
{
    /**
     * Serialized into the message's data and read back there as connectionId.
     */
    private final long connectionId;

    public LoginRequest(long connectionId)
    {
        this.connectionId = connectionId;
    }

    public long getConnectionId()
    {
        return connectionId;
    }
}
