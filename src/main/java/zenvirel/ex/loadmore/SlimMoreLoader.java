package zenvirel.ex.loadmore;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more items when a list it watches comes to rest at its end.
 */
public abstract class SlimMoreLoader extends RecyclerView.OnScrollListener {

    protected abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && !recyclerView.canScrollVertically(1) && !recyclerView.canScrollHorizontally(1)) {
            onLoadMore();
        }
    }
}
