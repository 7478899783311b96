package com.lib.core.ui.pickup;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * This raw Predicate wraps a Kotlin Function1; mode only tells the PickupsDetailActivity call
 * sites apart.
 */
public final class FunctionPredicate implements Predicate {
    public final Function1 function;
    public final int mode;

    public FunctionPredicate(int i, Function1 function1) {
        this.mode = i;
        this.function = function1;
    }

    @Override
    public final boolean test(Object obj) {
        // Every mode applies the wrapped Kotlin predicate (the removeIf conditions of
        // PickupsDetailActivity and its note handlers).
        return (Boolean) this.function.invoke(obj);
    }
}
