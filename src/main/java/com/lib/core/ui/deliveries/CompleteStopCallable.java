/*
 * Exposes CompleteStopActivity.selectedFiles() as a Callable, so the lookup runs only when, and on
 * whichever thread, the caller invokes call().
 */
package com.lib.core.ui.deliveries;

import java.util.concurrent.Callable;

public final class CompleteStopCallable implements Callable {
    // selects which lambda this instance forwards to
    public final int caseIndex;

    /**
     * Only the index is stored; no activity instance is held.
     */
    public CompleteStopCallable(int i) {
        this.caseIndex = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // All six branches return the same static call, so caseIndex has no effect on the value.
        switch (this.caseIndex) {
            case 0:
                return CompleteStopActivity.selectedFiles();
            case 1:
                return CompleteStopActivity.selectedFiles();
            case 2:
                return CompleteStopActivity.selectedFiles();
            case 3:
                return CompleteStopActivity.selectedFiles();
            case 4:
                return CompleteStopActivity.selectedFiles();
            default:
                return CompleteStopActivity.selectedFiles();
        }
    }
}
