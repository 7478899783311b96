package com.lib.core.ui.pickup;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument Rx consumer that applies the stored Function2 to both values. Kinds 0 and 1 serve
 * CompletePickupsActivity, and the rest UnPickupStopActivity.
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
        // Every kind applies the wrapped collector (ImageUrlCollector, UploadUrlAccumulator).
        this.function.invoke(obj, obj2);
    }
}
