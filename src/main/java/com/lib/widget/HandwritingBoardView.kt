/*
 * Collects every touch stroke into one Path, which onDraw paints with a 3 dp black stroke with
 * round caps and joins; this class only adds to the path and has no step that resets it.
 */
package com.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Signature board: touch draws strokes, and drawing the view (e.g. into a bitmap) gives the picture.
 */
class HandwritingBoardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var handWritingListener: HandWritingListener? = null

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The listener hears only the start of each stroke, and moveTo begins a separate
                // subpath so consecutive strokes are not joined by a line.
                handWritingListener?.startTouch()
                path.moveTo(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> path.lineTo(event.x, event.y)
            else -> return super.onTouchEvent(event)
        }
        invalidate()
        // Returning true for the down event keeps the following move and up events coming to this
        // view.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }
}
