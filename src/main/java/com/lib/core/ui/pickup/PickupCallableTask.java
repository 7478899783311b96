package com.lib.core.ui.pickup;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Returns a new list on each call. Kinds 0 and 1 serve CompletePickupsActivity, and the rest
 * serve UnPickupStopActivity.
 */
public final class PickupCallableTask implements Callable {
    public final int kind;

    public PickupCallableTask(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Every kind starts an empty list for collect().
        return new ArrayList();
    }
}
