/*
 * Adapter whose single stored target is read as a different type in each role. It is a
 * PickupChildEntity when colouring a status view, a Kotlin Function4 when combining four Rx
 * values, an activity when binding image rows, and a Kotlin Function1 when a task succeeds. Only
 * onInject looks at kind, and an instance works only in the roles its target fits.
 */
package com.lib.core.ui.pickup;

import android.view.View;

import com.hjq.shape.view.ShapeImageView;
import com.lib.core.net.deliveries.entity.ImageSelect;
import com.lib.core.net.pickup.PickupChildEntity;

import io.reactivex.functions.Function4;

import kotlin.jvm.functions.Function1;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class PickupImageInjector implements SlimInjector, IViewInjector.Action, Function4, com.google.android.gms.tasks.OnSuccessListener {
    public final int kind;
    public final Object target;

    public PickupImageInjector(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // zenvirel.viewinjector.IViewInjector.Action
    public void action(View view) {
        OrderAdapterProvider.Companion.applyStatusColor((PickupChildEntity) this.target, (ShapeImageView) view);
    }

    /**
     * Bridges RxJava's Function4 to the Kotlin one and returns the Kotlin result unchanged as the
     * combined value.
     */
    @Override // io.reactivex.functions.Function4
    public Object apply(Object obj, Object obj2, Object obj3, Object obj4) {
        return ((kotlin.jvm.functions.Function4) this.target).invoke(obj, obj2, obj3, obj4);
    }

    @Override // zenvirel.SlimInjector
    public void onInject(Object obj, IViewInjector iViewInjector) {
        switch (this.kind) {
            case 0:
                CompletePickupsImageAdapterKt.bindPickupImageItem((CompletePickupsActivity) this.target, (ImageSelect) obj, iViewInjector);
                return;
            // Any kind other than 0 binds through UnPickupImageAdapterFactory, so the target must
            // then be an UnPickupStopActivity.
            default:
                UnPickupImageAdapterFactory.Companion.bindImageItem((UnPickupStopActivity) this.target, (ImageSelect) obj, iViewInjector);
                return;
        }
    }

    @Override // OnSuccessListener
    public void onSuccess(Object obj) {
        ((Function1) this.target).invoke(obj);
    }
}
