/*
 * Shows the message groups, each with a coloured dot, title, last message, time and unread badge,
 * and opens a group's message list when its row is tapped. Every onResume and every
 * pull-to-refresh call getMessageGroup. That function ties the request to the state view and
 * refresh layout through with, passing itself as the retry action. It drops the subscription at
 * DESTROY and shows errors as a toast. On success it replaces the contents of data and hands that
 * list to the lazily built adapter. Load-more is switched off, so one response always holds the
 * full group list.
 */
package com.lib.core.ui.message

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.shape.view.ShapeTextView
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.core
import com.lib.core.databinding.ActivityMessageCenterBinding
import com.lib.core.extensions.registerEmpty
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.extensions.with
import com.lib.core.net.Net
import com.lib.core.net.entity.MessageGroup
import com.lib.core.utils.toMsgTime
import com.lib.widget.extensions.toVisibility
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/NotificationCenter/page/NotificationCenterActivity")
class NotificationCenterActivity :
    MVVMActivity<ActivityMessageCenterBinding, MessageViewModel>() {

    /**
     * This list instance is reused: each successful load clears and refills it, then passes it to
     * the adapter again.
     */
    var data = ArrayList<Any>()
    private val selectAdapter: ZenviRel by lazy {
        // Built on first access, in the first successful load, so selectRV gets its layout manager
        // and adapter only then.
        ZenviRel.create().registerEmpty()
            .enableDiff().register(MessageGroup::class.java, R.layout.item_message_group) { data, injector ->
                bindGroupItem(data, injector)
            }
            .attachTo(mDataBinding.selectRV.apply {
                itemAnimator = null
                layoutManager = LinearLayoutManager(this@NotificationCenterActivity)
            })
    }

    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.notification_center_title_key))
        // Only pull-to-refresh is enabled, because the group list is never paged.
        mDataBinding.refreshLay.setEnableLoadMore(false)
        // reloadMessageGroups ignores the RefreshLayout argument, since the request is already
        // tied to refreshLay through with.
        mDataBinding.refreshLay.setOnRefreshListener { reloadMessageGroups(this, it) }
    }

    override fun onResume() {
        super.onResume()
        // Loading here, and not in initView, also refetches the groups after returning from a
        // group's message list.
        getMessageGroup()
    }

    private fun getMessageGroup() {
        Net.messageGroups().with(
            mDataBinding.stateSf,
            mDataBinding.refreshLay
        ) { getMessageGroup() }.bindUntilEvent(this, ActivityEvent.DESTROY).toastOnError()
            .subscribeNext {
                // A response with null data leaves the list already shown unchanged.
                it.data?.let { groups ->
                    data.clear()
                    data.addAll(groups)
                    selectAdapter.updateData(data)
                }
            }
    }

    companion object {
        @JvmStatic
        fun reloadMessageGroups(activity: NotificationCenterActivity, refreshLayout: RefreshLayout) {
            activity.getMessageGroup()
        }

        @JvmStatic
        fun bindGroupItem(group: MessageGroup, injector: IViewInjector) {
            // Color.parseColor throws IllegalArgumentException for a string it can't parse, so
            // group.color must be a colour string such as "#RRGGBB".
            val color = GradientDrawable().apply {
                this.shape = GradientDrawable.OVAL
                this.setColor(Color.parseColor(group.color))
            }
            // The badge is capped at three characters: 150 unread gives "99+", 7 gives "7".
            injector.findViewById<ShapeTextView>(R.id.num_unRead).text =
                if (group.unreadCount > 99) "99+" else group.unreadCount.toString()
            injector
                .text(R.id.tv_title, "${group.title}")
                .text(R.id.tv_message, group.lastMsg)
                .text(
                    R.id.tv_time, if (group.lastMsgTime <= 0) "" else group.lastMsgTime.toMsgTime()
                )
                .visibility(R.id.num_unRead, (group.unreadCount > 0).toVisibility())
                .image(R.id.head_group, color)
                .clicked(R.id.item) {
                    "/NotificationList/page/NotificationListActivity".withParam(
                        "group" to group.group, "title" to group.title
                    ).open()
                }
        }
    }

}
