/*
 * Bundles display settings for an empty-data placeholder, with a default for every field so a
 * no-argument instance is usable.
 */
package com.lib.core.net.entity

import android.graphics.Color
import com.lib.core.CoreApplication
import com.lib.core.R
import com.lib.core.extensions.asDp

/**
 * The default content is read through CoreApplication.application on each construction that omits
 * it, and backgroundColor holds a color resource id while textColor holds an already parsed ARGB
 * int.
 */
data class EmptyWrapper(
    val content: CharSequence = CoreApplication.application.resources.getString(R.string.txt_empty_tips),
    val emptyImg: Int = R.drawable.icon_no_data_done,
    val heightDp: Int = 180.asDp(),
    val backgroundColor: Int = R.color.transparent,
    val fontSize: Int = 14,
    val textColor:Int = Color.parseColor("#888888")
)
