package com.lib.core.ui.deliveries;

import io.reactivex.functions.BiConsumer;

import kotlin.jvm.functions.Function2;

public final class CompleteStopBiConsumer implements BiConsumer {
    // selects which lambda this instance forwards to
    public final int caseIndex;
    public final Function2 function;

    public CompleteStopBiConsumer(int i, Function2 function2) {
        this.caseIndex = i;
        this.function = function2;
    }

    @Override // io.reactivex.functions.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // obj and obj2 are passed on uncast. 0 to 4 each belong to one commit or upload flow.
        // Index 5 and any higher value take the token-completion path.
        switch (this.caseIndex) {
            case 0:
                CompleteStopActivity$commitDataWithNetwork$1$1.onComplete(this.function, obj, obj2);
                return;
            case 1:
                CompleteStopActivity$updateImgDataWithNetwork$1$1.onComplete(this.function, obj, obj2);
                return;
            case 2:
                CompleteStopActivity$uplateImgWithSignImgDataWithNetwork$1$1.onSignComplete(this.function, obj, obj2);
                return;
            case 3:
                CompleteStopActivity$uplateImgWithSignImgDataWithNetwork$1$1.onImageComplete(this.function, obj, obj2);
                return;
            case 4:
                CompleteStopActivity$uploadControl$1$1.onUploadComplete(this.function, obj, obj2);
                return;
            default:
                CompleteStopActivity$uploadControl$1$1.onTokenComplete(this.function, obj, obj2);
                return;
        }
    }
}
