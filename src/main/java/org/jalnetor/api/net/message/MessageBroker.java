/*
 * Single entry point accepting a message of any payload type for dispatch.
 */
package org.jalnetor.api.net.message;

public interface MessageBroker
{
    void dispatch(Message<?> message);
}
