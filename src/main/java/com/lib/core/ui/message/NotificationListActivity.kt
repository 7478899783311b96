/*
 * Shows the paged messages of one group, using the group key and title taken from intent extras.
 * refreshList resets page to 1 and empties data, then calls getMessages. getMessages requests that
 * page, appends the results to data, pushes the whole list to the adapter and advances page.
 * Pull-to-refresh goes through refreshList, and load-more calls getMessages directly, so each
 * scroll-triggered load asks for the next page. Tapping a row's title copies that message's
 * tracking number to the clipboard.
 */
package com.lib.core.ui.message

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.core
import com.lib.core.databinding.ActivityMessageListBinding
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.registerEmpty
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.with
import com.lib.core.net.Net
import com.lib.core.net.entity.EmptyWrapper
import com.lib.core.net.entity.Message
import com.lib.core.utils.copyToClip
import com.lib.core.utils.toMsgTime
import com.lib.widget.extensions.toVisibility
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector
import com.lib.widget.R as WidgetR

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/NotificationList/page/NotificationListActivity")
class NotificationListActivity : MVVMActivity<ActivityMessageListBinding, MessageViewModel>() {

    /**
     * This value comes from the "group" param set by the group row click in
     * NotificationCenterActivity.
     */
    private val group: String by bindExtra("group")
    private val title: String by bindExtra("title")

    /**
     * page is the next page to request. It starts at 1 and goes up after every response, empty
     * ones included.
     */
    private var page = 1
    /**
     * Messages build up here across pages until refreshList clears the list.
     */
    var data = ArrayList<Any>()
    /**
     * Built on first access, in the first response, so selectRV is set up only once messages or
     * the empty placeholder arrive.
     */
    private val adapter: ZenviRel by lazy {
        ZenviRel.create().registerEmpty().enableDiff()
            .register(Message::class.java, R.layout.item_message) { data, injector ->
                bindMessageItem(this, data, injector)
            }
            .attachTo(mDataBinding.selectRV.apply {
                itemAnimator = null
                layoutManager = LinearLayoutManager(this@NotificationListActivity)
            })
    }

    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(title)
        mDataBinding.refreshLay.setOnRefreshListener { refreshMessages(this, it) }
        mDataBinding.refreshLay.setOnLoadMoreListener {
            loadMoreMessages(this, it)
        }
        // The first load happens once, in initView, not on every resume as in the group screen.
        refreshList()
    }

    private fun refreshList(){
        // Resetting page and clearing data before the fetch makes page 1 replace the list instead
        // of appending to it.
        page = 1
        data.clear()
        getMessages()
    }

    private fun getMessages() {
        Net.messageList(group, page).with(
            if (page==1){
                mDataBinding.stateSf
            }else null,
            mDataBinding.refreshLay
        ) { getMessages() }.bindUntilEvent(this, ActivityEvent.DESTROY).subscribeNext {
            // This branch covers null data and empty content. On page 1 it adds a 550dp empty
            // placeholder, and on any page it stops further load-more.
            if (it.data?.content.isNullOrEmpty()) {
                if (page == 1) {
                    data.add(EmptyWrapper(heightDp = 550))
                }
                mDataBinding.refreshLay.setNoMoreData(true)
            }else{
                // A null last flag counts as false, so load-more stays enabled.
                mDataBinding.refreshLay.setNoMoreData(it.data?.last ?: false)
                // The !! cannot fail here, because the isNullOrEmpty check above is false only
                // when both data and content are non-null.
                data.addAll(it.data!!.content)
            }
            adapter.updateData(data)
            adapter.notifyDataSetChanged()
            // For example, the first load requests page 1 and leaves page at 2, so the next
            // load-more requests page 2.
            page++
        }
    }

    companion object {

        @JvmStatic
        fun loadMoreMessages(activity: NotificationListActivity, refreshLayout: RefreshLayout) {
            activity.getMessages()
        }

        @JvmStatic
        fun refreshMessages(activity: NotificationListActivity, refreshLayout: RefreshLayout) {
            activity.refreshList()
        }

        @JvmStatic
        fun bindMessageItem(activity: NotificationListActivity, message: Message, injector: IViewInjector) {
            injector
                .text(R.id.tv_title, "${message.title}")
                .text(R.id.tv_message, message.body)
                .text(R.id.tv_time, message.createAt.toMsgTime())
                .visibility(R.id.tv_title, (message.title.isNotEmpty()).toVisibility())
                .textColor(
                    R.id.tv_title, if (message.read) activity.resources.getColor(R.color.hint_switch_title)
                    else activity.resources.getColor(WidgetR.color.black)
                )
                .textColor(
                    R.id.tv_message, if (message.read) activity.resources.getColor(R.color.hint_switch_title)
                    else activity.resources.getColor(WidgetR.color.black)
                )
                .textColor(
                    R.id.tv_time, if (message.read) activity.resources.getColor(R.color.hint_switch_title)
                    else activity.resources.getColor(WidgetR.color.black)
                ).clicked(R.id.tv_title) {
                    // The tracking number is copied to the clipboard, not the title that was
                    // tapped.
                    message.trackingNum.copyToClip(activity)
                }
        }
    }

}
