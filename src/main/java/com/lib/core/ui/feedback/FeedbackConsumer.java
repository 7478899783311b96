/*
 * Adapts a Kotlin one-argument lambda to an RxJava Consumer so it can receive stream items. The
 * stored index does not change what it does.
 */
package com.lib.core.ui.feedback;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FeedbackConsumer implements Consumer {
    public final int index;
    public final Function1 function;

    public FeedbackConsumer(int i, Function1 function1) {
        this.index = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Every index hands the value to the wrapped lambda.
        this.function.invoke(obj);
    }
}
