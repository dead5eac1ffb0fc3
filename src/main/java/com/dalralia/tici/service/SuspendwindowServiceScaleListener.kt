/*
 * Resizes the floating window as the scale handle is dragged. Each drag delta is added to the
 * layout params' width or height only if the result stays within the configured minimum and
 * maximum. The size is then saved to WindowConfig and pushed to the float through
 * EasyFloat.updateFloat. The params object is mutated in place, so any holder of the same params
 * sees the new size.
 */
package com.dalralia.tici.service

import android.util.Log
import android.view.MotionEvent
import android.view.WindowManager
import com.dalralia.easyfloat.EasyFloat
import com.dalralia.tici.utils.WindowConfig
import com.dalralia.tici.widget.ScaleImage

class SuspendwindowServiceScaleListener(
    private val service: SuspendwindowService,
    private val params: WindowManager.LayoutParams
) : ScaleImage.OnScaledListener {

    /**
     * The x and y deltas are truncated toward zero, so a move smaller than one pixel, such as 0.7,
     * changes nothing.
     */
    override fun onScaled(x: Float, y: Float, event: MotionEvent) {
        // Directions 1 and 3 swap the x/y axes when resizing
        when (EasyFloat.getParentViewDirection(service.`suspend`)) {
            1, 3 -> {
                // The lower bound is inclusive and the upper is exclusive, and an out-of-range
                // step is dropped rather than clamped. For example, with a maximum of 1080, a
                // width of 1000 plus 80 gives 1080, which is rejected, so the width stays 1000.
                if (WindowConfig.DEFAULT_MIN_WIDTH.toInt() <= params.width + y.toInt() && params.width + y.toInt() < WindowConfig.DEFAULT_MAX_WIDTH) {
                    params.width += y.toInt()
                }
                if (WindowConfig.DEFAULT_MIN_HEIGHT.toInt() <= params.height + x.toInt() && params.height + x.toInt() < WindowConfig.DEFAULT_MAX_HEIGHT.toInt()) {
                    params.height += x.toInt()
                }

            }
            0, 2 -> {
                if (WindowConfig.DEFAULT_MIN_WIDTH.toInt() <= params.width + x.toInt() && params.width + x.toInt() < WindowConfig.DEFAULT_MAX_WIDTH) {
                    params.width += x.toInt()
                }
                if (WindowConfig.DEFAULT_MIN_HEIGHT.toInt() <= params.height + y.toInt() && params.height + y.toInt() < WindowConfig.DEFAULT_MAX_HEIGHT.toInt()) {
                    params.height += y.toInt()
                }
            }
        }

        // The stored size and the window are updated even when neither axis changed.
        // The size is stored unturned: a float shown at 90 or 270 degrees turns it again.
        val turned = EasyFloat.getParentViewDirection(service.`suspend`) % 2 == 1
        WindowConfig.floatWidth = (if (turned) params.height else params.width).toFloat()
        WindowConfig.floatHeight = (if (turned) params.width else params.height).toFloat()
        Log.i("floating", "updatefloatsize==before=x&y=======" + params.x + "========" + params.y)
        Log.i("floating", "updatefloatsize==before=width&height=======" + params.width + "========" + params.height)
        EasyFloat.updateFloat(
            service.`suspend`, params.x, params.y, params.width, params.height
        )
    }


}
