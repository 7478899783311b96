/*
 * Screen for adding scanned parcels to a route, listing them and submitting their tracking
 * numbers. The pending items live in the companion's shared LiveData, so they outlive this
 * activity. The observer in initView mirrors that list into the adapter, the save button colour
 * and mList. Submitting sends the list for dispatchId, keeps only the items the server sends back,
 * or clears the list and finishes when none come back. Every exit path empties the shared list
 * first, so the next screen does not inherit stale items.
 */
package com.lib.core.ui.new_parcel

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.graphics.toColorInt
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.core
import com.lib.core.databinding.ActivityNewParcelBinding
import com.lib.core.event.ScanToRouteSuccess
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.callPhoneControl
import com.lib.core.extensions.registerEmpty
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.extensions.withLoading
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.entity.SubItem
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.ui.main.scan.qr.ScanQrActivity2
import com.lib.core.utils.rx.RxBus
import com.lib.core.utils.toast.toast
import com.lib.widget.extensions.singleClick
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import zenvirel.ZenviRel

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/NewParcel/page/NewParcelActivity")
class NewParcelActivity : MVVMActivity<ActivityNewParcelBinding, NewParcelViewModel>() {

    /**
     * Held statically, so any code that reaches this companion can read or fill the pending list
     * while the activity is running.
     */
    companion object {
        //小list
        val addList: MutableLiveData<MutableList<SubItem>> =
            MutableLiveData<MutableList<SubItem>>(mutableListOf())

    }

    //上游传入的线路id
    val dispatchId by bindExtra<String>("dispatchId")
    /**
     * Shown as the second line of the title in initView.
     */
    val routeName by bindExtra<String>("routeName")
    /**
     * Snapshot of the list taken by the observer; backControl uses it to decide whether leaving
     * needs confirmation.
     */
    private var mList: List<SubItem>? = null

    //校验后返回的list
    private var filteredList: List<SubItem>?=null

    /**
     * Asks for confirmation only when mList holds items; otherwise, or when the dialog reports 1,
     * it clears the shared list and finishes.
     */
    private fun backControl() {
        if (mList != null) {
            if (mList!!.isNotEmpty()) {
                InfoDialog.show(
                    fragmentActivity = this,
                    title = resources.getString(R.string.txt_Alert),
                    content = resources.getString(R.string.scan_to_route_back_alert_key),
                    left = resources.getString(R.string.txt_go_back),
                    right = resources.getString(R.string.txt_Confirm)
                ) {
                    if (it == 1) {
                        addList.value = mutableListOf()
                        this.finish()
                    }
                }
            } else {
                addList.value = mutableListOf()
                this.finish()
            }
        } else {
            addList.value = mutableListOf()
            this.finish()
        }
    }

    private fun saveAction() {
        // A null trackingNo on any pending item throws here, before the request is sent.
        addList.value?.toList()?.map { it.trackingNo!! }?.apply {
            DeliveriesNet.addAdditionalParcel(dispatchId, this)
                .withLoading(this@NewParcelActivity)
                .toastOnError()
                .bindUntilEvent(this@NewParcelActivity, ActivityEvent.DESTROY)
                .subscribeNext {
                    // The returned data is matched against tracking numbers; a non-empty result
                    // means those items are kept for another try.
                    val data = it.data
                    if (!data.isNullOrEmpty()!!) {
                        // Example: five items submitted and two numbers returned give a two-item
                        // filteredList, a toast with "2", and a list of only those two.
                        filteredList = addList.value!!
                            .toList()
                            .filter { dto -> data.contains(dto.trackingNo) }

                        String.format(
                            resources.getString(R.string.optimize_failed_toast),
                            filteredList!!.size.toString()
                        ).toast()
                        adapter.updateData(filteredList)
                        addList.value = filteredList!!.toMutableList()

                    } else {
                        // Nothing came back, so the list is emptied, other listeners are told
                        // through RxBus, and the screen closes.
                        addList.value = mutableListOf()
                        RxBus.defaultBus.post(ScanToRouteSuccess())
                        resources.getString(R.string.scan_to_route_succ_key).toast()
                        finish()
                    }
                }

        }

    }

