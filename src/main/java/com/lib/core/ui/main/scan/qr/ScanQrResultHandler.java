/*
 * One object that serves two roles for the activity it holds. As an activity-result callback, it
 * hands the picture result to ScanQrActivity2. As a list injector, it binds tracking-ID strings
 * through TrackingIdSearchActivity. Each role casts the activity, so an instance works only in the
 * role that matches its activity's type.
 */
package com.lib.core.ui.main.scan.qr;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class ScanQrResultHandler implements SlimInjector<String>, ActivityResultCallback<Boolean> {
    public final AppCompatActivity activity;

    public ScanQrResultHandler(AppCompatActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    /**
     * The Boolean is unboxed, so a null result would throw NullPointerException here.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Boolean obj) {
        ((ScanQrActivity2) this.activity).onTakePictureResult(obj.booleanValue());
    }

    @Override // zenvirel.SlimInjector
    public void onInject(String obj, IViewInjector iViewInjector) {
        ((TrackingIdSearchActivity) this.activity).bindTrackIdItem(obj, iViewInjector);
    }
}
