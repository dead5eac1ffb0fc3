/*
 * Shows a teleprompter screen: the script from the "caption" extra sits in a scroll view, and a
 * locked side drawer edits settings that are written into PromptBoardConfig. In constant-speed
 * mode a lazily started coroutine moves the scroll one pixel per delay. In AI mode,
 * speech-recognition strings arriving on LiveDataBus gray the matched text and post an offset that
 * scrolls to its line. startIndex and currentHeight are shared across these paths: currentHeight
 * is written by the scroll listener, the scroll loop and the offset observer. The bindings must be
 * set in onCreate before initParameter and initevent run.
 */
package com.dalralia.tici.activity

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalralia.baidu.aip.asrwakeup3.core.event.LiveDataBus
import com.dalralia.bugandroid.R
import com.dalralia.bugandroid.databinding.PromptBoardContentBinding
import com.dalralia.bugandroid.databinding.PromptBoardSettingBinding
import com.dalralia.tici.adapter.PromptBoardBgColorsAdapter
import com.dalralia.tici.adapter.PromptBoardTextColorsAdapter
import com.dalralia.tici.bean.Caption
import com.dalralia.tici.dialog.AudioPermissionDialog
import com.dalralia.tici.dialog.MemberShipDialog
import com.dalralia.tici.service.BaiduttsService
import com.dalralia.tici.utils.BugUtils
import com.dalralia.tici.utils.PromptBoardConfig
import com.dalralia.tici.utils.WindowConfig
import com.dalralia.tici.viewmodel.PromptBoardViewModel
import com.dalralia.tici.widget.CountDownButton
import com.google.gson.Gson
import io.github.dorsabex.requestpermission.utils.PermissionUtils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 字提界面
 **/
class PromptBoardActivity : AppCompatActivity() {

