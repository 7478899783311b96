// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served here): an image view scaled about a focal point, without gestures.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    val minimumScale = 1f

    fun setScale(scale: Float, focalX: Float, focalY: Float, animate: Boolean) {
        pivotX = focalX
        pivotY = focalY
        scaleX = scale
        scaleY = scale
    }
}
