/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept hands the stored function and the
 * emitted value to one of two static bridges, chosen by the final type code.
 */
package com.lib.core;

import com.lib.core.utils.NetUtils;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class CallbackConsumer implements Consumer {

    // Selects which callback bridge receives the value.
    public final int type;
    public final Function1 function;

    public CallbackConsumer(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                Core.invokeCallback(this.function, obj);
                break;
            // Any code other than 0, including negatives, goes to NetUtils.
            default:
                NetUtils.invokeConsumer(this.function, obj);
                break;
        }
    }
}
