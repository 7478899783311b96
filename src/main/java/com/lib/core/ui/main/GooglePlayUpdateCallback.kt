package com.lib.core.ui.main

import android.util.Log

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Google Play InAppUpdate 回调
 *
 * 用于处理 Google Play 应用内更新的可用性检查结果
 *
 * 封装了以下逻辑：
 * - 检查更新可用性是否为 UPDATE_AVAILABLE
 * - 启动 Google Play 应用内更新流程
 *
 * @param isHaveNoStart 以 1/0 形式传给 startGooglePlayInAppUpdate
 * @param activity MainActivity 实例
 * @param appUpdateManager Google Play AppUpdateManager 实例
 */
internal class GooglePlayUpdateCallback(
    private val isHaveNoStart: Boolean,
    private val activity: MainActivity,
    private val appUpdateManager: AppUpdateManager
) : (AppUpdateInfo) -> Unit {

    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        // Only UPDATE_AVAILABLE starts the update flow. Every other availability state is just
        // logged.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // The flag is sent as 1 when true and 0 when false.
            activity.startGooglePlayInAppUpdate(
                appUpdateManager,
                appUpdateInfo,
                if (isHaveNoStart) 1 else 0
            )
        } else {
            Log.d("MainActivity", "Google Play暂无可用更新")
        }
    }
}
