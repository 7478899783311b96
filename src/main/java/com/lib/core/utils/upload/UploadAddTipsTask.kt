/*
 * Works through a queue of added notes one at a time. initItems fills items from the note cache
 * and starts a fresh HandlerThread. TaskRunnable then uploads the head note and posts itself again
 * for the next one. A sent note is marked done in the cache and a refused one (code 400) is
 * removed; in both cases the cache call is handed a step that posts NoteAddSuccessEvent on RxBus.
 * Other failures are retried. items, the retry fields and the thread are shared between the upload
 * callback and the synchronized start and stop methods.
 */
package com.lib.core.utils.upload

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import com.lib.core.cache.changeNoteToDoneCache
import com.lib.core.cache.checkLocalIsHasUploadData
import com.lib.core.cache.removeNoteByTrackingNoCache
import com.lib.core.cache.trackEvent
import com.lib.core.cache.uploadNotesCache
import com.lib.core.entity.Variables
import com.lib.core.event.NoteAddSuccessEvent
import com.lib.core.net.deliveries.entity.AddTipsEntity
import com.lib.core.net.deliveries.entity.AddressTipsEntity
import com.lib.core.net.deliveries.entity.LocalCacheTipsEntity
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.rx.RxBus

/**
 * Uploads the notes added offline (controlType "add"), head first, on its own HandlerThread; the
 * counterpart of UploadDeleteTipsTask.
 */
@RequiresApi(Build.VERSION_CODES.N)
class UploadAddTipsTask private constructor() {
    private var items: MutableList<AddressTipsEntity>? = null
    private var taskRunnable: TaskRunnable? = null
    @Volatile
    private var handlerThread: HandlerThread? = null
    @Volatile
    var handler: Handler? = null
    @Volatile
    var isRun: Boolean = false

    var retryCount: Int = 0
    val maxRetryCount: Int = 3
    var currentRetryItem: AddressTipsEntity? = null

    companion object {
        val INSTANCE: UploadAddTipsTask by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UploadAddTipsTask() }
        const val TAG = "UploadAddTipsTask"
    }

    /**
     * Flattens the notes of every cached group into one queue, keeping only those whose
     * controlType is "add"; a null cache gives an empty queue.
     */
    private fun getAllNote(localNotes: List<LocalCacheTipsEntity>): List<AddressTipsEntity> =
        localNotes.flatMap { p -> p.notes.filter { it.controlType == "add" } }

    @Synchronized
    fun initItems() {
        CoreLog.i(TAG, "initItems,items:${items?.size}")
        // A queue that still holds notes is kept as it is, so a head note left by an earlier stop
        // is tried again before the cache is read anew.
        if (items.isNullOrEmpty()) {
            items = getAllNote(uploadNotesCache() ?: emptyList()).toMutableList()
        }
        if (items!!.isEmpty()) {
            CoreLog.i(TAG, "initItems items is empty")
            return
        }
        // A thread is started only when none is running, so calling this during an upload leaves
        // the running loop alone.
        if (!isRun || handler == null) startTask()
    }

    @Synchronized
    private fun startTask() {
        // Stopping first quits any earlier thread, so at most one upload thread and handler exist
        // at a time.
        stopTask()
        handlerThread = HandlerThread("UploadAddTipsTaskThread").apply { start() }
        handler = Handler(handlerThread!!.looper)
        taskRunnable = TaskRunnable()
        isRun = true
        handler?.post(taskRunnable!!)
    }

    @Synchronized
    fun stopTask() {
        isRun = false
        // Clearing all messages drops a pending 2-second retry, and quitSafely lets the message
        // being handled finish.
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quitSafely()
        handler = null
        handlerThread = null
        taskRunnable = null
    }

    inner class TaskRunnable : Runnable {
        override fun run() {
            if (!isRun) return
            val list = items
            if (list.isNullOrEmpty()) {
                stopTask()
                return
            }
            val note = list[0]
            CoreLog.i(TAG, "TaskRunnable:: note:${Gson().toJson(note)}")
            try {
                UploadUtils.upLoadAddTips(AddTipsEntity(note.deliverId, note.trackingNo, note.note, note.type)) { isSuccess, code ->
                    CoreLog.i(TAG, "TaskRunnable:: upLoadAddTips callBack,isSuccess:$isSuccess,note:${note.note},code:$code")
                    if (isSuccess || code == 400) {
                        retryCount = 0
                        currentRetryItem = null
                        list.removeAt(0)
                        val done = { RxBus.getDefaultBus().post(NoteAddSuccessEvent(note.deliverId, note.trackingNo)) }
                        // A sent note is kept as "done"; one the server refused (400) is dropped.
                        if (isSuccess) changeNoteToDoneCache(note.deliverId, note.trackingNo, done)
                        else removeNoteByTrackingNoCache(note.deliverId, note.note, done)
                    } else {
                        // A failure on the same note as last time counts up, while a different
                        // note starts at 1. Traced: failures give 1, 2 and 3, each reposted after
                        // 2000 ms; the fourth gives 4 > maxRetryCount, so the note leaves the
                        // queue after four tries in all and stays in the cache.
                        if (currentRetryItem == note) retryCount++ else {
                            retryCount = 1
                            currentRetryItem = note
                        }
                        if (retryCount <= maxRetryCount) {
                            handler?.postDelayed(this@TaskRunnable, 2000)
                            return@upLoadAddTips
                        }
                        retryCount = 0
                        currentRetryItem = null
                        list.removeAt(0)
                    }
                    // The next note is posted at once; when the queue is empty,
                    // checkLocalIsHasUploadData runs and the thread is stopped.
                    if (list.isNotEmpty()) {
                        if (isRun) handler?.post(this@TaskRunnable)
                    } else {
                        checkLocalIsHasUploadData()
                        stopTask()
                    }
                }
            } catch (e: Exception) {
                // On an exception the note stays at the head of items, so the next initItems
                // starts with it again.
                CoreLog.i(TAG, "Exception:$e")
                trackEvent(
                    "ERROR", "delivery_note_add", "DELIVERY",
                    Variables.currentRouteId, Variables.currentRouteName,
                    "AddTipsTask Exception:$e", note.trackingNo
                )
                stopTask()
            }
        }
    }
}
