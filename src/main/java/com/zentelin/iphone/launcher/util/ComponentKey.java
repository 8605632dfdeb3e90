/*
 * Pairs a component name with a user as a value key; equals and hashCode both use the two fields,
 * so equal keys hash alike in maps and sets.
 */
package com.zentelin.iphone.launcher.util;

import android.content.ComponentName;

import com.zentelin.iphone.launcher.compat.UserHandleCompat;

import java.util.Objects;

public final class ComponentKey {
    public final ComponentName componentName;
    public final UserHandleCompat user;

    public ComponentKey(ComponentName componentName, UserHandleCompat user) {
        this.componentName = componentName;
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) o;
        // Objects.equals treats two nulls as equal, so keys with a null field still compare.
        return Objects.equals(componentName, other.componentName) && Objects.equals(user, other.user);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal keys land in the same hash bucket.
        return Objects.hash(componentName, user);
    }
}
