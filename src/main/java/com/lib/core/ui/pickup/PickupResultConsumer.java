package com.lib.core.ui.pickup;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Rx consumer shared by several screens: the stored function of the call site gets the value; kind
 * only tells the call sites apart.
 */
public final class PickupResultConsumer implements Consumer {
    public final Function1 function;
    public final int kind;

    public PickupResultConsumer(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Every kind hands the value to the wrapped Kotlin handler of its screen (the subscribers
        // and error handlers of the upload, load and polling chains).
        this.function.invoke(obj);
    }
}
