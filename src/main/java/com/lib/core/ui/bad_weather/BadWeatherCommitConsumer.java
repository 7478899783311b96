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
        // Every index hands obj, uncast, to the wrapped lambda, which decides how to read it.
        this.callback.invoke(obj);
    }
}
