/*
 * Wraps a login request, typed by class name, with a random id and the request's connection id.
 */
package org.jalnetor.api.net.message.impl;

import org.jalnetor.api.bean.LoginRequest;
import org.jalnetor.api.net.message.Message;
import org.jalnetor.api.util.MathUtils;

public class LoginRequestMessage extends Message<LoginRequest>
{
    public LoginRequestMessage(LoginRequest loginRequest)
    {
        super(LoginRequestMessage.class.getName(), MathUtils.getUUID(), loginRequest);
        // loginRequest must be non-null, since its connection id is read here.
        setConnectionId(loginRequest.getConnectionId());
    }
}
