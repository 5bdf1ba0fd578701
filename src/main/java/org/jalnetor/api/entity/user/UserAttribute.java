/*
 * Attribute set of a user, passing the owning entity straight to EntityAttribute.
 */
package org.jalnetor.api.entity.user;

import org.jalnetor.api.entity.Entity;
import org.jalnetor.api.entity.EntityAttribute;

public class UserAttribute extends EntityAttribute {
    public UserAttribute(Entity entity) {
        super(entity);
    }
}
