package org.jalnetor.api.entity;

import java.io.Serializable;

/**
 * Identity data shared by every entity; the id is a Number so that subclasses can narrow it to
 * their own type.
 */
public class EntityContext implements Serializable {
  private final Number id;

  /**
   * Core data object of every {@link Entity}, holding the information that identifies it.
   *
   * @param id The id of the {@link Entity}
   */
  public EntityContext(Number id) {
    this.id = id;
  }

  public Number getId() {
    return id;
  }
}
