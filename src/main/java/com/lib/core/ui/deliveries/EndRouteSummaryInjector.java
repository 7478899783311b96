package com.lib.core.ui.deliveries;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

public final class EndRouteSummaryInjector implements SlimInjector, com.google.android.gms.tasks.OnFailureListener {
    // selects which adapter lambda this instance forwards to
    public final int caseIndex;

    public EndRouteSummaryInjector(int i) {
        this.caseIndex = i;
    }

    /**
     * Ignores caseIndex, so every instance forwards failures to the same handler.
     */
    @Override // OnFailureListener
    public void onFailure(Exception e) {
        // A failed read of the last location is ignored.
    }

    @Override
    public void onInject(final Object obj, final IViewInjector iViewInjector) {
        // Both branches cast items to String. 0 feeds the not-attempted list and any other index
        // the undelivered list.
        switch (this.caseIndex) {
            case 0:
                EndRouteSummaryActivity.Companion.injectSpx((String) obj, iViewInjector);
                return;
            default:
                EndRouteSummaryActivity.Companion.injectSpx((String) obj, iViewInjector);
                return;
        }
    }
}
