/*
 * Hooks a scroll listener onto a RecyclerView whose layout manager is a LinearLayoutManager, and
 * reacts to each scroll state change. When a drag starts, it records the time since the previous
 * drag start. When the list starts settling, it computes item ranges around the visible window and
 * passes them on. When scrolling goes idle, it asks the adapter to drop holders outside the
 * visible window and computes a downward preload range. Adapter calls happen only when the adapter
 * is a PerformanceOptimizedAdapter. The chained setters feed the range math, and getStats reads
 * the timing fields that cleanup resets.
 */
package zenvirel.optimization;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视图虚拟化优化器
 * 负责管理RecyclerView的滚动性能优化
 */
public class VirtualizationOptimizer {
    // 默认可见项目阈值
    private static final int DEFAULT_VISIBLE_THRESHOLD = 50;
    // 默认预加载距离
    private static final int DEFAULT_PRELOAD_DISTANCE = 10;
    
    /**
     * Kept so the listener callbacks can fetch the current adapter each time, rather than holding
     * the adapter from construction.
     */
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    
    // 配置参数
    private int visibleThreshold = DEFAULT_VISIBLE_THRESHOLD;
    private int preloadDistance = DEFAULT_PRELOAD_DISTANCE;
    /**
     * Checked at the top of both the idle path and the settling path; the drag-timing path ignores
     * it.
     */
    private boolean enableVirtualization = true;
    
    // 状态跟踪
    private long lastScrollTime = 0;
    private int scrollCount = 0;
    /**
     * Holds the gaps in milliseconds between consecutive drag starts, oldest first, capped at 100
     * entries.
     */
    private final List<Long> scrollTimes = new ArrayList<>();
    
    /**
     * 构造函数
     */
    public VirtualizationOptimizer(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The layout manager must be set before construction; a different manager type fails this
        // cast with a ClassCastException.
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        
        if (layoutManager == null) {
            throw new IllegalArgumentException("RecyclerView must have a LinearLayoutManager");
        }
        
        // Registered once here; no method in this class removes the listener again.
        setupScrollListener();
    }
    
    /**
     * 设置可见项目阈值
     */
    public VirtualizationOptimizer setVisibleThreshold(int threshold) {
        // Not validated; a threshold of zero or less makes every settle take the wider-range path
        // in optimizeScrolling.
        this.visibleThreshold = threshold;
        return this;
    }
    
    /**
     * 设置预加载距离
     */
    public VirtualizationOptimizer setPreloadDistance(int distance) {
        // Used as-is in both the settling and idle ranges; the idle path looks twice this far
        // below the visible window.
        this.preloadDistance = distance;
        return this;
    }
    
    /**
     * 启用或禁用虚拟化优化
     */
    public VirtualizationOptimizer enableVirtualization(boolean enable) {
        this.enableVirtualization = enable;
        return this;
    }
    
    /**
     * 设置滚动监听器
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        onScrollIdle();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        recordScrollTime();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        optimizeScrolling();
                        break;
                }
            }
        });
    }
    
    /**
     * 处理滚动停止事件
     */
    private void onScrollIdle() {
        // This flag gates the idle path here and the settling path in optimizeScrolling.
        if (!enableVirtualization) return;
        
        // 清理不可见的ViewHolder
        cleanupInvisibleViewHolders();
        
        // 预加载即将可见的项目
        preloadUpcomingItems();
    }
    
