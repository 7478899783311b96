/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer so that each value a stream emits
 * reaches it. The function's return value is discarded. Nothing is cast here, so the function must
 * accept whatever the stream emits.
 */
package com.lib.core.ui.deliveries;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class CompleteStopConsumer implements Consumer {
    // selects which lambda this instance forwards to
    public final int caseIndex;
    /**
     * The wrapped function, called once per accept with the same object.
     */
    public final Function1 function;

    public CompleteStopConsumer(int i, Function1 function1) {
        this.caseIndex = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // All fourteen branches, indexes 0 to 12 plus the default, are identical. For example,
        // index 7 and index 99 both pass obj straight through, so caseIndex never changes the
        // behaviour.
        switch (this.caseIndex) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            case 2:
                this.function.invoke(obj);
                return;
            case 3:
                this.function.invoke(obj);
                return;
            case 4:
                this.function.invoke(obj);
                return;
            case 5:
                this.function.invoke(obj);
                return;
            case 6:
                this.function.invoke(obj);
                return;
            case 7:
                this.function.invoke(obj);
                return;
            case 8:
                this.function.invoke(obj);
                return;
            case 9:
                this.function.invoke(obj);
                return;
            case 10:
                this.function.invoke(obj);
                return;
            case 11:
                this.function.invoke(obj);
                return;
            case 12:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }
}
