/*
 * Uploads queued delete-type notes to the server one at a time on a dedicated background looper
 * thread, through a lazily created singleton. addItem and initItems fill the shared items list,
 * then call checkAndStart, which reconciles the isRun flag with the handler and runnable and posts
 * TaskRunnable. TaskRunnable uploads the head of the list. Its callback removes that head on
 * success, on code 400, or once retries run out, then reposts itself or stops the thread when the
 * list is empty. The list and retry state are guarded by the instance monitor, and every startTask
 * first calls stopTask, so each start runs on a freshly created HandlerThread.
 */
package com.lib.core.utils.upload

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import com.lib.core.cache.checkLocalIsHasUploadData
import com.lib.core.cache.clearDeleteNotesCache
import com.lib.core.cache.removeNoteByTrackingNoCache
import com.lib.core.cache.uploadNotesCache
import com.lib.core.cache.trackEvent
import com.lib.core.entity.Variables
import com.lib.core.extensions.isNull
import com.lib.core.event.NoteAddSuccessEvent
import com.lib.core.event.NoteDeleteEvent
import com.lib.core.net.deliveries.entity.AddressTipsEntity
import com.lib.core.net.deliveries.entity.LocalCacheTipsEntity
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.rx.RxBus

@RequiresApi(Build.VERSION_CODES.N)
class UploadDeleteTipsTask private constructor() {
    /**
     * Pending delete notes. Index 0 is the note being uploaded, and entries are removed only from
     * the upload callback. Null until addItem or initItems fills it.
     */
    private var items: MutableList<AddressTipsEntity>? = null
    /**
     * Recreated by startTask because stopTask nulls it. checkAndRecoverTaskState treats its
     * presence, together with the handler's, as the loop being alive.
     */
    private var taskRunnable: TaskRunnable? = null
    
    @Volatile
    private var handlerThread: HandlerThread? = null
    
    @Volatile
    var handler: Handler? = null

    @Volatile
    var isRun: Boolean = false
    
    /**
     * Set true by startTask and before each upload, and cleared only by stopTask. checkAndStart
     * reads it to avoid posting a second runnable while a pass is active.
     */
    @Volatile
    var isUploadRunning: Boolean = false

    /**
     * Counts consecutive failures of currentRetryItem. With maxRetryCount 3, a note is tried up to
     * four times: failures 1, 2 and 3 reschedule it, and failure 4 gives retryCount 4 > 3, which
     * drops it.
     */
    var retryCount:Int = 0
    val maxRetryCount:Int = 3
    var currentRetryItem: AddressTipsEntity? = null

