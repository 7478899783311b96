/*
 * Adapts a Kotlin no-argument function to a shared Listener: invoke() passes the fixed sourceId so
 * one listener can tell its callers apart, and returns that listener's Unit.
 */
package com.lib.core.generated.callback;

public final class Function0 implements kotlin.jvm.functions.Function0 {
    final Listener mListener;
    final int mSourceId;

    public Function0(final Listener listener, final int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public kotlin.Unit invoke() {
        return mListener._internalCallbackInvoke(mSourceId);
    }

    public interface Listener {
        kotlin.Unit _internalCallbackInvoke(int sourceId);
    }
}
