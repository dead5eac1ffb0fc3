/*
 * Bottom popup showing five aspect-ratio icons that act as a single-choice group. selectRatio
 * holds the current icon; each click clears that icon's selected state and marks the clicked one.
 * The choice only changes view state and is not stored anywhere.
 */
package com.dalralia.tici.dialog

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.dalralia.bugandroid.databinding.ShootRatioSettingBinding

class ShootRatioSettingPopup(private val activity: Activity) : PopupWindow(activity) {
    val databinding: ShootRatioSettingBinding by lazy {
        ShootRatioSettingBinding.inflate(LayoutInflater.from(activity))
    }
    /**
     * Must be assigned before any click runs, since every click listener reads it first.
     */
    private lateinit var selectRatio: ImageView

    init {
        contentView = databinding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x55000000))
        initView()
    }

    fun initView() {
        // The full ratio starts as the current item. Its selected state comes only from the
        // layout, not from this code.
        selectRatio = databinding.ratioFull
        databinding.ivClose.setOnClickListener { dismiss() }
        selectRatio(
            databinding.ratioFull,
            databinding.ratio916,
            databinding.ratio169,
            databinding.ratio34,
            databinding.ratio11
        )
    }

    private fun selectRatio(vararg args: ImageView) {
        for (i in args.indices) {
            // Tapping the icon that is already current clears it and sets it again, so it stays
            // selected.
            args[i].setOnClickListener { v ->
                selectRatio.isSelected = false
                selectRatio = v as ImageView
                selectRatio.isSelected = true
            }
        }
    }

    fun show(view: View) {
        if (activity.window.decorView.windowToken != null) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
    }
}
