/*
 * Uploads pickup-completion records one at a time on a dedicated HandlerThread, through a single
 * shared instance. Records enter the in-memory queue through addItem, or through initItems, which
 * flattens the cached route lines; both then call checkAndStart, which starts the worker or
 * re-posts TaskRunnable. Each run takes the head record and drops it if it has no photo URLs.
 * Otherwise it uploads the record, and the callback removes it, retries it after a delay, or gives
 * it up, then posts the next run. When the queue drains, stopTask tears down the thread, and the
 * route log is uploaded if checkLocalIsHasUploadData returns false. Shared state is guarded by the
 * instance monitor, through @Synchronized methods and the synchronized block in the upload
 * callback.
 */
package com.lib.core.utils.upload

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import com.lib.core.cache.checkLocalIsHasUploadData
import com.lib.core.cache.isEnableZip
import com.lib.core.cache.pickupSuccessCache
import com.lib.core.cache.removeItemFormPickupSuccessCache
import com.lib.core.cache.setIsLogAutoUpload
import com.lib.core.cache.trackEvent
import com.lib.core.core
import com.lib.core.entity.Variables
import com.lib.core.extensions.isNull
import com.lib.core.extensions.subscribeNext
import com.lib.core.net.Net
import com.lib.core.net.pickup.LocalPickupCompleteEntity
import com.lib.core.net.pickup.PickupsCompleteSuccess
import com.lib.core.utils.file.cleanupPrivateImages
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.log.LogFileUtils
import com.lib.core.utils.log.ZipCallback
import com.lib.core.utils.log.zipTxtFile
import java.io.File

/**
 * The private constructor leaves INSTANCE as the only instance, so every caller shares one queue,
 * one retry counter and one worker thread.
 */
@RequiresApi(Build.VERSION_CODES.N)
class UploadPickupSuccessTask private constructor() {
    /**
     * Holds the record whose failures retryCount is counting. The callback compares it with ==
     * against the failed head record, so a failure on a different record restarts the count at 1.
     */
    internal var currentRetryItem: PickupsCompleteSuccess? = null

    // 最大重试次数
    internal val maxRetryCount = 3

    // 当前重试次数
    internal var retryCount: Int = 0

    /**
     * Created by ensureHandler and set to null by stopTask, so each startTask runs its uploads on
     * a newly started thread.
     */
    @Volatile
    private var handlerThread: HandlerThread? = null

    /**
     * Bound to the looper of handlerThread and set to null together with it.
     * checkAndRecoverTaskState reads a null handler as a stopped timer.
     */
    @Volatile
    internal var handler: Handler? = null

    /**
     * Checked at the start of every TaskRunnable.run, so a run already in progress returns once
     * stopTask has cleared the flag. startTask must set it before posting.
     */
    @Volatile
    internal var isRun: Boolean = false
    /**
     * The pending queue. Only index 0 is ever uploaded, and each record leaves from the head. The
     * queue stays null until addItem or initItems fills it, and stopTask does not clear it.
     */
    private var items: MutableList<PickupsCompleteSuccess>? = null
    /**
     * A single runnable that is posted again after every step. stopTask sets it to null, so
     * startTask creates a new one each time.
     */
    private var taskRunnable: TaskRunnable? = null

    // 标记是否有上传正在执行，防止重复触发上传
    @Volatile
    var isUploadRunning: Boolean = false

