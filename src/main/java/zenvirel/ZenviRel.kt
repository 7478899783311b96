package zenvirel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import zenvirel.diff.SlimDiffUtil
import zenvirel.ex.loadmore.SlimMoreLoader

/**
 * A RecyclerView adapter that shows each item with the layout registered for its class. An item
 * takes the entry registered for exactly its class, else the first entry its class is an instance
 * of, else the default entry.
 */
open class ZenviRel : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class Entry(val type: Class<*>, val layoutRes: Int, val bind: (SlimViewHolder<Any?>, Any?, Int) -> Unit)

    private val entries = ArrayList<Entry>()
    private var defaultEntry: Entry? = null
    private var diffCallback: SlimDiffUtil.Callback? = null
    private var moreLoader: SlimMoreLoader? = null
    private val recyclerViews = ArrayList<RecyclerView>()

    /** The list last given to updateData, kept as given: changes made to it show after notifyDataSetChanged. */
    var data: List<*> = emptyList<Any>()
        protected set

    open fun <T> register(type: Class<T>, layoutRes: Int, injector: SlimInjector<in T>): ZenviRel {
        @Suppress("UNCHECKED_CAST")
        entries.add(Entry(type, layoutRes) { holder, item, _ -> (holder as SlimViewHolder<T>).bind(item as T, injector as SlimInjector<T>) })
        return this
    }

    /** Registers for the class given as type argument. */
    @JvmName("registerOf")
    inline fun <reified T : Any> register(layoutRes: Int, injector: SlimInjector<T>): ZenviRel =
        register(T::class.javaObjectType, layoutRes, injector)

    /** Registers for every item; the injector casts the item itself. */
    fun register(layoutRes: Int, injector: SlimInjector<Any>): ZenviRel =
        register(Any::class.java, layoutRes, injector)

    /** Registers a binder that gets the row's view, the item and its position. */
    inline fun <reified T : Any> register(layoutRes: Int, noinline binder: (View, T, Int) -> Unit): ZenviRel =
        registerBinder(T::class.javaObjectType, layoutRes, binder)

    @PublishedApi
    internal fun <T> registerBinder(type: Class<T>, layoutRes: Int, binder: (View, T, Int) -> Unit): ZenviRel {
        @Suppress("UNCHECKED_CAST")
        entries.add(Entry(type, layoutRes) { holder, item, position -> binder(holder.itemView, item as T, position) })
        return this
    }

    /** The layout for items no other registration takes. */
    open fun registerDefault(layoutRes: Int, injector: SlimInjector<Any?>): ZenviRel {
        defaultEntry = Entry(Any::class.java, layoutRes) { holder, item, _ -> holder.bind(item, injector) }
        return this
    }

    /** Later updates are applied as the changes from the shown list, items compared with equals. */
    open fun enableDiff(): ZenviRel {
        diffCallback = object : SlimDiffUtil.Callback {
            override fun areItemsTheSame(oldItem: Any?, newItem: Any?) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Any?, newItem: Any?) = oldItem == newItem
        }
        return this
    }

    open fun enableDiff(callback: SlimDiffUtil.Callback): ZenviRel {
        diffCallback = callback
        return this
    }

    open fun enableLoadMore(loader: SlimMoreLoader): ZenviRel {
        moreLoader?.let { old -> recyclerViews.forEach { it.removeOnScrollListener(old) } }
        moreLoader = loader
        recyclerViews.forEach { it.addOnScrollListener(loader) }
        return this
    }

    open fun attachTo(vararg recyclerViews: RecyclerView?): ZenviRel {
        for (recyclerView in recyclerViews.filterNotNull()) {
            recyclerView.adapter = this
            moreLoader?.let { recyclerView.addOnScrollListener(it) }
            this.recyclerViews.add(recyclerView)
        }
        return this
    }

    /**
     * Shows the given list (null shows none). With diff enabled, a new list is compared with the
     * shown one; the same list object again can only be redrawn whole.
     */
    open fun updateData(data: List<*>?): ZenviRel {
        val old = this.data
        val new = data ?: emptyList<Any>()
        this.data = new
        val callback = diffCallback
        if (callback == null || old === new || old.isEmpty()) {
            notifyDataSetChanged()
        } else {
            DiffUtil.calculateDiff(SlimDiffUtil(old, new, callback)).dispatchUpdatesTo(this)
        }
        return this
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        val type = item?.javaClass
        val exact = entries.indexOfFirst { it.type == type }
        if (exact >= 0) return exact
        val assignable = entries.indexOfFirst { it.type.isInstance(item) }
        if (assignable >= 0) return assignable
        checkNotNull(defaultEntry) { "no layout registered for $type" }
        return DEFAULT_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlimViewHolder<Any?> {
        val entry = entryOf(viewType)
        return SlimViewHolder(LayoutInflater.from(parent.context).inflate(entry.layoutRes, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        entryOf(holder.itemViewType).bind(holder as SlimViewHolder<Any?>, data[position], position)
    }

    private fun entryOf(viewType: Int): Entry =
        if (viewType == DEFAULT_VIEW_TYPE) defaultEntry!! else entries[viewType]

    companion object {
        private const val DEFAULT_VIEW_TYPE = -1

        fun create(): ZenviRel = ZenviRel()
    }
}
