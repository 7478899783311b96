/*
 * A screen where the driver picks one reason from a configured list (drop-off locations,
 * failed-pickup reasons or undeliverable reasons), may type a note, and hands the choice back.
 * getConfigs loads the reason configuration from the cached reasonEntity or from the network.
 * showControl then fills the shared data list, which the lazily built adapter renders.
 * onSelectReasonClick passes a tapped reason, after an optional alert, to updateList, which keeps
 * a single selection and may open a sub-reason dialog. The More row rebuilds data to show or hide
 * collapsed reasons, and on save the chosen entity is posted on RxBus as a SelectReasonEvent
 * before the activity finishes.
 */
package com.lib.core.ui.deliveries

import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.reasonEntity
import com.lib.core.cache.trackInfoEvent
import com.lib.core.core
import com.lib.core.databinding.ActivityDropoffLocationBinding
import com.lib.core.entity.Variables
import com.lib.core.event.SelectReasonEvent
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.registerEmpty
import com.lib.core.extensions.resString
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.with
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.DeliveriesSelectEntity
import com.lib.core.net.deliveries.entity.MoreEntity
import com.lib.core.net.deliveries.entity.ResultSelectEntity
import com.lib.core.net.entity.EmptyWrapper
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.ui.dialog.SelectReasonDialog
import com.lib.core.utils.rx.RxBus
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.visible
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import zenvirel.SlimInjector
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

/**
 * Requires API 24 (N) and is reached through the ARouter path below. The extras set the mode:
 * isPickup wins over isSuccess for the page title, while showControl checks isSuccess first.
 */
@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/DropoffLocation/page/DropoffLocationActivity")
@Suppress("UNCHECKED_CAST")
class DropoffLocationActivity : MVVMActivity<ActivityDropoffLocationBinding, DeliveriesViewModel>() {

    // 下拉框配置
    private var config: ResultSelectEntity? = null

    // 选择的理由
    var selectReason: DeliveriesSelectEntity? = null

    // 是否为 DropOff 流程
    val isSuccess by bindExtra<Boolean>("isSuccess")

    // 包裹类型
    val parcelType: String by bindExtra("parcelType")

    // 是否需要签名
    val isSign: Boolean? by bindExtra<Boolean>("isSign")

    // 是否为 Pickup 流程
    val isPickup: Boolean? by bindExtra<Boolean>("isPickup")

    // 数据集合
    var data: ArrayList<Any> = arrayListOf()

    // 需要填写司机备注的理由
    var tip = ""

    // 选择适配器
    private val selectAdapter by lazy {
        // Built on first access, which happens in the first showControl call. MoreEntity rows and
        // DeliveriesSelectEntity rows use separate layouts, and the item animator is removed, so
        // the full-list refreshes used here redraw rows without change animations.
        ZenviRel.create()
            .registerEmpty()
            .enableDiff()
            .register(MoreEntity::class.java, R.layout.item_more_target, DropoffSelectInjector(this, 0) as SlimInjector<MoreEntity>)
            .register(DeliveriesSelectEntity::class.java, R.layout.item_select_reason, DropoffSelectInjector(this, 1) as SlimInjector<DeliveriesSelectEntity>)
            .attachTo(mDataBinding.selectRV.also {
                it.itemAnimator = null
                it.layoutManager = LinearLayoutManager(this@DropoffLocationActivity)
            })
    }

    /**
     * 获取配置
     */
    private fun getConfigs() {
        // A cached configuration wins and skips the request entirely.
        reasonEntity?.let {
            config = it
            showControl(it)
            return
        }
        // The state view's reload callback runs getConfigs again. The subscription is disposed at
        // onDestroy, and a response whose data is null shows nothing.
        DeliveriesNet.configs().with(mDataBinding.stateSf, reloadCallback = { getConfigs() })!!
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext { result ->
                result.data?.let {
                    config = it
                    showControl(it)
                }
            }
    }

