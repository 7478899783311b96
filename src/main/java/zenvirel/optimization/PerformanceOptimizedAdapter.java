/*
 * Wraps the ZenviRel adapter so that each data update goes through a choice based on list size.
 * Short lists go in directly, or are diffed on a background thread once a diff callback is set and
 * items are already shown. Lists above the virtualization threshold first have their item classes
 * indexed in the background. One static two-thread executor and one main-thread Handler serve all
 * instances. pendingData acts as a token, so only the newest list handed out gets applied.
 * cachedData and cachedItemCount mirror the last applied list and drive getItemCount.
 */
package zenvirel.optimization;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import zenvirel.ZenviRel;
import zenvirel.SlimInjector;
import zenvirel.SlimViewHolder;
import zenvirel.diff.SlimDiffUtil;
import zenvirel.ex.loadmore.SlimMoreLoader;

/**
 * 性能优化的SlimAdapter实现
 * 集成了虚拟化、ViewHolder池化、异步处理等优化策略
 */
public class PerformanceOptimizedAdapter extends ZenviRel {
    
    // ViewHolder池，用于重用ViewHolder实例
    private ViewHolderPool viewHolderPool = new ViewHolderPool();
    
    // 虚拟化优化器
    private VirtualizationOptimizer virtualizationOptimizer;
    
    // 类型缓存，用于快速查找视图类型
    private final Map<Class<?>, Integer> typeCache = new ConcurrentHashMap<>();
    /**
     * Ids only ever grow. Both register and precomputeTypes hand them out, and clearing typeCache
     * does not reset the counter, so a class seen again after a clear gets a new id.
     */
    private final AtomicInteger nextTypeId = new AtomicInteger(0);
    
    // 异步更新相关
    private static final ExecutorService backgroundExecutor = Executors.newFixedThreadPool(2);
    /**
     * Both fields are static, so every adapter instance shares them. cleanup does not shut the
     * executor down.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    // 数据缓存
    private List<?> cachedData;
    /**
     * As an int field this starts at 0, so getItemCount reports 0 instead of the parent's count
     * until an update is applied. cleanup sets it to -1, which hands counting back to the parent.
     */
    private int cachedItemCount;
    /**
     * cleanupMemory cuts cachedData to this many items, and clears typeCache once it holds more
     * than half this number, i.e. more than 100 entries.
     */
    private final int maxCacheSize = 200;
    
    // ViewHolder工厂缓存
    private final Map<Class<?>, ViewHolderFactory<?>> viewHolderFactories = new HashMap<>();
    
    // 性能配置
    private boolean enableVirtualization = true;
    /**
     * The comparison is strictly greater-than: with 100, a list of 100 items takes the diff path
     * and 101 items take the virtualized path.
     */
    private int virtualizationThreshold = 100;
    
    // 可见范围优化
    private int lastVisibleStart = -1;
    private int lastVisibleEnd = -1;
    
    /**
     * ViewHolder工厂接口
     */
    public interface ViewHolderFactory<T> {
        SlimViewHolder<T> create(ViewGroup parent);
    }
    
    /**
     * 性能统计类
     */
    public static class PerformanceStats {
        public final int dataSize;
        public final int typeCacheSize;
        public final int factoryCount;
        public final int cachedItemCount;
        public final ViewHolderPool.PoolStats poolStats;
        public final VirtualizationOptimizer.VirtualizationStats virtualizationStats;
        
        public PerformanceStats(int dataSize, int typeCacheSize, int factoryCount, 
                              int cachedItemCount, ViewHolderPool.PoolStats poolStats,
                              VirtualizationOptimizer.VirtualizationStats virtualizationStats) {
            this.dataSize = dataSize;
            this.typeCacheSize = typeCacheSize;
            this.factoryCount = factoryCount;
            this.cachedItemCount = cachedItemCount;
            this.poolStats = poolStats;
            this.virtualizationStats = virtualizationStats;
        }
        
        @Override
        public String toString() {
            return String.format(
                "PerformanceStats{dataSize=%d, typeCacheSize=%d, factoryCount=%d, cachedItemCount=%d, poolStats=%s, virtualizationStats=%s}",
                dataSize, typeCacheSize, factoryCount, cachedItemCount,
                poolStats != null ? poolStats.toString() : "null",
                virtualizationStats != null ? virtualizationStats.toString() : "null"
            );
        }
    }

    @Override
    public int getItemCount() {
        // 如果有缓存的数据计数，使用缓存值；否则使用父类实现
        if (cachedItemCount >= 0) {
            return cachedItemCount;
        }
        
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public SlimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // 调用我们自己的onViewRecycled实现
        onViewRecycled((SlimViewHolder) holder);
    }

