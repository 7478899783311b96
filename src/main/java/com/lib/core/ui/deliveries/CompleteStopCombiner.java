/*
 * Adapts a Kotlin two-argument function to an RxJava BiFunction so a lambda can combine two
 * values; apply passes both values to the function, in the order received, and returns its result
 * unchanged.
 */
package com.lib.core.ui.deliveries;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

public final class CompleteStopCombiner implements BiFunction {
    public final int type;
    public final Function2 function;

    public CompleteStopCombiner(int i, Function2 function2) {
        this.type = i;
        this.function = function2;
    }

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                return this.function.invoke(obj, obj2);
            default:
                return this.function.invoke(obj, obj2);
        }
    }
}
