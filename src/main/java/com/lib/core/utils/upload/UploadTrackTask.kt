/*
 * Uploads queued Track records one at a time on a dedicated HandlerThread, retries failed ones,
 * and uploads the route log once nothing is left to send. addItem and initItems fill the queue,
 * seeding it from trackCache, then call checkAndStart, which starts the thread or re-posts the
 * single TaskRunnable. Each run takes the queue head and calls UploadUtils.uploadTrack. The
 * callback removes a sent track from the cache, or puts a failed one back at the front, then posts
 * the next run or calls stopTask. The queue and retry fields are guarded by the instance monitor
 * through @Synchronized methods and synchronized blocks, and the run flags are volatile.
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
import com.lib.core.cache.removeItemFromTrackCache
import com.lib.core.cache.setIsLogAutoUpload
import com.lib.core.cache.trackCache
import com.lib.core.entity.Variables
import com.lib.core.extensions.isNull
import com.lib.core.extensions.subscribeNext
import com.lib.core.net.Net
import com.lib.core.net.deliveries.entity.Track
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.log.LogFileUtils
import com.lib.core.utils.log.ZipCallback
import com.lib.core.utils.log.zipTxtFile
import java.io.File

@RequiresApi(Build.VERSION_CODES.N)
class UploadTrackTask private constructor() {
    /**
     * Created together in ensureHandler and cleared together in stopTask; checkAndRecoverTaskState
     * counts handler plus taskRunnable being non-null as the timer running.
     */
    @Volatile
    private var handlerThread: HandlerThread? = null
    @Volatile
    private var handler: Handler? = null
    /**
     * Set true only in startTask; once stopTask clears it, any run still queued returns
     * immediately.
     */
    @Volatile
    private var isRun = false
    /**
     * Null until addItem or initItems fills it; index 0 is the next upload, and a failed track is
     * reinserted there.
     */
    private var items: MutableList<Track>? = null
    private var taskRunnable: TaskRunnable? = null
    /**
     * Counts consecutive failures of currentRetryItem, which is compared with ==, so Track.equals
     * decides whether a failure belongs to the same track.
     */
    private var retryCount = 0
    /**
     * With retryCount <= maxRetryCount, failures 1 to 3 are retried and the 4th drops the track,
     * giving at most four attempts per track.
     */
    private val maxRetryCount = 3
    private var currentRetryItem: Track? = null
    @Volatile
    var isUploadRunning = false // 标识当前是否正在有上传操作

    companion object {
        const val TAG = "UploadTrackTask"
        /**
         * The constructor is private, so INSTANCE is the only instance; the lazy SYNCHRONIZED mode
         * builds it once even under concurrent first access.
         */
        val INSTANCE: UploadTrackTask by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UploadTrackTask() }
    }

    /**
     * Called only from the synchronized startTask; the thread is started before its looper is
     * read, because a HandlerThread has no looper until it runs.
     */
    private fun ensureHandler() {
        if (handlerThread == null) {
            handlerThread = HandlerThread("UploadTrackTaskThread").apply { start() }
            handler = Handler(handlerThread!!.looper)
        }
    }

    @Synchronized
    private fun startTask() {
        Log.i(TAG, "startTask")
        // stopTask quits any old thread, drops pending posts and nulls taskRunnable, so each start
        // gets a fresh thread and a new TaskRunnable.
        stopTask()
        ensureHandler()
        if (taskRunnable == null) taskRunnable = TaskRunnable()
        isRun = true
        Log.i(TAG, "startTask: isRun set to true")
        handler?.post(taskRunnable!!)
    }

    private fun uploadLog(){
        // Both paths come from the current route and dispatch ids; if the txt file does not exist,
        // nothing is uploaded.
        val file = File("${LogFileUtils.getDataPath()}/route/${Variables.currentRouteId}_${Variables.currentDispatchId}_android.txt")
        val zipFile = File("${LogFileUtils.getDataPath()}/route/${Variables.currentRouteId}_${Variables.currentDispatchId}.zip")
        Log.i(TAG, "check file exists:${file.exists()},zipFile:${zipFile.exists()}")
        if (file.exists()){
            if (isEnableZip()){
                zipTxtFile(file, zipFile, object : ZipCallback {
                    override fun onSuccess(zipFile: File) {
                        Log.i(TAG,"onSuccess:${zipFile.name}")
                        Net.uploadLogFile(zipFile).subscribeNext {
                            // The auto-upload flag is set only after the upload emits a value, not
                            // when the request is sent.
                            setIsLogAutoUpload(true)
                        }
                    }

                    override fun onFailure(errorMessage: String) {
                        // A failed zip is only logged, and the plain txt file is not sent in its
                        // place.
                        CoreLog.i(TAG,"${zipFile.name} zip failed")
                    }
                })
            }else{
                Net.uploadLogFile(file).subscribeNext {
                    setIsLogAutoUpload(true)
                }
            }
        }
    }

    @Synchronized
    fun addItem(item: Track){
        try {
            // 确保 items 已经初始化，避免并发问题
            if (items == null || (items?.isEmpty() == true && !isUploadRunning)) {
                // When the queue is null, or empty with no upload in flight, the cached tracks are
                // loaded first, so they are uploaded before the new item.
                items = ArrayList()
                // A null cache leaves the freshly created queue empty before the new item is
                // checked.
                trackCache()?.let {
                    items!!.addAll(it.toMutableList())
                }
            }
            
            // 检查是否已存在相同timestamp的项目，避免重复上传
            if (items!!.any { it.timestamp == item.timestamp }) {
                Log.i(TAG, "addItem: item with timestamp ${item.timestamp} already exists, skipping")
            } else {
                items!!.add(item)
                Log.i(TAG, "addItem:items size:${items!!.size}")
            }
            
            // 确保任务正在运行
            checkAndStart()
        } catch (e: Exception) {
            Log.e(TAG, "Error in addItem: ${e.message}", e)
            // 即使出错，也尝试恢复任务状态
            try {
                // This recovery path appends the item without the timestamp check.
                if (items == null) {
                    items = ArrayList()
                }
                items!!.add(item)
                checkAndStart()
            } catch (e2: Exception) {
                Log.e(TAG, "Failed to recover from addItem error: ${e2.message}", e2)
            }
        }
    }

    /**
     * 检查并恢复任务状态（处理任务意外停止的情况）
     */
    @Synchronized
    fun checkAndRecoverTaskState(): Boolean {
        // Only the two references are checked, not whether the thread is still alive; the return
        // value is true only when a restart or stop was performed.
        val isTimerRunning = handler != null && taskRunnable != null
        val isActuallyRunning = isRun && isTimerRunning
        
        Log.i(TAG, "checkAndRecoverTaskState: isRun=$isRun, isTimerRunning=$isTimerRunning, isActuallyRunning=$isActuallyRunning")
        CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=$isRun, isTimerRunning=$isTimerRunning, isActuallyRunning=$isActuallyRunning")
        
        // 如果 isRun 为 true 但定时器已停止，需要重新启动
        if (isRun && !isTimerRunning) {
            Log.i(TAG, "checkAndRecoverTaskState: isRun=true but timer stopped, restarting task")
            CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=true but timer stopped, restarting task")
            isRun = false
            startTask()
            return true
        }
        
        // 如果 isRun 为 false 但定时器在运行，需要停止
        if (!isRun && isTimerRunning) {
            Log.i(TAG, "checkAndRecoverTaskState: isRun=false but timer running, stopping task")
            CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=false but timer running, stopping task")
            stopTask()
            return true
        }
        
        Log.i(TAG, "checkAndRecoverTaskState: task state is consistent")
        CoreLog.i(TAG, "checkAndRecoverTaskState: task state is consistent")
        return false
    }

    @Synchronized
    fun checkAndStart(): Boolean {
        Log.i(TAG, "checkAndStart,isRun:$isRun")
        
        // 先检查并恢复任务状态
        checkAndRecoverTaskState()
        
        // After the recovery step, a stopped task is started; otherwise the handler parts are
        // checked and the runnable is re-posted.
        if (!isRun) {
            startTask()
            return isRun
        } else {
            // 确保任务正在运行，如果 handler 为 null，重新初始化
            val currentHandler = handler
            val currentHandlerThread = handlerThread
            val currentTaskRunnable = taskRunnable
            
            if (currentHandler == null || currentHandlerThread == null || currentTaskRunnable == null) {
                Log.i(TAG, "checkAndStart: Handler/Thread/Runnable is null, restarting")
                isRun = false
                startTask()
                return isRun
            }
            
            Log.i(TAG, "checkAndStart: Task is running, ensuring TaskRunnable continues")
            // 任务正在运行，确保 TaskRunnable 继续运行
            items?.let {
                // An extra post is harmless: if an upload is in flight, the run exits at the
                // isUploadRunning check.
                if (it.isNotEmpty() && isRun && currentHandler != null) {
                    // 确保 taskRunnable 不为 null
                    val runnable = taskRunnable
                    if (runnable != null) {
                        currentHandler.post(runnable)
                        Log.i(TAG, "checkAndStart: 已post taskRunnable")
                    } else {
                        Log.e(TAG, "checkAndStart: taskRunnable为null，无法post")
                    }
                }
            }
            return isRun
        }
    }

    @Synchronized
    fun initItems() {
        try {
            Log.i(TAG, "initItems,items:${items?.size}")
            val list = trackCache()
            // 如果 items 已经初始化且有数据，不需要重新初始化
            if (items != null && items?.isNotEmpty() == true) {
                checkAndStart()
                return
            }
            
            if (list?.isNotEmpty() == true) {
                items = list.toMutableList()
                Log.i(TAG,"else initItems items size:${items?.size}")
                // 初始化后立即检查并启动任务
                checkAndStart()
            } else {
                // If items was null and the cache is empty, items stays null, so the run stops via
                // the null check without uploading the log.
                Log.i(TAG,"initItems items is empty")
                checkAndStart()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error in initItems: ${e.message}", e)
            // 即使出错，也尝试初始化空列表
            try {
                items = ArrayList()
                checkAndStart()
            } catch (e2: Exception) {
                Log.e(TAG, "Failed to recover from initItems error: ${e2.message}", e2)
            }
        }
    }

    @Synchronized
    fun stopTask() {
        Log.i(TAG, "stopTask")
        isRun = false
        isUploadRunning = false
        Log.i(TAG, "stopTask: isRun set to false")
        // Removing all callbacks also cancels a pending 2000 ms retry; quitSafely lets the message
        // being handled finish. The queue itself is kept, so a later checkAndStart resumes it.
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        handler = null
        handlerThread = null
        Log.i(TAG, "stopTask: before set taskRunnable=null, taskRunnable=$taskRunnable")
        taskRunnable = null
    }

    /**
     * A single instance is re-posted for every step; runs execute in order on the handler thread.
     */
    inner class TaskRunnable : Runnable {
        override fun run() {
            Log.i(TAG, "TaskRunnable.run() called, isRun=$isRun, items=${items?.size}")
            
            if (!isRun) {
                Log.i(TAG, "TaskRunnable:: Task is not running, stopping execution")
                return
            }
            
            // A run posted while a track is still uploading exits here; the upload callback schedules the next run.
            if (isUploadRunning) {
                Log.i(TAG, "TaskRunnable:: Upload in flight, skipping this run")
                return
            }
            
            // A null queue stops the task without the log upload that an empty queue triggers.
            if (items.isNull()) {
                Log.i(TAG, "TaskRunnable::did stopTask items.isNull")
                stopTask()
                return
            }
            
            var track: Track? = null
            // The head is taken under the instance lock because addItem may modify the queue from
            // another thread.
            synchronized(this@UploadTrackTask) {
                items?.let {
                    if (it.isNotEmpty()) {
                        track = it.removeAt(0)
                        isUploadRunning = true
                    }
                }
            }
            
            if (track == null) {
                val isHasUpload = checkLocalIsHasUploadData()
                Log.i(TAG, "TaskRunnable::did stopTask items isEmpty,isHasUpload:$isHasUpload")
                stopTask() // 数据为 null 停止运行
                // The log is uploaded only when checkLocalIsHasUploadData reports no pending data.
                if (!isHasUpload){
                    uploadLog()
                }
                return
            }
            
            Log.i(TAG, "TaskRunnable:: track:${Gson().toJson(track)}")
            CoreLog.i(TAG, "TaskRunnable:: track:${Gson().toJson(track)}")
            
            isUploadRunning = true
            try {
                // The callback reads the handler field when it fires; if stopTask has run by then,
                // handler is null and the posts below are skipped.
                UploadUtils.uploadTrack(track!!) { isSuccess ->
                    Log.i(TAG, "TaskRunnable:: upload callBack,isSuccess:${isSuccess},track.timestamp:${track!!.timestamp}")
                    try {
                        if (isSuccess){
                            // 上传成功，从缓存中移除数据
                            retryCount = 0
                            currentRetryItem = null
                            removeItemFromTrackCache(track!!.timestamp)
                        } else {
                            // 上传失败，检查是否需要重试
                            if (currentRetryItem == track) {
                                retryCount++
                            } else {
                                retryCount = 1
                                currentRetryItem = track
                            }
                            
                            if (retryCount <= maxRetryCount) {
                                // 重试次数未达到上限，将数据重新添加到队列开头
                                Log.i(TAG, "TaskRunnable:: upload failed, retrying $retryCount/$maxRetryCount, timestamp:${track!!.timestamp}")
                                synchronized(this@UploadTrackTask) {
                                    items?.add(0, track!!) // 添加到队列开头，优先重试
                                }
                                isUploadRunning = false
                                // 延迟一段时间后重试，避免过于频繁
                                handler?.postDelayed(this@TaskRunnable, 2000)
                                return@uploadTrack
                            } else {
                                // 重试次数已达上限，移除数据避免无限重试
                                Log.i(TAG, "TaskRunnable:: upload failed after $maxRetryCount retries, removing item, timestamp:${track!!.timestamp}")
                                retryCount = 0
                                currentRetryItem = null
                            }
                        }
                        
                        // 上传成功或重试次数已达上限，继续处理下一条
                        isUploadRunning = false
                        // The queue size is read under the lock, since addItem may have appended
                        // while the upload was in flight.
                        val hasMoreItems = synchronized(this@UploadTrackTask) {
                            items?.isNotEmpty() == true
                        }
                        
                        if (hasMoreItems) {
                            Log.i(TAG, "TaskRunnable:: More items to upload, continuing...")
                            if (isRun && handler != null) {
                                handler?.post(this@TaskRunnable)
                            } else {
                                Log.i(TAG, "TaskRunnable:: Task is not running, cannot continue")
                            }
                        } else {
                            Log.i(TAG, "TaskRunnable:: No more items, stopping task")
                            // When the last track completes here, the task stops directly, so the
                            // log upload in the empty-queue branch of run does not happen on this
                            // path.
                            stopTask()
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Error in upload callback: ${e.message}", e)
                        // 发生异常时，停止任务
                        stopTask()
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception in uploadTrack: ${e.message}", e)
                CoreLog.i(TAG,"Exception:$e")
                // 发生异常时，将数据重新添加到队列
                synchronized(this@UploadTrackTask) {
                    // A synchronous throw puts the track back at the front without touching
                    // retryCount; stopTask then clears isUploadRunning, so a later checkAndStart
                    // retries the same track first.
                    items?.add(0, track!!)
                }
                stopTask()
            }
        }
    }
}
