/*
 * Holds a user's id in an EntityContext, and getId returns the inherited id converted through
 * longValue() as a Long.
 */
package org.jalnetor.api.entity.user;

import org.jalnetor.api.entity.EntityContext;

public class UserContext extends EntityContext {
    @Override
    public Long getId() {
        return super.getId().longValue();
    }

    public UserContext(long id) {
        super(id);
    }
}
