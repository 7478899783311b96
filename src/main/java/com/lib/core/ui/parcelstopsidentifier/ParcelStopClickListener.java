/*
 * Click listener for one parcel-stop row that, on each click, asks ParcelStopsIdentifierActivity
 * for a fresh listener built from the activity and entity, then forwards the click to it at once.
 * Kind 0 calls the recipient by label, 1 calls by tap, and any other value copies the tracking
 * number.
 */
package com.lib.core.ui.parcelstopsidentifier;

import android.view.View;

import com.lib.core.net.entity.OptimizeShowEntity;

public final class ParcelStopClickListener implements View.OnClickListener {
    public final ParcelStopsIdentifierActivity activity;
    public final OptimizeShowEntity entity;
    public final int kind;

    public ParcelStopClickListener(ParcelStopsIdentifierActivity activity, OptimizeShowEntity entity, int i) {
        this.kind = i;
        this.activity = activity;
        this.entity = entity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.callRecipientPhoneByLabel(this.activity, this.entity).onClick(view);
                return;
            case 1:
                this.activity.callRecipientPhoneByTap(this.activity, this.entity).onClick(view);
                return;
            default:
                this.activity.copyTrackingNumber(this.activity, this.entity).onClick(view);
                return;
        }
    }

    /**
     * Two-argument form for the copy action: it fixes kind at 2, which reaches the default branch.
     */
    public ParcelStopClickListener(OptimizeShowEntity optimizeShowEntity, ParcelStopsIdentifierActivity parcelStopsIdentifierActivity) {
        this.kind = 2;
        this.entity = optimizeShowEntity;
        this.activity = parcelStopsIdentifierActivity;
    }
}
