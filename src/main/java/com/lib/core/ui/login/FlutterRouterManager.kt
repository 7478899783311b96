/*
 * Keeps one Flutter engine in FlutterEngineCache under mEngineId, starts it at targetRoute, and
 * opens a transparent FlutterActivity bound to it. Construction reuses or creates the cached
 * engine, then starts a timer that posts a check to the UI thread every five seconds. A failed
 * check destroys and rebuilds the engine. getSafeEngine and push also rebuild it on demand, and
 * push falls back to an activity with a fresh engine if the cached launch throws. destroy stops
 * the timer and drops the engine from the cache; until it runs, the timer keeps posting checks.
 */
package com.lib.core.ui.login

import android.app.Activity
import android.util.Log

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

import java.util.Timer
import java.util.TimerTask

/**
 * mContext must be an Activity, because it is used both to reach the UI thread and to start the
 * Flutter activity.
 */
class FlutterRouterManager(val targetRoute: String, val mEngineId: String, val mContext: Activity) {
    /**
     * The engine this manager holds, kept in step with the cache entry under mEngineId by the
     * methods below.
     */
    var mEngine: FlutterEngine? = null
    private val TAG: String = "FlutterRouterManager"
    private var engineHealthCheckTimer: Timer? = null
    /**
     * Used as both the initial delay and the period, so the first check runs five seconds after
     * construction.
     */
    private val engineHealthCheckInterval = 5000L // 5秒检查一次

    /**
     * The engine is created before the timer starts, so the first check sees it.
     * createCachedEngine rethrows, so a failed creation makes the constructor throw and no timer
     * is started.
     */
    init {
        createCachedEngine()
        // 启动定期健康检查
        startEngineHealthCheck()
    }

    companion object {
        @JvmStatic
        fun getEngineCacheInstance(engineId: String): FlutterEngine? {
            // Only looks up the cache and never creates an engine; it returns null when nothing is
            // stored under the id.
            return FlutterEngineCache.getInstance()[engineId]
        }
    }

    /**
     * 检查引擎健康状态，如果不健康则重新创建
     */
    private fun checkEngineHealth() {
        // This runs on the main thread, posted from the Timer thread. Catching here keeps an
        // exception from ending that thread and stopping all later checks.
        try {
            // A null mEngine also fails this test, so a manager left without an engine tries to
            // rebuild one on every tick.
            if (!isEngineAttachedToNative()) {
                Log.w(TAG, "Engine $mEngineId health check failed, attempting to recover")
                recoverEngine()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error during engine health check: ${e.message}", e)
        }
    }

    private fun createCachedEngine(): FlutterEngine {
        try {
            // A cache hit wins over mEngine. A reused engine keeps whatever route it was started
            // with, so targetRoute only applies to engines created below.
            val cashedEngine = FlutterEngineCache.getInstance()[mEngineId]
            if (cashedEngine != null) {
                mEngine = cashedEngine
                Log.d(TAG, "Using cached Flutter engine: $mEngineId")
                return cashedEngine
            }
            
            // When mEngine is set but missing from the cache, it is re-cached under mEngineId.
            if (mEngine == null) {
                Log.d(TAG, "Creating new Flutter engine: $mEngineId")
                mEngine = FlutterEngine(mContext)
                // The initial route has to be set before the Dart entrypoint runs, because the
                // route is read when Dart starts.
                mEngine?.navigationChannel?.setInitialRoute(targetRoute)
                mEngine?.dartExecutor?.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
                FlutterEngineCache.getInstance().put(mEngineId, mEngine!!)
                Log.d(TAG, "Flutter engine cached successfully: $mEngineId")
            } else {
                FlutterEngineCache.getInstance().put(mEngineId, mEngine!!)
                Log.d(TAG, "Flutter engine re-cached: $mEngineId")
            }
        } catch (e: Exception) {
            // The cache entry and mEngine are both cleared before rethrowing, so callers never see
            // a half-built engine; recoverEngine, getSafeEngine and push catch this exception.
            Log.e(TAG, "Error creating Flutter engine: ${e.message}", e)
            // 清理可能损坏的缓存
            FlutterEngineCache.getInstance().remove(mEngineId)
            mEngine = null
            throw e
        }
        return mEngine!!
    }


    /**
     * 恢复引擎，重新创建并绑定
     */
    private fun recoverEngine() {
        try {
            Log.d(TAG, "Attempting to recover engine $mEngineId")
            
            // 销毁旧引擎
            mEngine?.destroy()
            mEngine = null
            
            // 清理缓存
            FlutterEngineCache.getInstance().remove(mEngineId)
            
            // 重新创建引擎
            createCachedEngine()
            
            Log.d(TAG, "Engine $mEngineId recovery completed")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to recover engine $mEngineId: ${e.message}", e)
        }
    }

    /**
     * 启动引擎健康检查定时器
     */
    private fun startEngineHealthCheck() {
        try {
            // The task runs on the Timer's own thread and only posts work to the UI thread, where
            // the engine is touched.
            val timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    mContext.runOnUiThread {
                        // The identity check drops runs that were posted before destroy cleared or
                        // replaced the field, so a cancelled timer never triggers a check.
                        if (engineHealthCheckTimer === timer) checkEngineHealth()
                    }
                }
            }, engineHealthCheckInterval, engineHealthCheckInterval)
            // Assigned before the first tick is due, because the first run waits a full interval.
            engineHealthCheckTimer = timer
            
