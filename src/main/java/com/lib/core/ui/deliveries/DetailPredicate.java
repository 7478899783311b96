/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate. test unboxes the
 * function's Boolean result, so a null result throws NullPointerException and a non-Boolean result
 * throws ClassCastException.
 */
package com.lib.core.ui.deliveries;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class DetailPredicate implements Predicate {
    public final int type;
    public final Function1 function;

    public DetailPredicate(int i, Function1 function1) {
        this.type = i;
        this.function = function1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                return (Boolean) this.function.invoke(obj);
            default:
                return (Boolean) this.function.invoke(obj);
        }
    }
}
