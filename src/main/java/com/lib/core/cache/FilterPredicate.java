/*
 * Adapts a Kotlin Function1 into a java.util.function.Predicate. The constructor's type code
 * chooses one of eighteen static filter helpers, and each test call passes the stored function and
 * the tested object to that helper and returns its boolean. Codes 0 to 11 go to RouterDataKt
 * helpers, with 0 going to a nested class, and codes 12 to 16 go to RouterPickupDataKt. Both
 * fields are final, so one instance keeps applying the same filter.
 */
package com.lib.core.cache;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FilterPredicate implements Predicate {

    // Selects which cache filter is applied.
    public final int type;
    public final Function1 function;

    public FilterPredicate(int type, Function1 function) {
        this.type = type;
        this.function = function;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.type) {
            case 0:
                return RouterDataKt$undoDeliveredCache$1$1$1.invokePredicate(this.function, obj);
            case 1:
                return RouterDataKt.applyDeliveredCacheFilter(this.function, obj);
            case 2:
                return RouterDataKt.applyRouteCacheFilter(this.function, obj);
            case 3:
                return RouterDataKt.applyStopCacheFilter(this.function, obj);
            case 4:
                return RouterDataKt.applySuccessCacheFilter(this.function, obj);
            case 5:
                return RouterDataKt.applySuccessCacheFilterRetry(this.function, obj);
            case 6:
                return RouterDataKt.applyFailedDeliveryFilter(this.function, obj);
            case 7:
                return RouterDataKt.applyParcelCacheFilter(this.function, obj);
            case 8:
                return RouterDataKt.applyScanCacheFilter(this.function, obj);
            case 9:
                return RouterDataKt.applyUndeliveredCacheFilter(this.function, obj);
            case 10:
                return RouterDataKt.applyPendingCacheFilter(this.function, obj);
            case 11:
                return RouterDataKt.applyFailedDeliveryFilterRetry(this.function, obj);
            case 12:
                return RouterPickupDataKt.applyPickupCacheFilter(this.function, obj);
            case 13:
                return RouterPickupDataKt.applySuccessCacheFilter(this.function, obj);
            case 14:
                return RouterPickupDataKt.applySuccessCacheFilterRetry(this.function, obj);
            case 15:
                return RouterPickupDataKt.applyFailedPickupFilter(this.function, obj);
            case 16:
                return RouterPickupDataKt.applyFailedPickupFilterRetry(this.function, obj);
            // Every other code, whether negative or above 16, falls through to
            // TrackDataKt.testPredicate, so an unknown code still returns a result and does not
            // throw.
            default:
                return TrackDataKt.testPredicate(this.function, obj);
        }
    }
}
