package org.jalnetor.api.entity;

import java.beans.PropertyChangeListener;

/**
 * Marker type, so only listeners written for entity attributes can be registered with
 * EntityAttribute.
 */
public interface EntityAttributeListener extends PropertyChangeListener {
  // No additional methods are needed in this interface
}
