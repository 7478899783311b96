/*
 * Sets up process-wide services at startup and owns the background work around cached Flutter
 * engines. CoreApplication calls applicationInit, which stores the Application and starts storage,
 * crash reporting, routing and the RxJava error handler. It also starts two single-thread
 * executors: one builds engines on the main thread after a delay and caches them by id, the other
 * cleans and logs the engine cache on a schedule. Both executors are tracked so stopAllThreads can
 * shut them down before it clears the engine cache. Members that read app, such as versionCode,
 * versionName and engine creation, need applicationInit to have run first.
 */
package com.lib.core

import android.app.Activity
import android.app.Application
import android.content.pm.PackageInfo
import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.gturedi.views.CustomHeader
import com.lib.arouter.extra.RouterCheck
import com.lib.arouter.extra.RouterCxt
import com.lib.arouter.router.open
import com.lib.core.base.activity.RxActivity
import com.lib.core.cache.clearRouterCache
import com.lib.core.cache.getUserInfo
import com.lib.core.cache.isLogin
import com.lib.core.cache.userExit
import com.lib.core.config.ChannelManager
import com.lib.core.utils.FlutterEngineUtils
import com.lib.core.utils.crash.CrashHandler
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The single process-wide Core; the synchronized lazy makes concurrent first accesses share one
 * instance.
 */
val core by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Core() }

class Core {

    companion object {
        /**
         * Daemon, so the thread never keeps the process alive; its priority is one below normal,
         * which is 4.
         */
        @JvmStatic
        fun createPreInitThread(task: Runnable): Thread {
            val thread = Thread(task, "FlutterEnginePreInit")
            thread.setDaemon(true)
            thread.setPriority(Thread.NORM_PRIORITY - 1)
            return thread
        }

        /**
         * Daemon as well, and at the lowest priority, 1, so periodic checks yield to other work.
         */
        @JvmStatic
        fun createMonitorThread(task: Runnable): Thread {
            val thread = Thread(task, "FlutterEngineMonitor")
            thread.setDaemon(true)
            thread.setPriority(Thread.MIN_PRIORITY)
            return thread
        }

        /** CallbackConsumer passes RxJava's errors to the handler set in applicationInit. */
        @JvmStatic
        fun invokeCallback(function: (Any?) -> Unit, value: Any?) = function(value)
    }

    /**
     * Set first thing in applicationInit; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app:Application
    /**
     * Non-null only between startFlutterEngineMonitoring and stopFlutterEngineMonitoring; stopping
     * sets it back to null.
     */
    private var flutterEngineMonitorExecutor: ScheduledExecutorService? = null
    
    // 添加追踪所有创建的线程池
    private val allExecutors = mutableListOf<java.util.concurrent.ExecutorService>()

    /**
     * Resolved on first use of versionCode or versionName and kept for the process lifetime.
     */
    private val myPackageInfo: PackageInfo? by lazy {
        app?.packageManager?.getPackageInfo(app?.packageName?:"com.loan.market", 0)
    }

    /**
     * Falls back to 1 when no package info is available, and versionName falls back to an empty
     * string.
     */
    val versionCode: Int
        get() = myPackageInfo?.versionCode ?: 1

    val versionName: String
        get() = myPackageInfo?.versionName ?: ""

