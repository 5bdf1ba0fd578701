package org.jalnetor.api.entity.user;

import org.jalnetor.api.entity.Entity;
import org.jalnetor.api.entity.EntityAttribute;
import org.jalnetor.api.entity.EntityContext;

/**
 * Both accessors return null, so callers get neither a context nor attributes from a User.
 */
public class User implements Entity {

    @Override
    public EntityContext getContext() {
        return null;
    }

    @Override
    public EntityAttribute getAttributes() {
        return null;
    }
}
