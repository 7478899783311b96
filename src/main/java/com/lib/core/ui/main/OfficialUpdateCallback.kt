/*
 * Opens the update page from an update check result only when the NetResult payload is non-null
 * and reports hasNewVersion, passing forceUpdate and isHaveNoStart along. A null payload or no new
 * version does nothing.
 */
package com.lib.core.ui.main

import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.base.net.NetResult
import com.lib.core.net.entity.UpdateResult

/**
 * 官方更新结果回调
 *
 * 用于处理官方更新接口的检查结果
 *
 * @param isHaveNoStart 透传给更新页面的参数
 */
internal class OfficialUpdateCallback(
    private val isHaveNoStart: Boolean
) : (NetResult<UpdateResult?>) -> Unit {

    override fun invoke(updateResultNetResult: NetResult<UpdateResult?>) {
        val updateResult = updateResultNetResult.data

        if (updateResult != null && updateResult.hasNewVersion) {
            // 有新版本，跳转到更新页面
            "/UpdateActivity/page/UpdateActivity".withParam(
                "forceUpdate" to updateResult.forceUpdate,
                "isHaveNoStart" to isHaveNoStart
            ).open()
        }
    }
}
