/*
 * RxJava consumer that passes each emitted value, unchanged, to the stored Kotlin function. Kind
 * is stored per instance, but every branch makes the same call, so it never changes the result.
 */
package com.lib.core.ui.main.scan.qr;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ScanResultConsumer implements Consumer {
    public final Function1 callback;
    public final int kind;

    public ScanResultConsumer(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Any exception thrown by the callback leaves accept and goes back to the Rx caller.
        switch (this.kind) {
            case 0:
                this.callback.invoke(obj);
                return;
            case 1:
                this.callback.invoke(obj);
                return;
            case 2:
                this.callback.invoke(obj);
                return;
            case 3:
                this.callback.invoke(obj);
                return;
            default:
                this.callback.invoke(obj);
                return;
        }
    }
}
