package com.lib.core.ui.pickup;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * This raw Predicate wraps a Kotlin Function1, and mode picks which PickupsDetailActivity helper
 * evaluates it. Any value other than 0 or 1 uses testTipsPredicate.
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
        switch (this.mode) {
            case 0:
                return PickupsDetailActivity$deleteTips$1$2.test(this.function, obj);
            case 1:
                return PickupsDetailActivity$onCreate$2.test(this.function, obj);
            default:
                return PickupsDetailActivity.testTipsPredicate(this.function, obj);
        }
    }
}
