/*
 * Routes a dialog button press to one of two BadWeatherEditActivity methods, chosen by caseIndex.
 * The pressed button index and the dialog are ignored, so each button needs its own instance.
 */
package com.lib.core.ui.bad_weather;

import android.content.DialogInterface;

/**
 * Dialog button handler for the open-settings dialog.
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
        switch (this.caseIndex) {
            case 0:
                this.activity.finishOnSettingsCancel();
                return;
            // Any index other than 0, including negatives, opens settings and finishes.
            default:
                this.activity.openSettingsAndFinish();
                return;
        }
    }
}
