/*
 * When run, performs one of two BadWeatherEditActivity steps, chosen by the caseIndex fixed at
 * construction; it holds no other state.
 */
package com.lib.core.ui.bad_weather;

public final class BadWeatherEditRunnable implements Runnable {
    // selects which activity callback this instance forwards to
    public final int caseIndex;
    public final BadWeatherEditActivity activity;

    public BadWeatherEditRunnable(BadWeatherEditActivity badWeatherEditActivity, int i) {
        this.caseIndex = i;
        this.activity = badWeatherEditActivity;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                this.activity.initSelectedImg();
                return;
            // Every index except 0 lands here and tries to get the location address.
            default:
                this.activity.tryGetLocationAddress();
                return;
        }
    }
}
