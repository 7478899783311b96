package com.lib.core.ui.pickup;

import java.util.concurrent.Callable;

/**
 * Returns a new list on each call, chosen by kind. Kinds 0 and 1 serve CompletePickupsActivity,
 * and the rest serve UnPickupStopActivity.
 */
public final class PickupCallableTask implements Callable {
    public final int kind;

    public PickupCallableTask(int i) {
        this.kind = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return CompletePickupsActivity$commitDataWithNetwork$1$1.newArrayList();
            case 1:
                return CompletePickupsActivity$updateImgDataWithNetwork$1$1.newImageList();
            case 2:
                return UnPickupStopActivity$commitDataWithNetwork$1$1.newArrayList();
            default:
                return UnPickupStopActivity$updateImgDataWithNetwork$1$1.newImageList();
        }
    }
}
