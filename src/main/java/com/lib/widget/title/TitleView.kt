package com.lib.widget.title

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lib.widget.R

/**
 * Title bar: a back arrow on the left that runs backClick, and the title centred.
 */
class TitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var backClick: (() -> Unit)? = null

    private val titleTv: TextView

    init {
        View.inflate(context, R.layout.view_title_bar, this)
        titleTv = findViewById(R.id.titleTv)
        findViewById<View>(R.id.backIV).setOnClickListener { backClick?.invoke() }
    }

    fun setTitleValue(title: String?) {
        titleTv.text = title
    }
}
