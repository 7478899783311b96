/*
 * Uploads failed-delivery completion records one at a time on a dedicated background
 * HandlerThread. The in-memory queue is either seeded from the undeliverable cache by initItems or
 * grown by addItem. Callers go through initItems, addItem or checkAndStart, which repair the
 * worker state and call startTask; startTask builds a fresh thread and posts TaskRunnable. Each
 * run uploads the head of the queue, and the upload callback removes it or schedules a retry, then
 * reposts the runnable or calls stopTask once the queue is empty. The flags isRun and
 * isUploadRunning, the queue and the retry counters are shared between the synchronized public
 * methods and the runnable.
 */
package com.lib.core.utils.upload

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import com.lib.core.cache.checkLocalIsHasUploadData
import com.lib.core.cache.removeItemFormUndeliverableCache
import com.lib.core.cache.trackEvent
import com.lib.core.cache.undeliverableCache
import com.lib.core.entity.Variables
import com.lib.core.extensions.isNull
import com.lib.core.net.deliveries.entity.LocalCompleteFailedEntity
import com.lib.core.net.deliveries.entity.UploadCompleteFailed
import com.lib.core.utils.log.CoreLog

/**
 * Only one instance exists, reached through INSTANCE. The public methods lock on it, but
 * TaskRunnable and its upload callback read and write the same fields without taking that lock.
 */
@RequiresApi(Build.VERSION_CODES.N)
class UploadCompleteFailedTask private constructor() {
    
    /**
     * Created by ensureHandler and cleared by stopTask; null means no worker thread is alive.
     */
    @Volatile
    private var handlerThread: HandlerThread? = null

