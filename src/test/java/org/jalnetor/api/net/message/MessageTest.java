/*
 * Checks the JSON that messages produce and that pf4j finds a MessageHandler extension. A
 * LoginRequestMessage's toString parses as a JSON object with the version, its class name as type,
 * its own messageId and its connection id, both at the top and inside data. A CodeRequestMessage
 * encoded by MessageEncoder puts its code directly in data. A handler marked @Extension is found
 * by a DefaultPluginManager and receives the very message it is given.
 */
package org.jalnetor.api.net.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.jalnetor.api.bean.LoginRequest;
import org.jalnetor.api.net.message.impl.CodeRequestMessage;
import org.jalnetor.api.net.message.impl.LoginRequestMessage;
import org.junit.jupiter.api.Test;
import org.pf4j.DefaultPluginManager;
import org.pf4j.Extension;

class MessageTest {

    @Test
    void loginRequestBecomesJsonWithItsConnectionIdAndData() {
        LoginRequestMessage message = new LoginRequestMessage(new LoginRequest(7L));
        JsonObject json = JsonParser.parseString(message.toString()).getAsJsonObject();

        assertEquals(Message.VERSION, json.get("version").getAsInt());
        assertEquals(LoginRequestMessage.class.getName(), json.get("type").getAsString());
        // The JSON carries the same messageId that the object reports.
        assertEquals(message.getMessageId(), json.get("messageId").getAsLong());
        assertEquals(7L, json.get("connectionId").getAsLong());
        // The connection id appears twice: once at the top level and once inside the data object
        // made from the LoginRequest.
        assertEquals(7L, json.getAsJsonObject("data").get("connectionId").getAsLong());
        // Two messages built from equal requests still get different ids.
        assertNotEquals(message.getMessageId(), new LoginRequestMessage(new LoginRequest(7L)).getMessageId());
    }

    @Test
    void codeRequestCarriesItsCode() {
        JsonObject json = JsonParser.parseString(MessageEncoder.getInstance().encode(new CodeRequestMessage(1234L)))
                .getAsJsonObject();
        assertEquals(CodeRequestMessage.class.getName(), json.get("type").getAsString());
        // For this message data is a bare number, not an object.
        assertEquals(1234L, json.get("data").getAsLong());
    }

    @Test
    void pluginManagerFindsTheExtensionHandler() {
        // The manager is created with no plugins loaded, and getExtensions must still find exactly
        // one handler, RecordingHandler, on the classpath.
        DefaultPluginManager pluginManager = new DefaultPluginManager();
        List<MessageHandler> handlers = pluginManager.getExtensions(MessageHandler.class);
        assertEquals(1, handlers.size());

        CodeRequestMessage message = new CodeRequestMessage(5L);
        // The list has the raw MessageHandler type, so onMessage takes the CodeRequestMessage
        // without a cast.
        handlers.get(0).onMessage(message);
        assertSame(message, RecordingHandler.received.get(0));
    }

    @Extension
    public static class RecordingHandler implements MessageHandler<CodeRequestMessage> {
        /**
         * The list is static because pf4j creates the handler instance, so the test reads what was
         * received through the class rather than through that instance.
         */
        static final List<Message<?>> received = new ArrayList<>();

        @Override
        public void onMessage(CodeRequestMessage message) {
            received.add(message);
        }
    }
}
