/*
 * Shows a searchable list of one dispatch's deliveries, taken from the local deliveries cache and
 * filtered as the user types a tracking number or address. initView fills the shared `data` list
 * once; each text change then starts a coroutine that filters `data` off the main thread and hands
 * the result to safeUpdateAdapterData, which either updates the RecyclerView adapter or defers the
 * update until layout finishes. The companion functions hold the per-row binding, row colouring
 * and click actions; they take the activity as an explicit argument. Every handler logs exceptions
 * instead of rethrowing them, except coroutine cancellation.
 */
package com.lib.core.ui.deliveries

import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.shape.view.ShapeImageView
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.activity.iv.paddingStatus
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.deliveriesCache
import com.lib.core.databinding.ActivityTrackIdDeliveriesSearchBinding
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.callPhoneControl
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.registerEmpty
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.copyToClip
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import zenvirel.SlimInjector
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/deliveriesSearch/page/TrackingIdDeliveriesSearchActivity")
@Suppress("UNCHECKED_CAST")
class TrackingIdDeliveriesSearchActivity : MVVMActivity<ActivityTrackIdDeliveriesSearchBinding, BaseViewModel>() {
    private var root: LinearLayout? = null
     var data: MutableList<DeliveriesChildEntity> = mutableListOf()
    /**
     * Used as the key for the cache lookup in initView, and copied onto an entity before its
     * detail page opens.
     */
    val dispatchId: String by bindExtra("dispatchId_key")
    val parcelType: String by bindExtra("parcelType")
    /**
     * Holds the latest filter coroutine. Its scope is a standalone
     * CoroutineScope(Dispatchers.Main) that is not tied to the activity lifecycle, so this handle
     * is the only way to stop the coroutine.
     */
    private var searchJob: Job? = null

    override fun onDestroy() {
        // Cancelling before super stops a filter still in flight from writing to the adapter of a
        // destroyed activity.
        searchJob?.cancel()
        super.onDestroy()
    }

    /**
     * Built on first access, which is the first adapter update. If the cache is empty, that is the
     * first keystroke. The lazy value is whatever attachTo returns.
     */
    private val searchAdapter: ZenviRel by lazy {
        val adapter = ZenviRel.create().registerEmpty()
            .register(DeliveriesChildEntity::class.java, R.layout.item_order, DeliveriesTotalLoadInjector(this, 2) as SlimInjector<DeliveriesChildEntity>)
        mDataBinding.trackIDList.layoutManager = LinearLayoutManager(this)
        // With no item animator, rows are replaced on each filter pass without change animations.
        mDataBinding.trackIDList.setItemAnimator(null)
        adapter.attachTo(mDataBinding.trackIDList)
    }

    // Safe method to update adapter data - simply use try-catch
    internal fun safeUpdateAdapterData(newData: List<DeliveriesChildEntity>) {
        // Both failure paths only log, so a failed update never crashes the screen.
        try {
            // Verifica se RecyclerView não está em layout
            if (!mDataBinding.trackIDList.isComputingLayout()) {
                searchAdapter.updateData(newData)
            } else {
                // Se estiver em layout, adia a atualização
                Log.w("TrackingIdDeliveriesSearchActivity", "RecyclerView is computing layout, deferring update")
                // Posting queues the runnable on the view's message queue, so it runs after the
                // current layout pass rather than inside it.
                mDataBinding.trackIDList.post(DeliveriesCallbackRunnable(5, this, newData))
            }
        } catch (e: Exception) {
            Log.e("TrackingIdDeliveriesSearchActivity", "Error updating adapter data: ${e.message}", e)
            // Fallback - tenta atualizar com dados originais
            try {
                // Falls back to the full unfiltered list. If that also fails, the list keeps
                // whatever it showed before.
                searchAdapter.updateData(data.toList())
            } catch (fe: Exception) {
                Log.e("TrackingIdDeliveriesSearchActivity", "Error recovering data: ${fe.message}", fe)
            }
        }
    }