    /**
     * 展示控件
     */
    private fun showControl(reason: ResultSelectEntity) {
        data.clear()
        // Both flags true shows drop-off locations. In the undeliverable case a reason is kept
        // only when its flags are null, or when isSign is true and the flags contain SIGNATURE;
        // for example, flags [SIGNATURE] with isSign null is dropped. That list always ends with a
        // More row, and tip gains one quoted entry for each kept reason that requires a note.
        if (isSuccess) {
            data.addAll(reason.dropoffLocations)
        } else if (isPickup == true) {
            data.addAll(reason.pickupFailedReasons)
        } else {
            // 未折叠的理由
            data.addAll(reason.undeliverableReasons.filter { it.collapse == false && (it.flags == null || isSign == true && it.flags?.contains("SIGNATURE") == true) })
            // 添加一个更多依赖项
            data.add(MoreEntity(false))
            // 需要填写司机备注的选项
            reason.undeliverableReasons.filter { it.requiredNote == true && (it.flags == null || isSign == true && it.flags?.contains("SIGNATURE") == true) }.map { it.title }
                .forEach { tip += "'${it}'," }
        }
        // Only the drop-off and pickup branches can reach this, since the undeliverable branch
        // always adds a More row.
        if (data.isEmpty()) data.add(EmptyWrapper())
        selectAdapter.updateData(data)
        selectAdapter.notifyDataSetChanged()
        // tip appends to its previous value and is filled only in the undeliverable branch;
        // required titles A and B put "'A','B'," into the hint.
        if (tip.isNotEmpty()) {
            // 修改下拉理由的提示语
            mDataBinding.edContent.hint = String.format(resources.getString(R.string.undeliverable_driver_note_key), tip)
        }
    }

    companion object {

        // 点击更多条目，展开或收起折叠的理由
        fun bindMoreItem(activity: DropoffLocationActivity, entity: MoreEntity, injector: IViewInjector) {
            val iv = injector.findViewById(R.id.ivEnd) as ImageView
            injector.clicked(R.id.item) {
                entity.isShow = !entity.isShow
                // The arrow follows the new isShow value: 0 degrees when shown, 180 when hidden.
                iv.rotation = if (entity.isShow) 0F else 180F
                // isShow has already been toggled. When it is false, only the uncollapsed reasons
                // are shown; otherwise the collapsed ones are appended after a new More row.
                entity.isShow.ifTrue({
                    // This branch rebuilds data with the uncollapsed reasons and a fresh More row
                    // whose isShow is false, so the toggled entity is replaced, not kept.
                    activity.data.clear()
                    activity.config?.undeliverableReasons?.run {
                        activity.data.clear()
                        activity.data.addAll(filter { it.collapse == false && (it.flags == null || activity.isSign == true && it.flags?.contains("SIGNATURE") == true) })
                        activity.data.add(MoreEntity(false))
                        activity.selectAdapter.updateData(activity.data)
                        activity.selectAdapter.notifyDataSetChanged()
                    }
                }, {
                    // This branch places a fresh More row with isShow true between the uncollapsed
                    // and the collapsed reasons, both filtered by the same flag rule as
                    // showControl.
                    activity.config?.undeliverableReasons?.run {
                        activity.data.clear()
                        activity.data.addAll(filter { it.collapse == false && (it.flags == null || activity.isSign == true && it.flags?.contains("SIGNATURE") == true) })
                        activity.data.add(MoreEntity(true))
                        activity.data.addAll(filter { it.collapse == true && (it.flags == null || activity.isSign == true && it.flags?.contains("SIGNATURE") == true) })
                        activity.selectAdapter.updateData(activity.data)
                        activity.selectAdapter.notifyDataSetChanged()
                    }
                })
            }
        }

        fun bindSelectReasonItem(activity: DropoffLocationActivity, entity: DeliveriesSelectEntity, injector: IViewInjector) {
            // The end icon's visibility comes from isSelect, which updateList maintains.
            injector.text(R.id.tvReason, entity.title)
                .visibility(R.id.ivEnd, entity.isSelect.toVisibility())
                .clicked(R.id.item, DeliveryClickListener(2, entity, activity))
        }

        fun onSelectReasonClick(entity: DeliveriesSelectEntity, activity: DropoffLocationActivity, view: View) {
            // A reason without alert text is selected at once. Otherwise an InfoDialog asks first,
            // and the reason is selected only when the dialog callback reports 1.
            if (entity.alert.isNullOrEmpty()) {
                activity.updateList(entity)
                return
            }
            InfoDialog.show(
                activity,
                R.string.txt_Alert.resString(),
                entity.alert,
                activity.resources.getString(R.string.txt_cancel),
                activity.resources.getString(R.string.txt_Confirm)
            ) {
                if (it == 1) activity.updateList(entity)
            }
        }
    }