    companion object {
        const val TAG = "UploadPickupSuccessTask"
        /**
         * Built on first access. The SYNCHRONIZED mode makes concurrent first calls share one
         * instance.
         */
        val INSTANCE: UploadPickupSuccessTask by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            UploadPickupSuccessTask()
        }
    }

    /**
     * Creates a thread only when none exists. start() must come before reading looper, because a
     * HandlerThread has no looper until it runs.
     */
    private fun ensureHandler() {
        if (handlerThread == null) {
            handlerThread = HandlerThread("UploadCompleteTaskThread")
            handlerThread?.start()
            handler = Handler(handlerThread!!.looper)
        }
    }

    /**
     * Copies each cached line's routeId onto every complete under it and keeps line order. For
     * example, lines with 2 and 3 completes give 5 records. Empty input gives an empty list, and a
     * line with a null routeId throws at the !! operator.
     */
    private fun getAllCompletes(localCompleteLines: List<LocalPickupCompleteEntity>): List<PickupsCompleteSuccess> {
        val allCompletes = mutableListOf<PickupsCompleteSuccess>()
        if (localCompleteLines.isEmpty())
            return allCompletes.toList()
        for (completeLine in localCompleteLines) {
            val completeList = completeLine.completes
            for (complete in completeList) {
                allCompletes.add(
                    PickupsCompleteSuccess(
                        routeId = completeLine.routeId!!,
                        pickupNo = complete.pickupNo,
                        lat = complete.lat,
                        lng = complete.lng,
                        popUrls = complete.popUrls,
                        clientTime = complete.clientTime,
                        fakeLocation = complete.fakeLocation,
                        accuracy = complete.accuracy
                    )
                )
            }
        }
        return allCompletes.toList()
    }

    /**
     * Calling stopTask first discards any earlier thread and its pending posts, so at most one
     * worker runs. isRun is set before the post because run returns at once while it is false.
     */
    @Synchronized
    private fun startTask() {
        Log.i(TAG,"startTask")
        CoreLog.i(TAG,"startTask")
        stopTask()
        ensureHandler()
        if (taskRunnable == null) {
            taskRunnable = TaskRunnable()
        }
        isRun = true
        Log.i(TAG,"startTask: isRun set to true")
        CoreLog.i(TAG,"startTask: isRun set to true")
        handler?.post(taskRunnable!!)
    }

    /**
     * Both paths are built from the current route and dispatch ids. For example, route R1 with
     * dispatch D2 gives route/R1_D2_android.txt, which is zipped to route/R1_D2.zip. Nothing is
     * sent when the text file does not exist.
     */
    private fun uploadLog() {
        val logFileName =  "${LogFileUtils.getDataPath()}/route/${Variables.currentRouteId}_${Variables.currentDispatchId}_android.txt"
        val zipFileName = "${LogFileUtils.getDataPath()}/route/${Variables.currentRouteId}_${Variables.currentDispatchId}.zip"
        val logFile = File(logFileName)
        val zipFile = File(zipFileName)
        Log.i("devtrace","check file exists:${logFile.exists()},zipFile:${zipFile.exists()}")
        if (logFile.exists()) {
            if (isEnableZip()) {
                zipTxtFile(
                    txtFile = logFile,
                    zipFile = zipFile,
                    callback = object : ZipCallback {
                        // The zip is uploaded only after zipping succeeds. A failed zip sends
                        // nothing and leaves the auto-upload flag unchanged.
                        override fun onSuccess(zipFile: File) {
                            Log.i("devtrace", "onSuccess:${zipFile.name}")
                            Net.uploadLogFile(zipFile).subscribeNext {
                                setIsLogAutoUpload(true)
                            }
                        }

                        override fun onFailure(errorMessage: String) {

                        }
                    }
                )
            } else {
                // With zipping disabled, the plain text log is sent, and the flag is set once the
                // upload emits.
                Net.uploadLogFile(logFile).subscribeNext {
                    setIsLogAutoUpload(true)
                }
            }
        }
    }
    /**
     * A record whose pickupNo and routeId match a queued record is ignored and does not trigger
     * checkAndStart. Only a newly added record can start or wake the worker.
     */
    @Synchronized
    fun addItem(item: PickupsCompleteSuccess) {
        // Only initialize if items is null or empty
        if (items.isNullOrEmpty()) {
            items = mutableListOf()
        }
        
        // Check if item with same pickupNo and routeId already exists to prevent duplicates
        val existingItem = items?.find { it.pickupNo == item.pickupNo && it.routeId == item.routeId}
        if (existingItem == null) {
            items?.add(item)
            Log.i(TAG,"addItem:items size:${items?.size}")
            CoreLog.i(TAG,"addItem:items size:${items?.size}")
            checkAndStart()
        } else {
            Log.i(TAG,"addItem: item already exists, skipping. trackingNo:${item.pickupNo}")
            CoreLog.i(TAG,"addItem: item already exists, skipping. trackingNo:${item.pickupNo}")
        }
    }
    
    // 检查任务状态并在必要时恢复
    @Synchronized
    fun checkAndRecoverTaskState(): Boolean {
        val isTimerRunning = handler != null && taskRunnable != null
        val isActuallyRunning = isRun && isTimerRunning
        
        Log.i(TAG,"checkAndRecoverTaskState: isRun=$isRun, isTimerRunning=$isTimerRunning, isActuallyRunning=$isActuallyRunning")
        CoreLog.i(TAG,"checkAndRecoverTaskState: isRun=$isRun, isTimerRunning=$isTimerRunning, isActuallyRunning=$isActuallyRunning")
        
        if (isRun && !isTimerRunning) {
            // 任务标记运行但timer已停止，需要恢复
            Log.i(TAG,"checkAndRecoverTaskState: isRun=true but timer stopped, restarting task")
            CoreLog.i(TAG,"checkAndRecoverTaskState: isRun=true but timer stopped, restarting task")
            isRun = false
            startTask()
            return true
        } else if (!isRun && isTimerRunning) {
            // timer运行但任务标记为未运行，需要同步状态
            Log.i(TAG,"checkAndRecoverTaskState: isRun=false but timer running, stopping task")
            CoreLog.i(TAG,"checkAndRecoverTaskState: isRun=false but timer running, stopping task")
            stopTask()
            return true
        }
        
        Log.i(TAG,"checkAndRecoverTaskState: task state is consistent")
        CoreLog.i(TAG,"checkAndRecoverTaskState: task state is consistent")
        return false
    }

    /**
     * After recovery, a stopped worker is started. A running one is re-posted only when the queue
     * has records and no upload is in flight, because an in-flight upload posts the next run from
     * its callback. Every path leaves isRun true, so the result is true.
     */
    @Synchronized
    fun checkAndStart(): Boolean {
        CoreLog.i(TAG,"checkAndStart,isRun:${isRun}")
        
        // 先检查并恢复任务状态
        checkAndRecoverTaskState()
        
        if (!isRun) {
            startTask()
        } else {
            // 任务正在运行，但为了防止状态不一致，确保TaskRunnable能够继续执行
            if (handler != null && handlerThread != null && taskRunnable != null) {
                Log.i(TAG,"checkAndStart: Task is running, ensuring TaskRunnable continues")
                CoreLog.i(TAG,"checkAndStart: Task is running, ensuring TaskRunnable continues")
                if (items.isNullOrEmpty() || !isRun || handler == null || isUploadRunning) {
                    Log.i(TAG,"checkAndStart: 任务正在执行中，跳过重复post")
                    CoreLog.i(TAG,"checkAndStart: 任务正在执行中，跳过重复post")
                } else {
                    // 确保taskRunnable存在
                    if (taskRunnable != null) {
                        // This extra post is safe to make while a run is pending, because each run
                        // uploads only the head record and the isUploadRunning guard stops a
                        // second upload.
                        handler?.post(taskRunnable!!)
                        Log.i(TAG,"checkAndStart: 已post taskRunnable")
                        CoreLog.i(TAG,"checkAndStart: 已post taskRunnable")
                    } else {
                        Log.e(TAG,"checkAndStart: looper或taskRunnable为null，无法post")
                    }
                }
            } else {
                // 任务标记为运行但实际停止了，需要重启
                CoreLog.i(TAG,"checkAndStart: Timer or Runnable is null, restarting")
                isRun = false
                startTask()
            }
        }
        return isRun

    }

    /**
     * A non-empty in-memory queue takes priority. The cache is flattened into the queue only when
     * the queue is null or empty. When both are empty, nothing is started.
     */
    @Synchronized
    fun initItems() {
        Log.i(TAG,"initItems,items:${items?.size}")
        CoreLog.i(TAG,"initItems,items:${items?.size}")
        // Read on every call, even when the cached value is not used because the in-memory queue
        // already has records.
        val tempItems = pickupSuccessCache()
        when {
            items != null && items!!.size > 0 -> {
                checkAndStart()
            }
            tempItems?.isNotEmpty() == true -> {
                items = getAllCompletes(tempItems).toMutableList()
                Log.i(TAG,"else initItems items size:${items?.size}")
                CoreLog.i(TAG,"else initItems items size:${items?.size}")
                checkAndStart()
            }
            else -> {
                Log.i(TAG,"initItems items is empty")
                CoreLog.i(TAG,"initItems items is empty")
            }
        }
    }

    /**
     * Flags are cleared first, so a run in progress stops at its next isRun check.
     * removeCallbacksAndMessages(null) drops every pending post, including delayed retries. The
     * queue is kept, so a later start resumes from its head.
     */
    @Synchronized
    fun stopTask() {
        Log.i(TAG,"stopTask")
        CoreLog.i(TAG,"stopTask")
        isRun = false
        isUploadRunning = false
        Log.i(TAG, "stopTask: isRun set to false")
        CoreLog.i(TAG,"stopTask: isRun set to false")
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        handler = null
        handlerThread = null
        Log.i(TAG,"stopTask: before set taskRunnable=null, taskRunnable=$taskRunnable")
        // Setting the runnable and handler to null is what lets checkAndRecoverTaskState and
        // checkAndStart detect the stopped state.
        taskRunnable = null
    }

    /**
     * Each run handles only the head record, then either returns and waits for the upload callback
     * or posts itself again.
     */
    inner class TaskRunnable : Runnable {
        override fun run() {
            Log.i(TAG, "TaskRunnable.run() called, isRun=$isRun, items=${items?.size}")
            if (!isRun) {
                Log.i(TAG, "TaskRunnable:: Task is not running, stopping execution")
                CoreLog.i(TAG,"TaskRunnable:: Task is not running, stopping execution")
                return
            }
            // A null queue means nothing was ever loaded, so the worker shuts down instead of
            // waiting.
            if (items.isNull()) {
                Log.i(TAG, "TaskRunnable::did stopTask items.isNull")
                CoreLog.i(TAG,"items is null did stopTask")
                stopTask()
            } else {
                items?.let { completes ->
                    if (completes.isNotEmpty()) {
                        val complete = completes[0]
                        Log.i(TAG,"TaskRunnable:complete.podUrls size:${complete.popUrls.size},complete.podUrls.isEmpty():${complete.popUrls.isEmpty()}")
                        // A record without photo URLs cannot be uploaded. It is removed from both
                        // the queue and the cache, and an error event is tracked. The run then
                        // either moves on or shuts down, without calling the upload.
                        if (complete.popUrls.isEmpty()) {
                            Log.i(TAG, "TaskRunnable:: podUrls is empty, removing item, trackingNo:${complete.pickupNo}")
                            CoreLog.i(TAG,"TaskRunnable:: podUrls is empty, removing item, trackingNo:${complete.pickupNo}")
                            trackEvent(
                                level = "ERROR",
                                event = "delivery_route_success",
                                logCategory = "DELIVERY",
                                routeId = Variables.currentRouteId,
                                routeName = Variables.currentRouteName,
                                message = "UploadPickupSuccessTask Exception complete pods is empty ,清除掉这一脏数据",
                                trackingNum = complete.pickupNo
                            )
                            completes.removeAt(0)
                            removeItemFormPickupSuccessCache(complete.routeId, complete)
                            if (completes.isNotEmpty()) {
                                handler?.post(this)
                            } else {
                                stopTask()
                                // The log is uploaded only once checkLocalIsHasUploadData reports
                                // that nothing remains.
                                if (!checkLocalIsHasUploadData()) uploadLog()
                            }
                            return
                        }
                        // 检查是否已有上传在执行
                        if (isUploadRunning) {
                            Log.i(TAG,"TaskRunnable:: upload is already running, skipping")
                            CoreLog.i(TAG,"TaskRunnable:: upload is already running, skipping")
                            return
                        }
                        Log.i(TAG, "TaskRunnable:: complete:${Gson().toJson(complete)}")
                        // Set before the upload call, so a run re-posted by checkAndStart during
                        // the upload sees it and skips.
                        isUploadRunning = true
                        CoreLog.i(TAG,"TaskRunnable:: complete:${Gson().toJson(complete)}")
                        try {
                            // The callback body holds the instance lock, because it changes the
                            // queue, the retry fields and the flags that the @Synchronized methods
                            // also use.
                            UploadUtils.uploadPickupSuccess(complete, uploadCallBack = { isSuccess, code ->
                                synchronized(this@UploadPickupSuccessTask) {
                                Log.i(TAG,"TaskRunnable:: upload callBack,isSuccess:$isSuccess,complete.trackingNo:${complete.pickupNo},code:${code}")
                                CoreLog.i(TAG,"TaskRunnable:: upload callBack,isSuccess:$isSuccess,complete.trackingNo:${complete.pickupNo},code:${code}")
                                isUploadRunning = false
                                if (isSuccess) {
                                    // On success, the record's private images are deleted and the
                                    // retry state is reset. The record is then removed from both
                                    // the queue and the cache.
                                    cleanupPrivateImages(core.app,complete.popUrls)
                                    retryCount = 0
                                    currentRetryItem = null
                                    completes.removeAt(0)
                                    removeItemFormPickupSuccessCache(complete.routeId,complete)
                                } else {
                                    when (code){
                                        // A 400 response is treated as final. The record is
                                        // discarded like a success, but its images are kept.
                                        400 -> {
                                            //400参数错误直接清除本地数据
                                            Log.i(TAG,"did completeSuccess 400 remove")
                                            CoreLog.i(TAG,"TaskRunnable:: upload callBack,did 400 remove item,trackingNo:${complete.pickupNo}")
                                            retryCount = 0
                                            currentRetryItem = null
                                            completes.removeAt(0)
                                            removeItemFormPickupSuccessCache(complete.routeId,complete)
                                        }
                                        else -> {
                                            // 重试逻辑：如果还有重试次数，延迟重试当前item
                                            if (currentRetryItem == complete) {
                                                retryCount++
                                            } else {
                                                // 新的失败item，重置重试计数
                                                retryCount = 1
                                                currentRetryItem = complete
                                            }

                                            if (retryCount <= maxRetryCount) {
                                                Log.i(TAG, "TaskRunnable:: upload failed, retrying ${retryCount}/${maxRetryCount}, trackingNo:${complete.pickupNo}")
                                                CoreLog.i(TAG, "TaskRunnable:: upload failed, retrying ${retryCount}/${maxRetryCount}, trackingNo:${complete.pickupNo}")
                                                // 延迟重试，使用Handler实现非阻塞延迟
                                                handler?.postDelayed(this, 2000)
                                                return@uploadPickupSuccess
                                            } else {
                                                Log.i(TAG, "TaskRunnable:: upload failed after $maxRetryCount retries, removing item, trackingNo:${complete.pickupNo}")
                                                CoreLog.i(TAG, "TaskRunnable:: upload failed after $maxRetryCount retries, removing item, trackingNo:${complete.pickupNo}")
                                                // 达到最大重试次数，移除该item
                                                retryCount = 0
                                                currentRetryItem = null
                                                // The record leaves only the in-memory queue. Its
                                                // cache entry is kept, so a later initItems with an
                                                // empty queue can load it again.
                                                completes.removeAt(0)
                                            }
                                        }
                                    }
                                }
                                // Tracked once per final outcome: success, 400, or a record
                                // dropped after its retries.
                                trackEvent(
                                    level = if (isSuccess) "INFO" else "ERROR",
                                    event = if (isSuccess) "delivery_route_success" else "delivery_route_fail",
                                    logCategory = "DELIVERY",
                                    routeId = Variables.currentRouteId,
                                    routeName = Variables.currentRouteName,
                                    message = if (isSuccess) "路线上传成功" else "路线上传失败",
                                    trackingNum = complete.pickupNo
                                )
                                if (completes.isNotEmpty()) {
                                    // 上传成功或达到最大重试次数，继续处理下一个item
                                    Log.i(TAG, "TaskRunnable:: More items to upload, continuing...")
                                    CoreLog.i(TAG, "TaskRunnable:: More items to upload, continuing...")
                                    // 确保任务仍在运行状态后再post到Handler线程
                                    if (isRun && handler != null) {
                                        handler?.post(this)
                                    } else {
                                        Log.i(TAG, "TaskRunnable:: Task is not running, cannot continue")
                                        CoreLog.i(TAG, "TaskRunnable:: Task is not running, cannot continue")
                                    }
                                } else {
                                    // 队列为空，上传完成，停止任务
                                    Log.i(TAG, "TaskRunnable:: No more items, stopping task")
                                    CoreLog.i(TAG, "TaskRunnable:: No more items, stopping task")
                                    // Checked before stopTask, and the log is sent only when no
                                    // local upload data remains.
                                    val isHasUpload = checkLocalIsHasUploadData()
                                    stopTask()
                                    if (!isHasUpload) uploadLog()
                                }
                                }
                            })
                        } catch (e: Exception) {
                            isUploadRunning = false
                            Log.i(TAG,"Exception:$e")
                            CoreLog.i(TAG,"Exception:$e")
                            trackEvent(
                                level = "ERROR",
                                event = "delivery_route_success",
                                logCategory = "DELIVERY",
                                routeId = Variables.currentRouteId,
                                routeName = Variables.currentRouteName,
                                message = "UploadPickupSuccessTask Exception:$e",
                                trackingNum = complete.pickupNo
                            )
                            stopTask()
                        }
                    } else {
                        // items 为空，停止任务
                        val isHasUpload = checkLocalIsHasUploadData()
                        Log.i(TAG, "TaskRunnable::did stopTask items isEmpty,isHasUpload:$isHasUpload")
                        CoreLog.i(TAG,"TaskRunnable::did stopTask,isHasUpload:$isHasUpload")
                        stopTask()
                        if (!isHasUpload){
                            uploadLog()
                        }
                    }
                }
            }
        }
    }

}
