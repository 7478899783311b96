/*
 * Turns two lists and an item-by-item Callback into DiffUtil's position-based callback. DiffUtil
 * asks for both sizes, then for pairs of positions; each pair is looked up in the two lists and
 * handed to the Callback as items. ZenviRel builds one at each diffed updateData.
 */
package zenvirel.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares two lists item by item through a Callback.
 */
public class SlimDiffUtil extends DiffUtil.Callback {
    /**
     * The lists are held as given, so neither may change while DiffUtil is working through them.
     */
    private final List<?> oldData;
    private final List<?> newData;
    private final Callback callback;

    public SlimDiffUtil(List<?> oldData, List<?> newData, Callback callback) {
        this.oldData = oldData;
        this.newData = newData;
        this.callback = callback;
    }

    @Override
    public int getOldListSize() {
        return oldData.size();
    }

    @Override
    public int getNewListSize() {
        return newData.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return callback.areItemsTheSame(oldData.get(oldItemPosition), newData.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks this only for pairs that passed areItemsTheSame; false here makes it
        // report the item as changed.
        return callback.areContentsTheSame(oldData.get(oldItemPosition), newData.get(newItemPosition));
    }

    public interface Callback {
        boolean areItemsTheSame(Object oldItem, Object newItem);

        boolean areContentsTheSame(Object oldItem, Object newItem);
    }
}
