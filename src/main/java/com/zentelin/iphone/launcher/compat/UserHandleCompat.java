/*
 * Wraps the platform UserHandle of this process and passes equals and hashCode to it, so two
 * wrappers of one user are equal and can be map keys.
 */
package com.zentelin.iphone.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

public final class UserHandleCompat {
    private final UserHandle mUser;

    private UserHandleCompat(UserHandle user) {
        mUser = user;
    }

    public static UserHandleCompat myUserHandle() {
        return new UserHandleCompat(Process.myUserHandle());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserHandleCompat && mUser.equals(((UserHandleCompat) o).mUser);
    }

    @Override
    public int hashCode() {
        return mUser.hashCode();
    }
}
