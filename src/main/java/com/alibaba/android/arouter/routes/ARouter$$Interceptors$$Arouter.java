/*
 * Registers the login interceptor with the router so it can act on navigation. The map key is the
 * interceptor's priority.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.lib.arouter.router.interceptor.LoginInterceptorImpl;

import java.util.Map;

public class ARouter$$Interceptors$$Arouter implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Priority 9 is the key. Another interceptor put under 9 could not coexist with this entry in
    // a plain map.
    interceptors.put(9, LoginInterceptorImpl.class);
  }
}
