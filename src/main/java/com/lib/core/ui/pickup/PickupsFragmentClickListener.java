/*
 * Dispatches clicks on PickupsFragment rows to one of four fragment handlers, passing the captured
 * PickupChildEntity and the clicked view.
 */
package com.lib.core.ui.pickup;

import android.view.View;

import com.lib.core.net.pickup.PickupChildEntity;

public final class PickupsFragmentClickListener implements View.OnClickListener {
    public final PickupChildEntity entity;
    public final PickupsFragment fragment;
    public final int mode;

    /**
     * Both constructors take the same three values in swapped order and store them identically, so
     * either order yields the same listener for a given mode.
     */
    public PickupsFragmentClickListener(PickupChildEntity pickupChildEntity, PickupsFragment pickupsFragment, int i) {
        this.mode = i;
        this.entity = pickupChildEntity;
        this.fragment = pickupsFragment;
    }

    public PickupsFragmentClickListener(PickupsFragment pickupsFragment, PickupChildEntity pickupChildEntity, int i) {
        this.mode = i;
        this.fragment = pickupsFragment;
        this.entity = pickupChildEntity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.onItemClick(this.entity, view);
                return;
            case 1:
                this.fragment.onPhoneClick(this.entity, view);
                return;
            case 2:
                this.fragment.onCallClick(this.entity, view);
                return;
            // Mode 3 and any unmatched value go to onCopyTrackingClick.
            default:
                this.fragment.onCopyTrackingClick(this.entity, view);
                return;
        }
    }
}