    private fun saveBtnActionCheck() {
        InfoDialog.show(
            fragmentActivity = this,
            title = resources.getString(R.string.txt_Alert),
            content = resources.getString(R.string.scan_to_route_submit_alert_key),
            left = resources.getString(R.string.txt_go_back),
            right = resources.getString(R.string.txt_Confirm)
        ) {
            if (it == 1) {
                saveAction()
            }

        }
    }


    /**
     * Empty list gives grey and false, non-empty gives blue and true; the callers here ignore the
     * result.
     */
    internal fun saveBtnCheck(): Boolean {
        val bo = addList.value.isNullOrEmpty()
        mDataBinding.tvSave.shapeDrawableBuilder?.apply {
            setSolidColor(if (bo) "#A0A3BD".toColorInt() else "#1AA3FF".toColorInt())
        }?.intoBackground()
        return !bo
    }


    override fun initView() {
        core.mainPageInit(this)
        mDataBinding.titleTv.text = SpanUtils().append(resources.getString(R.string.add_parcel_to_route_title_key))
            .appendLine().append(routeName).create()

        mDataBinding.backIV.singleClick { backControl() }
        mDataBinding.addIV.singleClick {
            ScanQrActivity2.launchFromNewParcel(this, dispatchId)
        }

        mDataBinding.tvSave.singleClick { saveBtnActionCheck() }

        // Fires when the LiveData value is replaced, not when the existing list is changed in
        // place.
        addList.observe(this) { addLst ->
            Log.i("jsmith", "NewParcelActivity,addList::${addLst.size}")
            if (filteredList != null && filteredList!!.isNotEmpty()) {
                mList = filteredList
                mList!!.toMutableList().apply { addAll(addLst.toList()) }


            } else {
                mList = addLst.toList()
            }
            adapter.updateData(addLst.toList())
            saveBtnCheck()
        }
        // clear() changes the list in place and does not notify, so the button state is refreshed
        // by hand on the next line.
        addList.value?.clear()
        saveBtnCheck()
    }

    override fun onBackPressed() = backControl()

    override fun onDestroy() {
        super.onDestroy()
         // Empties the shared list in place so a later screen starts with no items.
         addList.value?.clear()
    }

    fun callRecipient(item: SubItem) {
        item.recipientPhone?.let { phone ->
            callPhoneControl(this, phone)
        }
    }

    /**
     * Removal changes the list in place, which the observer does not see, so the adapter and
     * button are updated here directly.
     */
    fun removeItem(item: SubItem) {
        addList.value!!.remove(item)
        adapter.updateData(addList.value!!.toList())
        saveBtnCheck()
    }

    /**
     * Built on first access, which also attaches it to the RecyclerView. The listener's third
     * argument is 0 for the recipient name and 1 for the delete area.
     */
    val adapter: ZenviRel by lazy {
        //适配器
        val adapter = ZenviRel.create()
            .registerEmpty()
            .register(SubItem::class.java, R.layout.item_scan_to_add) { item, injector ->
                injector.text(
                    R.id.textView12,
                    item.address
                ).text(
                    R.id.textView11,
                    String.format(resources.getString(R.string.txt_parcels), "1")
                )
                    .text(R.id.textView14, item.recipientName)
                    .text(
                        R.id.stop,
                        String.format(resources.getString(R.string.txt_stop_), item.sequence)
                    )
                    .text(R.id.textView13, item.recipientName)
                    .clicked(R.id.textView13, NewParcelClickListener(item, this, 0))
                    .clicked(R.id.rlDelete, NewParcelClickListener(item, this, 1))
                    .text(R.id.spxNo, "#${item.trackingNo}")
            }
        mDataBinding.list.layoutManager = LinearLayoutManager(this)
        adapter.attachTo(mDataBinding.list)
    }



}
