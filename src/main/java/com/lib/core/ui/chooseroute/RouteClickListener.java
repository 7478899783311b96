/*
 * Forwards a route-list click to an activity; what firstArg and secondArg hold depends on
 * caseIndex, and both are cast only at click time.
 */
package com.lib.core.ui.chooseroute;

import android.view.View;

import com.lib.core.net.entity.SubItem;
import com.lib.core.net.entity.TaskEntity;

public final class RouteClickListener implements View.OnClickListener {
    // selects which adapter lambda this instance forwards to
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    public RouteClickListener(int i, Object obj, Object obj2) {
        this.caseIndex = i;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indexes 0 and 1 expect firstArg to be a SubItem and secondArg a ScanToRouteActivity. Any
        // other index reverses this, expecting firstArg to be a ChooseRouteActivity and secondArg
        // a TaskEntity.
        switch (this.caseIndex) {
            case 0:
                ((ScanToRouteActivity) this.secondArg).onCallClick((SubItem) this.firstArg);
                return;
            case 1:
                ((ScanToRouteActivity) this.secondArg).onDeleteClick((SubItem) this.firstArg);
                return;
            default:
                ((ChooseRouteActivity) this.firstArg).new RouteClickListener((TaskEntity) this.secondArg).onClick(view);
                return;
        }
    }
}