    override fun initView() {
        root = findViewById(R.id.root)
        root.paddingStatus(this)
        mDataBinding.tvCancel.singleClick { finish() }
        
        // The cache is read twice, once for the null check and again to copy from it.
        if (deliveriesCache(dispatchId).isNotNull()) {
            Log.i("devtrace", "did cache")
            deliveriesCache(dispatchId)?.let {
                // The add order (out for delivery, then delivered, then failed attempts) sets the
                // order of the unfiltered list and the order inside each group of search results.
                // Any null group is skipped.
                it.outForDeliveryChildren?.let { it1 -> data.addAll(it1) }
                it.deliveredChildren?.let { it1 -> data.addAll(it1) }
                it.failedAttemptChildren?.let { it1 -> data.addAll(it1) }
            }
        }
        
        // With no cached items the adapter is not touched here.
        if (data.isNotEmpty()) {
            safeUpdateAdapterData(data.toList())
        }
        
        mDataBinding.editSearch.requestFocus()
        
        mDataBinding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val searchText = s.toString()
                
                // Cancelling the previous job means a stale keystroke's result is discarded. When
                // cancellation lands during the IO work, withContext throws on return instead of
                // handing back the old result.
                searchJob?.cancel()
                searchJob = CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val result = withContext(Dispatchers.IO) {
                            // Clearing the field restores the full list.
                            if (searchText.isEmpty()) {
                                data.toList()
                            } else {
                                val exactMatches = ArrayList<DeliveriesChildEntity>()
                                for (item in data) {
                                    // The tracking number match is case-sensitive. Example: for
                                    // "12", an item with tracking number "TN120" lands in this
                                    // first group, while "tn12" would only match through the
                                    // address.
                                    if (item.trackingNo.contains(searchText)) {
                                        exactMatches.add(item)
                                    }
                                }
                                
                                val partialMatches = ArrayList<DeliveriesChildEntity>()
                                for (item in data) {
                                    // The address match ignores case. Items already matched by
                                    // tracking number are skipped, so each item appears at most
                                    // once.
                                    if (item.address.lowercase().contains(searchText.lowercase()) && !exactMatches.contains(item)) {
                                        partialMatches.add(item)
                                    }
                                }
                                
                                // Tracking number matches come first, then address matches.
                                // Example: for "12", item A with tracking number "TN120" and item
                                // B with address "12 Main St" give [A, B].
                                val resultList: MutableList<DeliveriesChildEntity> = mutableListOf()
                                resultList.addAll(exactMatches)
                                resultList.addAll(partialMatches)
                                resultList.toList()
                            }
                        }
                        
                        // Both branches push the result, so a search with no matches clears the
                        // rows rather than leaving old ones.
                        if (result.isNotEmpty()) {
                            safeUpdateAdapterData(result)
                        } else {
                            safeUpdateAdapterData(emptyList())
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // Any other filtering error shows the full list again.
                        Log.e("TrackingIdDeliveriesSearchActivity", "Error filtering data: ${e.message}", e)
                        // Revert to original data
                        safeUpdateAdapterData(data.toList())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    companion object {
        /**
         * Applies data without the layout-pass check. Failures are only logged.
         */
        fun runDeferredAdapterUpdate(activity: TrackingIdDeliveriesSearchActivity, newData: List<DeliveriesChildEntity>) {
            try {
                activity.searchAdapter.updateData(newData)
            } catch (e: Exception) {
                Log.e("TrackingIdDeliveriesSearchActivity", "Error in deferred update: ${e.message}", e)
            }
        }
        
        /**
         * Fills one row. The title is the address in bold, plus ",unit" in a smaller font when a
         * unit exists. The parcel count is always "1".
         */
        fun bindItemView(activity: TrackingIdDeliveriesSearchActivity, data: DeliveriesChildEntity, injector: IViewInjector) {
            try {
                val spanUtil = SpanUtil()
                spanUtil.append(data.address.toString()).setBold()
                
                if (data.unit.isNotNull() && data.unit.isNotEmpty()) {
                    spanUtil.append("," + data.unit)
                        .setFontSize(16, true)
                }
                
                // Each clickable view gets its own listener carrying a distinct number: 0 for the
                // row content, 1 for the phone number, 2 for the receiver, 3 for the tracking
                // number.
                injector.clicked(R.id.llContent, TrackingSearchClickListener(data, activity, 0))
                    .with(R.id.line, DeliveriesOrderImageAction(data, 1))
                    .visibility(
                        R.id.badWeatherIV,
                        (data.status != "DELIVERED" && data.badWeatherDelay == true).toVisibility()
                    )
                    .clicked(R.id.phoneNum, TrackingSearchClickListener(data, activity, 1))
                    .text(R.id.tvName, spanUtil.create())
                    .text(
                        R.id.tvValue,
                        String.format(activity.resources.getString(R.string.txt_parcels), "1")
                    )
                    .text(R.id.tvReceiver, data.recipientName ?: "")
                    .clicked(R.id.tvReceiver, TrackingSearchClickListener(data, activity, 2))
                    .text(R.id.tvTime, data.duration ?: "")
                    .text(
                        R.id.tvStop,
                        String.format(activity.resources.getString(R.string.txt_stop_), data.sequence.toString())
                    )
                    .text(R.id.trackingNo, data.trackingNo ?: "")
                    .clicked(R.id.trackingNo, TrackingSearchClickListener(data, activity, 3))
                    .visibility(R.id.ivSign, (data.signature ?: false).toVisibility())
            } catch (e: Exception) {
                Log.e("TrackingIdDeliveriesSearchActivity", "Error binding item: ${e.message}", e)
            }
        }
        
        /**
         * Sets the current dispatchId on the entity before routing, so the detail page receives it
         * with the entity. This changes the object held in `data`.
         */
        fun onItemClick(data: DeliveriesChildEntity, activity: TrackingIdDeliveriesSearchActivity, button: View) {
            try {
                data.dispatchId = activity.dispatchId
                "/deliveriesDetail/page/DeliveriesDetailActivity".withParam(
                    "detail" to data,
                    "status" to data.status,
                    "parcelType" to activity.parcelType
                ).open()
            } catch (e: Exception) {
                Log.e("TrackingIdDeliveriesSearchActivity", "Error opening detail: ${e.message}", e)
            }
        }
        
        /**
         * Dials the recipient's phone through callPhoneControl.
         */
        fun onPhoneClick(data: DeliveriesChildEntity, activity: TrackingIdDeliveriesSearchActivity, button: View) {
            try {
                callPhoneControl(activity, data.recipientPhone)
            } catch (e: Exception) {
                Log.e("TrackingIdDeliveriesSearchActivity", "Error calling phone: ${e.message}", e)
            }
        }
        
        /**
         * Colours the status line: one colour for OUT_FOR_DELIVERY, one for DELIVERED, and a third
         * for any other status, null included. Nothing happens when the view has no shape builder.
         */
        fun applyLineColor(data: DeliveriesChildEntity, shapeImageView: ShapeImageView) {
            try {
                shapeImageView.shapeDrawableBuilder?.apply {
                    setSolidColor(
                        when (data.status) {
                            "OUT_FOR_DELIVERY" -> Color.parseColor("#1AA3FF")
                            "DELIVERED" -> Color.parseColor("#05C168")
                            else -> Color.parseColor("#FF5A65")
                        }
                    )
                    // Applies the configured drawable to the view's background.
                    intoBackground()
                }
            } catch (e: Exception) {
                Log.e("TrackingIdDeliveriesSearchActivity", "Error setting line color: ${e.message}", e)
            }
        }
        
        /**
         * Does the same as onPhoneClick, so tapping the receiver name also dials the recipient.
         */
        fun onReceiverClick(data: DeliveriesChildEntity, activity: TrackingIdDeliveriesSearchActivity, text: View) {
            try {
                callPhoneControl(activity, data.recipientPhone)
            } catch (e: Exception) {
                Log.e("TrackingIdDeliveriesSearchActivity", "Error calling phone: ${e.message}", e)
            }
        }
        
        /**
         * Copies the tracking number to the clipboard. Nothing is copied when it is null.
         */
        fun onTrackingNoClick(data: DeliveriesChildEntity, activity: TrackingIdDeliveriesSearchActivity, text: View) {
            try {
                data.trackingNo?.let { it.copyToClip(activity) }
            } catch (e: Exception) {
                Log.e("TrackingIdDeliveriesSearchActivity", "Error copying tracking number: ${e.message}", e)
            }
        }
    }
}
