package com.lib.core.ui.pickup;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Rx mapper where kind picks the step that applies the stored function. Kinds 0 to 4 serve
 * CompletePickupsActivity, and 5 and above serve UnPickupStopActivity.
 */
public final class PickupMapFunction implements Function {
    public final Function1 function;
    public final int kind;

    public PickupMapFunction(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // The result goes straight back into the Rx chain, and RxJava rejects a null from a mapper
        // with an error.
        switch (this.kind) {
            case 0:
                return CompletePickupsActivity$commitDataWithNetwork$1$1.invokeToObservableSource(this.function, obj);
            case 1:
                return CompletePickupsActivity$commitDataWithNetwork$1$1.invokeToObservable(this.function, obj);
            case 2:
                return CompletePickupsActivity$commitDataWithNetwork$1$1$1$3$1.invokeFunction(this.function, obj);
            case 3:
                return CompletePickupsActivity$updateImgDataWithNetwork$1$1.flatMapToSource(this.function, obj);
            case 4:
                return CompletePickupsActivity$updateImgDataWithNetwork$1$1.mapToSource(this.function, obj);
            case 5:
                return UnPickupStopActivity$commitDataWithNetwork$1$1.invokeMapper(this.function, obj);
            case 6:
                return UnPickupStopActivity$commitDataWithNetwork$1$1.invokeErrorMapper(this.function, obj);
            case 7:
                return UnPickupStopActivity$commitDataWithNetwork$1$1$1$3$1.applyMapper(this.function, obj);
            case 8:
                return UnPickupStopActivity$updateImgDataWithNetwork$1$1.flatMapToSource(this.function, obj);
            default:
                return UnPickupStopActivity$updateImgDataWithNetwork$1$1.mapToSource(this.function, obj);
        }
    }
}
