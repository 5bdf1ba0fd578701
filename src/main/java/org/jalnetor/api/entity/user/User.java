package org.jalnetor.api.entity.user;

import org.jalnetor.api.entity.Entity;
import org.jalnetor.api.entity.EntityAttribute;
import org.jalnetor.api.entity.EntityContext;

/**
 * A user holds a context of its id and attributes owned by itself.
 */
public class User implements Entity {
    private final UserContext context;
    private final UserAttribute attributes;

    public User(long id) {
        this.context = new UserContext(id);
        this.attributes = new UserAttribute(this);
    }

    @Override
    public EntityContext getContext() {
        return context;
    }

    @Override
    public EntityAttribute getAttributes() {
        return attributes;
    }
}
