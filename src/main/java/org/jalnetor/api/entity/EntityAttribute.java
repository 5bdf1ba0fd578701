/*
 * Holds an owning entity and a list of property listeners; notifyListeners fans one change out to
 * every registered listener.
 */
package org.jalnetor.api.entity;

import java.beans.PropertyChangeEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EntityAttribute implements Serializable {
  private final List<EntityAttributeListener> listeners;
  private final Entity owner;

  public EntityAttribute(Entity owner) {
    this.owner = owner;
    this.listeners = new ArrayList<>();
  }

  /**
   * A fresh event is built for each listener, in registration order; a listener added twice hears
   * each change twice.
   */
  public void notifyListeners(Object source, String propertyName, Object oldValue, Object newValue) {
    listeners
        .forEach(listener -> listener.propertyChange(new PropertyChangeEvent(source, propertyName, oldValue, newValue)));
  }

  public void addListener(EntityAttributeListener listener) {
    listeners.add(listener);
  }

  public Entity getOwner() {
    return owner;
  }

  public List<EntityAttributeListener> getListeners() {
    return listeners;
  }
}
