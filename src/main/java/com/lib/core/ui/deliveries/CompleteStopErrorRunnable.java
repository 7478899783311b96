/*
 * Defers reporting an exception. It keeps the Exception given at construction and, when run, hands
 * it to the static CompleteStopActivity.onCommitError.
 */
package com.lib.core.ui.deliveries;

public final class CompleteStopErrorRunnable implements Runnable {
    // selects which lambda this instance forwards to
    public final int caseIndex;
    /**
     * Captured once and reused on every run, so running the same instance twice reports the same
     * exception twice.
     */
    public final Exception exception;

    public CompleteStopErrorRunnable(Exception exc, int i) {
        this.caseIndex = i;
        this.exception = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // All branches make the same call, so caseIndex has no effect.
        switch (this.caseIndex) {
            case 0:
                CompleteStopActivity.onCommitError(this.exception);
                return;
            case 1:
                CompleteStopActivity.onCommitError(this.exception);
                return;
            case 2:
                CompleteStopActivity.onCommitError(this.exception);
                return;
            case 3:
                CompleteStopActivity.onCommitError(this.exception);
                return;
            case 4:
                CompleteStopActivity.onCommitError(this.exception);
                return;
            default:
                CompleteStopActivity.onCommitError(this.exception);
                return;
        }
    }
}
