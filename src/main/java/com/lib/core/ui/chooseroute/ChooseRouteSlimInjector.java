/*
 * Binds route list items by delegating to one of two activities, chosen by caseIndex. Index 0
 * treats activity as a ChooseRouteActivity with TaskEntity items; any other index treats it as a
 * ScanToRouteActivity with SubItem items.
 */
package com.lib.core.ui.chooseroute;

import com.lib.core.base.activity.mvvm.MVVMActivity;
import com.lib.core.net.entity.SubItem;
import com.lib.core.net.entity.TaskEntity;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class ChooseRouteSlimInjector implements SlimInjector {
    // selects which adapter lambda this instance forwards to
    public final int caseIndex;
    public final MVVMActivity activity;

    public ChooseRouteSlimInjector(MVVMActivity mVVMActivity, int i) {
        this.caseIndex = i;
        this.activity = mVVMActivity;
    }

    @Override
    public final void onInject(final Object obj, final IViewInjector iViewInjector) {
        switch (this.caseIndex) {
            case 0:
                ChooseRouteActivity chooseRouteActivity = (ChooseRouteActivity) this.activity;
                // Creates a new inner-class injector bound to the activity on every call and binds
                // this one item through it.
                chooseRouteActivity.new ChooseRouteSlimInjector(chooseRouteActivity).onInject((TaskEntity) obj, iViewInjector);
                return;
            default:
                ((ScanToRouteActivity) this.activity).bindItemView((SubItem) obj, iViewInjector);
                return;
        }
    }
}
