/*
 * Runnable that carries two untyped values, casts them back when run according to kind, and passes
 * them to a helper. Kinds 0 and 3 show a cache-save error for an exception, on
 * CompletePickupsActivity or UnPickupStopActivity respectively. Kind 1 draws polyline options on
 * PickupsActivity, and kind 2 passes an UpdatePosition to PickupsFragment. Any other value handles
 * a RecyclerView scroll for PickupsActivity.
 */
package com.lib.core.ui.pickup;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.core.event.UpdatePosition;

public final class PickupUpdateTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public PickupUpdateTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CommitDataWithOutNetTask.Companion.showCacheSaveError((Exception) this.first, (CompletePickupsActivity) this.second);
                return;
            case 1:
                PolylineUpdater.INSTANCE.drawPolyline((PickupsActivity) this.first, (com.google.android.gms.maps.model.PolylineOptions) this.second);
                return;
            case 2:
                ((PickupsFragment) this.first).onUpdatePosition((UpdatePosition) this.second);
                return;
            case 3:
                CommitDataWithOutNetTask.Companion.showCacheSaveError((Exception) this.first, (UnPickupStopActivity) this.second);
                return;
            default:
                PickupsScrollListener.Companion.handleScrolled((RecyclerView) this.first, (PickupsActivity) this.second);
                return;
        }
    }
}
