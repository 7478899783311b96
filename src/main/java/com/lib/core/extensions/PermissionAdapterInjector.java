package com.lib.core.extensions;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.lib.core.net.entity.EmptyWrapper;

import zenvirel.SlimInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * One instance serves both as a Dexter error listener and as a ZenviRel injector.
 */
public final class PermissionAdapterInjector implements SlimInjector, PermissionRequestErrorListener {
  public PermissionAdapterInjector() {
  }

  @Override
  public void onError(DexterError error) {
    IntentExtensionKt.handleDexterError(error);
  }

  @Override
  public void onInject(Object data, IViewInjector injector) {
    // data must be an EmptyWrapper. Any other type throws ClassCastException.
    CommonAdapterExtensionsKt.injectEmpty((EmptyWrapper) data, injector);
  }
}
