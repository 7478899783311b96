/*
 * Installs itself as the default uncaught exception handler. On a crash it writes a log file with
 * environment and device details plus the stack trace, and reports the same throwable to Firebase
 * Crashlytics. After a pause it passes the crash to the previously installed handler or kills the
 * process. init must run before crashes are routed here, and the single instance is created lazily
 * with double-checked locking.
 */
package com.lib.core.utils.crash

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lib.cache.handle.domainCache
import com.lib.core.core
import com.lib.core.cache.getLocalToken
import com.lib.core.config.toEnvByValue
import com.lib.core.extensions.ifTrue
import com.lib.core.utils.log.LogFileUtils
import java.io.BufferedWriter
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.system.exitProcess

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    private var mContext: Context? = null

    //系统默认的UncaughtException处理类
    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * When set by init, the crash file's path goes to uploadExceptionToServer, which passes it to
     * LogFileUtils.readFormSdcard.
     */
    private var needUpload = false

    companion object {
        /**
         * Volatile lets the unlocked first null check in instance see the handler assigned inside
         * the synchronized block.
         */
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var mCrashHandler: CrashHandler? = null

        private const val TAG = "CrashHandler"
        val instance: CrashHandler?
            //获取CrashHandler实例 ,单例模式
            get() {
                if (mCrashHandler == null) {
                    synchronized(CrashHandler::class.java) {
                        if (mCrashHandler == null) {
                            mCrashHandler = CrashHandler()
                        }
                    }
                }
                return mCrashHandler
            }
    }

    /**
     * 保存错误信息到文件中
     */
    private fun dumpExceptionToFile(e: Throwable) {
        // The file is named by a timestamp to the second, so two crashes in the same second get
        // the same file name.
        val currentTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
        val file = LogFileUtils.getCrashPath("$currentTime.log")
        try {
            LogFileUtils.wroteToTile(file, currentTime)
            LogFileUtils.wroteToTile(file, "App ENV :${domainCache.orEmpty().toEnvByValue.name}")
            LogFileUtils.wroteToTile(file, "App Build Type :false")
            // Only whether a token exists is recorded, never the token itself.
            LogFileUtils.wroteToTile(file, "User :${if (getLocalToken().isNullOrEmpty()) "unknown" else "logged in"}")
            LogFileUtils.wroteToTile(file, "Android版本号 :" + Build.VERSION.RELEASE)
            LogFileUtils.wroteToTile(file, "手机型号 :" + Build.MODEL)
            LogFileUtils.wroteToTile(file, "CUP架构 :" + Build.CPU_ABI)
            LogFileUtils.wroteToTile(file, "App Version Name :${core.versionName}")
            LogFileUtils.wroteToTile(file, "App Version Code :${core.versionCode}")
            // Opening in append mode puts the stack trace after whatever is already in the file
            // instead of overwriting it.
            val pw = PrintWriter(BufferedWriter(FileWriter(file, true)))
            e.printStackTrace(pw)
            pw.close()
            needUpload.ifTrue { uploadExceptionToServer(file.path) }
        } catch (ex: IOException) {
            // Only IOException is caught here, so any other exception thrown while dumping escapes
            // uncaughtException before the Crashlytics report and the hand-off below run.
            Log.e(TAG, "dump crash info error")
        }
    }

    private fun uploadExceptionToServer(path: String) {
        LogFileUtils.readFormSdcard(path)
    }

    fun init(context: Context, needUpload: Boolean) {
        mContext = context.applicationContext
        this.needUpload = needUpload
        // The previous handler is captured before it is replaced so that crashes can still be
        // passed on to it afterwards.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        //保存到文件
        dumpExceptionToFile(e)

        //发送到Firebase Crashlytics
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            
            //设置自定义key，便于在Firebase控制台查看
            crashlytics.setCustomKey("crash_thread_name", t.name)
            crashlytics.setCustomKey("crash_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
            crashlytics.setCustomKey("app_env", (domainCache ?: "").toEnvByValue.name)
            crashlytics.setCustomKey("user_token", if (getLocalToken().isNullOrEmpty()) "unknown" else "present")
            crashlytics.setCustomKey("android_version", Build.VERSION.RELEASE)
            crashlytics.setCustomKey("device_model", Build.MODEL)
            crashlytics.setCustomKey("cpu_abi", Build.CPU_ABI)
            
            // 记录异常并立即发送
            crashlytics.recordException(e)
            // Tries to send pending reports now instead of waiting for the next launch.
            crashlytics.sendUnsentReports()
            
        } catch (firebaseError: Exception) {
            Log.e(TAG, "Failed to send crash to Firebase Crashlytics: ${firebaseError.message}")
        }

        // Blocks the crashing thread for 1500 ms before the process ends or the crash is handed
        // off, giving the Crashlytics send time to run.
        Thread.sleep(1500)

        // With no previous handler, the process kills its own pid and exits with status 1.
        // Otherwise the same thread and throwable are passed on unchanged.
        if (mDefaultHandler == null) {
            Process.killProcess(Process.myPid())
            exitProcess(1)
        } else {
            mDefaultHandler?.uncaughtException(t, e)
        }
    }
}
