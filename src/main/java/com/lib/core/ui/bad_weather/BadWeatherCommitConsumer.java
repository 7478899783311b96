package com.lib.core.ui.bad_weather;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class BadWeatherCommitConsumer implements Consumer {
    // selects which lambda this instance forwards to
    public final int caseIndex;
    public final Function1 callback;

    public BadWeatherCommitConsumer(int i, Function1 function1) {
        this.caseIndex = i;
        this.callback = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // 0 sends results to onCommitResult and anything else to onBadWeatherResult. obj is passed
        // through uncast, and the target method decides how to read it.
        switch (this.caseIndex) {
            case 0:
                BadWeatherEditActivity$commitData$1$1.onCommitResult(this.callback, obj);
                return;
            default:
                BadWeatherEditActivity$commitData$1$1$2.onBadWeatherResult(this.callback, obj);
                return;
        }
    }
}
