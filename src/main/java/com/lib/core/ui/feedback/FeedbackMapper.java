package com.lib.core.ui.feedback;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Function that wraps a Kotlin lambda for FeedbackActivity streams.
 */
public final class FeedbackMapper implements Function {
    public final int index;
    public final Function1 function;

    public FeedbackMapper(int i, Function1 function1) {
        this.index = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Index 0 acts as the flat-map adapter and any other index as the plain map adapter; both
        // return what the lambda returns.
        return this.function.invoke(obj);
    }
}
