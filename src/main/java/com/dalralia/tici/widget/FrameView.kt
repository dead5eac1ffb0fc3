/*
 * Draws a one-dp outline around the view in the current prompt text color, read again on each
 * draw.
 */
package com.dalralia.tici.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dalralia.tici.utils.WindowConfig

/**
 * 提词区域的边框，颜色随文字颜色（WindowConfig.textColor），invalidate() 时重画
 */
class FrameView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        // Density times one gives 1 dp in pixels, e.g. 3 px on a density-3 screen.
        strokeWidth = resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = WindowConfig.textColor
        // A stroke is centered on its edge, so insetting by half its width keeps the whole line
        // inside the view.
        val half = paint.strokeWidth / 2
        canvas.drawRect(half, half, width - half, height - half, paint)
    }
}
