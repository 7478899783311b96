/*
 * One Rx Consumer class that stands in for twenty different callbacks. The index fixed at
 * construction picks which static helper receives the stored handler together with each emitted
 * value. Indices 0 to 18 map one-to-one to the cases below, and any other int, negative or above
 * 18, goes to RxExtensitionsKt.acceptBindCallback. The same handler is passed unchanged on every
 * call, so what a call does depends entirely on the helper that the index selects.
 */
package com.lib.core.extensions;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class RxConsumer implements Consumer {
   public final int index;
   public final Function1 handler;

   public RxConsumer(int index, Function1 handler) {
      this.index = index;
      this.handler = handler;
   }

   @Override
   public final void accept(Object value) {
      // Each case returns right after its call, so exactly one helper runs for each emitted value;
      // for example index 6 sends the value to RxExtensitionsKt$with$2.acceptLoading.
      switch(this.index) {
      case 0:
         RxExtensitionsKt$errorTips$1.invokeTmp0(this.handler, value);
         return;
      case 1:
         RxExtensitionsKt$toastOnError$1.invokeTmp0(this.handler, value);
         return;
      case 2:
         RxExtensitionsKt$with$1.invokeTmp0(this.handler, value);
         return;
      case 3:
         RxExtensitionsKt$with$1.invokeTmp1(this.handler, value);
         return;
      case 4:
         RxExtensitionsKt$with$1.invokeTmp2(this.handler, value);
         return;
      case 5:
         RxExtensitionsKt$with$2.acceptNext(this.handler, value);
         return;
      case 6:
         RxExtensitionsKt$with$2.acceptLoading(this.handler, value);
         return;
      case 7:
         RxExtensitionsKt$with$2.acceptTerminal(this.handler, value);
         return;
      case 8:
         RxExtensitionsKt$withButton$1.acceptLoading(this.handler, value);
         return;
      case 9:
         RxExtensitionsKt$withButton$1.acceptDone(this.handler, value);
         return;
      case 10:
         RxExtensitionsKt$withLoading$1.acceptNext(this.handler, value);
         return;
      case 11:
         RxExtensitionsKt$withLoading$1.acceptError(this.handler, value);
         return;
      case 12:
         RxExtensitionsKt$withLoading$2.acceptNext(this.handler, value);
         return;
      case 13:
         RxExtensitionsKt$withState$1.forwardLambda0(this.handler, value);
         return;
      case 14:
         RxExtensitionsKt$withState$1.forwardLambda1(this.handler, value);
         return;
      case 15:
         RxExtensitionsKt$withState$1.forwardLambda2(this.handler, value);
         return;
      case 16:
         RxExtensitionsKt.acceptSubscribeNext(this.handler, value);
         return;
      case 17:
         RxExtensitionsKt.acceptSubscribeError(this.handler, value);
         return;
      case 18:
         RxExtensitionsKt.acceptBindAction(this.handler, value);
         return;
      // The catch-all: 19, and also any unexpected value such as 25 or -1, ends up in
      // acceptBindCallback rather than failing.
      default:
         RxExtensitionsKt.acceptBindCallback(this.handler, value);
         return;
      }
   }
}
