package com.lib.core.ui.pickup;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Rx mapper that applies the stored function. Kinds 0 to 4 serve CompletePickupsActivity, and 5
 * and above serve UnPickupStopActivity.
 */
public final class PickupMapFunction implements Function {
    public final Function1 function;
    public final int kind;

    public PickupMapFunction(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // The result goes straight back into the Rx chain, and RxJava rejects a null from a mapper
        // with an error.
        // Every kind applies the wrapped Kotlin mapper (UploadImageMapper, UploadFileMapper,
        // UploadUrlsMapper and the error handlers of those chains).
        return this.function.invoke(obj);
    }
}