            Log.d(TAG, "Engine health check timer started for $mEngineId")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to start engine health check timer: ${e.message}", e)
        }
    }

    /**
     * 销毁管理器，取消定时器
     */
    fun destroy() {
        try {
            // 取消健康检查定时器
            engineHealthCheckTimer?.cancel()
            // Clearing the field makes any runs already queued on the UI thread fail the identity
            // check in the task.
            engineHealthCheckTimer = null
            Log.d(TAG, "Engine health check timer stopped for $mEngineId")
            
            // 销毁引擎
            val engine = mEngine
            if (engine != null) {
                engine.destroy()
                Log.d(TAG, "Flutter engine destroyed: $mEngineId")
            }
            
            // 清理缓存
            FlutterEngineCache.getInstance().remove(mEngineId)
            // Both the cache entry and mEngine are cleared, so a later push or getSafeEngine
            // builds a new engine.
            mEngine = null
        } catch (e: Exception) {
            Log.e(TAG, "Error destroying Flutter engine: ${e.message}", e)
        }
    }

    /**
     * 获取安全的引擎实例，如果引擎不合适会重新创建
     */
    fun getSafeEngine(): FlutterEngine? {
        // When the engine is not attached, it is rebuilt through createCachedEngine, and null is
        // returned only if that throws.
        return if (isEngineAttachedToNative()) {
            mEngine
        } else {
            Log.w(TAG, "Engine $mEngineId is not safely attached, attempting to recreate")
            try {
                createCachedEngine()
                mEngine
            } catch (e: Exception) {
                Log.e(TAG, "Failed to recreate engine: ${e.message}", e)
                null
            }
        }
    }

    fun isEngineAttachedToNative() : Boolean {
        return try {
            // Attached means the Dart executor exposes a non-null messenger; any exception while
            // checking counts as not attached.
            mEngine?.dartExecutor?.binaryMessenger != null
        }catch (e: Exception) {
            Log.e(TAG, "Error checking engine attachment: ${e.message}", e)
            false
        }
    }


    /**
     * 检查引擎是否可用（存在且已连接）
     */
    fun isEngineAvailable(): Boolean {
        return try {
            // Looks at the cache entry, not mEngine. A cached but detached engine is removed from
            // the cache as a side effect, while mEngine is left as it is.
            val cachedEngine = FlutterEngineCache.getInstance()[mEngineId]
            if (cachedEngine != null) {
                val binaryMessenger = try {
                    cachedEngine.dartExecutor.binaryMessenger
                } catch (e: Exception) {
                    Log.w(TAG, "Engine binary messenger check failed: ${e.message}")
                    null
                }
                
                if (binaryMessenger != null) {
                    Log.d(TAG, "Engine $mEngineId is available and attached")
                    true
                } else {
                    Log.w(TAG, "Engine $mEngineId is cached but not attached, removing from cache")
                    FlutterEngineCache.getInstance().remove(mEngineId)
                    false
                }
            } else {
                Log.d(TAG, "Engine $mEngineId not found in cache")
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error checking engine availability: ${e.message}", e)
            false
        }
    }

    /**
     * Two guards run in order: the first builds an engine when mEngine is null, and the second
     * re-caches an existing mEngine whose cache entry was removed, for example by
     * isEngineAvailable.
     */
    fun push() {
        try {
            // 确保引擎已创建
            if (mEngine == null) {
                Log.w(TAG, "Engine is null, recreating: $mEngineId")
                createCachedEngine()
            }
            
            // 验证引擎是否在缓存中
            if (FlutterEngineCache.getInstance()[mEngineId] == null) {
                Log.w(TAG, "Cached engine not found, creating new one: $mEngineId")
                createCachedEngine()
            }
            
            // withCachedEngine looks the engine up by id, which is why the cache entry is ensured
            // above.
            val intent = FlutterActivity
                .withCachedEngine(mEngineId)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                .build(mContext)
            
            mContext.startActivity(intent)
            Log.d(TAG, "Successfully launched Flutter activity with engine: $mEngineId")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to launch Flutter activity: ${e.message}", e)
            // 尝试恢复并重新启动
            try {
                Log.w(TAG, "Attempting to launch with new engine")
                // The fallback sets no initial route, so targetRoute is not applied to this fresh
                // engine.
                val fallbackIntent = FlutterActivity
                    .withNewEngine()
                    .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                    .build(mContext)
                mContext.startActivity(fallbackIntent)
            } catch (fallbackException: Exception) {
                Log.e(TAG, "Fallback launch also failed: ${fallbackException.message}", fallbackException)
                // When both launches fail, the fallback's exception reaches the caller.
                throw fallbackException
            }
        }
    }
}
