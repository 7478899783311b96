/*
 * Adapts a Kotlin one-argument function to an RxJava Function so it can serve as a mapping step.
 * Whatever the function returns becomes the mapped value.
 */
package com.lib.core.ui.deliveries;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class CompleteStopMapper implements Function {
    // selects which lambda this instance forwards to
    public final int caseIndex;
    public final Function1 function;

    public CompleteStopMapper(int i, Function1 function1) {
        this.caseIndex = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Indexes 0 to 8 and the default all make the same call. For example, index 3 and index -1
        // both return function.invoke(obj), so caseIndex never changes the mapped value.
        switch (this.caseIndex) {
            case 0:
                return this.function.invoke(obj);
            case 1:
                return this.function.invoke(obj);
            case 2:
                return this.function.invoke(obj);
            case 3:
                return this.function.invoke(obj);
            case 4:
                return this.function.invoke(obj);
            case 5:
                return this.function.invoke(obj);
            case 6:
                return this.function.invoke(obj);
            case 7:
                return this.function.invoke(obj);
            case 8:
                return this.function.invoke(obj);
            default:
                return this.function.invoke(obj);
        }
    }
}
