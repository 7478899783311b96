/*
 * Runs a single background queue that uploads completed delivery stops one at a time, then uploads
 * the route's log file once the queue drains. Items enter through addItem, or through initItems,
 * which rebuilds the queue from the persisted cache. Both end in checkAndStart, which repairs
 * mismatched run state and posts TaskRunnable onto a dedicated HandlerThread. TaskRunnable always
 * takes the head item and hands it to UploadUtils.uploadCompleteStop; the callback then removes,
 * retries or keeps the item before posting the runnable again. All queue and flag changes happen
 * under the singleton's monitor, which the @Synchronized methods and the synchronized blocks in
 * the runnable and callback share.
 */
package com.lib.core.utils.upload

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import com.lib.core.core
import com.lib.core.cache.checkLocalIsHasUploadData
import com.lib.core.cache.isEnableZip
import com.lib.core.cache.removeItemFormCompleteSuccessCache
import com.lib.core.cache.setIsLogAutoUpload
import com.lib.core.cache.setLastLogUploadTime
import com.lib.core.cache.trackEvent
import com.lib.core.cache.uploadCompleteSuccessCache
import com.lib.core.entity.Variables
import com.lib.core.extensions.isNull
import com.lib.core.extensions.subscribeNext
import com.lib.core.net.Net
import com.lib.core.net.deliveries.entity.LocalCompleteEntity
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import com.lib.core.utils.file.cleanupPrivateImages
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.log.LogFileUtils
import com.lib.core.utils.log.ZipCallback
import com.lib.core.utils.log.zipTxtFile
import java.io.File

/**
 * Process-wide singleton reached only through INSTANCE, since the constructor is private.
 */
