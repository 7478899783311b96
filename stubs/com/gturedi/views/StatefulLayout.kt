// Stand-in for StatefulLayout (com.gturedi:stateful-layout, not served here): shows either its content or a state view.
package com.gturedi.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Reads none of its own XML attributes, unlike the library, which can take its animations from
 * layout attributes; here animations come only from setInAnimation and setOutAnimation, and none
 * play unless those were called.
 */
class StatefulLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var inAnimation: Animation? = null
    private var outAnimation: Animation? = null
    private val progress = ProgressBar(context)
    private val image = ImageView(context)
    private val message = TextView(context).apply { gravity = Gravity.CENTER }
    private val button = Button(context)
    private val stateView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        visibility = View.GONE
        addView(progress)
        addView(image)
        addView(message)
        addView(button)
    }

    init {
        addView(stateView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setInAnimation(animation: Animation?) {
        inAnimation = animation
    }

    fun setOutAnimation(animation: Animation?) {
        outAnimation = animation
    }

    fun showContent() {
        if (stateView.visibility == View.VISIBLE) outAnimation?.let { stateView.startAnimation(it) }
        stateView.visibility = View.GONE
        for (i in 0 until childCount) getChildAt(i).let { if (it !== stateView) it.visibility = View.VISIBLE }
    }

    fun showLoading() = showCustom(CustomStateOptions().message(context.getString(R.string.stfLoadingMessage)).loading())

    fun showCustom(options: CustomStateOptions) {
        for (i in 0 until childCount) getChildAt(i).let { if (it !== stateView) it.visibility = View.GONE }
        progress.visibility = if (options.isLoading) View.VISIBLE else View.GONE
        image.visibility = if (!options.isLoading && options.imageRes != 0) View.VISIBLE else View.GONE
        if (options.imageRes != 0) image.setImageResource(options.imageRes)
        message.text = options.messageText
        button.visibility = if (!options.isLoading && options.buttonLabel != null) View.VISIBLE else View.GONE
        button.text = options.buttonLabel
        button.setOnClickListener(options.clickListener)
        stateView.visibility = View.VISIBLE
        inAnimation?.let { stateView.startAnimation(it) }
    }
}