    /**
     * 更新列表
     */
    private fun updateList(data: DeliveriesSelectEntity) {
        data.isSelect = true
        selectReason = data
        // Keeps at most one selected row among the rows now in the adapter, matched by id; reasons
        // not listed at the moment, such as hidden collapsed ones, keep their flag.
        selectAdapter.data.forEach { if (it is DeliveriesSelectEntity && it.id != data.id) it.isSelect = false }
        mDataBinding.ivEnd.visibility = View.GONE
        selectAdapter.notifyDataSetChanged()
        // The save button is repainted with a solid colour once a reason is chosen.
        mDataBinding.tvSave.shapeDrawableBuilder?.apply {
            setSolidColor(Color.parseColor("#1AA3FF"))
            intoBackground()
        }
        // Sub-reasons are the dropDownOptions whose sourceId equals the chosen id. If there are
        // none, the note field keeps its current text and enabled state.
        if (data.requiredNote == true) {
            // 需要二级理由
            // 筛选出子选项
            val reason = config?.dropDownOptions?.filter { it.sourceId == data.id }
            if (!reason.isNullOrEmpty()) {
                // Picking a sub-reason stores its value, clears any driver note and shows its
                // title in the now-disabled field, so the save handler does not copy that title
                // into driverNote.
                SelectReasonDialog.show(this, reason) {
                    selectReason!!.subReasonDetail = it.value
                    selectReason!!.driverNote = ""
                    mDataBinding.edContent.isEnabled = false
                    mDataBinding.edContent.setText(it.title)
                }
            }
        } else {
            // Any other reason clears and re-enables the note field, dropping text left by an
            // earlier sub-reason.
            mDataBinding.edContent.setText("")
            mDataBinding.edContent.isEnabled = true
        }

    }

    override fun initView() {
        core.mainPageInit(this)
        // Title priority: pickup, then drop-off, then undeliverable.
        mViewModel.preTitle.set(
            when {
                isPickup == true -> resources.getString(R.string.unpickupable_reasonview_title_key)
                isSuccess -> resources.getString(R.string.txt_Dropoff_Location)
                else -> resources.getString(R.string.txt_reason_undeliverable)
            }
        )
        // Nothing happens until a reason is selected. The typed note overwrites driverNote only
        // when the field is enabled and not empty.
        mDataBinding.tvSave.singleClick {
            // 如果包含并且内容为空，则提示后返回
            selectReason?.let {
                // The selected title needs a note when it appears as a whole quoted entry in the tip
                // string and the field is empty. For example, required titles A and B give the tip
                // "'A','B',". A null title throws here.
                if (tip.contains("'${selectReason?.title!!}',") && mDataBinding.edContent.text?.isEmpty() == true) {
                    // 提示
                    val content = String.format(resources.getString(R.string.undeliverable_driver_note_key), tip)
                    // Shows the list of reasons that need a note and keeps the screen open without
                    // posting.
                    InfoDialog.show(this, resources.getString(R.string.txt_Alert), content, "", resources.getString(R.string.txt_Ok)) { }
                    return@singleClick
                }
                // 如果有编辑内容则覆盖
                if (mDataBinding.edContent.isEnabled && (mDataBinding.edContent.text?.isNotEmpty() == true))
                    it.driverNote = mDataBinding.edContent.text.toString()
                // A tracking event records the selection before it is posted.
                trackInfoEvent("delivery_note_click", "DELIVERY", Variables.currentRouteId, Variables.currentRouteName, "添加司机备注信息，输入完点提交时-${selectReason}")
                // 这边发送消息
                RxBus.defaultBus.post(SelectReasonEvent(it))
                finish()
            }
        }

        mDataBinding.rlOther.singleClick {
            editControl()
        }

        mDataBinding.edContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // 判断包裹类型，如果是货物显示
        if (parcelType != "PARCEL") {
            // Types other than PARCEL hide the note title and field; the pickup check below shows
            // them again, so pickup always shows them.
            mDataBinding.tvTipTitle.gone()
            mDataBinding.edContent.gone()
        }
        // 如果是pickup流程也要显示
        if (isPickup == true) {
            mDataBinding.tvTipTitle.visible()
            mDataBinding.edContent.visible()
        }
        // Loading runs last, after the listeners and visibility are set up.
        getConfigs()
    }

    private fun editControl() {
    }
}
