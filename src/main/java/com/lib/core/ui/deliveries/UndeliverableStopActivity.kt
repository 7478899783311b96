/*
 * Records that a delivery stop could not be completed, using the stop details passed in the
 * launching intent and a failure reason that arrives later as a SelectReasonEvent. Saving builds
 * one UploadCompleteFailed record. When the device is connected, the record is sent through
 * DeliveriesNet. When it is offline, or the request errors, cacheControl merges the record into a
 * local cache keyed by dispatchId and queues it on UploadCompleteFailedTask. Both successful paths
 * update the deliveries cache and then call finishAction, which posts FinishStop and closes the
 * screen. The isLoading flag, shared by commitData, showLoading and dismissLoading, blocks a
 * second submission while one is in flight.
 */
package com.lib.core.ui.deliveries

import android.graphics.Color
import android.os.Build
import android.util.Log

import androidx.annotation.RequiresApi

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R as ResourceIds
import com.lib.core.core
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.addUndeliverableCache
import com.lib.core.cache.getUndeliverableEntityByDispatchId
import com.lib.core.cache.trackEvent
import com.lib.core.cache.trackInfoEvent
import com.lib.core.cache.updateDeliveriesCache
import com.lib.core.databinding.ActivityUndeliverableStopBinding
import com.lib.core.entity.Variables
import com.lib.core.event.FinishStop
import com.lib.core.event.SelectReasonEvent
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.callPhoneControl
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.isNull
import com.lib.core.extensions.onRXEvent
import com.lib.core.extensions.subscribeNext
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.deliveries.entity.DeliveriesSelectEntity
import com.lib.core.net.deliveries.entity.LocalCompleteFailedEntity
import com.lib.core.net.deliveries.entity.UploadCompleteFailed
import com.lib.core.utils.NetUtils
import com.lib.core.utils.getVersionName
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.rx.RxBus
import com.lib.core.utils.toDayDividerContent
import com.lib.core.utils.toast.toast
import com.lib.core.utils.upload.UploadCompleteFailedTask
import com.lib.core.utils.upload.UploadTrackTask
import com.lib.core.widget.toast.errorTips
import com.lib.widget.R
import com.lib.widget.extensions.singleClick

import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.textColor

/**
 * The route path lets other screens open this page by string through ARouter, and the class may
 * only run on API level N or higher.
 */
@Route(path = "/UndeliverableStop/page/UndeliverableStopActivity")
@RequiresApi(Build.VERSION_CODES.N)
class UndeliverableStopActivity : MVVMActivity<ActivityUndeliverableStopBinding, DeliveriesViewModel>() {

    companion object {
        private const val TAG = "UndeliverableStop"
    }

    /**
     * Read from the intent extra "parcelType" and passed on unchanged to the reason-picker route.
     */
    val parcelType by bindExtra<String>("parcelType")

    /**
     * Stays null until a SelectReasonEvent arrives, and commitData refuses to submit while it is
     * null. Its value and subReasonDetail go into the upload record, with an empty string used
     * when value is null.
     */
    private var selectReason: DeliveriesSelectEntity? = null

    /**
     * Copied from the same event as selectReason, so picking a new reason also replaces the note.
     */
    private var driverNote: String? = null

    /**
     * Set only by showLoading and cleared only by dismissLoading. While it is true, commitData
     * returns at once, so a repeated tap cannot send the same stop twice.
     */
    private var isLoading = false

    /**
     * Assigned in initView and read by every other method, so none of them may run before
     * initView.
     */
    private lateinit var detail: DeliveriesChildEntity

