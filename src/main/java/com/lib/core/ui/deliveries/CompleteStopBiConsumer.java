/*
 * Adapts a Kotlin two-argument function to an RxJava BiConsumer so it can be passed wherever
 * RxJava expects one. Both values reach the function unchanged.
 */
package com.lib.core.ui.deliveries;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.functions.Function2;

public final class CompleteStopBiConsumer implements BiConsumer {
    // selects which lambda this instance forwards to
    public final int caseIndex;
    public final Function2 function;

    public CompleteStopBiConsumer(int i, Function2 function2) {
        this.caseIndex = i;
        this.function = function2;
    }

    @Override // io.reactivex.functions.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // Every index, 0 through 4 and the default, makes the same call, so caseIndex does not
        // change the result. Whatever the function returns is dropped.
        switch (this.caseIndex) {
            case 0:
                this.function.invoke(obj, obj2);
                return;
            case 1:
                this.function.invoke(obj, obj2);
                return;
            case 2:
                this.function.invoke(obj, obj2);
                return;
            case 3:
                this.function.invoke(obj, obj2);
                return;
            case 4:
                this.function.invoke(obj, obj2);
                return;
            default:
                this.function.invoke(obj, obj2);
                return;
        }
    }
}
