/*
 * Handles the prompt-board settings sliders: each listener shows the slider's progress in its
 * label, stores it in PromptBoardConfig, and some also apply it at once to the activity's content
 * views. Values are written on every progress change, including changes made in code, so the
 * config always follows the last slider position.
 */
package com.dalralia.tici.activity

import android.widget.SeekBar
import com.dalralia.bugandroid.databinding.PromptBoardSettingBinding
import com.dalralia.tici.listener.CustomSeekBarListener
import com.dalralia.tici.utils.PromptBoardConfig

/**
 * 文字大小：显示进度，保存，并立即设置为 15 + 进度
 */
class TextSizeSeekBarListener(
    private val databinding: PromptBoardSettingBinding,
    private val activity: PromptBoardActivity
) : CustomSeekBarListener {
    /**
     * For example, progress 10 is shown as "10", stored as 10f and sets the text size to 25.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        databinding.tvTextsize.text = progress.toString()
        PromptBoardConfig.textSize = progress.toFloat()
        activity.contentdatabing.textcontext.textSize = 15f + progress
    }
}

/**
 * 播放速度：进度越大滚动间隔越短（71 - 进度）
 */
class PlaySpeedSeekBarListener(private val databinding: PromptBoardSettingBinding) : CustomSeekBarListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        databinding.tvPlayspeed.text = progress.toString()
        // Progress 0 gives 71 and progress 70 gives 1, so the stored value stays above zero only
        // while progress is at most 70.
        PromptBoardConfig.scrollSpeed = 71L - progress
    }
}

/**
 * 延时播放秒数
 */
class LazyPlaySeekBarListener(private val databinding: PromptBoardSettingBinding) : CustomSeekBarListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        databinding.tvLazyplay.text = "${progress}秒"
        PromptBoardConfig.delayToplay = progress
    }
}

/**
 * 高亮区域大小
 */
class HeightlightSeekBarListener(
    private val databinding: PromptBoardSettingBinding,
    private val activity: PromptBoardActivity
) : CustomSeekBarListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        databinding.tvHeightlightcontrol.text = progress.toString()
        PromptBoardConfig.heightlightArea = progress
        // The view's setter calls invalidate(), so the highlight band is redrawn right away.
        activity.contentdatabing.viewHeightlight.heightlightArea = progress
    }
}

/**
 * 非高亮区域的变暗程度
 */
class NoneHeightlightSeekBarListener(
    private val databinding: PromptBoardSettingBinding,
    private val activity: PromptBoardActivity
) : CustomSeekBarListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        databinding.tvNoneHightlightControl.text = progress.toString()
        PromptBoardConfig.noheightlightalpha = progress
        // The view's setter also invalidates, so the dimming updates as the slider moves.
        activity.contentdatabing.viewHeightlight.noheightlightalpha = progress
    }
}