    override fun initView() {
        Log.d(TAG,"initView: 初始化派送失败页面")
        CoreLog.i(TAG, "initView: 初始化派送失败页面")

        core.mainPageInit(this)

        mViewModel.preTitle.set(resources.getString(ResourceIds.string.txt_Undeliverable_Stop))

        // This cast throws if the "detail" extra is missing or holds another type, and nothing
        // catches that here.
        detail = intent.getSerializableExtra("detail") as DeliveriesChildEntity
        Log.d(TAG,"initView: 派送详情 - dispatchId: ${detail.dispatchId}, deliverId: ${detail.id}, trackingNo: ${detail.trackingNo}")
        CoreLog.i(TAG, "initView: 派送详情 - dispatchId: ${detail.dispatchId}, deliverId: ${detail.id}, trackingNo: ${detail.trackingNo}")

        // Each event replaces the earlier reason. The label turns black and the save button gets
        // its blue fill, which shows that a reason is now selected.
        onRXEvent(SelectReasonEvent::class.java) {
            selectReason = it.reason
            driverNote = it.reason.driverNote
            Log.d(TAG,"onRXEvent: 选择失败原因 - reason: ${it.reason.title}, driverNote: $driverNote")
            CoreLog.i(TAG, "onRXEvent: 选择失败原因 - reason: ${it.reason.title}, driverNote: $driverNote")
            mDataBinding.tvSelect.run {
                text = selectReason?.title
                textColor = this@UndeliverableStopActivity.resources.getColor(R.color.black)
            }
            mDataBinding.tvSave.shapeDrawableBuilder?.let { builder ->
                builder.setSolidColor(Color.parseColor("#1AA3FF"))
                builder.intoBackground()
            }
        }

        mDataBinding.tvName.text = detail.recipientName

        mDataBinding.goContact.singleClick {
            Log.d(TAG,"goContact: 拨打电话 - phone: ${detail.recipientPhone}")
            CoreLog.i(TAG, "goContact: 拨打电话 - phone: ${detail.recipientPhone}")
            callPhoneControl(this, detail.recipientPhone)
        }

        mDataBinding.tvSave.singleClick {
            Log.d(TAG,"tvSave: 点击保存按钮")
            CoreLog.i(TAG, "tvSave: 点击保存按钮")
            commitData()
        }

        // Opens the reason picker with isSuccess set to false. isSign is true only when signature
        // is exactly true, so a null signature counts as false.
        mDataBinding.rlSelect.singleClick {
            Log.d(TAG,"rlSelect: 选择失败原因")
            CoreLog.i(TAG, "rlSelect: 选择失败原因")
            "/DropoffLocation/page/DropoffLocationActivity".withParam(
                    "isSuccess"      to false,
                    "parcelType"     to parcelType,
                    "isSign"         to (detail.signature == true),
                )
                .open()
        }

        // Builds the address label as a bold heading, a line break, then the recipient address.
        mDataBinding.tvAddress.text = SpanUtil()
            .append(resources.getString(ResourceIds.string.txt_ADDRESS))
            .setBold()
            .appendLine()
            .append(detail.address)
            .create()
    }


    /**
     * Guards against double taps and a missing reason, shows the loading dialog, then either sends
     * the record or caches it, depending on connectivity.
     */
    private fun commitData(){
        if (isLoading) {
            Log.w(TAG,"commitData: 正在处理中，忽略重复请求")
            CoreLog.i(TAG, "commitData: 正在处理中，忽略重复请求")
            return
        }

        if (selectReason == null){
            Log.w(TAG,"commitData: 未选择失败原因")
            CoreLog.i(TAG, "commitData: 未选择失败原因")
            "please select reason".toast()
            return
        }

        try {
            showLoading()
            Log.d(TAG,"commitData: 开始提交派送失败数据")
            CoreLog.i(TAG, "commitData: 开始提交派送失败数据")

            // 跟踪事件
            trackInfoEvent(
                "delivery_fail_save_click",
                "DELIVERY",
                Variables.currentRouteId,
                Variables.currentRouteName,
                "无法派送保存"
            )

            val upload = UploadCompleteFailed(
                detail.dispatchId,
                detail.routeId,
                detail.id,
                selectReason?.value ?: "",
                Variables.latitude.toDouble(),
                Variables.longitude.toDouble(),
                detail.trackingNo,
                Variables.latitude == "0.0",
                Variables.accuracy,
                getVersionName(this),
                Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE,
                System.currentTimeMillis().toDayDividerContent().toString(),
                driverNote,
                selectReason?.subReasonDetail
            )

            Log.d(TAG,"commitData: 构建上传数据 - upload: ${Gson().toJson(upload)}")

            // 先检查网络连接状态
            NetUtils.isConnected { connected ->
                if (connected) {
                    Log.d(TAG,"commitData: 网络连接正常，发起网络请求")
                    CoreLog.i(TAG, "commitData: 网络连接正常，发起网络请求")
                    // bindUntilEvent ends the request when the activity is destroyed. An error
                    // falls back to cacheControl so the record is kept and retried. Completion
                    // only closes the dialog. The response handler updates the cache and closes
                    // the screen.
                    DeliveriesNet.undeliverable(upload)
                        .bindUntilEvent(this, ActivityEvent.DESTROY)
                        .doOnError {
                        CoreLog.e(TAG, "commitData: 网络请求失败", it)
                        Log.e(TAG,"commitData: 网络请求失败", it)
                        dismissLoading()
                        cacheControl(upload)
                    }
                    .doOnComplete {
                        Log.d(TAG,"commitData: 网络请求完成")
                        CoreLog.i(TAG, "commitData: 网络请求完成")
                        dismissLoading()
                    }
                    .subscribeNext { response ->
                        Log.d(TAG,"commitData: 网络请求成功 - response: $response")
                        CoreLog.i(TAG, "commitData: 网络请求成功 - response: $response")
                        updateDeliveriesCache(
                            detail.dispatchId,
                            detail.id,
                            false
                        ) {
                            Log.d(TAG,"commitData: 缓存更新完成")
                            CoreLog.i(TAG, "commitData: 缓存更新完成")
                            finishAction()
                        }
                    }
                } else {
                    Log.w(TAG,"commitData: 网络连接异常，使用缓存模式")
                    CoreLog.i(TAG, "commitData: 网络连接异常，使用缓存模式")
                    cacheControl(upload)
                }
            }
        } catch (e: Exception) {
            Log.e(TAG,"commitData: Exception:$e ")
            CoreLog.e(TAG, "commitData:  Exception:$e")
            dismissLoading()
        }
    }

