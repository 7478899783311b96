package zenvirel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import zenvirel.viewinjector.DefaultViewInjector;
import zenvirel.viewinjector.IViewInjector;

/**
 * A row of a ZenviRel list; its injector finds views once and keeps them.
 */
public class SlimViewHolder<T> extends RecyclerView.ViewHolder {
    private final IViewInjector injector;

    public SlimViewHolder(View itemView) {
        super(itemView);
        injector = new DefaultViewInjector(itemView);
    }

    public void bind(T data, SlimInjector<T> slimInjector) {
        slimInjector.onInject(data, injector);
    }
}
