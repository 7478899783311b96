/*
 * Runnable that holds one caught exception and, when run, hands it to an error-display helper
 * picked by kind. Every helper is called statically, so the task holds no screen reference.
 */
package com.lib.core.ui.pickup;

public final class PickupExceptionTask implements Runnable {
    public final Exception exception;
    public final int kind;

    public PickupExceptionTask(Exception exc, int i) {
        this.kind = i;
        this.exception = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // By fall-through, kinds 1 and 5 share the commit-error display, and kinds 2 and 6 share
        // the processing-error display.
        switch (this.kind) {
            case 0:
                CommitDataWithNetworkAction.Companion.showErrorTip(this.exception);
                return;
            case 1:
            case 5:
                CommitDataWithOutNetTask.Companion.showCommitError(this.exception);
                return;
            case 2:
            case 6:
                CommitDataWithOutNetTask.Companion.showProcessingError(this.exception);
                return;
            case 4:
                CommitWithNetworkCoroutineKt.showCommitError(this.exception);
                return;
            // Kinds 3 and 7 and any larger or unlisted value end up here.
            default:
                UpdateImgDataWithNetworkBodyKt.showErrorToast(this.exception);
                return;
        }
    }
}
