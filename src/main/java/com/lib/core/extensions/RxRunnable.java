/*
 * Runnable that captures a value and a handler, and on run hands both to one of four
 * RxExtensitionsKt$onRXEvent helpers chosen by index. Indices 0 to 2 pick $1 to $3, and any other
 * value picks $4.
 */
package com.lib.core.extensions;

import kotlin.jvm.functions.Function1;

public final class RxRunnable implements Runnable {
   public final int index;
   public final Function1 handler;
   public final Object value;

   public RxRunnable(Object value, int index, Function1 handler) {
      this.index = index;
      this.handler = handler;
      this.value = value;
   }

   @Override
   public final void run() {
      switch(this.index) {
      case 0:
         RxExtensitionsKt$onRXEvent$1.invokeTmp0(this.handler, this.value);
         return;
      case 1:
         RxExtensitionsKt$onRXEvent$2.invokeTmp0(this.handler, this.value);
         return;
      case 2:
         RxExtensitionsKt$onRXEvent$3.invokeTmp0(this.handler, this.value);
         return;
      default:
         RxExtensitionsKt$onRXEvent$4.invokeTmp0(this.handler, this.value);
      }
   }
}
