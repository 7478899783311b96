package com.lib.core.ui.deliveries;

import java.util.concurrent.Callable;

public final class CompleteStopCallable implements Callable {
    // selects which lambda this instance forwards to
    public final int caseIndex;

    public CompleteStopCallable(int i) {
        this.caseIndex = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // There is no captured state, so instances with the same index are interchangeable. Index
        // 5 and any higher value fall through to createUploadSource.
        switch (this.caseIndex) {
            case 0:
                return CompleteStopActivity$commitDataWithNetwork$1$1.createSource();
            case 1:
                return CompleteStopActivity$updateImgDataWithNetwork$1$1.createSource();
            case 2:
                return CompleteStopActivity$uplateImgWithSignImgDataWithNetwork$1$1.createImageSource();
            case 3:
                return CompleteStopActivity$uplateImgWithSignImgDataWithNetwork$1$1.createSignSource();
            case 4:
                return CompleteStopActivity$uploadControl$1$1.createTokenSource();
            default:
                return CompleteStopActivity$uploadControl$1$1.createUploadSource();
        }
    }
}
