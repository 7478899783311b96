package com.lib.core.ui.parcelstopsidentifier;

import com.lib.core.net.entity.OptimizeShowEntity;

import kotlin.jvm.functions.Function1;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * target is typed Object because its type depends on the role. It must be a
 * ParcelStopsIdentifierActivity for onInject and a Function1 for onSuccess, and the wrong one
 * throws ClassCastException.
 */
public final class OptimizeShowInjector implements SlimInjector, OnSuccessListener {
    public final Object target;

    public OptimizeShowInjector(Object obj) {
        this.target = obj;
    }

    @Override // zenvirel.SlimInjector
    public void onInject(Object obj, IViewInjector iViewInjector) {
        ParcelStopsIdentifierActivity$adapter$2.bindItemView((ParcelStopsIdentifierActivity) this.target, (OptimizeShowEntity) obj, iViewInjector);
    }

    @Override // OnSuccessListener
    public void onSuccess(Object obj) {
        OptimizeRouteActivity.invokeCallback((Function1) this.target, obj);
    }
}
