/*
 * Sets up one row's views by id and keeps each lookup. findViewById checks a SparseArray first and
 * searches the row's view tree only on a miss, so a recycled row searches once per id. Every
 * setter goes through findViewById, casts to the view type it needs and returns this, so calls
 * chain; image with a model hands the loading to Glide.
 */
package zenvirel.viewinjector;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class DefaultViewInjector implements IViewInjector {
    private final View root;
    private final SparseArray<View> views = new SparseArray<>();

    public DefaultViewInjector(View root) {
        this.root = root;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        // An id not found in the row stores null, which reads as a miss, so that id is searched
        // again at each call.
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException where
        // the caller assigns it.
        return (V) view;
    }

    @Override
    public IViewInjector text(int id, CharSequence text) {
        TextView view = findViewById(id);
        view.setText(text);
        return this;
    }

    @Override
    public IViewInjector text(int id, int stringRes) {
        TextView view = findViewById(id);
        view.setText(stringRes);
        return this;
    }

    @Override
    public IViewInjector textColor(int id, int color) {
        TextView view = findViewById(id);
        view.setTextColor(color);
        return this;
    }

    @Override
    public IViewInjector textSize(int id, int sp) {
        TextView view = findViewById(id);
        // The single-argument setTextSize takes scaled pixels, which keeps the size in sp.
        view.setTextSize(sp);
        return this;
    }

    @Override
    public IViewInjector image(int id, int drawableRes) {
        ImageView view = findViewById(id);
        view.setImageResource(drawableRes);
        return this;
    }

    @Override
    public IViewInjector image(int id, Drawable drawable) {
        ImageView view = findViewById(id);
        view.setImageDrawable(drawable);
        return this;
    }

    @Override
    public IViewInjector image(int id, Object model) {
        // Null or an empty string returns before any lookup, so the view keeps its image,
        // including one left by the item this recycled row showed before.
        if (model == null || (model instanceof CharSequence && ((CharSequence) model).length() == 0)) {
            return this;
        }
        ImageView view = findViewById(id);
        // Glide.with(view) ties the load to the view's lifecycle, and into(view) drops any earlier
        // request on the same view.
        Glide.with(view).load(model).into(view);
        return this;
    }

    @Override
    public IViewInjector background(int id, int res) {
        findViewById(id).setBackgroundResource(res);
        return this;
    }

    @Override
    public IViewInjector visibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
        return this;
    }

    @Override
    public IViewInjector visibleGone(int id, boolean visible) {
        // False gives GONE, not INVISIBLE, so the hidden view takes no space.
        return visibility(id, visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public IViewInjector gone(int id) {
        return visibility(id, View.GONE);
    }

    @Override
    public IViewInjector clicked(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
        return this;
    }

    @Override
    public <V extends View> IViewInjector with(int id, Action<V> action) {
        // V is the type the caller's Action takes, so the lookup is cast to that type.
        action.action(this.<V>findViewById(id));
        return this;
    }
}
