package com.lib.core.ui.bad_weather;

import android.content.DialogInterface;

/**
 * Dialog button handler. The button index the dialog passes in is forwarded unchanged to the
 * activity.
 */
public final class BadWeatherEditDialogClickListener implements DialogInterface.OnClickListener {
    // selects which activity callback this instance forwards to
    public final int caseIndex;
    public final BadWeatherEditActivity activity;

    public BadWeatherEditDialogClickListener(BadWeatherEditActivity badWeatherEditActivity, int i) {
        this.caseIndex = i;
        this.activity = badWeatherEditActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Index 0 cancels. Any other value opens settings, so a mistyped index quietly takes the
        // settings path.
        switch (this.caseIndex) {
            case 0:
                BadWeatherEditActivity.onDialogCancel(this.activity, dialogInterface, i);
                return;
            default:
                BadWeatherEditActivity.onDialogOpenSettings(this.activity, dialogInterface, i);
                return;
        }
    }
}
