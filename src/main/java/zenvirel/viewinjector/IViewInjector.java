package zenvirel.viewinjector;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Sets up the views of one row by id. Every setter returns the injector so calls can be chained.
 */
public interface IViewInjector {

    <V extends View> V findViewById(int id);

    IViewInjector text(int id, CharSequence text);

    IViewInjector text(int id, int stringRes);

    IViewInjector textColor(int id, int color);

    /** The size is in sp. */
    IViewInjector textSize(int id, int sp);

    IViewInjector image(int id, int drawableRes);

    IViewInjector image(int id, Drawable drawable);

    /** Loads a picture from a url, path, File or Uri; null or an empty string leaves the view as it is. */
    IViewInjector image(int id, Object model);

    /** The resource may be a drawable or a colour. */
    IViewInjector background(int id, int res);

    IViewInjector visibility(int id, int visibility);

    /** VISIBLE when true, GONE otherwise. */
    IViewInjector visibleGone(int id, boolean visible);

    IViewInjector gone(int id);

    IViewInjector clicked(int id, View.OnClickListener listener);

    <V extends View> IViewInjector with(int id, Action<V> action);

    interface Action<V extends View> {
        void action(V view);
    }
}
