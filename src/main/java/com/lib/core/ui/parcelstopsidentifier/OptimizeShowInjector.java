/*
 * The stored target is read as a different type in each role. When injecting list rows, it is a
 * ParcelStopsIdentifierActivity that binds each OptimizeShowEntity. As a success listener, it is a
 * Kotlin Function1 that receives the result. An instance works only in the role that fits its
 * target.
 */
package com.lib.core.ui.parcelstopsidentifier;

import com.lib.core.net.entity.OptimizeShowEntity;

import kotlin.jvm.functions.Function1;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

import com.google.android.gms.tasks.OnSuccessListener;

public final class OptimizeShowInjector implements SlimInjector<OptimizeShowEntity>, OnSuccessListener {
    public final Object target;

    public OptimizeShowInjector(Object obj) {
        this.target = obj;
    }

    @Override // zenvirel.SlimInjector
    public void onInject(OptimizeShowEntity obj, IViewInjector iViewInjector) {
        ((ParcelStopsIdentifierActivity) this.target).bindItemView(obj, iViewInjector);
    }

    @Override // OnSuccessListener
    public void onSuccess(Object obj) {
        ((Function1) this.target).invoke(obj);
    }
}
