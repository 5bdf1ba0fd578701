/*
 * Message with a Long payload, typed by its class name and given a random id.
 */
package org.jalnetor.api.net.message.impl;

import org.jalnetor.api.net.message.Message;
import org.jalnetor.api.util.MathUtils;

public class CodeRequestMessage extends Message<Long>
{
    public CodeRequestMessage(Long data)
    {
        super(CodeRequestMessage.class.getName(), MathUtils.getUUID(), data);
    }
}
