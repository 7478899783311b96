package com.lib.core.ui.pickup;

/**
 * Runs one CompletePickupsActivity UI step chosen by kind. Kind 4 and any unlisted value reset the
 * proof images.
 */
public final class CompletePickupsRunnable implements Runnable {
    public final CompletePickupsActivity activity;
    public final int kind;

    public CompletePickupsRunnable(CompletePickupsActivity completePickupsActivity, int i) {
        this.kind = i;
        this.activity = completePickupsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CompletePickupsActivity$commitDataWithNetwork$1$1$1$3$5$1.updateUi(this.activity);
                return;
            case 1:
                CompletePickupsActivity$commitDataWithNetwork$1$1$1$3$5$2$1.updateUi(this.activity);
                return;
            case 2:
                CompletePickupsActivity$commitDataWithOutNet$1$1$1$3$4.updateUi(this.activity);
                return;
            case 3:
                CompletePickupsActivity$updateImgDataWithNetwork$1$1$1$3$4.updateUi(this.activity);
                return;
            default:
                CompletePickupsActivity.resetPodsImgOnUi(this.activity);
                return;
        }
    }
}
