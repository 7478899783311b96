package com.lib.core.extensions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.functions.Function1;

/**
 * ObservableTransformer whose fixed index picks which RxExtensitionsKt apply function wraps the
 * upstream, each receiving the stored handler. Indices 0 to 6 select the cache, plain, state,
 * loading-overlay, button, loading and error-tips variants in that order. Anything else falls to
 * applyToastOnError.
 */
public final class RxTransformer implements ObservableTransformer {
   public final int index;
   public final Function1 handler;

   public RxTransformer(int index, Function1 handler) {
      this.index = index;
      this.handler = handler;
   }

   @Override
   public final ObservableSource apply(Observable upstream) {
      switch(this.index) {
      case 0:
         return RxExtensitionsKt.applyWithCache(this.handler, upstream);
      case 1:
         return RxExtensitionsKt.applyWith(this.handler, upstream);
      case 2:
         return RxExtensitionsKt.applyWithState(this.handler, upstream);
      case 3:
         return RxExtensitionsKt.applyWithLoadingOverlay(this.handler, upstream);
      case 4:
         return RxExtensitionsKt.applyWithButton(this.handler, upstream);
      case 5:
         return RxExtensitionsKt.applyWithLoading(this.handler, upstream);
      case 6:
         return RxExtensitionsKt.applyErrorTips(this.handler, upstream);
      // Index 7 and any out-of-range value, including negatives, apply the toast-on-error wrapper.
      default:
         return RxExtensitionsKt.applyToastOnError(this.handler, upstream);
      }
   }
}
