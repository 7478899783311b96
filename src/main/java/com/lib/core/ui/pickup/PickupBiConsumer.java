package com.lib.core.ui.pickup;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument Rx consumer where kind picks the helper that applies the stored Function2 to both
 * values. Kinds 0 and 1 serve CompletePickupsActivity, and the rest UnPickupStopActivity.
 */
public final class PickupBiConsumer implements BiConsumer {
    public final Function2 function;
    public final int kind;

    public PickupBiConsumer(int i, Function2 function2) {
        this.kind = i;
        this.function = function2;
    }

    @Override // io.reactivex.functions.BiConsumer
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                CompletePickupsActivity$commitDataWithNetwork$1$1.invokeFunction2(this.function, obj, obj2);
                return;
            case 1:
                CompletePickupsActivity$updateImgDataWithNetwork$1$1.accumulateResult(this.function, obj, obj2);
                return;
            case 2:
                UnPickupStopActivity$commitDataWithNetwork$1$1.invokeConsumer(this.function, obj, obj2);
                return;
            default:
                UnPickupStopActivity$updateImgDataWithNetwork$1$1.accumulateResult(this.function, obj, obj2);
                return;
        }
    }
}