    /**
     * The override above reaches this through a cast. onCreateViewHolder returns SlimViewHolder,
     * so holders created here satisfy the cast.
     */
    public void onViewRecycled(SlimViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * 获取性能统计信息
     */
    public PerformanceStats getPerformanceStats() {
        // Either stats part can be null, because the optimizer exists only after
        // setVirtualizationOptimizer. A null data list is reported as size 0.
        ViewHolderPool.PoolStats poolStats = viewHolderPool != null ? viewHolderPool.getStats() : null;
        VirtualizationOptimizer.VirtualizationStats virtualizationStats = 
            virtualizationOptimizer != null ? virtualizationOptimizer.getStats() : null;
        
        return new PerformanceStats(
            getData() != null ? getData().size() : 0,
            typeCache.size(),
            viewHolderFactories.size(),
            cachedItemCount,
            poolStats,
            virtualizationStats
        );
    }

    public static PerformanceOptimizedAdapter create() {
        return new PerformanceOptimizedAdapter();
    }

    /**
     * 注册ViewHolder工厂
     * 用于快速创建特定类型的ViewHolder
     */
    public <T> PerformanceOptimizedAdapter registerFactory(Class<T> type, ViewHolderFactory<T> factory) {
        // A second factory for the same class replaces the first. In this class the factories are
        // only counted for stats and cleared by cleanup.
        viewHolderFactories.put(type, factory);
        return this;
    }

    /**
     * 根据数据量选择更新策略
     */
    public PerformanceOptimizedAdapter updateDataOptimized(List<?> data) {
        if (data == null) {
            data = new ArrayList<>();
        }

        // 根据数据量选择更新策略
        if (enableVirtualization && data.size() > virtualizationThreshold) {
            // This path is taken only while virtualization is on, e.g. for 150 items with the
            // default threshold.
            updateDataWithVirtualization(data);
        } else {
            updateDataWithDiff(data);
        }

        return this;
    }


    @Override
    public PerformanceOptimizedAdapter attachTo(RecyclerView... recyclerViews) {
        super.attachTo(recyclerViews);
        return this;
    }

    @Override
    public PerformanceOptimizedAdapter enableLoadMore(SlimMoreLoader loader) {
        super.enableLoadMore(loader);
        return this;
    }

    @Override
    public <T> PerformanceOptimizedAdapter register(Class<T> type, int viewType, SlimInjector<? super T> injector) {
        super.register(type, viewType, injector);

        // 立即更新类型缓存
        if (!typeCache.containsKey(type)) {
            // A class keeps the id from its first registration; registering it again does not give
            // it a new one.
            typeCache.put(type, nextTypeId.getAndIncrement());
        }

        return this;
    }

    @Override
    public PerformanceOptimizedAdapter registerDefault(int viewType, SlimInjector injector) {
        super.registerDefault(viewType, injector);
        return this;
    }

    @Override
    public PerformanceOptimizedAdapter updateData(List<?> data) {
        // Routes the parent's public update call through the size check, so updateData callers get
        // the same background handling.
        return updateDataOptimized(data);
    }

    @Override
    public PerformanceOptimizedAdapter enableDiff() {
        super.enableDiff();
        return this;
    }

    @Override
    public PerformanceOptimizedAdapter enableDiff(SlimDiffUtil.Callback callback) {
        super.enableDiff(callback);
        // Kept here because updateDataWithDiff decides on it. enableDiff() with no callback leaves
        // this null, so updates stay direct.
        this.diffCallback = callback;
        return this;
    }

    private SlimDiffUtil.Callback diffCallback = null;

    // Latest list handed to a background update; only that one may be applied on the main thread.
    private List<?> pendingData;

    /**
     * 预加载项
     */
    private void preloadItem(Object item) {
        // 空实现
    }

    /**
     * 清理不可见的ViewHolder
     */
    public void cleanupInvisibleViewHolders(int visibleStart, int visibleEnd) {
    }

    /**
     * 预热ViewHolder池
     */
    public <T extends SlimViewHolder<?>> PerformanceOptimizedAdapter warmUpPool(Class<T> type, ViewHolderFactory<T> factory, ViewGroup parent, int count) {
        return this;
    }

    public PerformanceOptimizedAdapter setViewHolderPoolSize(Class<?> type, int size) {
        viewHolderPool.setPoolSize(type, size);
        return this;
    }

    /**
     * 设置虚拟化优化器
     */
    public PerformanceOptimizedAdapter setVirtualizationOptimizer(VirtualizationOptimizer optimizer) {
        this.virtualizationOptimizer = optimizer;
        return this;
    }

    /**
     * 启用/禁用虚拟化
     */
    public PerformanceOptimizedAdapter enableVirtualization(boolean enable) {
        this.enableVirtualization = enable;
        return this;
    }

    /**
     * 设置虚拟化阈值
     */
    public PerformanceOptimizedAdapter setVirtualizationThreshold(int threshold) {
        this.virtualizationThreshold = threshold;
        return this;
    }

    /**
     * 优化可见范围更新
     */
    public void optimizeVisibleRange(int visibleStart, int visibleEnd) {
        // If the range has not changed, no background work is queued.
        if (visibleStart == lastVisibleStart && visibleEnd == lastVisibleEnd) {
            return;
        }

        lastVisibleStart = visibleStart;
        lastVisibleEnd = visibleEnd;

        // 异步处理可见范围变化
        backgroundExecutor.execute(() -> preloadVisibleRange(visibleStart, visibleEnd));
    }

    private void updateDataWithDiff(List<?> data) {
        // 使用DiffUtil进行智能更新
        if (diffCallback != null && getItemCount() != 0) {
            // The diff runs only when a callback exists and the adapter already shows items. With
            // zero items the list goes in directly. Recording the list first lets applyDiffResult
            // check whether it is still the newest.
            pendingData = data;
            backgroundExecutor.execute(() -> computeDiff(data));
        } else {
            // 直接更新
            pendingData = null;
            cachedData = new ArrayList<>(data);
            cachedItemCount = data.size();
            super.updateData(data);
        }
    }

    /**
     * Unlike the direct path, the shown list and count stay as they are until
     * storeVirtualizedDataNow runs on the main thread.
     */
    private void updateDataWithVirtualization(List<?> data) {
        // 在后台线程预计算类型后再更新数据
        pendingData = data;
        backgroundExecutor.execute(() -> precomputeTypesAndPost(data));
    }

    /**
     * 在后台线程中计算Diff
     */
    private void computeDiff(List<?> newData) {
        List<?> oldData = getData();

        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new SlimDiffUtil(oldData, newData, diffCallback)
        );

        // 回到主线程应用更新
        mainHandler.post(() -> applyDiffResult(newData, diffResult));
    }

