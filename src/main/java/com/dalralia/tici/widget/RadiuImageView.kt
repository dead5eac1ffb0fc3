/*
 * Clips the image to a rectangle with 5 dp rounded corners before it is drawn.
 */
package com.dalralia.tici.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆角 ImageView：内容按 5dp 圆角裁剪（颜色块）
 */
class RadiuImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    private val path = Path()
    /**
     * Pixels for 5 dp, e.g. 15 px at density 3.
     */
    private val radius = 5 * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, Path.Direction.CW)
        // Clipping must come before super.onDraw so the image is drawn inside the rounded shape.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
