/*
 * Lets layouts set toPage on any View so that a click opens that route.
 */
@file:JvmName("ViewBindingKt")

package com.lib.core.binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.lib.arouter.router.autoParam
import com.lib.arouter.router.open

/**
 * 暴力跳转页面
 * @param view View
 * @param toPage String?
 */
@BindingAdapter("toPage", requireAll = false)
fun setToPage(view: View, toPage: String?) {
    view.setOnClickListener {
        // Each rebinding replaces the listener; a null toPage skips autoParam and passes null on
        // to open.
        toPage?.autoParam(arrayOf()).open(view.context)
    }
}