    /**
     * 应用Diff结果
     */
    private void applyDiffResult(List<?> data, DiffUtil.DiffResult diffResult) {
        // Example: updates A and then B are both diffed. pendingData is B, so A's result is
        // dropped when it arrives here and only B is dispatched.
        if (data != pendingData) {
            return;
        }
        pendingData = null;
        // The list and count are set before dispatching so binding and getItemCount see the new
        // list when the change events arrive.
        cachedData = new ArrayList<>(data);
        cachedItemCount = data.size();
        setData(data);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * 在后台线程中预计算类型信息
     */
    private void precomputeTypesAndPost(List<?> data) {
        precomputeTypes(data);
        mainHandler.post(() -> storeVirtualizedDataNow(data));
    }

    /**
     * 预计算类型信息
     */
    private void precomputeTypes(List<?> data) {
        // The cache is cleared first, so afterwards it holds only the classes in this list.
        // Classes registered earlier are gone. For [String, String, Integer] it ends with two
        // entries, and nulls are skipped.
        typeCache.clear();
        for (Object item : data) {
            if (item != null) {
                Class<?> clazz = item.getClass();
                if (!typeCache.containsKey(clazz)) {
                    typeCache.put(clazz, nextTypeId.getAndIncrement());
                }
            }
        }
    }

    /**
     * 存储虚拟化数据
     */
    private void storeVirtualizedDataNow(List<?> data) {
        // Same staleness check as applyDiffResult. Any later update, including a direct one,
        // replaces this one.
        if (data != pendingData) {
            return;
        }
        pendingData = null;
        cachedData = new ArrayList<>(data);
        cachedItemCount = data.size();
        super.updateData(data);
        cleanupMemory();
    }
    
    /**
     * 清理内存中的旧数据
     */
    private void cleanupMemory() {
        // 清理缓存
        if (cachedData != null && cachedData.size() > maxCacheSize) {
            // Example: for a 500-item list, cachedData keeps items 0 to 199 while cachedItemCount
            // stays 500, so getItemCount still reports the full size.
            List<Object> trimmedData = new ArrayList<>(cachedData.subList(0, maxCacheSize));
            cachedData = trimmedData;
        }
        
        // 清理类型缓存
        if (typeCache.size() > maxCacheSize / 2) {
            typeCache.clear();
        }
    }

    /**
     * 预加载可见范围
     */
    private void preloadVisibleRange(int visibleStart, int visibleEnd) {
        List<?> data = getData();
        // visibleEnd is inclusive and must be below the size: for 10 items, 0..9 is walked and
        // 0..10 is skipped entirely.
        if (data == null || visibleStart < 0 || visibleEnd >= data.size()) {
            return;
        }
        
        for (int i = visibleStart; i <= visibleEnd; i++) {
            Object item = data.get(i);
            if (item != null) {
                preloadItem(item);
            }
        }
    }

    /**
     * 清理资源
     */
    public void cleanup() {
        // 清理缓存
        typeCache.clear();
        // Registered factories are dropped as well. nextTypeId is not reset, so ids given after
        // cleanup continue from the last value.
        viewHolderFactories.clear();
        cachedData = null;
        cachedItemCount = -1;

        // 清理ViewHolder池
        if (viewHolderPool != null) {
            // The pools are emptied but remain usable. The shared executor and handler keep
            // running.
            viewHolderPool.clearAllPools();
        }

        // 清理虚拟化优化器
        if (virtualizationOptimizer != null) {
            virtualizationOptimizer.cleanup();
        }
    }
}
