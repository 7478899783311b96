package com.lib.core.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import com.lib.core.core

/**
 * Builds styled text piece by piece: each set... call styles the piece appended last, e.g.
 * SpanUtil().append("Total").setBold().appendLine().append("3").create().
 */
class SpanUtil {

    private val builder = SpannableStringBuilder()
    private var start = 0

    fun append(text: CharSequence): SpanUtil {
        start = builder.length
        builder.append(text)
        return this
    }

    fun appendLine(): SpanUtil = append("\n")

    /**
     * Appends the drawable resId as an image; align is a DynamicDrawableSpan ALIGN_ value
     * (0 bottom, 1 baseline, 2 center).
     */
    fun appendImage(resId: Int, align: Int): SpanUtil {
        append(" ")
        return setSpan(ImageSpan(core.app, resId, align))
    }

    fun setBold(): SpanUtil = setSpan(StyleSpan(Typeface.BOLD))

    /**
     * Text size in dp when isDp, else in pixels.
     */
    fun setFontSize(size: Int, isDp: Boolean): SpanUtil = setSpan(AbsoluteSizeSpan(size, isDp))

    fun setForegroundColor(color: Int): SpanUtil = setSpan(ForegroundColorSpan(color))

    fun create(): SpannableStringBuilder = builder

    private fun setSpan(span: Any): SpanUtil {
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
