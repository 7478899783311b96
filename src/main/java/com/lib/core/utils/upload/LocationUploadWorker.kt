/*
 * Background work that starts LocationService from the application context and reports success at
 * once, without checking the outcome.
 */
package com.lib.core.utils.upload

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lib.core.CoreApplication
import com.lib.core.ui.main.LocationService

@RequiresApi(Build.VERSION_CODES.O)
class LocationUploadWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        Log.i("appdev","did LocationUploadWorker doWork")
        val tmpIntent = Intent(CoreApplication.application, LocationService::class.java)
        // On API 26 and later ContextCompat uses startForegroundService, so the service must
        // promote itself to the foreground shortly after starting.
        ContextCompat.startForegroundService(CoreApplication.application,tmpIntent)
        return Result.success()
    }
}
