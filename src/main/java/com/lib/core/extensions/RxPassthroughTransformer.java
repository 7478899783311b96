/*
 * Stateless ObservableTransformer that hands the upstream Observable to
 * RxExtensitionsKt.asNetSource and returns its result.
 */
package com.lib.core.extensions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class RxPassthroughTransformer implements ObservableTransformer {
   @Override
   public final ObservableSource apply(Observable upstream) {
      return RxExtensitionsKt.asNetSource(upstream);
   }
}
