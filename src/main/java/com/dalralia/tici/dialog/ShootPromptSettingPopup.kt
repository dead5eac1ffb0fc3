/*
 * Bottom popup with three seek bars for the prompt window's alpha, left-right adjustment and
 * top-bottom adjustment. On construction it copies the current ShootWindowConfig values into the
 * bars and their labels. Each bar change then writes the new progress back to ShootWindowConfig,
 * posts it to the matching ShootPromptModel LiveData so observers update, and refreshes the label.
 */
package com.dalralia.tici.dialog

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import com.dalralia.bugandroid.databinding.ShootPromptSettingBinding
import com.dalralia.tici.listener.CustomSeekBarListener
import com.dalralia.tici.utils.ShootWindowConfig
import com.dalralia.tici.viewmodel.ShootPromptModel

class ShootPromptSettingPopup(private val activity: Activity) :PopupWindow(activity){
    val binding by lazy {
        ShootPromptSettingBinding.inflate(LayoutInflater.from(activity))
    }
    init {

        contentView=binding.root
        width= ViewGroup.LayoutParams.MATCH_PARENT
        height= ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable=true
        // Being focusable and outside-touchable together lets a tap outside the popup dismiss it.
        isFocusable=true
        // The ARGB value 0x55000000 is black at about one-third opacity, which dims the area
        // behind the popup.
        setBackgroundDrawable(ColorDrawable(0x55000000))
        initView()
        initEvent()
    }

    private fun initView() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The bars are seeded before their listeners are attached, so these setProgress calls do
        // not write anything back to config or the model.
        binding.seekbarAlpha.setProgress(ShootWindowConfig.alpha)
        binding.tvAlpha.text = ShootWindowConfig.alpha.toString()
        // ShootWindowConfig stores adjustLeftRight as a Long while the bar works in Int, which is
        // why it is converted here and again in the listener.
        binding.seekbarAdjustLeftRight.setProgress(ShootWindowConfig.adjustLeftRight.toInt())
        binding.tvAdjust2.text = ShootWindowConfig.adjustLeftRight.toString()
        binding.seekbarAdjustTop.setProgress(ShootWindowConfig.adjustTopBottom)
        binding.tvAdjust3.text = ShootWindowConfig.adjustTopBottom.toString()

        binding.seekbarAlpha.setOnSeekBarChangeListener(object :CustomSeekBarListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                ShootWindowConfig.alpha = progress
                // postValue delivers the value on the main thread. Several quick drags may be
                // merged, so observers see only the latest progress.
                ShootPromptModel.transparence.postValue(progress)
                binding.tvAlpha.text = progress.toString()
            }
        })
        binding.seekbarAdjustLeftRight.setOnSeekBarChangeListener(object :CustomSeekBarListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                ShootWindowConfig.adjustLeftRight = progress.toLong()
                ShootPromptModel.adjustLeftRight.postValue(progress.toLong())
                binding.tvAdjust2.text = progress.toString()
            }
        })
        binding.seekbarAdjustTop.setOnSeekBarChangeListener(object :CustomSeekBarListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                ShootWindowConfig.adjustTopBottom = progress
                ShootPromptModel.adjustTopBottom.postValue(progress)
                binding.tvAdjust3.text = progress.toString()
            }
        })

    }

    private fun initEvent() {


    }

    fun show(view: View) {
        // If the activity window has no token yet, the popup is not shown at all, because
        // showAtLocation needs an attached window.
        if (activity.window.decorView.windowToken != null) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
    }

}
