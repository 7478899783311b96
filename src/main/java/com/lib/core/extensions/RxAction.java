/*
 * Rx Action that dismisses a loading HUD: index 0 calls
 * RxExtensitionsKt$withLoading$1.dismissHud(), and every other index calls the $2 version.
 */
package com.lib.core.extensions;

import io.reactivex.functions.Action;

public final class RxAction implements Action {
   public final int index;

   public RxAction(int index) {
      this.index = index;
   }

   @Override
   public final void run() {
      switch(this.index) {
      case 0:
         RxExtensitionsKt$withLoading$1.dismissHud();
         return;
      default:
         RxExtensitionsKt$withLoading$2.dismissHud();
      }
   }
}
