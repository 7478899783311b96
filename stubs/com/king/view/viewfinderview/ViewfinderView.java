// Stand-in for ViewfinderView (com.github.jenly1314:viewfinderview, the scan frame zxing-lite's own layout draws; not
// served here): a plain view, so the class zxing-lite's scan screen names exists.
package com.king.view.viewfinderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
