/*
 * Contract pairing an entity's identifying context with its attribute holder.
 */
package org.jalnetor.api.entity;

public interface Entity {
  EntityContext getContext();

  EntityAttribute getAttributes();
}
