// Stand-in for Flutter's ViewUtils: the visitor interface the code implements.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    public interface ViewVisitor {
        boolean run(View view);
    }
}
