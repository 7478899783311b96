/*
 * Keeps a queue of reusable SlimViewHolder instances for each holder class, keyed by runtime
 * class. recycle resets a holder's view state and queues it up to a per-class limit: 20 unless
 * setPoolSize sets one, and at most 100. obtain takes a holder back or returns null when the queue
 * is empty, and the caller then creates one. warmUpPool fills a queue ahead of time through a
 * factory. Counters of created and reused holders feed getStats. The maps and counters use no
 * locking.
 */
package zenvirel.optimization;

import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import zenvirel.SlimViewHolder;

/**
 * ViewHolder池化管理器，用于重用ViewHolder实例以减少创建开销
 */
public class ViewHolderPool {
    
    // 默认池大小
    private static final int DEFAULT_POOL_SIZE = 20;
    private static final int MAX_POOL_SIZE = 100;
    
    // 池化存储：ViewHolder类 -> 池队列
    private final Map<Class<?>, Queue<SlimViewHolder<?>>> viewHolderPools = new HashMap<>();
    
    // 池大小配置
    private final Map<Class<?>, Integer> poolSizes = new HashMap<>();
    
    // 统计信息
    private int totalCreated = 0;
    private int totalReused = 0;

    /**
     * 从池中获取ViewHolder实例
     */
    @SuppressWarnings("unchecked")
    public <T extends SlimViewHolder<?>> T obtain(Class<T> viewHolderClass) {
        Queue<SlimViewHolder<?>> pool = viewHolderPools.get(viewHolderClass);
        
        // A miss increments totalCreated even though nothing is built here, so the stats count
        // each miss as a creation.
        if (pool != null && !pool.isEmpty()) {
            SlimViewHolder<?> holder = pool.poll();
            if (holder != null) {
                totalReused++;
                return (T) holder;
            }
        }
        
        // 池中没有可用对象，返回null让调用者创建新实例
        totalCreated++;
        return null;
    }

    /**
     * 将ViewHolder回收到池中
     */
    public void recycle(SlimViewHolder<?> viewHolder) {
        if (viewHolder == null) return;

        // Subclasses get pools separate from their parent class.
        Class<?> viewHolderClass = viewHolder.getClass();
        int maxPoolSize = getPoolSize(viewHolderClass);

        Queue<SlimViewHolder<?>> pool = viewHolderPools.get(viewHolderClass);
        if (pool == null) {
            pool = new ArrayDeque<>();
            viewHolderPools.put(viewHolderClass, pool);
        }

        // 如果池未满，加入池中
        if (pool.size() < maxPoolSize) {
            // 重置ViewHolder状态
            resetViewHolder(viewHolder);
            // A holder that arrives when the pool is full is dropped. With a limit of 0 or below,
            // nothing is ever kept.
            pool.offer(viewHolder);
        }
    }

    /**
     * 重置ViewHolder状态
     */
    private void resetViewHolder(SlimViewHolder<?> viewHolder) {
        // 重置itemView状态
        try {
            // Exceptions from these calls are swallowed, and the holder is still pooled
            // afterwards.
            viewHolder.itemView.setTag(null);
            viewHolder.itemView.setClickable(true);
            viewHolder.itemView.setFocusable(true);
            viewHolder.itemView.clearAnimation();
            viewHolder.itemView.setBackground(null);
        } catch (Exception e) {
            // 忽略重置错误
        }
    }

    /**
     * 设置池大小
     */
    public ViewHolderPool setPoolSize(Class<?> viewHolderClass, int size) {
        // Only the upper bound is clamped: 150 becomes 100, but 0 or a negative value is stored as
        // given.
        poolSizes.put(viewHolderClass, Math.min(size, MAX_POOL_SIZE));
        return this;
    }

    /**
     * 获取池大小
     */
    private int getPoolSize(Class<?> viewHolderClass) {
        return poolSizes.getOrDefault(viewHolderClass, DEFAULT_POOL_SIZE);
    }

    /**
     * 清空所有池
     */
    public void clearAllPools() {
        for (Queue<SlimViewHolder<?>> pool : viewHolderPools.values()) {
            pool.clear();
        }
        viewHolderPools.clear();
    }

    /**
     * 清空特定类型的池
     */
    public void clearPool(Class<?> viewHolderClass) {
        Queue<SlimViewHolder<?>> pool = viewHolderPools.get(viewHolderClass);
        if (pool != null) {
            // The empty queue stays in the map, so getStats still counts it in poolCount.
            // clearAllPools, by contrast, removes the queues.
            pool.clear();
        }
    }

    /**
     * 获取池统计信息
     */
    public PoolStats getStats() {
        int totalPooled = 0;
        for (Queue<SlimViewHolder<?>> pool : viewHolderPools.values()) {
            totalPooled += pool.size();
        }
        
        // totalPooled is summed when this is called. The created and reused figures are running
        // totals since construction.
        return new PoolStats(totalCreated, totalReused, totalPooled, viewHolderPools.size());
    }
    
    /**
     * 统计信息类
     */
    public static class PoolStats {
        public final int totalCreated;
        public final int totalReused;
        public final int totalPooled;
        public final int poolCount;
        
        public PoolStats(int totalCreated, int totalReused, int totalPooled, int poolCount) {
            this.totalCreated = totalCreated;
            this.totalReused = totalReused;
            this.totalPooled = totalPooled;
            this.poolCount = poolCount;
        }
        
        public double getReuseRate() {
            // Example: 5 created and 15 reused gives 15/20 = 0.75, printed as 75.00%. With no
            // creations it reports 0 even if there were reuses.
            if (totalCreated == 0) return 0;
            return (double) totalReused / (totalCreated + totalReused);
        }
        
        @Override
        public String toString() {
            return String.format(
                "PoolStats{created=%d, reused=%d, pooled=%d, pools=%d, reuseRate=%.2f%%}",
                totalCreated, totalReused, totalPooled, poolCount, getReuseRate() * 100
            );
        }
    }

    /**
     * ViewHolder工厂接口
     */
    public interface ViewHolderFactory<T extends SlimViewHolder<?>> {
        T create(ViewGroup parent);
    }

    /**
     * 预热池，创建初始实例
     */
    public <T extends SlimViewHolder<?>> void warmUpPool(Class<T> viewHolderClass, 
                                                       ViewHolderFactory<T> factory,
                                                       ViewGroup parent, 
                                                       int initialCount) {
        // The count is capped by the class limit, but holders already queued are not subtracted.
        // With the default 20, asking for 50 creates 20, and a pool already holding 5 ends up with
        // 25.
        int actualCount = Math.min(initialCount, getPoolSize(viewHolderClass));
        Queue<SlimViewHolder<?>> pool = viewHolderPools.get(viewHolderClass);
        if (pool == null) {
            pool = new ArrayDeque<>();
            viewHolderPools.put(viewHolderClass, pool);
        }

        for (int i = 0; i < actualCount; i++) {
            try {
                T holder = factory.create(parent);
                // Null results are skipped without being counted. The first exception ends the
                // loop, and holders made before it stay in the pool.
                if (holder != null) {
                    pool.offer(holder);
                    totalCreated++;
                }
            } catch (Exception e) {
                // 忽略创建错误
                break;
            }
        }
    }
}
