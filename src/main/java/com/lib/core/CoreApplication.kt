/*
 * Process entry point that installs the global crash handler and then runs core.applicationInit.
 * After that it tracks activities, registers a connectivity receiver and switches on logging. Its
 * companion holds the Application, an activity manager and one process-lifetime ViewModelStore, so
 * screens can share ViewModels through of(). handleUncaughtException recognizes Flutter engine
 * failures by their message, tries to clean up corrupted engines and logs. onTerminate stops
 * Core's background threads and clears engines.
 */
package com.lib.core

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.lib.core.receiver.NetworkChangeReceiver
import com.lib.core.ui.ActivityManager
import com.lib.core.utils.FlutterEngineUtils
import com.lib.core.utils.LanguageUtil
import com.lib.core.utils.log.CoreLog

/**
 * 核心配置
 *
 */
open class CoreApplication: Application() {

    /**
     * application is set in onCreate, and anything that reads it earlier, of() included, throws
     * UninitializedPropertyAccessException.
     */
    companion object {

        /**
         * 获取全局的 Application
         *
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var application: Application

        /**
         * 全局 Activity 管理类
         *
         */
        @SuppressLint("StaticFieldLeak")
        val activityManager = ActivityManager()

        /**
         * Application 级别的 ViewModel 存储
         */
        private var viewModelStore: ViewModelStore = ViewModelStore()

        /**
         * 获取全局的 ViewModelProvider，可实现页面间共享数据
         *
         * @return ViewModelProvider
         */
        fun of(): ViewModelProvider {
            // Each call builds a new provider over the same store, and the store is never cleared.
            // Asking twice for the same ViewModel class therefore returns the same instance, which
            // lives as long as the process.
            return ViewModelProvider(
                viewModelStore,
                ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            )
        }

        /**
         * Every uncaught exception reaches this through CrashHandler2.
         */
        @JvmStatic
        fun handleUncaughtException(thread: Thread, exception: Throwable) {
            // 检查是否是 Flutter 相关的崩溃
            if (exception.message?.contains("FlutterJNI") == true ||
                exception.message?.contains("Cannot execute operation because FlutterJNI is not attached to native") == true) {

                // Both branches only log, after a cleanup attempt in the Flutter branch; nothing
                // here rethrows the exception or ends the process.
                Log.w("CoreApplication", "Flutter engine crash detected, attempting to recover")

                // 尝试清理 Flutter 引擎
                try {
                    FlutterEngineUtils.cleanupCorruptedEngines()
                } catch (ex: Exception) {
                    Log.e("CoreApplication", "Failed to cleanup corrupted engines: ${ex.message}", ex)
                }

                Log.e("CoreApplication", "Flutter engine crash in thread ${thread.name}: ${exception.message}", exception)
            } else {
                // 对于其他崩溃，记录详细信息
                Log.e("CoreApplication", "Uncaught exception in thread ${thread.name}: ${exception.message}", exception)
            }
        }
    }

    override fun attachBaseContext(base: Context?) {
        // The base context passes through LanguageUtil before the framework stores it.
        super.attachBaseContext(LanguageUtil.attachBaseContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LanguageUtil.attachBaseContext(this)
    }

    /**
     * 应用创建回调
     */
    override fun onCreate() {
        super.onCreate()
        // Set before anything else, because of() and other companion users read it.
        application = this
        
        // 设置 Flutter 崩溃保护
        setupFlutterCrashProtection()
        
        // Runs after the crash handler is installed, so exceptions thrown during core setup
        // already reach CrashHandler2.
        core.applicationInit(this)
        
        // 注册 Activity 生命周期回调
        registerActivityLifecycleCallbacks(activityManager)

        // 网络变化监听：CONNECTIVITY_ACTION reaches only receivers registered at run time
        registerReceiver(NetworkChangeReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        
        // 初始化日志系统
        CoreLog.openLogcat()
        CoreLog.openRouteLogcat()
        // Debug logging is switched on unconditionally, whatever the build type.
        CoreLog.setDebuggable(true)
    }
    
    /**
     * 设置 Flutter 崩溃保护
     */
    private fun setupFlutterCrashProtection() {
        // Replaces the process-wide default handler for threads that have none of their own.
        try {
            // 设置全局异常处理器
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler2())
            
            Log.d("CoreApplication", "Flutter crash protection setup completed")
        } catch (e: Exception) {
            Log.e("CoreApplication", "Failed to setup Flutter crash protection: ${e.message}", e)
        }
    }

    /**
     * The framework calls onTerminate only in emulated process environments; on devices the
     * process is killed without it.
     */
    override fun onTerminate() {
        super.onTerminate()
        try {
            Log.d("CoreApplication", "Application terminating, cleaning up resources...")
            
            // 停止所有后台线程
            core.stopAllThreads()
            
            // 强制垃圾回收
            System.gc()
            
            Log.d("CoreApplication", "Application cleanup completed")
        } catch (e: Exception) {
            Log.e("CoreApplication", "Error cleaning up on terminate: ${e.message}", e)
        }
    }
}
