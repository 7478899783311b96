package com.lib.core.ui.feedback;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * RxJava Consumer that forwards each emitted value together with the wrapped Kotlin lambda.
 */
public final class FeedbackConsumer implements Consumer {
    public final int index;
    public final Function1 function;

    public FeedbackConsumer(int i, Function1 function1) {
        this.index = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Index 0 handles upload results within uploadImagesAndSubmit and index 1 handles results.
        // Any other value handles responses.
        switch (this.index) {
            case 0:
                FeedbackActivity$uploadImagesAndSubmit$3.acceptUploadResult(this.function, obj);
                return;
            case 1:
                FeedbackActivity.acceptResult(this.function, obj);
                return;
            default:
                FeedbackActivity.acceptResponse(this.function, obj);
                return;
        }
    }
}
