package com.lib.core.ui.user;

import android.view.View;

/**
 * This listener holds no state. Every click is consumed without any action.
 */
public final class UserInfoClickListener implements View.OnClickListener {
    public UserInfoClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
