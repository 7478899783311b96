@file:JvmName("ProgressDialogKt")

package com.lib.core.utils

import androidx.fragment.app.FragmentActivity

/**
 * 隐藏加载的自定义 ProgressDialog
 *
 * 该方法会通过 SimpleHUD 关闭加载的进度对话框。
 * 它仅在传入的 `FragmentActivity` 不为空时才会关闭加载提示。
 *
 * @receiver FragmentActivity? 可选的 Activity 引用，作为函数的接收者。
 * @return FragmentActivity? 返回传入的 `FragmentActivity`，便于链式调用。
 */
fun FragmentActivity?.hideLoading(): FragmentActivity? {
    // A null receiver does nothing and leaves any open HUD in place.
    this?.let {
        SimpleHUD.dismiss()
    }
    return this
}

/**
 * 展示加载的自定义 ProgressDialog
 *
 * 该函数会通过 [SimpleHUD] 显示加载的进度对话框。
 * 它仅在传入的 `FragmentActivity` 非空时触发显示操作。
 *
 * @receiver FragmentActivity? 可选的 Activity 引用，作为函数接收者。
 * @return FragmentActivity? 返回传入的 `FragmentActivity`，以支持链式调用。
 */
fun FragmentActivity?.showLoading(): FragmentActivity? {
    // Nothing is shown for a null activity. The receiver is returned either way so calls can be
    // chained.
    this?.let {
        SimpleHUD.show(it)
    }
    return this
}
