/*
 * Bottom popup for prompt text size, scroll speed and text colour. It fills both seek bars and
 * their labels from ShootWindowConfig and builds a horizontal colour list with
 * ShootTextColorsAdapter. Bar changes write back to ShootWindowConfig. Only text size is also
 * posted to ShootPromptModel; scroll speed is stored in config alone, so readers see it only when
 * they next read it.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalralia.bugandroid.databinding.ShootTextSettingBinding
import com.dalralia.tici.adapter.ShootTextColorsAdapter
import com.dalralia.tici.listener.CustomSeekBarListener
import com.dalralia.tici.utils.ShootWindowConfig
import com.dalralia.tici.viewmodel.ShootPromptModel

class ShootTextSettingPopup(private val activity: Activity): PopupWindow(activity){

    val binding by lazy {
        ShootTextSettingBinding.inflate(LayoutInflater.from(activity))
    }


    init {
        contentView=binding.root
        width= ViewGroup.LayoutParams.MATCH_PARENT
        height= ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable=true
        isFocusable=true
        setBackgroundDrawable(ColorDrawable(0x55000000))
        initView()
    }





    private fun initView() {
        // textSize is a Float and scrollSpeed is a Long, and both are truncated to Int for the
        // bars. For example, a size of 18.7 shows as 18.
        binding.tvTextsize.text=ShootWindowConfig.textSize.toInt().toString()
        binding.seekbarTextsize.progress=ShootWindowConfig.textSize.toInt()
        binding.tvPlayspeed.text=ShootWindowConfig.scrollSpeed.toInt().toString()
        binding.seekbarPlayspeed.progress=ShootWindowConfig.scrollSpeed.toInt()
        binding.ivClose.setOnClickListener { dismiss() }
        // Colour selection is handled entirely inside the adapter, which receives the activity as
        // its context.
        binding.rvTextcolors.adapter=ShootTextColorsAdapter(activity)
        binding.rvTextcolors.layoutManager=LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false)
        binding.seekbarTextsize.setOnSeekBarChangeListener(object :CustomSeekBarListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvTextsize.text=progress.toString()
                // Posted before the config is updated, so an observer that reads
                // ShootWindowConfig.textSize right away may still see the old size.
                ShootPromptModel.textsize.postValue(progress)
                ShootWindowConfig.textSize=progress.toFloat()
            }
        })
        binding.seekbarPlayspeed.setOnSeekBarChangeListener(object :CustomSeekBarListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvPlayspeed.text=progress.toString()
                ShootWindowConfig.scrollSpeed=progress.toLong()
            }
        })

    }

    fun show(view: View) {
        if (activity.window.decorView.windowToken != null) {
            showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
    }
}
