/*
 * Implements ITimer by posting one delayed Runnable on a named Handler obtained from
 * HandlerHelper. Each schedule call fetches or creates that handler, clears everything pending on
 * it, then posts, so only the latest Runnable stays queued. The minute and second overloads
 * forward to the hour form, and release clears the queue and lets HandlerHelper quit the thread.
 */
package com.lib.core.timer

import android.os.Handler
import android.os.Looper

class HandlerTimer : ITimer {
    companion object {
        const val TAG = "handlerTimer"
    }

    private var handler: Handler? = null

    override fun cancelTime() {
        handler?.removeCallbacksAndMessages(null)
    }

    fun getLooper(): Looper? {
        return handler?.looper
    }

    fun cancelTime(runnable: Runnable) {
        handler?.removeCallbacks(runnable)
    }

    override fun release(name: String) {
        handler?.removeCallbacksAndMessages(null)
        HandlerHelper.releaseHandler(name)
        handler = null
    }

    override fun scheduleTimer(
        name: String,
        runnable: Runnable,
        hour: Int,
        minute: Int,
        second: Int,
        @ThreadModel threadModel: String
    ) {
        handler = HandlerHelper.createHandler(name, threadModel)
        // Converts to milliseconds, e.g. 1 h 2 min 3 s gives ((60 + 2) * 60 + 3) * 1000 =
        // 3,723,000; only the final multiplication is Long, the hour and minute math stays Int.
        val delayMillis = ((hour * 60 + minute) * 60 + second) * 1000L
        handler?.let {
            it.removeCallbacksAndMessages(null)
            it.postDelayed(runnable, delayMillis)
        }
    }

    override fun scheduleTimer(
        name: String, runnable: Runnable,
        millis: Long, @ThreadModel threadModel: String
    ) {
        handler = HandlerHelper.createHandler(name, threadModel)
        handler?.let {
            it.removeCallbacksAndMessages(null)
            it.postDelayed(runnable, millis)
        }
    }

    override fun scheduleTimer(
        name: String,
        runnable: Runnable,
        minute: Int,
        second: Int,
        @ThreadModel threadModel: String
    ) {
        this.scheduleTimer(name, runnable, hour = 0, minute = minute, second = second, threadModel = threadModel)
    }

    override fun scheduleTimer(
        name: String,
        runnable: Runnable,
        second: Int,
        @ThreadModel threadModel: String
    ) {
        this.scheduleTimer(name, runnable, hour = 0, minute = 0, second = second, threadModel = threadModel)
    }
}
