/*
 * Packs a type code and two untyped payloads so that one Runnable class can deliver several
 * deferred UI callbacks. When run, it casts first and second to the types the chosen case expects
 * and forwards them.
 */
package com.lib.core.ui.deliveries;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.core.event.UpdatePosition;

import java.util.List;

import com.google.android.gms.maps.model.PolylineOptions;

public final class DeliveriesCallbackRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DeliveriesCallbackRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Slot order differs between cases. Case 0 reads the CompleteStopActivity from second and
        // the exception from first, and case 4 reads the RecyclerView first and the activity
        // second. The other cases put the receiver first. A payload of the wrong class throws
        // ClassCastException when run.
        switch (this.type) {
            case 0:
                ((CompleteStopActivity) this.second).onOfflineError((Exception) this.first);
                return;
            case 1:
                UpdatePolylineFunction.INSTANCE.applyPolyline((DeliveriesActivity) this.first, (PolylineOptions) this.second);
                return;
            case 2:
                UndoErrorAction.Companion.showError((DeliveriesDetailActivity) this.first, (Throwable) this.second);
                return;
            case 3:
                ((DeliveriesFragment) this.first).applyUpdatePosition((UpdatePosition) this.second);
                return;
            case 4:
                ScrollCenterListener.Companion.handleScrollCenter((RecyclerView) this.first, (DeliveriesActivity) this.second);
                return;
            default:
                TrackingIdDeliveriesSearchActivity.Companion.runDeferredAdapterUpdate((TrackingIdDeliveriesSearchActivity) this.first, (List) this.second);
                return;
        }
    }
}
