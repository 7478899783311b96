/*
 * Lets the user choose whether navigation routes by address or by location, reading and writing
 * the isNavigationAddress cache flag. The two indicator icons are set from the cached flag in
 * initView and then on each click. Each click records a tracking event before it updates the flag
 * and the icons.
 */
package com.lib.core.ui.main

import android.os.Build
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.isNavigationAddress
import com.lib.core.cache.trackInfoEvent
import com.lib.core.databinding.ActivityLocationSettingBinding
import com.lib.core.entity.Variables
import com.lib.core.core
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.toVisibilityReverse

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/LocationSetting/page/LocationSettingActivity")
class LocationSettingActivity :
    MVVMActivity<ActivityLocationSettingBinding, MainViewModel>() {

    /**
     * 根据标记 控制按钮的状态
     */
    private fun controlIsAddress(isAddress: Boolean) {
        //保存缓存
        isNavigationAddress = isAddress
        // Both icons come from the same flag, the address icon through toVisibility and the
        // location icon through toVisibilityReverse, and the flag is stored first so the cache
        // matches what is shown.
        mDataBinding.ivAddress.visibility = isAddress.toVisibility()
        mDataBinding.ivLocation.visibility = isAddress.toVisibilityReverse()
    }

    override fun initView() {

        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.setting_navigation_key))

        //初始化显示
        mDataBinding.ivAddress.visibility = isNavigationAddress.toVisibility()
        // The first display mirrors the cached choice without writing it back.
        mDataBinding.ivLocation.visibility = isNavigationAddress.toVisibilityReverse()


        //location 路线规划按钮
        mDataBinding.llLocation.singleClick {

            //埋点
            trackInfoEvent(
                "setting_nav_route_click",
                "SETTING",
                Variables.currentRouteId,
                Variables.currentRouteName,
                "点击导航配置-路线规划-location"
            )
            controlIsAddress(false)


        }

        //address 路线规划按钮
        mDataBinding.llAddress.singleClick {
            //埋点
            trackInfoEvent(
                "setting_nav_route_click",
                "SETTING",
                Variables.currentRouteId,
                Variables.currentRouteName,
                "点击导航配置-路线规划-address"
            )
            // Uses the same event name as the location button; only the description tells the two
            // apart.
            controlIsAddress(true)
        }
    }
}
