/*
 * Puts the Feedback group's single activity route into the route table that loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lib.core.ui.feedback.FeedbackActivity;

import java.util.Map;

public class ARouter$$Group$$Feedback implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is mixed case; the path and group stored in the meta are lowercase.
    atlas.put("/Feedback/page/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/feedback/page/feedbackactivity", "feedback", null, -1, -2147483648));
  }
}