    /**
     * 清理不可见的ViewHolder
     */
    private void cleanupInvisibleViewHolders() {
        if (layoutManager == null) return;
        
        // Both calls return -1 when nothing is laid out, and the adapter receives those values
        // unchanged.
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        
        // 通知适配器清理不可见的ViewHolder
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof PerformanceOptimizedAdapter) {
            ((PerformanceOptimizedAdapter) adapter).cleanupInvisibleViewHolders(firstVisible, lastVisible);
        }
    }
    
    /**
     * 预加载即将可见的项目
     */
    private void preloadUpcomingItems() {
        if (layoutManager == null) return;
        
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        
        // 预加载下方的项目
        int startPreload = lastVisible + 1;
        // Looks twice the distance below the last visible item, clamped to the last index; e.g.
        // lastVisible 20, distance 10, itemCount 25 gives 21..24.
        int endPreload = Math.min(itemCount - 1, lastVisible + preloadDistance * 2);
        
        // Skips the call when the visible window already reaches the end of the list, e.g.
        // lastVisible 24 with itemCount 25 gives 25 > 24.
        if (startPreload <= endPreload) {
            preloadItems(startPreload, endPreload);
        }
    }
    
    /**
     * 预加载指定范围的项目
     */
    private void preloadItems(int start, int end) {
        // 这里可以实现具体的预加载逻辑
        // 比如预创建ViewHolder、预绑定数据等
    }
    
    /**
     * 记录滚动时间
     */
    private void recordScrollTime() {
        long currentTime = System.currentTimeMillis();
        // The first drag after construction or cleanup adds no duration, so totalScrolls runs one
        // ahead of recordedScrolls until the cap is reached.
        if (lastScrollTime > 0) {
            long scrollDuration = currentTime - lastScrollTime;
            scrollTimes.add(scrollDuration);
            
            // 只保留最近100次的滚动时间
            if (scrollTimes.size() > 100) {
                // Drops the oldest gap so the statistics cover only the latest 100; removing from
                // index 0 shifts the whole list.
                scrollTimes.remove(0);
            }
        }
        lastScrollTime = currentTime;
        scrollCount++;
    }
    
    /**
     * 优化滚动性能
     */
    private void optimizeScrolling() {
        if (!enableVirtualization) return;
        if (layoutManager == null) return;
        
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        int itemCount = layoutManager.getItemCount();
        
        // 根据可见项目数量调整优化策略
        int visibleItemCount = lastVisible - firstVisible + 1;
        
        if (visibleItemCount > visibleThreshold) {
            // 可见项目过多，启用更激进的优化
            optimizeVisibleItems(firstVisible, lastVisible, itemCount);
        }
        
        // 预加载
        optimizePreloading(firstVisible, lastVisible, itemCount);
    }
    
    /**
     * 优化可见项目
     */
    private void optimizeVisibleItems(int firstVisible, int lastVisible, int itemCount) {
        // 计算实际需要优化的项目范围
        int optimizedFirst = Math.max(0, firstVisible - preloadDistance);
        // Widens the window by the distance on both sides, clamped to the list bounds; e.g. 5..60
        // with distance 10 and 65 items gives 0..64.
        int optimizedLast = Math.min(itemCount - 1, lastVisible + preloadDistance);
        
        // 通知适配器优化指定范围的项目
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof PerformanceOptimizedAdapter) {
            ((PerformanceOptimizedAdapter) adapter).optimizeVisibleRange(optimizedFirst, optimizedLast);
        }
    }
    
    /**
     * 优化预加载
     */
    private void optimizePreloading(int firstVisible, int lastVisible, int itemCount) {
        // 计算上方和下方的预加载范围
        int preloadTop = Math.max(0, firstVisible - preloadDistance);
        int preloadBottom = Math.min(itemCount - 1, lastVisible + preloadDistance);
        
        // False when the window already starts at item 0, so no empty range is passed on.
        if (preloadTop < firstVisible) {
            preloadItems(preloadTop, firstVisible - 1);
        }
        
        // The range below begins right after the last visible item and stops at the clamped bound,
        // e.g. 61..64 with the numbers above.
        if (lastVisible + 1 <= preloadBottom) {
            preloadItems(lastVisible + 1, preloadBottom);
        }
    }
    
    /**
     * 获取性能统计信息
     */
    public VirtualizationStats getStats() {
        double avgScrollTime = 0;
        // Serves as a sentinel so the first sample always becomes the minimum; it is reported as 0
        // when no samples exist.
        long minScrollTime = Long.MAX_VALUE;
        long maxScrollTime = 0;
        
        if (!scrollTimes.isEmpty()) {
            long totalTime = 0;
            for (long time : scrollTimes) {
                totalTime += time;
                minScrollTime = Math.min(minScrollTime, time);
                maxScrollTime = Math.max(maxScrollTime, time);
            }
            // E.g. gaps of 200 and 400 ms give an average of 300.0; with no samples the average
            // stays 0.
            avgScrollTime = (double) totalTime / scrollTimes.size();
        }
        
        return new VirtualizationStats(
            scrollCount,
            scrollTimes.size(),
            avgScrollTime,
            minScrollTime == Long.MAX_VALUE ? 0 : minScrollTime,
            maxScrollTime
        );
    }
    
    /**
     * 清理跟踪数据
     */
    public void cleanup() {
        // Also resets lastScrollTime, so the drag after this starts a fresh interval instead of
        // measuring from the old one.
        scrollTimes.clear();
        scrollCount = 0;
        lastScrollTime = 0;
    }
    
    /**
     * 虚拟化统计信息
     */
    public static class VirtualizationStats {
        /**
         * Counts every drag start, including the ones that only set the starting time.
         */
        public final int totalScrolls;
        public final int recordedScrolls;
        public final double averageScrollTime;
        public final long minScrollTime;
        public final long maxScrollTime;
        
        public VirtualizationStats(int totalScrolls, int recordedScrolls, 
                                 double averageScrollTime, long minScrollTime, long maxScrollTime) {
            this.totalScrolls = totalScrolls;
            this.recordedScrolls = recordedScrolls;
            this.averageScrollTime = averageScrollTime;
            this.minScrollTime = minScrollTime;
            this.maxScrollTime = maxScrollTime;
        }
        
        @Override
        public String toString() {
            // All three times are printed with an "ms" suffix, and the average is rounded to two
            // decimal places.
            return String.format(
                "VirtualizationStats{totalScrolls=%d, recordedScrolls=%d, " +
                "avgScrollTime=%.2fms, minScrollTime=%dms, maxScrollTime=%dms}",
                totalScrolls, recordedScrolls, averageScrollTime, minScrollTime, maxScrollTime
            );
        }
    }
}
