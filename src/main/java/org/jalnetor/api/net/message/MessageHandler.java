/*
 * Handles messages of one type; as a PF4J extension point, plugins may implement it.
 */
package org.jalnetor.api.net.message;

import org.pf4j.ExtensionPoint;

public interface MessageHandler <M extends Message<?>> extends ExtensionPoint
{
    void onMessage(M message);
}
