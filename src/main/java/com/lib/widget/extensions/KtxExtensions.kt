package com.lib.widget.extensions

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private val ioExecutor: ExecutorService by lazy { Executors.newCachedThreadPool() }

private val bgSingleExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

/**
 * Runs block with this as receiver on the main thread after delay milliseconds.
 */
fun <T> T.wait(delay: Long = 1000L, block: T.() -> Unit) {
    mainHandler.postDelayed({ block() }, delay)
}

/**
 * Runs block on the main thread: at once when already there, else posted.
 */
fun <T> T.ktxRunOnUi(block: T.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post { block() }
}

/**
 * Like ktxRunOnUi, but an exception from block is only printed.
 */
fun <T> T.ktxTryRunOnUi(block: T.() -> Unit) {
    ktxRunOnUi {
        try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/**
 * Runs block on a pooled IO thread.
 */
fun <T> T.ktxRunOnIO(block: T.() -> Unit) {
    ioExecutor.execute { block() }
}

/**
 * Runs block on one shared background thread, so such blocks run one after another in order.
 */
fun <T> T.ktxRunOnBgSingle(block: T.() -> Unit) {
    bgSingleExecutor.execute { block() }
}
