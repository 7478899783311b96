/*
 * Draws the dimmed mask with its square hole and border at the size passed to setMaskSize, not at
 * the view's measured size. While the scan line is shown, it animates by asking for a redraw on
 * every animation frame.
 */
package com.lib.core.widget.scan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Scan window mask: dims the area given by setMaskSize except a centred square frame, and can run
 * a scan line down the frame.
 */
class EcMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var maskWidth = 0
    private var maskHeight = 0
    private var scanSpeed = 0
    private var showScanLine = false
    private var lineY = 0f
    private val frame = RectF()
    private val maskPaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1AA3FF")
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density
    }

    fun setMaskSize(width: Int, height: Int) {
        maskWidth = width
        maskHeight = height
        // The frame is a centred square 0.7 of the shorter side: setMaskSize(1000, 600) gives side
        // 420 and frame (290, 90, 710, 510).
        val side = minOf(width, height) * 0.7f
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2)
        lineY = frame.top
        invalidate()
    }

    /** Pixels the scan line moves each frame. */
    fun setScanSpeed(speed: Int) {
        scanSpeed = speed
    }

    fun setShowScanLine(show: Boolean) {
        showScanLine = show
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until setMaskSize has given a positive width and height.
        if (maskWidth <= 0 || maskHeight <= 0) return
        val mask = Path().apply {
            // With EVEN_ODD filling, the area inside both rectangles is left unfilled, so the mask
            // covers everything but the frame.
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, maskWidth.toFloat(), maskHeight.toFloat(), Path.Direction.CW)
            addRect(frame, Path.Direction.CW)
        }
        canvas.drawPath(mask, maskPaint)
        canvas.drawRect(frame, framePaint)
        if (showScanLine) {
            canvas.drawLine(frame.left, lineY, frame.right, lineY, linePaint)
            // The line moves scanSpeed pixels per drawn frame and jumps back to the top once it
            // would pass the bottom; with speed 0 it stays put while frames keep being requested.
            lineY = if (lineY + scanSpeed > frame.bottom) frame.top else lineY + scanSpeed
            postInvalidateOnAnimation()
        }
    }
}
