package org.jalnetor.api.entity.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.jalnetor.api.entity.EntityAttribute;
import org.junit.jupiter.api.Test;

/**
 * Checks that a User built from an id exposes that id through its context, and that its
 * EntityAttribute names the user as owner and passes one change to each listener in the order the
 * listeners were added.
 */
class UserTest {

    @Test
    void userGivesItsIdAndEachListenerGetsAChangeInOrder() {
        User user = new User(42L);
        assertEquals(42L, user.getContext().getId());

        EntityAttribute attributes = user.getAttributes();
        assertSame(user, attributes.getOwner());
        List<String> heard = new ArrayList<>();
        attributes.addListener(event -> heard.add("first " + event.getNewValue()));
        attributes.addListener(event -> heard.add("second " + event.getNewValue()));

        // The arguments are the owner, the attribute name, the old value and the new value, so
        // each listener sees "new" from getNewValue.
        attributes.notifyListeners(user, "name", "old", "new");

        // "first" comes before "second", which matches the order of the addListener calls.
        assertEquals(List.of("first new", "second new"), heard);
    }
}