    /**
     * The scroll coroutine, non-null only while it exists; a tap on the text treats null as paused
     * and starts scrolling.
     */
    private var moveJob: Job? = null
    /**
     * Scroll offset in pixels, kept in step with the view by the scroll-change listener and
     * advanced by the scroll loop.
     */
    private var currentHeight = 0
    /**
     * Measured height of the text view, captured when the scroll loop first runs; the loop stops
     * advancing at this value.
     */
    private var textHeight = 0
    /**
     * True until the first countdown finishes, so later play taps start at once without the delay.
     */
    private var countdown = true
    /**
     * Offset in the script up to which final recognition results have matched; it only grows, and
     * searches begin here.
     */
    private var startIndex = 0
    private var endIndex = 0
    private var drawerlayout: DrawerLayout? = null
    lateinit var contentdatabing: PromptBoardContentBinding
    private lateinit var settingdatabing: PromptBoardSettingBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prompt_board)

        drawerlayout = findViewById(R.id.drawer_layout)
        drawerlayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // The non-null assertion throws if the included layout has no data binding.
        contentdatabing = DataBindingUtil.bind<PromptBoardContentBinding>(findViewById(R.id.layout_content))!!
        settingdatabing = DataBindingUtil.bind<PromptBoardSettingBinding>(findViewById(R.id.layout_setting))!!

        // initParameter sets the switches' checked states before initevent attaches their
        // listeners, so restoring them does not write back into the config.
        initParameter()
        initevent()
        baiduevent()

        // If these LiveData values are already set, observing applies them on start, after
        // initevent has applied the config colors.
        PromptBoardViewModel.textcolor.observe(this) {
            contentdatabing.textcontext.setTextColor(it)
        }
        PromptBoardViewModel.backgroundColor.observe(this) {
            contentdatabing.textcontext.setBackgroundColor(it)
        }
    }

    /**
     * 监听百度语音事件
     */
    private fun baiduevent() {
        // Partial results (type 0) gray up to the match but do not advance startIndex; final
        // results below (type 1) do.
        LiveDataBus.getInstance()
            .with("baidu_temp2", String::class.java)
            .observe(this) { content ->
                baidutts(0, content)
            }
        LiveDataBus.getInstance()
            .with("baidu_result2", String::class.java)
            .observe(this) { content ->
                baidutts(1, content)
            }
        LiveDataBus.getInstance()
            .with("index2", Int::class.java)
            .observe(this) { index ->
                val layout = contentdatabing.textcontext.layout
                // Maps the character offset to its text line in the current layout.
                val lineforoffset = layout.getLineForOffset(index)
                currentHeight = (lineforoffset - 1) * contentdatabing.textcontext.lineHeight
                contentdatabing.nestedscrollview.smoothScrollTo(0, currentHeight, 1500)
            }
    }

    /**
     * 对识别到的文字标灰
     */
    private fun baidutts(type: Int, key: String) {
        // The span is rebuilt over the whole text on each event, starting from a copy that keeps
        // the current spans.
        endIndex = contentdatabing.textcontext.text.toString().length
        val spanned = contentdatabing.textcontext.text
        val spannableStringBuilder = SpannableString(spanned)
        when (type) {
            1 -> {
                val colorSpan = ForegroundColorSpan(Color.GRAY)
                // Only the unmatched remainder from startIndex is searched, so repeated words
                // earlier in the script are not matched again.
                val indexstr = contentdatabing.textcontext.text.toString().substring(this.startIndex, this.endIndex)
                spannableStringBuilder.setSpan(colorSpan, 0, baiduttsIndex(type, key, indexstr), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            0 -> {
                val colorSpan = ForegroundColorSpan(Color.GRAY)
                val indexstr = contentdatabing.textcontext.text.toString().substring(this.startIndex, this.endIndex)
                // For partial results baiduttsIndex returns an offset inside the remainder, so
                // startIndex is added. E.g. text "ABCDEFG", startIndex 2, key "DE": remainder
                // "CDEFG", match at 1, result 1 + 2 = 3, end 2 + 3 = 5, graying "ABCDE". With no
                // match the end is just startIndex.
                spannableStringBuilder.setSpan(colorSpan, 0, startIndex + baiduttsIndex(type, key, indexstr), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        contentdatabing.textcontext.text = spannableStringBuilder
    }

    /**
     * 计算识别到的文字的结束位置
     */
    private fun baiduttsIndex(type: Int, key: String, value: String): Int {
        when (type) {
            1 -> {
                // Final results move startIndex past the match. With the example above it becomes
                // 2 + 1 + 2 = 5, and the returned value is already absolute.
                val index = value.indexOf(key)
                if (index >= 0) {
                    startIndex += index + key.length
                }
                // Posted even when nothing matched, so the index2 observer scrolls again to the
                // current startIndex.
                LiveDataBus.getInstance().with("index2", Int::class.java).postValue(startIndex)
                return startIndex
            }
            0 -> {
                val index = value.indexOf(key)
                if (index >= 0) {
                    return index + key.length
                }
            }
        }
        // Reached for a partial result with no match or for any other type; the caller then grays
        // nothing past startIndex.
        return 0
    }

    /**
     * 初始化参数
     */
    private fun initParameter() {
        val parameter = PromptBoardConfig
        // 横屏
        val ishorizonal = parameter.ishorizonal
        contentdatabing.btnHorizonal.isSelected = ishorizonal
        contentdatabing.btnVertical.isSelected = !ishorizonal
        if (ishorizonal) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // AI智能提词
        val isAIpattern = parameter.isAIpattern
        settingdatabing.btnSmartPrompt.isSelected = isAIpattern
        settingdatabing.btnConstantSpeed.isSelected = !isAIpattern
        // 文字大小
        var textSize = parameter.textSize
        // The seekbar shows the raw config value; initevent applies the real size as 15 plus this
        // value.
        settingdatabing.tvTextsize.text = textSize.toInt().toString()
        settingdatabing.seekbarTextsize.progress = textSize.toInt()
        // 播放速度
        val scrollSpeed = 71L - parameter.scrollSpeed
        settingdatabing.tvPlayspeed.text = scrollSpeed.toString()
        settingdatabing.seekbarPlayspeed.progress = scrollSpeed.toInt()
        // 循环滚动
        settingdatabing.btnLoopRoll.isChecked = parameter.loopscroll
        // 参考线
        val referenceline = parameter.referenceline
        settingdatabing.btnReference.isChecked = referenceline
        // 高亮显示
        val isheightlight = parameter.isheightlight
        settingdatabing.btnHeightlight.isChecked = isheightlight
        // 文字颜色
        settingdatabing.rvTextcolors.adapter = PromptBoardTextColorsAdapter(this)
        settingdatabing.rvTextcolors.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // 背景颜色
        settingdatabing.rvBgcolors.adapter = PromptBoardBgColorsAdapter(this)
        settingdatabing.rvBgcolors.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // 延时播放
        val delayToplay = parameter.delayToplay
        settingdatabing.seekbarLazyplay.progress = delayToplay
        settingdatabing.tvLazyplay.text = "${delayToplay}秒"
        // 高亮区域控制
        val heightlightArea = parameter.heightlightArea
        settingdatabing.tvHeightlightcontrol.text = heightlightArea.toString()
        settingdatabing.seekbarHightlightcontrol.progress = heightlightArea
        // 非高亮区域控制
        val noheightlightalpha = parameter.noheightlightalpha
        settingdatabing.tvNoneHightlightControl.text = noheightlightalpha.toString()
        settingdatabing.seekbarNoneHightlightControl.progress = noheightlightalpha
        // 高亮区域显示隐藏
        settingdatabing.layoutHeightlight.visibility = if (isheightlight) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        contentdatabing.viewHeightlight.visibility = if (isheightlight) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // 参考线显示隐藏
        contentdatabing.referenceline.visibility = if (referenceline) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    private fun initevent() {
        val captionstr = intent.getStringExtra("caption")
        // A missing extra gives a null string, which Gson turns into a null caption, leaving the
        // text empty through the safe call.
        val caption = Gson().fromJson<Caption>(captionstr, Caption::class.java)
        contentdatabing.textcontext.text = caption?.content

        // 屏幕横屏竖屏
        contentdatabing.btnHorizonal.setOnClickListener {
            it.isSelected = true
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            contentdatabing.btnVertical.isSelected = false
            PromptBoardConfig.ishorizonal = true
        }
        contentdatabing.btnVertical.setOnClickListener {
            it.isSelected = true
            // UNSPECIFIED lets the system pick the orientation again instead of forcing portrait.
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            contentdatabing.btnHorizonal.isSelected = false
            PromptBoardConfig.ishorizonal = false
        }
        // 文字大小
        val textSize = PromptBoardConfig.textSize
        // Config size is an offset added to a base of 15 sp.
        contentdatabing.textcontext.textSize = 15 + textSize
        val parameter = PromptBoardConfig
        contentdatabing.textcontext.setTextColor(parameter.textColor)
        contentdatabing.textcontext.setBackgroundColor(parameter.backgroundColor)
        contentdatabing.textcontext.setOnClickListener {
            if (!PromptBoardConfig.isAIpattern) {
                // Tapping the text toggles scrolling in constant-speed mode only; a null job means
                // start, otherwise stop.
                contentScroll(moveJob == null)
            }
        }
        contentdatabing.ivContentPlay.setOnClickListener {
            it.visibility = View.INVISIBLE
            countdownToPlay()
        }
        contentdatabing.iconBack.setOnClickListener {
            this.finish()
        }
        contentdatabing.iconSetting.setOnClickListener {
            drawerlayout?.openDrawer(GravityCompat.END)
        }
        // Keeps currentHeight in sync with manual and smooth scrolls so the loop resumes from
        // where the view actually is.
        contentdatabing.nestedscrollview.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            currentHeight = scrollY
        })

        val databinding = settingdatabing
        // AI模式
        databinding.btnSmartPrompt.setOnClickListener {
            val owntimes = WindowConfig.aiTimes
            val membership = WindowConfig.membership
            // AI mode needs remaining AI uses or membership, then RECORD_AUDIO; without the
            // permission only the dialog is shown and the mode is unchanged.
            if (owntimes <= 0 && !membership) {
                MemberShipDialog(this).show()
            } else {
                val permission = PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)
                if (permission) {
                    it.isSelected = true
                    databinding.btnConstantSpeed.isSelected = false
                    PromptBoardConfig.isAIpattern = true
                    PromptBoardViewModel.isBaidutts.postValue(true)
                    // The service is started only if it is not already running, so repeated taps
                    // do not start it twice.
                    val isRunning = BugUtils.isServiceRunning(this, BaiduttsService::class.java.name)
                    if (!isRunning) {
                        val servicebaidu = Intent(this, BaiduttsService::class.java)
                        startService(servicebaidu)
                    }
                } else {
                    AudioPermissionDialog(this, false).show()
                }
            }
        }
        // 恒定速度
        databinding.btnConstantSpeed.setOnClickListener {
            it.isSelected = true
            databinding.btnSmartPrompt.isSelected = false
            PromptBoardConfig.isAIpattern = false
            // Switching back posts false so recognition events stop being driven while scrolling
            // runs by itself.
            PromptBoardViewModel.isBaidutts.postValue(false)
        }
        // 监听文字大小
        databinding.seekbarTextsize.setOnSeekBarChangeListener(
            TextSizeSeekBarListener(databinding, this)
        )
        // 监听播放速度
        databinding.seekbarPlayspeed.setOnSeekBarChangeListener(
            PlaySpeedSeekBarListener(databinding)
        )
        // 延时播放
        databinding.seekbarLazyplay.setOnSeekBarChangeListener(
            LazyPlaySeekBarListener(databinding)
        )
        // 循环播放
        databinding.btnLoopRoll.setOnCheckedChangeListener { _, isChecked ->
            PromptBoardConfig.loopscroll = isChecked
        }
        // 参考线
        databinding.btnReference.setOnCheckedChangeListener { _, isChecked ->
            PromptBoardConfig.referenceline = isChecked
            contentdatabing.referenceline.visibility = if (isChecked) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
        // 高亮显示
        databinding.btnHeightlight.setOnCheckedChangeListener { _, isChecked ->
            PromptBoardConfig.isheightlight = isChecked
            databinding.layoutHeightlight.visibility = if (isChecked) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            contentdatabing.viewHeightlight.visibility = if (isChecked) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
        // 高亮区域控制
        databinding.seekbarHightlightcontrol.setOnSeekBarChangeListener(
            HeightlightSeekBarListener(databinding, this)
        )
        // 非高亮区域控制
        databinding.seekbarNoneHightlightControl.setOnSeekBarChangeListener(
            NoneHeightlightSeekBarListener(databinding, this)
        )
    }

    /**
     * 倒计时结束后开始播放
     */
    private fun countdownToPlay() {
        // The countdown runs only on the first play; after it, AI mode hands control to
        // recognition by posting true, and constant mode starts the scroll loop.
        if (countdown) {
            contentdatabing.tvCountdown.visibility = View.VISIBLE
            val button = CountDownButton(contentdatabing.tvCountdown, PromptBoardConfig.delayToplay.toString(), "", PromptBoardConfig.delayToplay, 1)
            button.start()
            button.setOnFinishListener {
                contentdatabing.tvCountdown.visibility = View.GONE
                countdown = false
                if (PromptBoardConfig.isAIpattern) {
                    PromptBoardViewModel.isBaidutts.postValue(true)
                } else {
                    contentScroll(true)
                }
            }
        } else {
            // On later plays AI mode does nothing here, since recognition drives the scroll.
            if (!PromptBoardConfig.isAIpattern) {
                contentScroll(true)
            }
        }
    }

    /**
     * 滚动文字
     */
    private fun contentScroll(isplay: Boolean) {
        if (isplay) {
            if (moveJob == null) {
                // Created LAZY so the job exists in moveJob before it runs; the second branch
                // below starts it.
                moveJob = lifecycleScope.launch(context = Dispatchers.Main, start = CoroutineStart.LAZY) {
                    // Measured on the first run, so a job created after a stop picks up any
                    // text-size change.
                    textHeight = contentdatabing.textcontext.measuredHeight
                    while (isActive) {
                        // At the end of the text the loop keeps waiting but no longer scrolls,
                        // until it is cancelled.
                        if (currentHeight < textHeight) {
                            currentHeight += 1
                            contentdatabing.nestedscrollview.scrollTo(0, currentHeight)
                            // 当滚动到一定程度可以滚回开头
                            if (currentHeight == (textHeight * 0.6).toInt() && PromptBoardConfig.loopscroll) {
                                contentdatabing.nestedscrollview.smoothScrollTo(0, 0)
                            }
                        }
                        // Speed is read on every step, so seekbar changes take effect without
                        // restarting the loop.
                        delay(PromptBoardConfig.scrollSpeed)
                    }
                }
            }
        }
        if (isplay) {
            moveJob?.start()
            contentdatabing.layoutControl.visibility = View.INVISIBLE
            contentdatabing.ivContentPlay.visibility = View.INVISIBLE
        } else {
            moveJob?.cancel()
            // Nulling the job lets the next start create a fresh coroutine, since a cancelled job
            // cannot be started again.
            moveJob = null
            contentdatabing.layoutControl.visibility = View.VISIBLE
            contentdatabing.ivContentPlay.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posting false on teardown tells observers of isBaidutts that recognition-driven
        // prompting has ended.
        PromptBoardViewModel.isBaidutts.postValue(false)
    }

}
