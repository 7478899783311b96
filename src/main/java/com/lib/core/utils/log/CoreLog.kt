package com.lib.core.utils.log

import com.lib.core.entity.Variables
import android.content.Context
import android.util.Log
import com.lib.core.core

/**
 * App log: prints to logcat when debuggable, and appends each line to the daily log file
 * (openLogcat) and to the current route's log file (openRouteLogcat) through LogFileUtils.
 */
object CoreLog {

    val ctx: Context get() = core.app

    /** Size in megabytes at which the daily log rolls over to a new file. */
    var logcatFileSize = 5

    private var routeId: String? = null
    /** Names the route's log file routeId_dispatchId, the name the log uploads look for. */
    val currentRouteId: String? get() = routeId?.let { "${it}_${Variables.currentDispatchId}" }

    private var logcat = false
    private var routeLogcat = false
    private var debuggable = false

    fun openLogcat() {
        logcat = true
    }

    fun openRouteLogcat() {
        routeLogcat = true
    }

    fun setDebuggable(debuggable: Boolean) {
        this.debuggable = debuggable
    }

    fun setCurrentRouteId(routeId: String?) {
        this.routeId = routeId
    }

    fun d(tag: String, msg: String) {
        if (debuggable) Log.d(tag, msg)
        write("D", tag, msg, null)
    }

    fun i(tag: String, msg: String) {
        if (debuggable) Log.i(tag, msg)
        write("I", tag, msg, null)
    }

    fun w(tag: String, msg: String) {
        if (debuggable) Log.w(tag, msg)
        write("W", tag, msg, null)
    }

    fun e(tag: String, msg: String, tr: Throwable? = null) {
        if (debuggable) Log.e(tag, msg, tr)
        write("E", tag, msg, tr)
    }

    @Synchronized
    private fun write(level: String, tag: String, msg: String, tr: Throwable?) {
        if (!logcat && !routeLogcat) return
        val time = LogFileUtils.stampToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS")
        val line = "$time $level/$tag: $msg" + (tr?.let { "\r\n" + Log.getStackTraceString(it) } ?: "")
        if (logcat) LogFileUtils.writeTxtToFile(line)
        if (routeLogcat) LogFileUtils.writeTxtToRouteFile(line)
    }
}
