/*
 * Maps a click on UserInfoActivity to one of two activity handlers fixed by mode, ignoring the
 * clicked view.
 */
package com.lib.core.ui.user;

import android.view.View;

public final class UserInfoActionListener implements View.OnClickListener {
    public final UserInfoActivity activity;
    public final int mode;

    public UserInfoActionListener(UserInfoActivity userInfoActivity, int i) {
        this.mode = i;
        this.activity = userInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onLicenseClick();
                return;
            // Every mode other than 0, not only 1, opens the contact handler.
            default:
                this.activity.onContactClick();
                return;
        }
    }
}
