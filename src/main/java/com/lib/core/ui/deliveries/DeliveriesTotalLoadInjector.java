/*
 * Combines three callback roles on one object, and the type target must have depends on the role.
 * As an RxJava Function4 it forwards four values to a Kotlin Function4. As an item injector it
 * binds items for one of three activities chosen by caseIndex. As a Play services success listener
 * it passes the result to a Kotlin Function1.
 */
package com.lib.core.ui.deliveries;

import com.lib.core.net.deliveries.entity.DeliveriesChildEntity;
import com.lib.core.net.deliveries.entity.ImageSelect;

import io.reactivex.functions.Function4;

import kotlin.jvm.functions.Function1;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class DeliveriesTotalLoadInjector implements SlimInjector, Function4, com.google.android.gms.tasks.OnSuccessListener {
    // selects which lambda this instance forwards to
    public final int caseIndex;
    public final Object target;

    public DeliveriesTotalLoadInjector(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // io.reactivex.functions.Function4
    public Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        // caseIndex is not read here; target must be a Kotlin Function4 or the cast fails.
        return ((kotlin.jvm.functions.Function4) this.target).invoke(obj, obj2, obj3, obj4);
    }

    @Override
    public void onInject(Object obj, IViewInjector iViewInjector) {
        // 0 binds ImageSelect items for BatchScanActivity and 1 does the same for
        // CompleteStopActivity. Any other index binds DeliveriesChildEntity items for the tracking
        // search activity.
        switch (this.caseIndex) {
            case 0:
                ((BatchScanActivity) this.target).injectImage((ImageSelect) obj, iViewInjector);
                return;
            case 1:
                ((CompleteStopActivity) this.target).injectImage((ImageSelect) obj, iViewInjector);
                return;
            default:
                TrackingIdDeliveriesSearchActivity.Companion.bindItemView((TrackingIdDeliveriesSearchActivity) this.target, (DeliveriesChildEntity) obj, iViewInjector);
                return;
        }
    }

    @Override // OnSuccessListener
    public void onSuccess(Object obj) {
        ((Function1) this.target).invoke(obj);
    }
}
