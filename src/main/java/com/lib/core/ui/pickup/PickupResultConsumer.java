package com.lib.core.ui.pickup;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Rx consumer shared by several screens. Kind alone decides which screen's handler gets the value,
 * so each call site must pass the kind for its own screen.
 */
public final class PickupResultConsumer implements Consumer {
    public final Function1 function;
    public final int kind;

    public PickupResultConsumer(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CompletePickupsActivity$commitDataWithNetwork$1$1$1$3$5.invokeFunction(this.function, obj);
                return;
            case 1:
                CompletePickupsActivity$updateImgDataWithNetwork$1$1.invokeWith(this.function, obj);
                return;
            case 2:
                CompletePickupsActivity$updateImgDataWithNetwork$1$1$1$3$uploadObservable$1.invokeWith(this.function, obj);
                return;
            case 3:
                PickupsActivity$totalLoad$1.invokeNextCallback(this.function, obj);
                return;
            case 4:
                UnPickupStopActivity$commitDataWithNetwork$1$1$1$3$5.invokeFunction(this.function, obj);
                return;
            case 5:
                UnPickupStopActivity$updateImgDataWithNetwork$1$1.invokeWith(this.function, obj);
                return;
            case 6:
                UnPickupStopActivity$updateImgDataWithNetwork$1$1$1$3$uploadObservable$1.invokeWith(this.function, obj);
                return;
            case 7:
                // Kinds 7 and 8 split the tick and error paths of the same polling on
                // EndPickupSummaryActivity.
                EndPickupSummaryActivity.onPollingTick(this.function, obj);
                return;
            case 8:
                EndPickupSummaryActivity.onPollingError(this.function, obj);
                return;
            // Kind 9 and any unlisted value load pictures for PickupsDetailActivity.
            default:
                PickupsDetailActivity.invokeLoadPicCallback(this.function, obj);
                return;
        }
    }
}