    /**
     * These creators are global SmartRefreshLayout defaults, so only layouts built after this call
     * get this header and footer.
     */
    private fun initSmartRefreshDefault(){
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(){ context, _ -> CustomHeader(context) }
        // The lambda runs once per footer created; the two text assignments write static
        // ClassicsFooter fields that every footer shares.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(){ context, _ ->
            val footer = ClassicsFooter(context, null)
            // 标题字号改变后，通知刷新布局重新测量高度
            footer.setTextSizeTitle(12f)
            ClassicsFooter.REFRESH_FOOTER_NOTHING = "No more data available"

            // 设置加载更多的默认文本
            ClassicsFooter.REFRESH_FOOTER_LOADING = "Loading..."

            footer
        }
    }
    
    /**
     * Order matters: app must be set before anything reads versionName or creates an engine, and
     * MMKV must be initialized before any MMKV instance is used.
     */
    fun applicationInit(application: Application) {
        this.app = application
        
        MMKV.initialize(application)//初始化mmkv

        val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCrashlyticsCollectionEnabled(true)
            // Posting to the main looper defers these keys until after the current main-thread
            // work, here the rest of startup. A failure is only logged, so crash-report setup
            // cannot abort initialization.
            android.os.Handler(android.os.Looper.getMainLooper()).post {
                // 设置额外的Crashlytics信息
                try {
                    crashlytics.setCustomKey("app_version_name", versionName)
                    crashlytics.setCustomKey("app_version_code", versionCode.toString())
                    crashlytics.setCustomKey("build_type", "release")
                    val userInfo = getUserInfo()
                    // With no stored user, or a user without an id, the user id becomes an empty
                    // string.
                    crashlytics.setUserId(userInfo?.id?.toString() ?: "")
                } catch (e: Exception) {
                    Log.w("Core", "Failed to set Crashlytics info: ${e.message}")
                }
            }

        CrashHandler.instance?.init(app,true)

        // 初始化ARouter
        ARouter.init(application)

        // A lambda, so each check calls isLogin() again instead of reusing the state from startup.
        RouterCheck.instance.loginStatus = { isLogin() }

        // 初始化渠道管理器
        ChannelManager.init(application)

        // 初始化Flutter引擎预热
        preInitializeFlutterEngines()
        
        // 启动后台监控和清理机制
        startFlutterEngineMonitoring()

        // Undeliverable errors, which RxJava raises when a stream has already ended, are only
        // logged. Every other error goes to the current thread's uncaught-exception handler. If
        // the thread has no handler of its own, that call falls through its thread group to the
        // default handler.
        RxJavaPlugins.setErrorHandler(CallbackConsumer(0) { e ->
            if (e is UndeliverableException) {
                Log.e("demouser", "${e.message}", e)
            } else {
                val currentThread = Thread.currentThread()
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e as Throwable)
            }
        })

    }

    /**
     * Clears the user's data and the route caches, opens login, then calls back (the caller
     * finishes there).
     */
    fun loginOut(activity: Activity, callback: () -> Unit) {
        // User data and route caches are cleared before the login route opens, so the new screen
        // starts from a logged-out state; the callback runs last.
        userExit()
        clearRouterCache()
        "/login0x01/auth/login".open(activity)
        callback()
    }

    fun mainPageInit(context: RxActivity) {
        // Hands the main activity to RouterCxt as its context.
        RouterCxt.instance.context = context
    }

    fun splashInit(){
        // The refresh-layout defaults are applied here rather than in applicationInit, so they
        // cover layouts created after the splash screen starts.
        initSmartRefreshDefault()
    }
    
    // 预初始化Flutter引擎的方法
    private fun preInitializeFlutterEngines() {
        // One task runs on its own executor. The executor is tracked in allExecutors so
        // stopAllThreads can shut it down even while the task is still sleeping.
        try {
            // 使用线程池管理Flutter引擎预初始化
            val executor = Executors.newSingleThreadExecutor(CoreThreadFactory(1))
            allExecutors.add(executor)
            executor.submit(Runnable {
                try {
                    // 延迟2秒执行
                    Thread.sleep(2000)

                    // Two ids, each checked and created in turn, so about 2 seconds pass before
                    // the first engine exists.
                    val enginesToPreInit = listOf("home_engine", "forgotPassword_engine")

                    for (engineId in enginesToPreInit) {
                        try {
                            // The interrupt flag stays set once raised, so this skips each
                            // remaining id rather than only the current one.
                            if (Thread.currentThread().isInterrupted()) {
                                Log.d("Core", "Flutter engine pre-initialization interrupted")
                                continue
                            }

                            // An engine already cached under this id is left untouched, so
                            // repeated calls never replace a live engine.
                            if (FlutterEngineCache.getInstance().get(engineId) == null) {
                                Log.d("Core", "Pre-initializing Flutter engine: $engineId")

                                // 使用安全的引擎创建方法
                                val created = arrayOfNulls<FlutterEngine>(1)
                                // A FlutterEngine has to be created on the main thread. The worker
                                // posts the creation there and blocks on the latch until it
                                // finishes, and the one-slot array carries the engine back out of
                                // the posted lambda.
                                val latch = java.util.concurrent.CountDownLatch(1)
                                android.os.Handler(android.os.Looper.getMainLooper()).post {
                                    created[0] = createFlutterEngineSafely(engineId)
                                    latch.countDown()
                                }
                                latch.await()
                                val engine = created[0]
                                // A null result leaves the id absent from the cache, and the loop
                                // moves on to the next id.
                                if (engine != null) {
                                    FlutterEngineCache.getInstance().put(engineId, engine)
                                    Log.d("Core", "Flutter engine $engineId pre-initialized successfully")
                                }
                            } else {
                                Log.d("Core", "Flutter engine $engineId already exists")
                            }
                        } catch (e: Exception) {
                            Log.e("Core", "Failed to pre-initialize Flutter engine $engineId: ${e.message}", e)
                        }
                    }

                    // Waits 1 more second before logging, so the status log runs about 3 seconds
                    // after the task starts, plus creation time.
                    Thread.sleep(1000)
                    FlutterEngineUtils.logEngineCacheStatus()

                } catch (e: InterruptedException) {
                    Log.d("Core", "Flutter engine pre-initialization interrupted")
                    // Restores the interrupt flag that catching InterruptedException cleared, so
                    // the executor thread still sees the interrupt.
                    Thread.currentThread().interrupt()
                } catch (e: Exception) {
                    Log.e("Core", "Error in Flutter engine pre-initialization: ${e.message}", e)
                }
            })
        } catch (e: Exception) {
            Log.e("Core", "Failed to start Flutter engine pre-initialization: ${e.message}", e)
        }
    }
    
    // 启动Flutter引擎监控机制
    private fun startFlutterEngineMonitoring() {
        try {
            // scheduleWithFixedDelay first runs 30 s after start, then 30 s after each run ends,
            // so runs never overlap.
            val executor = Executors.newSingleThreadScheduledExecutor(CoreThreadFactory(0))
            // 每30秒清理损坏的引擎并输出引擎缓存状态
            executor.scheduleWithFixedDelay({
                // The catch must stay inside the task: an exception escaping a scheduled task
                // cancels all of its later runs.
                try {
                    FlutterEngineUtils.cleanupCorruptedEngines()
                    FlutterEngineUtils.logEngineCacheStatus()
                } catch (e: Exception) {
                    Log.e("Core", "Error in Flutter engine monitoring: ${e.message}", e)
                }
            }, 30, 30, TimeUnit.SECONDS)
            flutterEngineMonitorExecutor = executor
            // Stored in both places, so stopAllThreads shuts this executor down a second time. On
            // a terminated executor shutdown does nothing and awaitTermination returns true at
            // once.
            allExecutors.add(executor)
            Log.d("Core", "Flutter engine monitoring started")
            
        } catch (e: Exception) {
            Log.e("Core", "Failed to start Flutter engine monitoring: ${e.message}", e)
        }
    }
    
    // 停止Flutter引擎监控
    fun stopFlutterEngineMonitoring() {
        try {
            // shutdown stops future runs but lets a run in progress finish. It gets 500 ms, then
            // shutdownNow interrupts it and waits up to 200 ms more.
            flutterEngineMonitorExecutor?.shutdown()
            // 添加超时控制
            if (flutterEngineMonitorExecutor?.awaitTermination(500, java.util.concurrent.TimeUnit.MILLISECONDS) == false) {
                Log.w("Core", "Flutter engine monitoring did not terminate gracefully, forcing shutdown")
                flutterEngineMonitorExecutor?.shutdownNow()
                flutterEngineMonitorExecutor?.awaitTermination(200, java.util.concurrent.TimeUnit.MILLISECONDS)
            }
            // Cleared even if the forced shutdown timed out, so a later start creates a fresh
            // executor.
            flutterEngineMonitorExecutor = null
            Log.d("Core", "Flutter engine monitoring stopped")
        } catch (e: Exception) {
            Log.e("Core", "Error stopping Flutter engine monitoring: ${e.message}", e)
            // 即使发生异常，也要确保线程池被关闭
            try {
                flutterEngineMonitorExecutor?.shutdownNow()
                flutterEngineMonitorExecutor = null
            } catch (forceShutdownException: Exception) {
                Log.e("Core", "Error force shutting down Flutter engine monitoring: ${forceShutdownException.message}", forceShutdownException)
            }
        }
    }
    
    // 创建Flutter引擎的辅助方法
    private fun createFlutterEngineSafely(engineId: String): FlutterEngine? {
        // Runs on the main thread through the post in preInitializeFlutterEngines.
        return try {
            val flutterEngine = FlutterEngine(app)
            
            // 显式初始化导航通道
            flutterEngine.getNavigationChannel().setInitialRoute("/")
            
            // 使用默认的Flutter入口点
            flutterEngine.getDartExecutor().executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
            )
            
            // 添加短暂延迟，等待引擎完全初始化
            val startTime = System.currentTimeMillis()
            // If the messenger is non-null at the first check, the method returns at once.
            // Otherwise the loop checks at about 0, 200, 400, 600 and 800 ms and stops after the
            // fifth check. The 2000 ms cap only matters if the sleeps run long.
            var attachmentSuccess = false
            
            // 简单检查引擎是否已附加，最多尝试5次
            for (i in 0 until 5) {
                // 检查是否超过最大总等待时间
                if (System.currentTimeMillis() - startTime >= 2000) {
                    break
                }
                
                try {
                    if (flutterEngine.dartExecutor.binaryMessenger != null) {
                        attachmentSuccess = true
                        break
                    }
                    Thread.sleep(200) // 每次等待200ms
                } catch (e: Exception) {
                    Log.w("Core", "Engine $engineId attachment check failed, attempt $i: ${e.message}")
                }
            }
            
            if (attachmentSuccess) {
                Log.d("Core", "Engine $engineId successfully initialized and attached")
                // Ownership passes to the caller, which puts the engine into FlutterEngineCache.
                flutterEngine
            } else {
                Log.w("Core", "Engine $engineId failed to attach after 5 attempts or timeout")
                // 确保销毁未成功初始化的引擎
                flutterEngine.destroy()
                // The engine is destroyed before null is returned, so a failed attempt leaves no
                // running engine behind.
                null
            }
        } catch (e: Exception) {
            Log.e("Core", "Failed to create Flutter engine $engineId: ${e.message}", e)
            null
        }
    }

    /**
     * 停止所有线程和后台任务
     */
    fun stopAllThreads() {
        // Monitoring stops first, then every tracked executor, and only then is the engine cache
        // cleared, once no background task is left to touch engines.
        try {
            Log.d("Core", "Stopping all custom threads...")
            
            // 停止Flutter引擎监控
            stopFlutterEngineMonitoring()
            
            // 停止所有追踪的线程池
            allExecutors.forEach { executor ->
                try {
                    // Each executor gets the same 500 ms graceful wait and 200 ms forced wait. A
                    // failure on one executor is logged and does not stop the others.
                    executor.shutdown()
                    // 添加较短的超时控制
                    if (!executor.awaitTermination(500, java.util.concurrent.TimeUnit.MILLISECONDS)) {
                        Log.w("Core", "Executor did not terminate gracefully, forcing shutdown")
                        executor.shutdownNow()
                        // 再次等待，但时间更短
                        executor.awaitTermination(200, java.util.concurrent.TimeUnit.MILLISECONDS)
                    }
                } catch (e: Exception) {
                    Log.e("Core", "Error stopping executor: ${e.message}", e)
                    // 确保强制关闭
                    try {
                        executor.shutdownNow()
                    } catch (forceShutdownException: Exception) {
                        Log.e("Core", "Error force shutting down executor: ${forceShutdownException.message}", forceShutdownException)
                    }
                }
            }
            // Emptying the list means a repeated call does not revisit executors that are already
            // shut down.
            allExecutors.clear()
            
            // 清理Flutter引擎缓存
            try {
                FlutterEngineUtils.forceCleanupAllEngines()
            } catch (e: Exception) {
                Log.e("Core", "Error cleaning up Flutter engines: ${e.message}", e)
            }
            
            Log.d("Core", "All custom threads stopped")
            
        } catch (e: Exception) {
            Log.e("Core", "Error stopping all threads: ${e.message}", e)
        }
    }
}
