/*
 * Keeps an in-memory queue of failed-pickup records and uploads them one at a time on a dedicated
 * background thread, always working on the head of the queue. The queue is filled either from the
 * local failed cache (initItems) or one record at a time (addItem), and either path calls
 * checkAndStart. TaskRunnable reposts itself after each upload callback until the queue is empty.
 * stopTask then tears down the thread, and if no local upload data remains, the route log file is
 * sent. All queue state lives on the single INSTANCE, so the public entry points are synchronized
 * on it.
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
import com.lib.core.cache.pickupFailedCache
import com.lib.core.cache.removePickupItemFormFailedCache
import com.lib.core.cache.setIsLogAutoUpload
import com.lib.core.cache.trackEvent
import com.lib.core.core
import com.lib.core.entity.Variables
import com.lib.core.extensions.isNull
import com.lib.core.extensions.subscribeNext
import com.lib.core.net.Net
import com.lib.core.net.pickup.LocalPickupCompleteFailedEntity
import com.lib.core.net.pickup.PickupsCompleteFailed
import com.lib.core.utils.file.cleanupPrivateImages
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.log.LogFileUtils
import com.lib.core.utils.log.ZipCallback
import com.lib.core.utils.log.zipTxtFile
import java.io.File

// 维护一个后台上传任务，逐条上传本地缓存中未上传成功的揽收失败记录
@RequiresApi(Build.VERSION_CODES.N)
class UploadPickupFailedTask private constructor() {

    companion object {
        const val TAG = "UploadPickupFailedTask"

        /**
         * Lazy singleton with a private constructor, so every caller shares the same queue,
         * handler thread and retry state.
         */
        val INSTANCE: UploadPickupFailedTask by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UploadPickupFailedTask()
        }
    }

    /**
     * handler and handlerThread are created together in ensureHandler and cleared together in
     * stopTask, so a stopped task gets a fresh thread on its next start.
     */
    @Volatile
    private var handler: Handler? = null
    @Volatile
    private var handlerThread: HandlerThread? = null
    /**
     * Work queue whose element 0 is the record in flight; removals from the upload callback lock
     * on the task instance.
     */
    private var items: MutableList<PickupsCompleteFailed>? = null
    private var taskRunnable: TaskRunnable? = null

    /**
     * True from just before an upload is sent until its callback or exception; while set,
     * TaskRunnable returns without sending a second upload.
     */
    @Volatile
    var isUploadRunning: Boolean = false

    /**
     * Gate read at the top of TaskRunnable.run and before reposting, so clearing it makes any
     * queued or future run end without work.
     */
    @Volatile
    private var isRun: Boolean = false

    // 重试机制相关变量
    private var retryCount = 0
    /**
     * With retryCount starting at 1 on the first failure, the record is tried 4 times in all:
     * failures 1, 2 and 3 reschedule, and failure 4 (retryCount 4 > 3) drops it.
     */
    private val maxRetryCount = 3
    /**
     * The record the current retryCount belongs to; a failure on a different record restarts the
     * count at 1.
     */
    private var currentRetryItem: PickupsCompleteFailed? = null

    //确保Handler和HandlerThread已初始化
    private fun ensureHandler(){
        // Only the thread reference is checked, because handler is always assigned right after the
        // thread starts and both are cleared together.
        if (handlerThread ==null){
            handlerThread = HandlerThread("UploadCompleteTaskThread")
            handlerThread?.start()
            handler = Handler(handlerThread!!.looper)
        }
    }

    // 将本地失败缓存展开为 PickupsCompleteFailed 列表
    private fun getAllCompletes(localCompleteLines: List<LocalPickupCompleteFailedEntity>): List<PickupsCompleteFailed> {

        // Flattens each cached route entry into one record per complete, copying the entry's
        // routeId into each one; e.g. entries holding 3 and 2 completes give 5 records in cache
        // order. A null routeId throws at the `!!`.
        val completesList = mutableListOf<PickupsCompleteFailed>()
        if (localCompleteLines.isEmpty()) {
            return completesList.toList()
        }
        localCompleteLines.forEach {
            it.completes.forEach { complete ->
                completesList.add(
                    PickupsCompleteFailed(
                        it.routeId!!,
                        complete.pickupNo,
                        complete.lat,
                        complete.lng,
                        complete.accuracy,
                        complete.popUrls,
                        complete.clientTime,
                        failedReason = complete.failedReason,
                        fakeLocation = complete.fakeLocation,
                    )
                )
            }
        }
        return completesList.toList()
    }

    /**
     * Handles one record per run: it drops records without photos, sends the head record, and then
     * chains the next run from the upload callback, not from here.
     */
    inner class TaskRunnable : Runnable {
        override fun run() {
            Log.i(TAG, "TaskRunnable.run() called, isRun=${isRun}, items=${items?.size}")

            // A run may still be waiting in the handler after stopTask, or it may be an older
            // runnable instance; this check makes it a no-op.
            if (isRun.not()) {
                Log.i(TAG, "TaskRunnable:: Task is not running, stopping execution")
                CoreLog.i(TAG, "TaskRunnable:: Task is not running, stopping execution")
                return
            }

            if (items.isNull()) {
                Log.i(TAG, "TaskRunnable::did stopTask items.isNull")
                CoreLog.i(TAG, "items is null did stopTask")
                stopTask()
                return
            }

            items?.let {

                if (it.isNotEmpty()) {
                    // The head stays in the queue until its outcome is known, so a retry re-reads
                    // the same record at index 0.
                    val uploadItem: PickupsCompleteFailed = it[0]

                    Log.i(TAG, "TaskRunnable:complete.podUrls size:${uploadItem.popUrls.size},complete.podUrls.isEmpty():${uploadItem.popUrls.isEmpty()}")
                    // podUrls为空时直接移除该条数据
                    if (uploadItem.popUrls.isEmpty()) {
                        // A record with no photo URLs is removed from both the queue and the cache
                        // without any network call, and it is reported as an error event.
                        Log.i(TAG, "TaskRunnable:: podUrls is empty, removing item, trackingNo:${uploadItem.pickupNo}")
                        CoreLog.i(TAG, "TaskRunnable:: podUrls is empty, removing item, trackingNo:${uploadItem.pickupNo}")

                        trackEvent(
                            "ERROR",
                            "delivery_route_fail",
                            "DELIVERY",
                            Variables.currentRouteId,
                            Variables.currentRouteName,
                            "UploadPickupFailedTask Exception complete pods is empty ,清除掉这一脏数据",
                            uploadItem.pickupNo
                        )

                        // 同时从缓存中移除
                        it.removeAt(0)
                        removePickupItemFormFailedCache(uploadItem.routeId, uploadItem)
                        //继续处理剩余的数据
                        if (it.isNotEmpty()) {
                            // This is posted rather than run inline, so each record is handled in
                            // its own message on the handler thread.
                            handler?.post(this)
                            return
                        }
                        //退出执行
                        stopTask()
                        // The log is sent only after stopTask and only when
                        // checkLocalIsHasUploadData reports nothing left locally.
                        if (!checkLocalIsHasUploadData()) uploadLog()
                        return
                    }

                    // 检查是否已有上传任务在进行中
                    if (isUploadRunning) {
                        // Returning here posts nothing more; the pending upload's callback is what
                        // continues the queue.
                        Log.i(TAG, "TaskRunnable:: upload is already running, skipping")
                        CoreLog.i(TAG, "TaskRunnable:: upload is already running, skipping")
                        return
                    }

                    // The whole record is serialized with Gson for both logcat and the persistent
                    // CoreLog.
                    Log.i(TAG, "TaskRunnable:: complete:${Gson().toJson(uploadItem)}")
                    CoreLog.i(TAG, "TaskRunnable:: complete:${Gson().toJson(uploadItem)}")

                    // 在开始上传前，设置上传状态为运行中
                    isUploadRunning = true

                    try {
                        // The lambda reads and writes the task's fields from whatever thread
                        // UploadUtils invokes it on. `it` is the queue list captured when this run
                        // started.
                        UploadUtils.uploadPickupFailed(uploadItem) { isSuccess, code ->
                            Log.i(
                                TAG,
                                "TaskRunnable:: upload callBack,isSuccess:${isSuccess},complete.trackingNo:${uploadItem.pickupNo},code:$code"
                            )

                            CoreLog.i(TAG, "TaskRunnable:: upload callBack,isSuccess:${isSuccess},complete.trackingNo:${uploadItem.pickupNo},code:$code")

                            // 重置上传状态
                            isUploadRunning = false
                            // Success and code 400 both remove the record from the queue and from
                            // the failed cache. Only success deletes the local image files.
                            if (isSuccess) {
                                // 上传成功后删除本地留存的图片文件
                                cleanupPrivateImages(core.app, uploadItem.popUrls)

                                // 上传成功，重置重试计数
                                retryCount = 0
                                currentRetryItem = null
                                // 上传成功后从完整缓存中删除
                                synchronized(this@UploadPickupFailedTask) { it.removeAt(0) }
                                // Cache removal uses the record's own routeId, not
                                // Variables.currentRouteId, so records from other routes are
                                // cleared correctly.
                                removePickupItemFormFailedCache(uploadItem.routeId, uploadItem)

                            } else if (code == 400) {
                                // code = 400 上传失败清理本地数据
                                Log.i(TAG, "did completeSuccess 400 remove")
                                CoreLog.i(TAG, "TaskRunnable:: upload callBack,did 400 remove item,trackingNo:${uploadItem.pickupNo}")
                                retryCount = 0
                                currentRetryItem = null
                                synchronized(this@UploadPickupFailedTask) { it.removeAt(0) }
                                removePickupItemFormFailedCache(uploadItem.routeId, uploadItem)
                            } else {
                                // 上传失败，检查是否需要重试
                                if (currentRetryItem == uploadItem) {
                                    // Equality with currentRetryItem decides whether this failure
                                    // continues the count or starts a new one.
                                    retryCount++
                                } else {
                                    retryCount = 1
                                    currentRetryItem = uploadItem
                                }

                                if (retryCount <= maxRetryCount) {
                                    //未超过最大重试次数，延时重试
                                    Log.i(TAG, "TaskRunnable:: upload failed, retrying ${retryCount}/${maxRetryCount}, trackingNo:${uploadItem.pickupNo}")
                                    CoreLog.i(TAG, "TaskRunnable:: upload failed, retrying ${retryCount}/${maxRetryCount}, trackingNo:${uploadItem.pickupNo}")
                                    // The retry reposts the runnable after 2 seconds and returns
                                    // before trackEvent, so intermediate failures produce no
                                    // event. stopTask's removeCallbacksAndMessages cancels a
                                    // pending retry.
                                    handler?.postDelayed(this@TaskRunnable, 2000L)
                                    return@uploadPickupFailed
                                }
                                //超过最大重试次数，从当前队列中移除
                                Log.i(TAG, "TaskRunnable:: upload failed after $maxRetryCount retries, removing item, trackingNo:${uploadItem.pickupNo}")
                                CoreLog.i(TAG, "TaskRunnable:: upload failed after $maxRetryCount retries, removing item, trackingNo:${uploadItem.pickupNo}")
                                // After the final retry the record leaves only the in-memory
                                // queue; it is not removed from the failed cache, so a later
                                // initItems on an empty queue loads it again.
                                retryCount = 0
                                currentRetryItem = null
                                synchronized(this@UploadPickupFailedTask) { it.removeAt(0) }
                            }

                            // The event is reached only for success, code 400 and the final
                            // dropped retry. A 400 counts as a failure here, with isSuccess false.
                            trackEvent(
                                if (isSuccess) "INFO" else "ERROR",
                                if (isSuccess) "delivery_route_success" else "delivery_route_fail",
                                "DELIVERY",
                                Variables.currentRouteId,
                                Variables.currentRouteName,
                                if (isSuccess)  "路线上传成功" else "路线上传失败",
                                uploadItem.pickupNo
                            )


                            // 继续处理下一个任务
                            if (it.isNotEmpty()) {
                                Log.i(TAG, "TaskRunnable:: More items to upload, continuing...")
                                CoreLog.i(TAG, "TaskRunnable:: More items to upload, continuing...")
                                // 确保任务仍在运行状态
                                if (isRun && handler != null) {
                                    // A stopTask during the upload has cleared isRun and handler,
                                    // so the next record is not posted and the queue keeps its
                                    // remaining items.
                                    handler?.post(this@TaskRunnable)
                                } else {
                                    Log.i(TAG, "TaskRunnable:: Task is not running, cannot continue")
                                    CoreLog.i(TAG, "TaskRunnable:: Task is not running, cannot continue")
                                }
                                return@uploadPickupFailed
                            } else {
                                Log.i(TAG, "TaskRunnable:: No more items, stopping task")
                                CoreLog.i(TAG, "TaskRunnable:: No more items, stopping task")
                            }

                            // 没有更多任务，停止任务
                            val isHasUpload = checkLocalIsHasUploadData()
                            // checkLocalIsHasUploadData is read before stopTask, and the log is
                            // sent afterwards, only when nothing remains locally.
                            stopTask()
                            if (!isHasUpload) uploadLog()
                        }
                    } catch (e: Exception) {
                        // 重置上传状态
                        isUploadRunning = false
                        Log.i(TAG, "Exception:$e")
                        CoreLog.i(TAG, "Exception:$e")
                        trackEvent(
                            "ERROR",
                            "delivery_route_fail",
                            "DELIVERY",
                            Variables.currentRouteId,
                            Variables.currentRouteName,
                            "UploadPickupFailedTask Exception:$e",
                            uploadItem.pickupNo
                        )
                        // On an exception the head record stays queued and the cache is untouched.
                        // A later checkAndStart or initItems restarts from the same record.
                        stopTask()
                    }

                } else {
                    // The log is uploaded only when checkLocalIsHasUploadData returns false, as
                    // where the upload callback or a dropped item empties the queue.
                    val isZip = checkLocalIsHasUploadData()
                    // An empty queue here can come from addItem/initItems racing with removals or
                    // from a reposted run. It ends the task the same way the callback does.
                    Log.i(
                        TAG,
                        "TaskRunnable::did stopTask items isEmpty,isHasUpload:${isZip}"
                    )
                    CoreLog.i(TAG, "TaskRunnable::did stopTask,isHasUpload:${isZip}")
                    stopTask()
                    if (!isZip){
                        uploadLog()
                    }
                }


            }
        }

    }

    /**
     * 上传日志文件
     */
    private fun uploadLog() {
        // Paths follow dataPath/route/<routeId>_<dispatchId>_android.txt for the source and
        // dataPath/route/<routeId>_<dispatchId>.zip for the archive, using the current route and
        // dispatch ids.
        val path =
            LogFileUtils.getDataPath() + "/route/" + Variables.currentRouteId + "_" + Variables.currentDispatchId + "_android.txt"
        val outPath =
            LogFileUtils.getDataPath() + "/route/" + Variables.currentRouteId + "_" + Variables.currentDispatchId + ".zip"
        val source = File(path)
        val out = File(outPath)
        Log.i("logtrace", "check file exists:${source.exists()},zipFile:${out.exists()}")
        if (source.exists()) {
            // isEnableZip chooses between sending the zip produced by zipTxtFile and sending the
            // raw text file.
            if (isEnableZip()) {
                zipTxtFile(source,out,object :ZipCallback{
                    override fun onSuccess(zipFile: File) {
                        Log.i("logtrace", "onSuccess:${zipFile.name}")
                        // The auto-upload flag is set only when the upload observable emits a
                        // value. On a zip failure nothing is sent and the flag stays as it was.
                        Net.uploadLogFile(zipFile).subscribeNext {
                            //更新状态
                            setIsLogAutoUpload(true)
                        }
                    }

                    override fun onFailure(errorMessage: String) {

                    }
                })
            }else{
                Net.uploadLogFile(source).subscribeNext {
                    //更新状态
                    setIsLogAutoUpload(true)
                }
            }
        }
    }

    @Synchronized
    private fun startTask(){
        Log.i(TAG, "startTask")
        CoreLog.i(TAG, "startTask")
        // stopTask also sets taskRunnable to null, so the null check below always creates a new
        // TaskRunnable and the old thread's pending messages are gone.
        stopTask()
        ensureHandler()

        if (taskRunnable==null){
            taskRunnable = TaskRunnable()
        }

        // TaskRunnable.run returns immediately when isRun is false, so the flag must be set before
        // the first post.
        isRun = true // 确保在post之前设置isRun为true
        Log.i(TAG, "startTask: isRun set to true")
        CoreLog.i(TAG, "startTask: isRun set to true")
        handler?.post(taskRunnable!!)

    }

    // 检查和恢复任务状态
    @Synchronized
    fun checkAndRecoverTaskState(): Boolean {
        // Treats a non-null handler and runnable as a live task. Either flag mismatch is
        // corrected, and the method returns true when it made a correction.
        val isTimerRunning = handler != null && taskRunnable != null
        val isActuallyRunning = isRun && isTimerRunning

        Log.i(TAG, "checkAndRecoverTaskState: isRun=$isRun, isTimerRunning=$isTimerRunning, isActuallyRunning=$isActuallyRunning")
        CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=$isRun, isTimerRunning=$isTimerRunning, isActuallyRunning=$isActuallyRunning")

        // Elvis binds tighter than &&, so this reads (isRun ?: false) && !isTimerRunning; isRun is
        // a non-null Boolean, so the fallback never applies.
        if (isRun?: false && !isTimerRunning) {
            Log.i(TAG, "checkAndRecoverTaskState: isRun=true but timer stopped, restarting task")
            CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=true but timer stopped, restarting task")
            // isRun is cleared first, but startTask calls stopTask anyway before it sets isRun to
            // true again.
            isRun = false
            startTask()
            return true
        } else if (!(isRun?: false) && isTimerRunning) {
            Log.i(TAG, "checkAndRecoverTaskState: isRun=false but timer running, stopping task")
            CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=false but timer running, stopping task")
            // Clears the leftover handler, thread and runnable so that the state is consistent
            // again.
            stopTask()
            return true
        }

        Log.i(TAG, "checkAndRecoverTaskState: task state is consistent")
        CoreLog.i(TAG, "checkAndRecoverTaskState: task state is consistent")
        return false
    }

    @Synchronized
    fun checkAndStart(): Boolean {
        CoreLog.i(TAG, "checkAndStart,isRun:$isRun")
        // 先检查任务状态一致性
        checkAndRecoverTaskState()

        // After the recovery above, isRun false means nothing is running, and a full start is
        // needed.
        if (!(isRun?:false)) {
            startTask()
        } else {
            if (handler != null && handlerThread != null && taskRunnable != null) {
                // 任务正在运行，确保TaskRunnable继续执行
                Log.i(TAG, "checkAndStart: Task is running, ensuring TaskRunnable continues")
                CoreLog.i(TAG, "checkAndStart: Task is running, ensuring TaskRunnable continues")

                // The runnable is reposted only when there is work and no upload is in flight. An
                // in-flight upload continues the queue through its own callback.
                if (items.isNullOrEmpty().not() && isRun && handler!=null && !isUploadRunning){
                    // 确保taskRunnable已初始化后再post
                    if (taskRunnable != null) {
                        // The runnable may already be queued, for example during a 2-second retry
                        // delay, and this post adds another run of it.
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
                // 如果Timer或Runnable为null，重新启动任务
                CoreLog.i(TAG, "checkAndStart: Timer or Runnable is null, restarting")
                // isRun is true but some part is missing, so the task is rebuilt from scratch;
                // startTask's stopTask clears the remaining parts first.
                isRun = false
                startTask()
            }
        }

        // Reports isRun after any start or restart.
        return isRun
    }

    @Synchronized
    fun addItem(item: PickupsCompleteFailed){
        // A null queue and an empty queue are both replaced with a fresh list; an empty one holds
        // nothing to lose.
        if (items.isNullOrEmpty()) {
            items = mutableListOf()
        }
        // 按pickupNo和routeId判重
        val existingItem = items?.find {
            // Duplicates are matched by pickupNo plus routeId, so the same pickup on two routes is
            // queued twice.
            it.pickupNo == item.pickupNo && it.routeId == item.routeId
        }

        if (existingItem == null) {
            items?.add(item)
            Log.i(TAG, "addItem:items size:${items?.size}")
            CoreLog.i(TAG, "addItem:items size:${items?.size}")
            // Starting is attempted only when a record was actually added; a duplicate leaves the
            // task state untouched.
            checkAndStart()
        } else {
            Log.i(TAG, "addItem: item already exists, skipping. trackingNo:${item.pickupNo}")
            CoreLog.i(TAG, "addItem: item already exists, skipping. trackingNo:${item.pickupNo}")
        }
    }

    @Synchronized
    fun initItems(){
        Log.i(TAG, "initItems,items:${items?.size}")
        CoreLog.i(TAG, "initItems,items:${items?.size}")
        // The cache is read on every call, but it is only used when the in-memory queue is empty.
        val localCompleteLines = pickupFailedCache()
        // Elvis binds tighter than >, so a null queue gives 0 > 0, which is false, and falls
        // through to the cache branch.
        if (items?.size ?: 0>0) {
            // 如果items不为空，确保任务继续执行，但不重置items
            checkAndStart()
        } else if (localCompleteLines.isNullOrEmpty().not()) {
            // The queue is replaced wholesale with the flattened cache contents, in cache order.
            val convertItems = getAllCompletes(localCompleteLines)
            items = convertItems.toMutableList()
            Log.i(TAG, "else initItems items size:${items?.size}")
            CoreLog.i(TAG, "else initItems items size:${items?.size}")
            checkAndStart()
        } else {
            Log.i(TAG, "initItems items is empty")
            CoreLog.i(TAG, "initItems items is empty")
        }

    }


    @Synchronized
    fun stopTask(){
        Log.i(TAG, "stopTask")
        CoreLog.i(TAG, "stopTask")
        // Clearing isRun first makes any run or callback that arrives later stop without posting.
        isRun = false
        isUploadRunning = false // 重置上传状态
        Log.i(TAG, "stopTask: isRun set to false")
        CoreLog.i(TAG, "stopTask: isRun set to false")
        // The null token removes every pending message, including scheduled retries, before the
        // looper is asked to quit.
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        handler = null
        handlerThread = null
        Log.i(TAG, "stopTask: before set taskRunnable=null, taskRunnable=$taskRunnable")
        // The runnable is cleared together with handler, which is the pairing
        // checkAndRecoverTaskState treats as "timer running".
        taskRunnable=null
    }

}
