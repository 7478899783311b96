/*
 * A WorkManager worker that only writes a debug log line and reports success, doing no other work.
 */
package com.lib.core.message

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters

internal class MyWorker(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    companion object {
        private const val TAG = "MyWorker"
    }

    override fun doWork(): Result {
        Log.d(TAG, "Performing long running task in scheduled job")
        return Result.success()
    }
}
