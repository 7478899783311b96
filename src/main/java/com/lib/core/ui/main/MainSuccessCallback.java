package com.lib.core.ui.main;

import kotlin.jvm.functions.Function1;

/**
 * Success callback that forwards the result to a Kotlin lambda.
 */
public final class MainSuccessCallback implements com.google.android.gms.tasks.OnSuccessListener {
    public final int index;
    public final Function1 function;

    public MainSuccessCallback(int i, Function1 function1) {
        this.index = i;
        this.function = function1;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Index 0 is the resume path and any other index the update check; both hand the result
        // to the wrapped lambda.
        this.function.invoke(obj);
    }
}