    /**
     * Bound to handlerThread's looper, so every runnable posted here runs on that worker thread.
     */
    @Volatile
    private var handler: Handler? = null
    /**
     * True from startTask until stopTask; TaskRunnable returns at once when it is false.
     */
    @Volatile
    private var isRun = false
    /**
     * Set while an upload call waits for its callback, so a second post of the runnable does not
     * start a parallel upload of the same head record.
     */
    @Volatile
    var isUploadRunning = false
    private var taskRunnable: TaskRunnable? = null
    /**
     * Pending uploads in order; the head is the record being sent. Stays null until initItems or
     * addItem fills it.
     */
    private var items: MutableList<UploadCompleteFailed>? = null
    /**
     * Counts failed attempts for currentRetryItem only; both are reset whenever that record leaves
     * the queue.
     */
    private var retryCount = 0
    private var currentRetryItem: UploadCompleteFailed? = null
    /**
     * With 3, a record gets one first attempt plus three retries: failures one to three schedule a
     * retry, and the fourth removes it.
     */
    private val maxRetryCount = 3
    companion object {
        /**
         * Lazy in synchronized mode, so concurrent first access still builds a single instance.
         */
        val INSTANCE: UploadCompleteFailedTask by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UploadCompleteFailedTask()
        }
        const val TAG = "CompleteFailedTask"
    }

    /**
     * A new HandlerThread is made whenever the field is null, because stopTask quits and drops the
     * old one and a thread cannot be started twice.
     */
    private fun ensureHandler() {
        if (handlerThread == null) {
            handlerThread = HandlerThread("UploadCompleteFailedTaskThread")
            handlerThread!!.start()
            // The looper is read after start(), once the thread has its looper ready.
            handler = Handler(handlerThread!!.looper)
        }
    }


    /**
     * Flattens each cached entity's completes into one record each, copying the parent's
     * dispatchId and routeId onto every record. For example, two entities with 2 and 3 completes
     * give 5 records, and an empty input gives an empty list.
     */
    private fun getAllCompleteFailed(locals: List<LocalCompleteFailedEntity>): List<UploadCompleteFailed> {
        val result = ArrayList<UploadCompleteFailed>()
        for (local in locals) {
            for (ent in local.completes) {
                val item = UploadCompleteFailed(
                    local.dispatchId,
                    local.routeId,

                    ent.deliverId,
                    ent.reason,
                    ent.lat,
                    ent.lng,
                    ent.trackingNo,
                    ent.fakeLocation,
                    ent.accuracy,
                    ent.version,
                    ent.phoneModel,
                    ent.uploadCacheDate,
                    ent.driverNote,
                    ent.subReasonDetail
                )
                result.add(item)
            }
        }
        return result.toList()
    }
    /**
     * stopTask runs first, so any previous thread, its pending posts and the isUploadRunning flag
     * are cleared before the new thread starts.
     */
    @Synchronized
    private fun startTask() {
        Log.i(TAG, "startTask")
        CoreLog.i(TAG, "startTask")
        
        // Ensure any existing task is stopped first
        stopTask()
        
        // Now create new handler and start
        ensureHandler()
        // stopTask has just set taskRunnable to null, so this always builds a new runnable.
        if (taskRunnable == null) {
            taskRunnable = TaskRunnable()
        }
        // Set isRun before posting to the handler, since TaskRunnable.run() checks it first
        isRun = true
        Log.i(TAG, "startTask: isRun set to true")
        CoreLog.i(TAG, "startTask: isRun set to true")
        handler?.post(taskRunnable!!)
    }

    /**
     * Duplicates are judged by the pair trackingNo and deliverId. A record matching both is
     * ignored and does not trigger checkAndStart.
     */
    @Synchronized
    fun addItem(item: UploadCompleteFailed) {
        // An empty but non-null queue is replaced with a new list, the same as a null one.
        if (items.isNullOrEmpty()) {
            items = ArrayList()
        }
        // Check if item already exists to avoid duplicates
        val existing = items!!.find { 
            it.trackingNo == item.trackingNo && it.deliverId == item.deliverId 
        }
        if (existing == null) {
            items!!.add(item)
            Log.i(TAG, "addItem:items size:${items!!.size}")
            CoreLog.i(TAG, "addItem:items size:${items!!.size}")
            checkAndStart()
        } else {
            Log.i(TAG, "addItem: item already exists, skipping. trackingNo:${item.trackingNo}")
            CoreLog.i(TAG, "addItem: item already exists, skipping. trackingNo:${item.trackingNo}")
        }
    }
    
    /**
     * Check if task state is consistent, and restart if needed
     * This is a safety mechanism to recover from inconsistent states
     */
    @Synchronized
    fun checkAndRecoverTaskState(): Boolean {
        // The worker counts as alive when both handler and taskRunnable exist; whether anything is
        // queued is not checked. Returns true only when it changed state. For example, isRun true
        // with handler null clears isRun and calls startTask, while isRun false with a live
        // handler and runnable calls stopTask.
        val isTimerRunning = handler != null && taskRunnable != null
        val isActuallyRunning = isRun && isTimerRunning
        
        Log.i(TAG, "checkAndRecoverTaskState: isRun=$isRun, isTimerRunning=$isTimerRunning, isActuallyRunning=$isActuallyRunning")
        CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=$isRun, isTimerRunning=$isTimerRunning, isActuallyRunning=$isActuallyRunning")
        
        if (isRun && !isTimerRunning) {
            Log.i(TAG, "checkAndRecoverTaskState: isRun=true but timer stopped, restarting task")
            CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=true but timer stopped, restarting task")
            isRun = false
            startTask()
            return true
        } else if (!isRun && isTimerRunning) {
            Log.i(TAG, "checkAndRecoverTaskState: isRun=false but timer running, stopping task")
            CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=false but timer running, stopping task")
            stopTask()
            return true
        } else {
            Log.i(TAG, "checkAndRecoverTaskState: task state is consistent")
            CoreLog.i(TAG, "checkAndRecoverTaskState: task state is consistent")
            return false
        }
    }

    /**
     * Starts the worker when isRun is false after recovery. Otherwise, if the thread and runnable
     * still exist, it reposts the runnable only when the queue has items and no upload is waiting
     * for its callback. Returns isRun as it stands at the end.
     */
    @Synchronized
    fun checkAndStart(): Boolean{
        Log.i(TAG, "checkAndStart,isRun:$isRun")
        CoreLog.i(TAG, "checkAndStart,isRun:$isRun")
        
        // Add safety check for inconsistent state
        checkAndRecoverTaskState()
        
        if (!isRun) {
            startTask()
        } else {
            // Safety check: ensure handler and taskRunnable are still valid
            if (handler == null || handlerThread == null || taskRunnable == null) {
                Log.i(TAG, "checkAndStart: Handler/Thread/Runnable is null, restarting")
                CoreLog.i(TAG, "checkAndStart: Handler/Thread/Runnable is null, restarting")
                isRun = false
                startTask()
            } else {
                // Additional safety: ensure taskRunnable is not stuck
                // If items list has been emptied and re-filled, ensure the runnable will process it
                Log.i(TAG, "checkAndStart: Task is running, ensuring TaskRunnable continues")
                CoreLog.i(TAG, "checkAndStart: Task is running, ensuring TaskRunnable continues")
                if (items != null) {
                    if (items!!.isNotEmpty() && isRun && handler != null) {
                        // Skipping the post here keeps the runnable from being queued while the
                        // current upload's callback is still due to repost it.
                        if (isUploadRunning){
                            Log.i(TAG, "checkAndStart: 任务正在执行中，跳过重复post")
                            CoreLog.i(TAG, "checkAndStart: 任务正在执行中，跳过重复post")
                        }else{
                            if (taskRunnable != null) {
                                handler?.post(taskRunnable!!)
                                Log.i(TAG, "checkAndStart: 已post taskRunnable")
                            } else {
                                Log.e(TAG, "checkAndStart: taskRunnable为null，无法post")
                            }

                        }
                    } else {
                        // Reached when the queue is empty, so nothing is posted.
                        Log.i(TAG, "checkAndStart: 任务正在执行中，跳过重复post")
                        CoreLog.i(TAG, "checkAndStart: 任务正在执行中，跳过重复post")
                    }
                } else {
                    Log.i(TAG, "checkAndStart: 任务正在执行中，跳过重复post")
                    CoreLog.i(TAG, "checkAndStart: 任务正在执行中，跳过重复post")
                }
            }
        }
        return isRun
    }

    /**
     * A queue that already has items is only restarted. The cache is loaded only into a null or
     * empty queue, and an empty cache leaves the worker untouched.
     */
    @Synchronized
    fun initItems() {
        Log.i(TAG, "initItems,items:${items?.size}")
        CoreLog.i(TAG, "initItems,items:${items?.size}")
        val undeliverableCache = undeliverableCache()
        if (items != null && items!!.size > 0) {
            checkAndStart()
        } else {
            if (!undeliverableCache.isNullOrEmpty()) {
                items = getAllCompleteFailed(undeliverableCache).toMutableList()
                Log.i(TAG, "else initItems items size:${items?.size}")
                CoreLog.i(TAG, "else initItems items size:${items?.size}")
                checkAndStart()
            } else {
                Log.i(TAG, "initItems items is empty")
                CoreLog.i(TAG, "initItems items is empty")
            }
        }
    }

    /**
     * Removes every queued record with this trackingNo, whatever its deliverId. It does not touch
     * the cache or the worker state, and does nothing when the queue is null.
     */
    @Synchronized
    fun removeItem(trackingNo: String) {
        val removed = items?.removeAll { it.trackingNo == trackingNo } ?: false
        Log.i(TAG, "removeItem: trackingNo=$trackingNo, removed=$removed, items size after=${items?.size}")
        CoreLog.i(TAG, "removeItem: trackingNo=$trackingNo, removed=$removed")
    }

    /**
     * isRun is cleared first, so a runnable that still executes returns at its first check.
     * removeCallbacksAndMessages drops all pending posts, including a delayed retry. Clearing
     * isUploadRunning lets a later startTask upload even if an old callback has not returned.
     */
    @Synchronized
    fun stopTask() {
        Log.i(TAG, "stopTask")
        CoreLog.i(TAG, "stopTask")
        isRun = false
        isUploadRunning = false
        Log.i(TAG, "stopTask: isRun set to false")
        CoreLog.i(TAG, "stopTask: isRun set to false")
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        handler = null
        handlerThread = null
        Log.i(TAG, "stopTask: before set taskRunnable=null, taskRunnable=$taskRunnable")
        taskRunnable = null
    }




    /**
     * Each run handles at most one upload; the callback chains the next run by posting this
     * runnable again.
     */
    inner class TaskRunnable() : Runnable {
        override fun run() {
            Log.i(TAG, "TaskRunnable.run() called, isRun=$isRun, items=${items?.size}")
            if (!isRun) {
                Log.i(TAG, "TaskRunnable:: Task is not running, stopping execution")
                CoreLog.i(TAG, "TaskRunnable:: Task is not running, stopping execution")
                return
            }
            // A null or empty queue ends the worker through stopTask, so a later checkAndStart has
            // to build a new thread.
            if (items.isNull()){
                Log.i(TAG,"TaskRunnable::did stopTask items.isNull")
                CoreLog.i(TAG, "items is null did stopTask")
                stopTask()
                return
            }
            // list keeps the queue object taken here; the callback edits that object, not whatever
            // items points to later.
            val list = items ?: return
            if (list.isEmpty()) {
                Log.i(TAG,"TaskRunnable::did stopTask")
                CoreLog.i(TAG, "TaskRunnable::did stopTask")
                stopTask()
                return
            }
            if (isUploadRunning) {
                Log.i(TAG, "TaskRunnable:: upload is already running, skipping")
                CoreLog.i(TAG, "TaskRunnable:: upload is already running, skipping")
                return
            }
            // The head is sent but not removed. It leaves the queue only in the callback, so a
            // retry picks the same record again.
            val completeFailed = list[0]
            Log.i(TAG, "TaskRunnable:: completeFailed:${Gson().toJson(completeFailed)}")
            CoreLog.i(TAG, "TaskRunnable:: completeFailed:${Gson().toJson(completeFailed)}")
            // Set before the call so a post arriving while the callback is pending returns early
            // at the guard above.
            isUploadRunning=true
            try {
                UploadUtils.uploadCompleteFailed(completeFailed){ isSuccess, code ->
                    run {
                        isUploadRunning=false
                        Log.i(
                            TAG,
                            "TaskRunnable:: uploadCompleteFailed callBack,isSuccess:$isSuccess,completeFailed,trackingNo:${completeFailed.trackingNo},code:$code"
                        )
                        CoreLog.i(
                            TAG,
                            "TaskRunnable:: uploadCompleteFailed callBack,isSuccess:$isSuccess,completeFailed,trackingNo:${completeFailed.trackingNo},code:$code"
                        )
                        
                        // Success and code 400 both drop the record from the queue and call
                        // removeItemFormUndeliverableCache. A 400 is treated as final and never
                        // retried.
                        if (isSuccess) {
                            // Success, reset retry count and remove item
                            retryCount = 0
                            currentRetryItem = null
                            list.remove(completeFailed)
                            CoreLog.i(TAG, "TaskRunnable:: uploadCompleteFailed callBack,did 400 remove ,trackingNo:${completeFailed.trackingNo}")
                            removeItemFormUndeliverableCache(
                                completeFailed.dispatchId,
                                completeFailed
                            )
                        } else if (code == 400) {
                            // Client error, remove without retry
                            Log.i(TAG, "did completeFailed 400 remove")
                            retryCount = 0
                            currentRetryItem = null
                            list.remove(completeFailed)
                            removeItemFormUndeliverableCache(
                                completeFailed.dispatchId,
                                completeFailed
                            )
                        } else {
                            // Other failures: retry the same item up to maxRetryCount times
                            if (currentRetryItem == completeFailed) {
                                retryCount++
                            } else {
                                retryCount = 1
                                currentRetryItem = completeFailed
                            }
                            
                            // Trace for one head record that keeps failing: failures give
                            // retryCount 1, 2 and 3, each with a retry. The fourth failure gives
                            // 4, which exceeds maxRetryCount and drops the record.
                            if (retryCount <= maxRetryCount) {
                                Log.i(TAG, "TaskRunnable:: upload failed, retrying $retryCount/$maxRetryCount, trackingNo:${completeFailed.trackingNo}")
                                CoreLog.i(TAG, "TaskRunnable:: upload failed, retrying $retryCount/$maxRetryCount, trackingNo:${completeFailed.trackingNo}")
                                // Delay before next run (2 seconds)
                                handler?.postDelayed(this@TaskRunnable, 2000)
                                // Returning here skips trackEvent and the repost below. The
                                // delayed post is the only thing that brings the runnable back,
                                // after 2000 ms.
                                return@uploadCompleteFailed
                            } else {
                                // Max retries exceeded, remove item and continue
                                Log.i(TAG, "TaskRunnable:: upload failed after $maxRetryCount retries, removing item, trackingNo:${completeFailed.trackingNo}")
                                CoreLog.i(TAG, "TaskRunnable:: upload failed after $maxRetryCount retries, removing item, trackingNo:${completeFailed.trackingNo}")
                                // This branch removes the record from the queue only; unlike the
                                // success and 400 branches, it makes no
                                // removeItemFormUndeliverableCache call.
                                retryCount = 0
                                currentRetryItem = null
                                list.remove(completeFailed)
                            }
                        }
                        
                        // Track route event
                        trackEvent(
                            if (isSuccess) "INFO" else "ERROR",
                            if (isSuccess) "delivery_route_success" else "delivery_route_fail",
                            "DELIVERY",
                            Variables.currentRouteId,
                            Variables.currentRouteName,
                            if (isSuccess) "路线上传成功" else "路线上传失败",
                            completeFailed.trackingNo
                        )
                        
                        // Continue processing if there are more items
                        if (list.isNotEmpty()) {
                            Log.i(TAG, "TaskRunnable:: More items to upload, continuing...")
                            CoreLog.i(TAG, "TaskRunnable:: More items to upload, continuing...")
                            // After stopTask, isRun is false or handler is null, so the chain ends
                            // here instead of posting to a quit thread.
                            if (isRun && handler != null) {
                                handler?.post(this@TaskRunnable)
                            } else {
                                Log.i(TAG, "TaskRunnable:: Task is not running, cannot continue")
                                CoreLog.i(TAG, "TaskRunnable:: Task is not running, cannot continue")
                            }
                        } else {
                            Log.i(TAG, "TaskRunnable:: No more items, stopping task")
                            CoreLog.i(TAG, "TaskRunnable:: No more items, stopping task")
                            // Called before stopTask once the last record has left the queue.
                            checkLocalIsHasUploadData()
                            stopTask()
                        }
                    }
                }
            } catch (ex: Exception){
                // Exceptions thrown while the upload call runs inside run() land here. The flag is
                // cleared and the worker stopped, leaving the record at the head of the queue for
                // a later start.
                isUploadRunning=false
                Log.i(TAG, "Exception:$ex")
                CoreLog.i(TAG, "Exception:$ex")
                trackEvent(
                    "ERROR",
                    "delivery_route_fail",
                    "DELIVERY",
                    Variables.currentRouteId,
                    Variables.currentRouteName,
                    "CompleteFailedTask Exception:$ex",
                    completeFailed.trackingNo
                )
                stopTask()
            }
        }
    }
}
