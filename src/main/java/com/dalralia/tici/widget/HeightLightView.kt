/*
 * Dims the view above and below a centered band, with its size and darkness taken from
 * PromptBoardConfig at creation and changed later through setters that redraw.
 */
package com.dalralia.tici.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dalralia.tici.utils.PromptBoardConfig

/**
 * 高亮区域：中间一条高亮带（占高度的 heightlightArea%），其余部分按 noheightlightalpha% 变暗
 */
class HeightLightView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint()

    var heightlightArea: Int = PromptBoardConfig.heightlightArea
        set(value) {
            field = value
            invalidate()
        }

    var noheightlightalpha: Int = PromptBoardConfig.noheightlightalpha
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With height 1000 and area 30, the band is 300 px, top is 350, and 0–350 and 650–1000 are
        // dimmed.
        val band = height * heightlightArea / 100f
        val top = (height - band) / 2
        // Percent becomes an alpha byte, e.g. 50 gives 127 on black.
        paint.color = Color.argb(noheightlightalpha * 255 / 100, 0, 0, 0)
        canvas.drawRect(0f, 0f, width.toFloat(), top, paint)
        canvas.drawRect(0f, top + band, width.toFloat(), height.toFloat(), paint)
    }
}
