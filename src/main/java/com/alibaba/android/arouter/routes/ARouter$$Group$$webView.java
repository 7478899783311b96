/*
 * Registers the one web page route of the webView group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.common.WebActivity;

import java.util.Map;

public class ARouter$$Group$$webView implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key ends in WebViewActivity, yet the destination class is WebActivity. Lookup goes by
    // the key string, not by the class name.
    atlas.put("/webView/page/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/webview/page/webviewactivity", "webview", null, -1, -2147483648));
  }
}
