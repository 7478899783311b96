/*
 * Keeps one Handler per name in a shared map, so callers passing the same name share one Handler.
 * MAIN_THREAD gives a Handler on the main looper; any other value starts a new HandlerThread.
 * Releasing quits a background looper safely and drops its entry.
 */
package com.lib.core.timer

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import java.util.concurrent.ConcurrentHashMap

object HandlerHelper {

    private const val TAG = "HandlerHelper"

    private val handlerMap = ConcurrentHashMap<String, Handler>()

    @Synchronized
    fun createHandler(
        name: String = "handlerThread",
        @ThreadModel threadModel: String
    ): Handler {
        // An existing entry is returned as it is, even if a different threadModel is requested
        // this time.
        if (handlerMap[name] == null) {
            val handler: Handler = if (threadModel == com.lib.core.timer.ThreadModel.MAIN_THREAD) {
                Handler(
                    Looper.getMainLooper()
                )
            } else {
                val h = HandlerThread(name).apply {
                    start()
                }
                Handler(
                    h.looper ?: Looper.getMainLooper()
                )
            }
            handlerMap[name] = handler
        }
        return handlerMap[name]!!
    }

    @Synchronized
    fun releaseHandler(name: String) {
        try {
            if (handlerMap[name]?.looper != Looper.getMainLooper()) {
                handlerMap[name]?.looper?.quitSafely()
                handlerMap.remove(name)
            }
        } catch (_: Exception) {
        }
    }
}