@RequiresApi(Build.VERSION_CODES.N)
class UploadCompleteTask private constructor(
) {
    /**
     * True between startTask and stopTask. TaskRunnable returns at once when it is false, and
     * checkAndRecoverTaskState compares it with whether a handler and runnable exist.
     */
    @Volatile
    var isRun = false
    /**
     * Pending uploads in order, where only index 0 is worked on. It stays null until the first
     * addItem or a non-empty cache load, and it is read and written only while holding this
     * object's monitor.
     */
    private var items: MutableList<UploadCompleteSuccess>? = null

    /**
     * Bound to handlerThread's looper and null whenever the task is stopped, so handler?.post
     * calls made after a stop do nothing.
     */
    @Volatile
    var handler: Handler? = null
    @Volatile
    private var handlerThread: HandlerThread? = null
    /**
     * Replaced on every start, because stopTask nulls it and startTask creates a new one.
     */
    private var taskRunnable: TaskRunnable? = null
    /**
     * Set just before an upload call and cleared in its callback, in the catch, or by stopTask; a
     * run that finds it set returns without uploading.
     */
    @Volatile
    var isUploadRunning = false  // 标记上传任务是否正在执行，防止重复触发

    // 重试机制相关
    var retryCount = 0  // 当前item的重试次数
    /**
     * With 3, an item gets a first attempt plus up to three retries, so it is dropped on the
     * fourth consecutive failure that is neither 400 nor -998.
     */
    val maxRetryCount = 3  // 最大重试次数
    /**
     * Compared with == (equals) against the item that just failed; a different item resets
     * retryCount to 1.
     */
    var currentRetryItem: UploadCompleteSuccess? = null  // 当前正在重试的item

    companion object {
        const val TAG = "completeTask"
        /**
         * Created on first access under a lock, so concurrent first callers share one instance.
         */
        val INSTANCE: UploadCompleteTask by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UploadCompleteTask() }
    }

    /**
     * Creates the thread and handler only when no thread exists; thread.looper blocks until the
     * started thread has prepared its looper, so the Handler gets that thread's looper.
     */
    private fun ensureHandler() {
        if (handlerThread == null) {
            val thread = HandlerThread("UploadCompleteTaskThread")
            handlerThread = thread
            thread.start()
            val looper = thread.looper
            handler = Handler(looper)
        }
    }


    /**
     * Flattens cached route entries into one upload item per stop, copying the parent's dispatchId
     * and routeId into each. Two entries holding 2 and 3 completes give 5 items in cache order,
     * and an empty input returns an empty list.
     */
    private fun getAllCompletes(list: List<LocalCompleteEntity>): List<UploadCompleteSuccess> {
        val result = mutableListOf<UploadCompleteSuccess>()
        if (list.isEmpty()) return result.toList()
        list.forEach {
            it.completes.forEach { complete ->
                val dispatchId = it.dispatchId
                val routeId = it.routeId
                val deliverId = complete.deliverId
                val dropoffLocation = complete.dropoffLocation
                val lat = complete.lat
                val lng = complete.lng
                val podUrls = complete.podUrls
                val sId = complete.trackingNo
                val signUrl = complete.signatureUrl
                val sigName = complete.signatureName
                val ageInputType = complete.ageInputType
                val recipientAge = complete.recipientAge
                val fakeLocation = complete.fakeLocation
                val accuracy = complete.accuracy
                val version = complete.version
                var phoneModel = complete.phoneModel
                // A cached stop without a phone model gets the current device's manufacturer,
                // model and OS release joined by spaces.
                if (phoneModel == null) {
                    phoneModel =
                        Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE
                }
                val uploadCacheDate = complete.uploadCacheDate
                val driverNote = complete.driverNote

                // Arguments are positional, so their order must match UploadCompleteSuccess's
                // constructor; note that signature name precedes signature URL here.
                result.add(
                    UploadCompleteSuccess(
                        dispatchId, routeId,
                        deliverId, dropoffLocation, lat, lng, podUrls, sId,
                        sigName, signUrl,ageInputType,recipientAge,fakeLocation,accuracy,version,phoneModel,uploadCacheDate,driverNote
                    )
                )
            }
        }
        return result.toList()
    }


    /**
     * Route and dispatch that the queued uploads belong to, used by uploadLog to name the log
     * file; an empty value means not captured yet.
     */
    private var taskRouteId = ""
    private var taskDispatchId = ""


    @Synchronized
    fun addItem(uploadCompleteSuccess: UploadCompleteSuccess) {
        // Captures the current route only while the ids are empty, so later items keep the first
        // capture.
        if (taskRouteId.isEmpty()) {
            taskRouteId = Variables.currentRouteId
            taskDispatchId = Variables.currentDispatchId
        }
        // Creates the list lazily; an empty list is also replaced by a fresh one.
        if (items.isNullOrEmpty()) {
            items = mutableListOf()
        }
        // 判断item是否已经添加过，只有不存在时才加入
        val isExist = items!!.any {
            it.trackingNo == uploadCompleteSuccess.trackingNo && it.deliverId == uploadCompleteSuccess.deliverId
        }
        if (!isExist) {
            items!!.add(uploadCompleteSuccess)
            Log.i(TAG, "addItem:items size:${items!!.size}")
            CoreLog.i(TAG, "addItem:items size:${items!!.size}")
            // Each new item goes through checkAndStart, which starts the task or posts the
            // runnable if it is idle.
            checkAndStart()
        } else {
            Log.i(TAG, "addItem: item already exists, skipping. trackingNo:${uploadCompleteSuccess.trackingNo}")
            CoreLog.i(TAG, "addItem: item already exists, skipping. trackingNo:${uploadCompleteSuccess.trackingNo}")
        }
    }

    @Synchronized
    fun checkAndRecoverTaskState(): Boolean {
        // The timer counts as running when both a handler and a runnable exist; handlerThread is
        // not checked here.
        val timerRunning = handler != null && taskRunnable != null
        val actuallyRunning = isRun && timerRunning

        Log.i(TAG, "checkAndRecoverTaskState: isRun=$isRun, isTimerRunning=$timerRunning, isActuallyRunning=$actuallyRunning")
        CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=$isRun, isTimerRunning=$timerRunning, isActuallyRunning=$actuallyRunning")

        when {
            // The flag says running but nothing can execute, so the flag is cleared and startTask
            // rebuilds the thread and runnable.
            isRun && !timerRunning -> {
                Log.i(TAG, "checkAndRecoverTaskState: isRun=true but timer stopped, restarting task")
                CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=true but timer stopped, restarting task")
                isRun = false
                startTask()
                return true
            }
            // A thread exists without the flag, so it is torn down to stop stray runs from
            // uploading.
            !isRun && timerRunning -> {
                Log.i(TAG, "checkAndRecoverTaskState: isRun=false but timer running, stopping task")
                CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=false but timer running, stopping task")
                stopTask()
                return true
            }
            else -> {
                Log.i(TAG, "checkAndRecoverTaskState: task state is consistent")
                CoreLog.i(TAG, "checkAndRecoverTaskState: task state is consistent")
                return false
            }
        }
    }

    @Synchronized
    fun checkAndStart(): Boolean {
        CoreLog.i(TAG, "checkAndStart,isRun:${isRun}")
        // Repairs run state first, so the branches below see either a fully running or a fully
        // stopped task.
        checkAndRecoverTaskState()

        if (!isRun) {
            startTask()
        } else {
            val timerRunning = handler != null && handlerThread != null && taskRunnable != null
            if (timerRunning) {
                Log.i(TAG, "checkAndStart: Task is running, ensuring TaskRunnable continues")
                CoreLog.i(TAG, "checkAndStart: Task is running, ensuring TaskRunnable continues")
                // Posts only when there is work and no upload is in flight, because an in-flight
                // upload's callback posts the next run itself.
                if (!items.isNullOrEmpty() && isRun && handler != null && !isUploadRunning) {
                    if (taskRunnable != null) {
                        handler?.post(taskRunnable!!)
                        Log.i(TAG, "checkAndStart: 已post taskRunnable")
                        CoreLog.i(TAG, "checkAndStart: 已post taskRunnable")
                    } else {
                        Log.e(TAG, "checkAndStart: looper或taskRunnable为null，无法post")
                    }
                } else {
                    Log.i(TAG, "checkAndStart: 任务正在执行中，跳过重复post")
                    CoreLog.i(TAG, "checkAndStart: 任务正在执行中，跳过重复post")
                }
            } else {
                // This check is stricter than the one in recovery and also requires handlerThread,
                // so a handler left without its thread triggers a full restart.
                CoreLog.i(TAG, "checkAndStart: Timer or Runnable is null, restarting")
                isRun = false
                startTask()
            }
        }

        return isRun
    }

    @Synchronized
    fun initItems() {
        Log.i(TAG, "initItems,items:${items?.size}")
        CoreLog.i(TAG, "initItems,items:${items?.size}")
        // Unlike addItem, this always overwrites the captured route and dispatch with the current
        // ones.
        taskRouteId = Variables.currentRouteId
        taskDispatchId = Variables.currentDispatchId
        val uploadCompleteSuccessCache = uploadCompleteSuccessCache()
        // The cache is read only when memory holds no items; otherwise the existing queue is kept
        // and the cached copy is ignored.
        if (items.isNullOrEmpty() || items!!.size <= 0) {
            if (uploadCompleteSuccessCache == null || uploadCompleteSuccessCache.isEmpty()) {
                Log.i(TAG, "initItems items is empty")
                CoreLog.i(TAG, "initItems items is empty")
                return
            }
            val completes: MutableList<UploadCompleteSuccess> =
                getAllCompletes(uploadCompleteSuccessCache).toMutableList()
            items = completes
            Log.i(TAG, "else initItems items size:${items!!.size}")
            CoreLog.i(TAG, "else initItems items size:${items!!.size}")
        }
        checkAndStart()
    }

    @Synchronized
    private fun startTask() {
        Log.i(TAG, "startTask")
        CoreLog.i(TAG, "startTask")
        // stopTask quits any previous thread and nulls the runnable, so every start builds a fresh
        // HandlerThread and TaskRunnable.
        stopTask()
        ensureHandler()
        if (taskRunnable == null) taskRunnable = TaskRunnable()
        // Set before posting so the first run() does not return early.
        isRun = true
        Log.i(TAG, "startTask: isRun set to true")
        CoreLog.i(TAG, "startTask: isRun set to true")
        handler?.post(taskRunnable!!)
    }

    @Synchronized
    fun stopTask() {
        Log.i(TAG, "stopTask")
        CoreLog.i(TAG, "stopTask")
        isRun = false
        isUploadRunning = false  // 重置上传任务标志
        Log.i(TAG, "stopTask: isRun set to false")
        CoreLog.i(TAG, "stopTask: isRun set to false")
        // 清除所有待执行的Handler任务，防止定时器重复触发
        handler?.removeCallbacksAndMessages(null)
        // The thread exits after its current message, and since the queue was just cleared,
        // nothing else runs on it.
        handlerThread?.quitSafely()
        // Nulling these makes ensureHandler create a new thread next time and turns handler?.post
        // calls from late callbacks into no-ops.
        handler = null
        handlerThread = null
        Log.i(TAG, "stopTask: before set taskRunnable=null, taskRunnable=$taskRunnable")
        taskRunnable = null
    }

    inner class TaskRunnable : Runnable {
        override fun run() {
            // Holds the same monitor as the @Synchronized methods, so queue edits, flag changes
            // and stop or start cannot interleave with a run.
            synchronized(this@UploadCompleteTask) {
            val isRunValue = isRun
            val itemsSize = items?.size
            Log.i(TAG, "TaskRunnable.run() called, isRun=$isRunValue, items=$itemsSize")

            if (!isRun) {
                Log.i(TAG, "TaskRunnable:: Task is not running, stopping execution")
                CoreLog.i(TAG, "TaskRunnable:: Task is not running, stopping execution")
                return
            }

            // A queue that was never created stops the task without uploading the log.
            if (items.isNull()) {
                Log.i(TAG, "TaskRunnable::did stopTask items.isNull")
                CoreLog.i(TAG, "items is null did stopTask")
                stopTask()
            } else if (items?.isEmpty() == true) {
                val isHasUpload = checkLocalIsHasUploadData()
                Log.i(TAG, "TaskRunnable::did stopTask items isEmpty,isHasUpload:${isHasUpload}")
                CoreLog.i(TAG, "TaskRunnable::did stopTask,isHasUpload:${isHasUpload}")
                stopTask()
                uploadLog()
            } else if (items != null) {
                // Only the head item is processed per run, and the next run is posted once this
                // one is resolved.
                val complete = items!![0]
                Log.i(TAG, "TaskRunnable:complete.podUrls size:${complete.podUrls.size},complete.podUrls.isEmpty():${complete.podUrls.isEmpty()}")
                // An item with empty podUrls is dropped from both memory and the persisted cache
                // without any upload, and the next item is posted immediately.
                if(complete.podUrls.isEmpty()){
                    Log.i(TAG, "TaskRunnable:: podUrls is empty, removing item, trackingNo:${complete.trackingNo}")
                    CoreLog.i(TAG, "TaskRunnable:: podUrls is empty, removing item, trackingNo:${complete.trackingNo}")
                    trackEvent(
                        "ERROR",
                        "delivery_route_success",
                        "DELIVERY",
                        Variables.currentRouteId,
                        Variables.currentRouteName,
                        "completeTask Exception complete pods is empty ,清除掉这一脏数据",
                        complete.trackingNo
                    )

                    items!!.removeAt(0)
                    removeItemFormCompleteSuccessCache(complete.dispatchId, complete)
                    // 继续执行下一个任务
                    if (items.isNullOrEmpty()) {
                        stopTask()
                        uploadLog()
                    } else {
                        handler?.post(this)
                    }
                    return
                }
                // 检查上传任务是否已经在执行中，防止重复上传
                if (isUploadRunning) {
                    Log.i(TAG, "TaskRunnable:: upload is already running, skipping")
                    CoreLog.i(TAG, "TaskRunnable:: upload is already running, skipping")
                    return
                }
                Log.i(TAG, "TaskRunnable:: complete:${Gson().toJson(complete)}")
                // Set under the lock before calling out, and cleared on every callback path and in
                // the catch.
                isUploadRunning = true
                CoreLog.i(TAG, "TaskRunnable:: complete:${Gson().toJson(complete)}")
                try {
                    // The callback takes the monitor again before touching the queue, so it
                    // serialises with runs and with stop or start; Java monitors are reentrant, so
                    // this also holds if the callback runs synchronously on the task thread.
                    UploadUtils.uploadCompleteStop(complete) { isSuccess, code -> synchronized(this@UploadCompleteTask) {
                        Log.i(TAG, "TaskRunnable:: upload callBack,isSuccess:${isSuccess},complete.trackingNo:${complete.trackingNo},code:${code}")
                        CoreLog.i(TAG, "TaskRunnable:: upload callBack,isSuccess:${isSuccess},complete.trackingNo:${complete.trackingNo},code:${code}")
                        isUploadRunning = false
                        if (isSuccess) {
                            // 上传成功，重置重试计数
                            cleanupPrivateImages(core.app, complete.podUrls)
                            retryCount = 0
                            currentRetryItem = null
                            items!!.remove(complete)
                            removeItemFormCompleteSuccessCache(complete.dispatchId, complete)
                        } else {
                            // 上传失败
                            if (code == -998) {
                                // 图片文件丢失，直接跳过该item，不重试
                                Log.i(TAG, "TaskRunnable:: file missing, skip item, trackingNo:${complete.trackingNo}")
                                // Drops the item from memory only; unlike the 400 branch, the
                                // cached copy is not removed here.
                                CoreLog.e(TAG, "TaskRunnable:: 图片文件丢失，跳过该item，trackingNo:${complete.trackingNo}")
                                retryCount = 0
                                currentRetryItem = null
                                items!!.remove(complete)
                            } else if (code == 400) {
                                Log.i(TAG, "did completeSuccess 400 remove")
                                CoreLog.i(TAG, "TaskRunnable:: upload callBack,did 400 remove item,trackingNo:${complete.trackingNo}")
                                retryCount = 0
                                currentRetryItem = null
                                items!!.remove(complete)
                                removeItemFormCompleteSuccessCache(complete.dispatchId, complete)
                            } else {
                                // 其他失败，检查重试次数
                                if (currentRetryItem == complete) {
                                    retryCount++
                                } else {
                                    // 新的item开始重试
                                    retryCount = 1
                                    currentRetryItem = complete
                                }

                                // 重试次数未超过3次，继续重试
                                if (retryCount <= maxRetryCount) {
                                    Log.i(TAG, "TaskRunnable:: upload failed, retrying ${retryCount}/$maxRetryCount, trackingNo:${complete.trackingNo}")
                                    CoreLog.i(TAG, "TaskRunnable:: upload failed, retrying ${retryCount}/$maxRetryCount, trackingNo:${complete.trackingNo}")
                                    // 延迟一定时间后重试
                                    handler?.postDelayed(this@TaskRunnable, 2000)
                                    // Returning here skips the trackEvent and the post below, so
                                    // failed attempts in between are not tracked and only the
                                    // delayed post continues the queue.
                                    return@uploadCompleteStop
                                } else {
                                    // 重试次数超过3次，移除该item
                                    Log.i(TAG, "TaskRunnable:: upload failed after $maxRetryCount retries, removing item, trackingNo:${complete.trackingNo}")
                                    CoreLog.i(TAG, "TaskRunnable:: upload failed after $maxRetryCount retries, removing item, trackingNo:${complete.trackingNo}")
                                    retryCount = 0
                                    currentRetryItem = null
                                    // Removed from memory only, so the cached copy remains.
                                    items!!.remove(complete)
                                }
                            }
                        }
                        // Reached after success, a 400, a -998, or exhausted retries, so each item
                        // is tracked once as success or failure.
                        trackEvent(
                            if (isSuccess) "INFO" else "ERROR",
                            if (isSuccess) "delivery_route_success" else "delivery_route_fail",
                            "DELIVERY",
                            Variables.currentRouteId,
                            Variables.currentRouteName,
                            if (isSuccess) "路线上传成功" else "路线上传失败",
                            complete.trackingNo
                        )

                        // 继续执行下一个任务
                        if (items.isNullOrEmpty()) {
                            Log.i(TAG, "TaskRunnable:: No more items, stopping task")
                            CoreLog.i(TAG, "TaskRunnable:: No more items, stopping task")
                            checkLocalIsHasUploadData()
                            // The queue has drained, so the thread stops and the route log is
                            // uploaded, the same as when a run finds the queue empty.
                            stopTask()
                            uploadLog()
                        } else {
                            Log.i(TAG, "TaskRunnable:: More items to upload, continuing...")
                            CoreLog.i(TAG, "TaskRunnable:: More items to upload, continuing...")
                            // If stopTask ran while the upload was in flight, handler is null and
                            // the queue stays paused until checkAndStart or initItems runs again.
                            if (isRun && handler != null) {
                                handler?.post(this@TaskRunnable)
                            } else {
                                Log.i(TAG, "TaskRunnable:: Task is not running, cannot continue")
                                CoreLog.i(TAG, "TaskRunnable:: Task is not running, cannot continue")
                            }
                        }
                    } }
                } catch (e: Exception) {
                    // Only exceptions thrown while starting the upload land here; the item stays
                    // at the head and the whole task stops.
                    isUploadRunning = false  // 异常时重置标志
                    Log.i(TAG, "Exception:${e}")
                    CoreLog.i(TAG, "Exception:${e}")
                    trackEvent(
                        "ERROR",
                        "delivery_route_success",
                        "DELIVERY",
                        Variables.currentRouteId,
                        Variables.currentRouteName,
                        "completeTask Exception:$e",
                        complete.trackingNo
                    )
                    stopTask()
                }
            }
            }
        }
    }
    /**
     * Builds the log path from the captured route and dispatch, falling back to the current ones
     * when empty. For example, route R1 and dispatch D2 give <data path>/route/R1_D2_android.txt
     * and R1_D2.zip.
     */
    private fun uploadLog() {
        val routeId = taskRouteId.ifEmpty { Variables.currentRouteId }
        val dispatchId = taskDispatchId.ifEmpty { Variables.currentDispatchId }
        val logFile = File(LogFileUtils.getDataPath() + "/route/" + routeId + "_" + dispatchId + "" + "_android.txt")
        val zipFile = File(LogFileUtils.getDataPath() + "/route/" + routeId + "_" + dispatchId + ".zip")
        Log.i("jdoe", "check file exists:${logFile.exists()},zipFile:${zipFile.exists()}")

        // If there is no log file, there is nothing to upload and it returns without logging.
        if (!logFile.exists()) return
        // The cached setting chooses zipping, and the same success bookkeeping follows either way.
        if(isEnableZip()){
            zipTxtFile(logFile, zipFile, object : ZipCallback {
                override fun onSuccess(zipFile: File) {
                    Log.i("jdoe", "onSuccess:${zipFile.name}")
                    // retry(2) resubscribes up to twice, giving up to three upload attempts before
                    // doOnError logs the failure.
                    Net.uploadLogFile(zipFile)
                        .retry(2)
                        .doOnError {
                            CoreLog.i(TAG, "uploadLog zip failed: ${it.message}")
                        }
                        .subscribeNext {
                            // Marks the log as auto-uploaded and stamps the time only after a
                            // successful upload.
                            setIsLogAutoUpload(true)
                            setLastLogUploadTime(System.currentTimeMillis())
                        }
                }

                override fun onFailure(errorMessage: String) {
                    CoreLog.i(TAG, "zipTxtFile failed: $errorMessage")
                }
            })
        }else{
            // Uploads the plain text file when zipping is off, with the same retry count.
            Net.uploadLogFile(logFile)
                .retry(2) // 自动重试2次
                .doOnError {
                    CoreLog.i(TAG, "uploadLog failed: ${it.message}")
                }
                .subscribeNext {
                    setIsLogAutoUpload(true)
                    setLastLogUploadTime(System.currentTimeMillis())
                }
        }
    }
}
