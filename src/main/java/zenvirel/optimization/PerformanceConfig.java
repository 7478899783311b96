/*
 * Holds one mutable set of tuning values: virtualization thresholds, view holder pool sizes, cache
 * limits, background thread count and preloading. The fields start at their default values, and
 * each static factory returns a fresh instance with a preset written over them. Each setter stores
 * its value without checking it and returns the same instance, so calls chain, e.g.
 * createDefault().setMaxPoolSize(80).enablePreloading(false). Nothing in the class is
 * synchronized.
 */
package zenvirel.optimization;

/**
 * 性能优化配置类
 * 用于统一管理SlimAdapter的性能优化策略
 */
public class PerformanceConfig {
    
    // 虚拟化配置
    private boolean enableVirtualization = true;
    /**
     * This class only stores and returns the threshold; no code here compares an item count
     * against it.
     */
    private int virtualizationThreshold = 1000; // 数据量超过此值时启用虚拟化
    private int visibleThreshold = 50; // 可见区域阈值
    private int preloadDistance = 10; // 预加载距离
    
    // ViewHolder池化配置
    private int defaultPoolSize = 20;
    /**
     * No setter checks this against defaultPoolSize, so a maximum below the default can be stored.
     */
    private int maxPoolSize = 100;
    private boolean enableViewHolderPool = true;
    
    // 缓存配置
    private int maxCacheSize = 200;
    private int maxTypeCacheSize = 100;
    
    // 线程池配置
    private int backgroundThreadCount = 2;
    
    // 预加载配置
    private boolean enablePreloading = true;
    private int preloadThreshold = 500;
    
    /**
     * 获取默认配置
     */
    public static PerformanceConfig createDefault() {
        // Returns the field initializers unchanged: virtualization from 1000 items, pool sizes
        // 20/100, caches 200/100, two threads, and preloading on from 500 items.
        return new PerformanceConfig();
    }
    
    /**
     * 获取高性能配置
     * 适用于大数据量场景
     */
    public static PerformanceConfig createHighPerformance() {
        // Compared with the defaults, virtualization starts at 500 items instead of 1000, pools
        // grow to 30/150, caches to 300/150, there are three threads, and preloading starts at
        // 300. The view holder pool flag is not touched, so it keeps its initial true.
        PerformanceConfig config = new PerformanceConfig();
        config.enableVirtualization = true;
        config.virtualizationThreshold = 500;
        config.visibleThreshold = 30;
        config.preloadDistance = 15;
        config.defaultPoolSize = 30;
        config.maxPoolSize = 150;
        config.maxCacheSize = 300;
        config.maxTypeCacheSize = 150;
        config.backgroundThreadCount = 3;
        config.enablePreloading = true;
        config.preloadThreshold = 300;
        return config;
    }
    
    /**
     * 获取内存优化配置
     * 适用于内存受限场景
     */
    public static PerformanceConfig createMemoryOptimized() {
        // Moves virtualization out to 2000 items, halves the pool and cache limits to 10/50 and
        // 100/50, uses one thread and turns preloading off. preloadThreshold is still set to 1000.
        PerformanceConfig config = new PerformanceConfig();
        config.enableVirtualization = true;
        config.virtualizationThreshold = 2000;
        config.visibleThreshold = 100;
        config.preloadDistance = 5;
        config.defaultPoolSize = 10;
        config.maxPoolSize = 50;
        config.maxCacheSize = 100;
        config.maxTypeCacheSize = 50;
        config.backgroundThreadCount = 1;
        config.enablePreloading = false;
        config.preloadThreshold = 1000;
        return config;
    }
    
