/*
 * Holds an MVVMActivity and an int mode, both final and set once in the constructor.
 */
package com.lib.core.ui.user;

import com.lib.core.base.activity.mvvm.MVVMActivity;

public final class ActivityHolder {
    public final MVVMActivity activity;
    public final int mode;

    public ActivityHolder(MVVMActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }
}
