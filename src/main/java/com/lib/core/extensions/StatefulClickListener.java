/*
 * Click listener that captures a StatefulLayout, an Observable and a handler, and forwards them
 * with the clicked view to a retry helper. Index 0 calls RxExtensitionsKt$with$1$2.onRetryClick,
 * and any other index calls RxExtensitionsKt$with$2$2.onRetry.
 */
package com.lib.core.extensions;

import android.view.View;

import com.gturedi.views.StatefulLayout;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;

public final class StatefulClickListener implements View.OnClickListener {
   public final int index;
   public final StatefulLayout layout;
   public final Observable observable;
   public final Function1 handler;

   public StatefulClickListener(StatefulLayout layout, Observable observable, Function1 handler, int index) {
      this.index = index;
      this.layout = layout;
      this.observable = observable;
      this.handler = handler;
   }

   @Override
   public final void onClick(View view) {
      switch(this.index) {
      case 0:
         RxExtensitionsKt$with$1$2.onRetryClick(this.layout, this.observable, this.handler, view);
         return;
      default:
         RxExtensitionsKt$with$2$2.onRetry(this.layout, this.observable, this.handler, view);
      }
   }
}
