/*
 * Shows one tab of a dispatch's parcel scan list. The fragment reads a type and a dispatch id from
 * its arguments and fetches parcels from Net. It flattens their sub-items into dataList, which is
 * bound to a recycler adapter. initView gives dataList to the adapter once; loadData then edits
 * that list in place and notifies the adapter. bindItem fills each SubItem row, switching between
 * two layouts depending on whether the type is MISSORT.
 */
package com.lib.core.ui.main.scan.list.children

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.lib.core.ResourceIds
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.fragment.MVVMFragment
import com.lib.core.databinding.FragmentScanListChildrenBinding
import com.lib.core.extensions.bindArgument
import com.lib.core.extensions.callPhoneControl
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.registerEmpty
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.with
import com.lib.core.net.Net
import com.lib.core.net.entity.EmptyWrapper
import com.lib.core.net.entity.SubItem
import com.lib.core.utils.SpanUtil
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.toVisibilityReverse
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

class ScanListChildrenFragment: MVVMFragment<FragmentScanListChildrenBinding, BaseViewModel>() {
    private var page: Int = 0
    /**
     * Owned by the fragment and shared with the adapter. It mixes SubItem rows and EmptyWrapper
     * placeholders, so it is typed as Any.
     */
    internal val dataList: MutableList<Any> = mutableListOf()
    internal val type: String by bindArgument("type")
    /**
     * create stores its routeId parameter under this key, so the value read here is that routeId.
     */
    private val dispatchId: String by bindArgument("dispatchId_key")

    /**
     * Lazy, so its first use in initView needs mDataBinding ready and the fragment attached for
     * requireContext.
     */
    internal val adapter: ZenviRel by lazy {
        ZenviRel.create()
            .registerEmpty()
            .register(SubItem::class.java, ResourceIds.layout.item_scan_list, ScanChildrenInjector(this))
            .attachTo(mDataBinding.rv.apply {
                layoutManager = LinearLayoutManager(requireContext())
            })
    }

    override fun initView() {
        super.initView()
        mDataBinding.sm.setEnableLoadMore(false)
        mDataBinding.sm.setOnRefreshListener(ScanChildrenInjector(this))
        // Called once with the still-empty dataList. loadData never calls updateData again; it
        // only edits dataList and calls notifyDataSetChanged.
        adapter.updateData(dataList)
    }

    override fun lazyLoad(isFirst: Boolean) {
        super.lazyLoad(isFirst)
        loadData()
    }

    /**
     * When refresh is true, the list is cleared before the results are added; when false, results
     * are appended after the existing rows.
     */
    fun loadData(refresh: Boolean = true) {
        refresh.ifTrue {  page = 0 }
        // MISSORT uses its own endpoint, which takes no type; any other type is passed to
        // currentScanParcels. The flag given to with is true when the list holds no real rows,
        // meaning it is empty or holds only EmptyWrapper placeholders.
        when (type) {
            "MISSORT" -> Net.misSortParcels(dispatchId)
            else -> Net.currentScanParcels(dispatchId, type)
        }.with(
            mDataBinding.sf,
            mDataBinding.sm,
            dataList.isEmpty() || dataList.all { it is EmptyWrapper }
        ) {
            // The retry callback repeats the same load with the same refresh flag.
            loadData(refresh)
        }.subscribeNext {
            // Clearing happens only on a successful response, so a failed refresh keeps the rows
            // already shown.
            refresh.ifTrue { dataList.clear() }
            // Null data or null subItems are skipped. Rows from all entities are joined in order,
            // so entities with 2 and 3 sub-items give 5 rows.
            it.data?.forEach { entity ->
                entity.subItems?.let { subItems -> dataList.addAll(subItems) }
            }
            (refresh && dataList.isEmpty()).ifTrue {
                // A placeholder is added only on a refresh that yields no rows. A type other than
                // these three adds nothing and leaves the list empty.
                when (type) {
                    "MISSORT" -> dataList.add(EmptyWrapper(resources.getString(ResourceIds.string.txt_empty_tips), ResourceIds.drawable.icon_no_data_done, textColor = Color.parseColor("#000000")))
                    "SCANNED" -> dataList.add(EmptyWrapper(resources.getString(ResourceIds.string.txt_not_scaned), ResourceIds.drawable.icon_no_data_done, textColor = Color.parseColor("#000000")))
                    "NOT_SCAN" -> dataList.add(EmptyWrapper(resources.getString(ResourceIds.string.txt_scanned_all), ResourceIds.drawable.ic_scan_success_green, textColor = Color.parseColor("#000000")))
                }
            }
            // Full notify, because the list may have been cleared and refilled.
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        fun bindItem(fragment: ScanListChildrenFragment, item: SubItem, injector: IViewInjector) {
            // errorCL is shown only for MISSORT and contentCL for every other type. The texts for
            // both layouts are set either way.
            injector.visibility(
                    ResourceIds.id.errorCL,
                    (fragment.type == "MISSORT").toVisibility()
                )
                .visibility(ResourceIds.id.contentCL, (fragment.type == "MISSORT").toVisibilityReverse())
                .text(ResourceIds.id.spxNo1, SpanUtil()
                    .append(item.misSortInfo?.originalRouteName.toString())
                    .appendLine().append(item.trackingNo.toString()).create())
                .text(ResourceIds.id.seq, String.format(fragment.resources.getString(ResourceIds.string.txt_stop_), item.sequence))
                .text(ResourceIds.id.textView12, item.address)
                .text(ResourceIds.id.textView11,
                    String.format(fragment.resources.getString(ResourceIds.string.txt_parcels), "1"))
                .text(ResourceIds.id.textView14, item.recipientName)
                .text(ResourceIds.id.stop, String.format(fragment.resources.getString(ResourceIds.string.txt_stop_), item.sequence))
                .text(ResourceIds.id.textView13, item.recipientName)
                .clicked(ResourceIds.id.textView13) { view ->
                    item.recipientPhone?.let { callPhoneControl(fragment.requireActivity(), it) }
                }
                .text(ResourceIds.id.spxNo, "#${item.trackingNo}")
        }

        /**
         * type chooses the endpoint and the empty placeholder; routeId is stored under
         * dispatchId_key.
         */
        fun create(type: String, routeId: String): Fragment {
            return ScanListChildrenFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putString("dispatchId_key", routeId)
                }
            }
        }
    }

}