    /**
     * 获取平衡配置
     * 适用于大多数场景
     */
    public static PerformanceConfig createBalanced() {
        // Writes the same values the field initializers hold, so the result matches
        // createDefault(). Because the values are written out here, this preset stays the same if
        // the initializers change.
        PerformanceConfig config = new PerformanceConfig();
        config.enableVirtualization = true;
        config.virtualizationThreshold = 1000;
        config.visibleThreshold = 50;
        config.preloadDistance = 10;
        config.defaultPoolSize = 20;
        config.maxPoolSize = 100;
        config.maxCacheSize = 200;
        config.maxTypeCacheSize = 100;
        config.backgroundThreadCount = 2;
        config.enablePreloading = true;
        config.preloadThreshold = 500;
        return config;
    }
    
    // Getter和Setter方法
    
    public boolean isVirtualizationEnabled() {
        return enableVirtualization;
    }
    
    /**
     * The setters return this instead of void so they can be chained. They apply no range checks,
     * so zero or negative sizes and thresholds are stored as given.
     */
    public PerformanceConfig enableVirtualization(boolean enable) {
        this.enableVirtualization = enable;
        return this;
    }
    
    public int getVirtualizationThreshold() {
        return virtualizationThreshold;
    }
    
    public PerformanceConfig setVirtualizationThreshold(int threshold) {
        this.virtualizationThreshold = threshold;
        return this;
    }
    
    public int getVisibleThreshold() {
        return visibleThreshold;
    }
    
    public PerformanceConfig setVisibleThreshold(int threshold) {
        this.visibleThreshold = threshold;
        return this;
    }
    
    public int getPreloadDistance() {
        return preloadDistance;
    }
    
    public PerformanceConfig setPreloadDistance(int distance) {
        this.preloadDistance = distance;
        return this;
    }
    
    public int getDefaultPoolSize() {
        return defaultPoolSize;
    }
    
    public PerformanceConfig setDefaultPoolSize(int size) {
        this.defaultPoolSize = size;
        return this;
    }
    
    public int getMaxPoolSize() {
        return maxPoolSize;
    }
    
    public PerformanceConfig setMaxPoolSize(int size) {
        this.maxPoolSize = size;
        return this;
    }
    
    public boolean isViewHolderPoolEnabled() {
        return enableViewHolderPool;
    }
    
    public PerformanceConfig enableViewHolderPool(boolean enable) {
        this.enableViewHolderPool = enable;
        return this;
    }
    
    public int getMaxCacheSize() {
        return maxCacheSize;
    }
    
    public PerformanceConfig setMaxCacheSize(int size) {
        this.maxCacheSize = size;
        return this;
    }
    
    public int getMaxTypeCacheSize() {
        return maxTypeCacheSize;
    }
    
    public PerformanceConfig setMaxTypeCacheSize(int size) {
        this.maxTypeCacheSize = size;
        return this;
    }
    
    public int getBackgroundThreadCount() {
        return backgroundThreadCount;
    }
    
    public PerformanceConfig setBackgroundThreadCount(int count) {
        this.backgroundThreadCount = count;
        return this;
    }
    
    public boolean isPreloadingEnabled() {
        return enablePreloading;
    }
    
    public PerformanceConfig enablePreloading(boolean enable) {
        this.enablePreloading = enable;
        return this;
    }
    
    public int getPreloadThreshold() {
        return preloadThreshold;
    }
    
    public PerformanceConfig setPreloadThreshold(int threshold) {
        this.preloadThreshold = threshold;
        return this;
    }
    
    @Override
    public String toString() {
        // The output covers only some fields. The type cache size and the view holder pool flag
        // are left out.
        return String.format(
            "PerformanceConfig{" +
            "virtualization=%s, " +
            "threshold=%d, " +
            "visibleThreshold=%d, " +
            "preloadDistance=%d, " +
            "poolSize=%d, " +
            "maxPoolSize=%d, " +
            "maxCache=%d, " +
            "threads=%d, " +
            "preloading=%s" +
            "}",
            enableVirtualization,
            virtualizationThreshold,
            visibleThreshold,
            preloadDistance,
            defaultPoolSize,
            maxPoolSize,
            maxCacheSize,
            backgroundThreadCount,
            enablePreloading
        );
    }
}