    companion object {
        /**
         * Synchronized lazy init, so concurrent first callers share one instance.
         */
        val INSTANCE: UploadDeleteTipsTask by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UploadDeleteTipsTask()
        }
        const val TAG = "UploadDeleteTipsTask"
    }

    /**
     * Creates the thread and handler only when none exists. Its only caller, startTask, holds the
     * instance lock.
     */
    private fun ensureHandler() {
        if (handlerThread == null) {
            handlerThread = HandlerThread("UploadDeleteTipsTaskThread")
            handlerThread!!.start()
            handler = Handler(handlerThread!!.looper)
        }
    }

    /**
     * Flattens the notes of every cache entry and keeps those whose controlType equals "delete".
     * The result is a read-only copy, which initItems wraps in a mutable list.
     */
    private fun getAllNote(localNotes: List<LocalCacheTipsEntity>): List<AddressTipsEntity> {
        val list = mutableListOf<AddressTipsEntity>()
        if (localNotes.isEmpty()) {
            return list.toList()
        }
        localNotes.forEach { p ->
            p.notes.forEach { note ->
                if (note.controlType.equals("delete")) {
                    list.add(note)
                }
            }
        }
        return list.toList()
    }

    @Synchronized
    private fun startTask() {
        CoreLog.i(TAG, "startTask")
        // Tears down any earlier thread and discards its queued posts, so at most one loop drains
        // the list.
        stopTask()
        ensureHandler()
        if (taskRunnable == null) {
            taskRunnable = TaskRunnable()
        }
        isRun = true
        isUploadRunning = true
        CoreLog.i(TAG, "startTask: isRun set to true")
        handler?.post(taskRunnable!!)
    }
    
    @Synchronized
    fun addItem(item: AddressTipsEntity) {
        // A missing list is created; an existing one, even when empty, is reused.
        if (items == null) {
            items = mutableListOf()
        }
        // Duplicates are detected with equals and skipped, but checkAndStart still runs so an idle
        // loop is woken.
        if (!items!!.contains(item)) {
            items!!.add(item)
        }
        CoreLog.i(TAG, "addItem:items size:${items!!.size}")
        checkAndStart()
    }

    @Synchronized
    fun checkAndRecoverTaskState(): Boolean {
        // Here "timer" means that a handler and a runnable exist, not an actual timer.
        val isTimerRunning = handler != null && taskRunnable != null
        val isActuallyRunning = isRun && isTimerRunning
        
        CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=$isRun, isTimerRunning=$isTimerRunning, isActuallyRunning=$isActuallyRunning")
        
        // Two inconsistent states are repaired. A flag set without a loop restarts the task, and a
        // loop present without the flag is torn down. The return value reports whether anything
        // changed.
        if (isRun && !isTimerRunning) {
            CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=true but timer stopped, restarting task")
            isRun = false
            startTask()
            return true
        } else if (!isRun && isTimerRunning) {
            CoreLog.i(TAG, "checkAndRecoverTaskState: isRun=false but timer running, stopping task")
            stopTask()
            return true
        } else {
            CoreLog.i(TAG, "checkAndRecoverTaskState: task state is consistent")
            return false
        }
    }

    @Synchronized
    fun checkAndStart():Boolean{
        CoreLog.i(TAG, "checkAndStart,isRun:$isRun")
        
        // If recovery stopped the task, isRun is now false and the branch below restarts it. Every
        // branch therefore ends with isRun true.
        checkAndRecoverTaskState()
        
        if (!isRun) {
            startTask()
        } else {
            if (handler == null || handlerThread == null || taskRunnable == null) {
                CoreLog.i(TAG, "checkAndStart: Handler/Thread/Runnable is null, restarting")
                isRun = false
                startTask()
            } else {
                CoreLog.i(TAG, "checkAndStart: Task is running, ensuring TaskRunnable continues")
                // Re-posts only when there is queued work and no upload pass is active. This wakes
                // a loop that may have gone idle after addItem.
                if (items != null && items!!.isNotEmpty() && isRun && handler != null && !isUploadRunning) {
                    if (taskRunnable != null) {
                        handler?.post(taskRunnable!!)
                        CoreLog.i(TAG, "checkAndStart: 已post taskRunnable")
                    } else {
                        CoreLog.i(TAG, "checkAndStart: taskRunnable为null，无法post")
                    }
                }
            }
        }
        return isRun
    }

    @Synchronized
    fun initItems(){
        CoreLog.i(TAG, "initItems,items:${items?.size}")
        // The cache is read even when in-memory items exist, but it is used only when the list is
        // null or empty.
        val localData = uploadNotesCache()
        if (items != null && items!!.size > 0) {
            checkAndStart()
        } else {
            if(!localData.isNullOrEmpty()) {
                // Replaces a null or empty list with the cached delete notes.
                items = getAllNote(localData).toMutableList()
                CoreLog.i(TAG, "else initItems items size:${items!!.size}")
                checkAndStart()
            } else {
                CoreLog.i(TAG, "initItems items is empty")
            }
        }
    }

    @Synchronized
    fun stopTask() {
        CoreLog.i(TAG, "stopTask")
        isRun = false
        isUploadRunning = false
        CoreLog.i(TAG, "stopTask: isRun set to false")
        // Drops pending posts, including delayed retries, before quitting the looper. A run()
        // already executing continues to its end.
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        handler = null
        handlerThread = null
        CoreLog.i(TAG, "stopTask: before set taskRunnable=null, taskRunnable=$taskRunnable")
        // Leaving the runnable null makes later state checks see the loop as stopped.
        taskRunnable = null
    }

    inner class TaskRunnable : Runnable {
        override fun run() {
            CoreLog.i(TAG, "TaskRunnable.run() called, isRun=$isRun, items=${items?.size}")
            
            // Guards against posts that were queued before a stop.
            if (!isRun) {
                CoreLog.i(TAG, "TaskRunnable:: Task is not running, stopping execution")
                return
            }
            
            if (items.isNull()) {
                CoreLog.i(TAG, "TaskRunnable::did stopTask items.isNull")
                stopTask()
            } else {
                // Captures the current list reference. Reads are locked because addItem mutates it
                // from other threads.
                val list = items
                if (list != null) {
                    if (synchronized(this@UploadDeleteTipsTask) { list.isNotEmpty() }) {
                        val note = synchronized(this@UploadDeleteTipsTask) { list[0] }
                        CoreLog.i(TAG, "TaskRunnable:: note:${Gson().toJson(note)}")

                        isUploadRunning = true
                        try {
                            // The callback runs under the instance lock on whatever thread
                            // UploadUtils invokes it. Every decision in it acts on list index 0,
                            // the note captured above.
                            UploadUtils.upLoadDeleteTips(note.id) { isSuccess,code ->
                                synchronized(this@UploadDeleteTipsTask) {
                                CoreLog.i(TAG, "TaskRunnable:: upLoadDeleteTips callBack,isSuccess:$isSuccess,note:${note.note},code:$code")
                                
                                if (isSuccess) {
                                    retryCount = 0
                                    currentRetryItem = null
                                    // On success, the head is removed and the cache entry cleared.
                                    // NoteDeleteEvent is posted only from the
                                    // clearDeleteNotesCache completion lambda.
                                    list.removeAt(0)
                                    clearDeleteNotesCache(note.deliverId, note.id){
                                        RxBus.getDefaultBus().post(
                                            NoteDeleteEvent(note.deliverId, note.id)
                                        )
                                    }
                                } else {
                                    // Code 400 is handled without retrying. The note is dropped,
                                    // removed from the cache by its note text, and
                                    // NoteAddSuccessEvent is posted with its trackingNo.
                                    if (code == 400) {
                                        CoreLog.i(TAG, "TaskRunnable:: upload callBack,did 400 remove item,trackingNo:${note.trackingNo}")
                                        retryCount = 0
                                        currentRetryItem = null
                                        list.removeAt(0)
                                        removeNoteByTrackingNoCache(note.deliverId, note.note){
                                            RxBus.getDefaultBus().post(
                                                NoteAddSuccessEvent(note.deliverId, note.trackingNo)
                                            )
                                        }
                                    } else {
                                        // Count consecutive failures of the same note; retry it after a delay up to maxRetryCount times
                                        if (currentRetryItem == note) {
                                            retryCount++
                                        } else {
                                            retryCount = 1
                                            currentRetryItem = note
                                        }
                                        
                                        if (retryCount <= maxRetryCount) {
                                            CoreLog.i(TAG, "TaskRunnable:: upload failed, retrying ${retryCount}/${maxRetryCount}, note:${note.note}")
                                            // Retries the same head after 2000 ms. The early
                                            // return skips the continuation step below, so the
                                            // note stays at index 0.
                                            handler?.postDelayed(this@TaskRunnable, 2000)
                                            return@upLoadDeleteTips
                                        } else {
                                            CoreLog.i(TAG, "TaskRunnable:: upload failed after ${maxRetryCount} retries, removing item, note:${note.note}")
                                            
                                            retryCount = 0
                                            currentRetryItem = null
                                            // Only the in-memory queue drops the note here. No
                                            // cache call is made on this path.
                                            list.removeAt(0)
                                        }
                                    }
                                }
                                
                                // Continues immediately with the next head, but only while the
                                // task is still marked running and has a handler.
                                if (list.isNotEmpty()) {
                                    CoreLog.i(TAG, "TaskRunnable:: More items to upload, continuing...")
                                    if (isRun && handler != null) {
                                        handler?.post(this@TaskRunnable)
                                    } else {
                                        CoreLog.i(TAG, "TaskRunnable:: Task is not running, cannot continue")
                                    }
                                } else {
                                    CoreLog.i(TAG, "TaskRunnable:: No more items, stopping task")
                                    // Runs checkLocalIsHasUploadData once the queue is drained,
                                    // then shuts the thread down.
                                    checkLocalIsHasUploadData()
                                    stopTask()
                                }
                                }
                            }
                        } catch (e: Exception) {
                            // Catches exceptions thrown while the upload call is running,
                            // including any from the callback if it runs before the call returns.
                            CoreLog.i(TAG, "Exception:${e}")
                            trackEvent(
                                "ERROR", "delivery_note_delete", "DELIVERY",
                                Variables.currentRouteId, Variables.currentRouteName,
                                "CompleteFailedTask Exception:$e", note.trackingNo
                            )
                            // Stops the whole loop. The failed note remains at index 0 for the
                            // next start.
                            stopTask()
                        }
                    } else {
                        CoreLog.i(TAG, "TaskRunnable::did stopTask")
                        // An empty list ends the loop. A later addItem or initItems starts it
                        // again.
                        stopTask()
                    }
                }
            }
        }
    }

}