    /**
     * Reached both when there is no connection and when the network request fails. The cached
     * record is later handed to UploadCompleteFailedTask so it can be sent again.
     */
    private fun cacheControl(upload: UploadCompleteFailed){
        Log.i(TAG,"cacheControl: 网络未连接，使用缓存模式")
        CoreLog.i(TAG, "cacheControl: 网络未连接，使用缓存模式")

        // File work runs on the IO dispatcher. Control then returns to Main before the deliveries
        // cache is updated and the screen is finished.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                withContext(Dispatchers.IO){
                    // 处理失败记录
                    var local = getUndeliverableEntityByDispatchId(detail.dispatchId)
                    Log.d(TAG,"cacheControl: 获取本地缓存 - local: ${local?.let { Gson().toJson(it) }}")
                    CoreLog.i(TAG, "cacheControl: 获取本地缓存 - local: ${local?.let { Gson().toJson(it) }}")

                    // The first block merges this upload into the existing record's completes
                    // list. The second block builds a new record for this dispatch that holds only
                    // this upload.
                    local.isNull().ifTrue({
                        Log.d(TAG,"cacheControl: 本地缓存存在，添加新数据")
                        CoreLog.i(TAG, "cacheControl: 本地缓存存在，添加新数据")
                        //添加
                        val newList = ArrayList<UploadCompleteFailed>()
                        newList.addAll(local?.completes!!)
                        // Duplicates are matched by deliverId. If the same stop is already cached,
                        // the older entry is kept and the new upload is dropped.
                        if (newList.any { it.deliverId == upload.deliverId }) {
                            Log.d(TAG,"cacheControl: 失败记录已存在，跳过添加")
                            CoreLog.i(TAG, "cacheControl: 失败记录已存在，跳过添加")
                        } else {
                            newList.add(upload)
                            Log.d(TAG,"cacheControl: 添加新的失败记录到缓存")
                            CoreLog.i(TAG, "cacheControl: 添加新的失败记录到缓存")
                        }
                        // Replaces the whole list, so the saved record holds the old entries plus
                        // at most one new one.
                        local?.completes = newList
                    }) {
                        //重建
                        CoreLog.i(TAG, "cacheControl: 本地缓存不存在，创建新缓存")
                        Log.d(TAG,"cacheControl: 本地缓存不存在，创建新缓存")
                        local = LocalCompleteFailedEntity(
                            detail.dispatchId,
                            detail.routeId,
                            mutableListOf(upload),
                        )
                    }

                    Log.d(TAG,"cacheControl: 保存缓存数据 - local: ${Gson().toJson(local)}")
                    // Writes the merged or new record back, whichever branch produced it.
                    local?.let {
                        addUndeliverableCache(it)
                    }
                }

                // 更新派送状态缓存
                updateDeliveriesCache(
                    detail.dispatchId,
                    detail.id,
                    false
                ) {
                    Log.d(TAG,"cacheControl: 派送状态缓存更新完成")
                    UploadCompleteFailedTask.INSTANCE.addItem(upload)
                    CoreLog.i(TAG, "cacheControl: 添加到上传任务队列")
                    finishAction()
                }
            } catch (e: Exception) {
                Log.e(TAG,"cacheControl: 缓存操作异常", e)
                CoreLog.e(TAG, "cacheControl: 缓存操作异常:$e")

                // 跟踪缓存操作异常
                trackEvent(
                    "ERROR",
                    "undeliverable_stop_exception",
                    "DELIVERY",
                    Variables.currentRouteId,
                    Variables.currentRouteName,
                    "exception in cacheControl: $e",
                    detail.trackingNo
                )

                dismissLoading()
                "cacheControl exception:$e".errorTips()
            }
        }
    }


    /**
     * Does nothing if the dialog is already showing, so repeated calls do not stack dialogs.
     */
    private fun showLoading(){
        if (!isLoading) {
            Log.d(TAG,"showLoading: 显示loading弹窗")
            isLoading = true
            SimpleHUD.show(this)
        }
    }

    /**
     * Does nothing when no dialog is showing, so it is safe to call from several paths, including
     * onDestroy after finishAction.
     */
    private fun dismissLoading(){
        if (isLoading) {
            Log.d(TAG,"dismissLoading: 关闭loading弹窗")
            isLoading = false
            SimpleHUD.dismiss()
        }
    }

    /**
     * Closes the dialog, posts FinishStop for any subscribers, then closes this screen, in that
     * order.
     */
    private fun finishAction(){
        dismissLoading()
        RxBus.defaultBus.post(FinishStop())
        finish()
    }

    /**
     * Closes a dialog that is still showing if the activity is destroyed while a save is pending.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG,"onDestroy: 页面销毁，确保关闭loading")
        CoreLog.i(TAG, "onDestroy: 页面销毁，确保关闭loading")
        dismissLoading()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG,"onResume: 页面恢复")
        CoreLog.i(TAG, "onResume: 页面恢复")
        // Calls initItems on UploadTrackTask each time this screen returns to the foreground.
        UploadTrackTask.INSTANCE.initItems()
    }

}
