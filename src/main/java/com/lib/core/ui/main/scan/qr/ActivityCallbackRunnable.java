/*
 * Runnable that, when run, asks one of two scan screens to finish its collapse step and passes it
 * the stored callback. Kind 0 casts the activity to ScanInputActivity, and any other value casts
 * it to ScanQrActivity2. The activity must match the kind, or the cast fails when the task runs.
 */
package com.lib.core.ui.main.scan.qr;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityCallbackRunnable implements Runnable {
    public final AppCompatActivity activity;
    public final Function0 callback;
    public final int kind;

    public ActivityCallbackRunnable(AppCompatActivity appCompatActivity, Function0 function0, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
        this.callback = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ScanInputActivity) this.activity).finishCollapse(this.callback);
                return;
            default:
                ((ScanQrActivity2) this.activity).finishCollapse(this.callback);
                return;
        }
    }
}
