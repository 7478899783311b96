package com.lib.core.ui.feedback;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Supplies the value for a stream source, chosen by index. Each call returns whatever the selected
 * factory returns.
 */
public final class FeedbackCallable implements Callable {
    public final int index;

    public FeedbackCallable(int i) {
        this.index = i;
    }

    @Override
    public final Object call() {
        // Every index supplies the empty list a collect() starts from.
        return new ArrayList();
    }
}
