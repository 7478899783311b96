/*
 * Click listener for one image tile that passes the ImageSelect, the activity and the clicked view
 * to the handler of the matching screen. Kind 0 expects a CompletePickupsActivity, and any other
 * value expects an UnPickupStopActivity. The activity is held as MVVMActivity and cast on each
 * click, so a mismatched pair throws ClassCastException only when the tile is clicked.
 */
package com.lib.core.ui.pickup;

import android.view.View;

import com.lib.core.base.activity.mvvm.MVVMActivity;
import com.lib.core.net.deliveries.entity.ImageSelect;

public final class ImageSelectClickListener implements View.OnClickListener {
    public final MVVMActivity activity;
    public final int kind;
    public final ImageSelect select;

    public ImageSelectClickListener(ImageSelect imageSelect, MVVMActivity mVVMActivity, int i) {
        this.kind = i;
        this.select = imageSelect;
        this.activity = mVVMActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CompletePickupsImageAdapterKt.onPickupImageClick(this.select, (CompletePickupsActivity) this.activity, view);
                return;
            default:
                UnPickupImageAdapterFactory.Companion.onImageItemClick(this.select, (UnPickupStopActivity) this.activity, view);
                return;
        }
    }
}
