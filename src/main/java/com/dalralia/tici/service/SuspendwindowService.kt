/*
 * Runs a teleprompter as a floating overlay window, driven by LiveData in FloatWindowViewModel and
 * by events on LiveDataBus. On creation the service only registers observers; the overlay and all
 * of its view fields are built when isShowSuspendWindow emits, so any observer that touches a view
 * expects showSuspendwindow to have run first. Playback either scrolls the text in a coroutine
 * (scrollText) or, in the speech mode, greys out text matched by recognition results and scrolls
 * to the matched offset. A second small overlay stands in for the main one while it is minimised.
 * Settings such as reference line height and angle are written back to WindowConfig.
 */
package com.dalralia.tici.service

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalralia.baidu.aip.asrwakeup3.core.event.LiveDataBus
import com.dalralia.bugandroid.BugAndroidManager
import com.dalralia.bugandroid.MainActivity
import com.dalralia.bugandroid.R
import com.dalralia.easyfloat.EasyFloat
import com.dalralia.easyfloat.enums.ShowPattern
import com.dalralia.easyfloat.utils.DisplayUtils
import com.dalralia.tici.adapter.CameraAdapter
import com.dalralia.tici.utils.Constants
import com.dalralia.tici.utils.WindowConfig
import com.dalralia.tici.viewmodel.FloatWindowViewModel
import com.dalralia.tici.widget.CountDownButton
import com.dalralia.tici.widget.CustomRecyclerView
import com.dalralia.tici.widget.FrameView
import com.dalralia.tici.widget.MirrorTextView
import com.dalralia.tici.widget.ScaleImage
import com.blankj.utilcode.util.ConvertUtils

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SuspendwindowService : LifecycleService() {

    /**
     * Tag of the main overlay, passed to every EasyFloat call that targets it.
     */
    val suspend = "suspend"
    /**
     * Tag of the small overlay shown while the main one is hidden.
     */
    private val minimize = "mininize"

    private lateinit var ivFloatClose: ImageView
    private lateinit var ivFloatHorizontal: ImageView
    private lateinit var ivFloatRestart: ImageView
    private lateinit var ivFloatCamera: ImageView
    private lateinit var ivFloatEye: ImageView
    private lateinit var ivFloatSetting: ImageView
    /**
     * Selected state mirrors the play mode: selected for PLAYMODE_BAIDU, not selected for
     * PLAYMODE_DEFAULT.
     */
    private lateinit var ivMoudle: ImageView
    private lateinit var ivFloatPlayPause: ImageView
    lateinit var contentTextView: MirrorTextView
    lateinit var nestedscrollview: NestedScrollView
    private lateinit var ivFloatDrag: ScaleImage
    private lateinit var referencelineView: ImageView
    private lateinit var readingAreaView: View
    private lateinit var frameView: FrameView
    private lateinit var controlBottom: RelativeLayout
    private lateinit var controlTop: GridLayout
    lateinit var countdown: TextView
    private lateinit var cameraRv: CustomRecyclerView
    /**
     * Created once, lazily, on the first speedRolling emission and started only when rolling is
     * switched on.
     */
    private var moveJob: Job? = null
    /**
     * Offset in the caption text up to which final recognition results have been confirmed;
     * matching of new results starts here, and it is reset to 0 whenever the text is replaced.
     */
    private var startIndex = 0
    /**
     * Set to the full text length before each match, so the search window is always startIndex to
     * the end.
     */
    private var endIndex = 0
    /**
     * Vertical scroll position of the text, kept current by the scroll listener and rewritten when
     * recognition moves the text or the window is rescaled.
     */
    var currentHeight = 0
    var textHeight = 0

    override fun onCreate() {
        super.onCreate()
        initObserve()
    }

    private fun initObserve() {
        FloatWindowViewModel.apply {
            // Each emission inflates and shows a new overlay and rebinds every view field.
            isShowSuspendWindow.observe(this@SuspendwindowService) {
                showSuspendwindow()
            }
            isScrollToTop.observe(this@SuspendwindowService) {
                // After scrolling back to the top, looping mode runs the same handler as tapping
                // play/pause.
                nestedscrollview.smoothScrollTo(0, 0)
                if (WindowConfig.circulate) {
                    ivFloatPlayPause.performClick()
                }
            }
            ishorizontal.observe(this@SuspendwindowService) {
                EasyFloat.setAngle(this@SuspendwindowService, suspend)
                // Reads the angle back from EasyFloat after the rotation so the next overlay opens
                // with it.
                WindowConfig.angle = EasyFloat.getAngle(suspend)
            }
            speedRolling.observe(this@SuspendwindowService) {
                ivFloatPlayPause.isSelected = it
                // The job is built only once; later emissions reuse it, and calling start on a job
                // that has already started has no effect.
                if (moveJob == null) {
                    moveJob = lifecycleScope.launch(Dispatchers.Main, start = CoroutineStart.LAZY) {
                        scrollText(this@SuspendwindowService, FloatWindowViewModel)
                    }
                }
                if (it) {
                    moveJob?.start()
                }
            }
            suspendisVisible.observe(this@SuspendwindowService) {
                showminimize(it)
            }
            textsize.observe(this@SuspendwindowService) {
                // User sizes are offsets from 15, in sp; a value of 5 gives 20sp.
                contentTextView.setTextSize((15 + it).toFloat())
                // Delayed so the new size has been laid out before the frame is redrawn and the
                // reference line is recomputed from the new line height.
                Handler(Looper.getMainLooper()).postDelayed({
                    frameView.invalidate()
                    FloatWindowViewModel.referenceline.postValue(true)
                }, 100)
            }
            textcolor.observe(this@SuspendwindowService) {
                contentTextView.setTextColor(it)
                frameView.invalidate()
            }
            transparence.observe(this@SuspendwindowService) {
                // The setting is scaled by 22.5 into an alpha value, so 4 gives 90.
                EasyFloat.getFloatView("suspend")?.background?.alpha = (it * 22.5).toInt()
            }
            captionText.observe(this@SuspendwindowService) {
                contentTextView.text = it
                WindowConfig.captionText = it
                // New text invalidates earlier recognition progress, so matching starts again from
                // the beginning.
                startIndex = 0
            }
            clearMode.observe(this@SuspendwindowService) {
                initClearModeView(it)
            }
            referenceline.observe(this@SuspendwindowService) {
                // One line plus top and bottom padding; for a line height of 40 and padding 8 this
                // gives 56.
                val height = contentTextView.lineHeight + 2 * contentTextView.extendedPaddingTop
                referencelineView.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    height
                )
                // The margin is written into the params object the view now holds, placing the
                // line one line-height below the top controls.
                val lp = referencelineView.layoutParams as RelativeLayout.LayoutParams
                lp.topMargin = controlTop.height + height
                WindowConfig.referencehight = height
                referencelineView.visibility = if (it) View.VISIBLE else View.GONE
            }
            // PLAYMODE_DEFAULT: scrolling playback, PLAYMODE_BAIDU: speech-following playback
            playMode.observe(this@SuspendwindowService) {
                when (it) {
                    Constants.PLAYMODE_DEFAULT -> {
                        ivMoudle.isSelected = false
                        // The reading area is four dp per step of readingAreas, so 10 gives 40dp.
                        readingAreaView.layoutParams.height = DisplayUtils.dp2px(
                            this@SuspendwindowService,
                            WindowConfig.readingAreas * 4f
                        )
                        FloatWindowViewModel.isBaidutts.postValue(false)
                    }
                    Constants.PLAYMODE_BAIDU -> {
                        ivMoudle.isSelected = true
                        readingAreaView.layoutParams.height = 0
                        // Speech mode stops the scrolling playback, while the default mode stops
                        // the speech mode.
                        FloatWindowViewModel.speedRolling.postValue(false)
                    }
                }
                // Switching mode always leaves playback paused.
                ivFloatPlayPause.isSelected = false
                frameView.invalidate()
                readingAreaView.requestLayout()
            }
            readingArea.observe(this@SuspendwindowService) {
                // Same four-dp-per-step sizing as in the play mode observer.
                readingAreaView.layoutParams?.height = DisplayUtils.dp2px(this@SuspendwindowService, it * 4f)
                readingAreaView.requestLayout()
            }
            LiveDataBus.getInstance().with("baidu_temp", String::class.java).observe(this@SuspendwindowService) {
                // Interim results use type 0 and only colour text, while final results use type 1
                // and also move startIndex forward.
                baidutts(0, it)
            }
            LiveDataBus.getInstance().with("baidu_result", String::class.java).observe(this@SuspendwindowService) {
                baidutts(1, it)
            }
            LiveDataBus.getInstance().with("index", Int::class.java).observe(this@SuspendwindowService) {
                // Turns the posted character offset into a line and scrolls so that the line
                // before it sits at the top, over 1500 ms.
                val count = contentTextView.layout.getLineForOffset(it)
                currentHeight = (count - 1) * contentTextView.lineHeight
                nestedscrollview.smoothScrollTo(0, currentHeight,1500)
            }
        }
    }

    /**
     * Rebuilds the text as a SpannableString and greys everything from 0 up to the matched end,
     * and does nothing when the main overlay is absent.
     */
    private fun baidutts(type: Int, recognized: String) {
        if (EasyFloat.getFloatView(suspend) == null){
            return
        }
        endIndex = contentTextView.text.toString().length
        val style = SpannableString(contentTextView.text)
        when (type) {
            0 -> {
                val colorSpan = ForegroundColorSpan(Color.GRAY)
                val end = baiduttsIndex(type, recognized, contentTextView.text.toString().substring(startIndex, endIndex))
                // For interim results the returned end is relative to startIndex, so it is added;
                // with startIndex 20 and a match ending at 5 of the slice, text 0 to 25 is greyed.
                style.setSpan(colorSpan, 0, startIndex + end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            1 -> {
                val colorSpan = ForegroundColorSpan(Color.GRAY)
                val end =
                    baiduttsIndex(type, recognized, contentTextView.text.toString().substring(startIndex, endIndex))
                // For final results the returned value is already the absolute, updated
                // startIndex.
                style.setSpan(colorSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        contentTextView.text = style
    }

    /**
     * Searches for the recognised phrase in the slice that follows startIndex and returns where it
     * ends. For type 0 with slice "hello world" and "world" it returns 11, or 0 when there is no
     * match. For type 1 it adds that end to startIndex, posts the new offset on the "index" bus,
     * and returns it even when nothing matched.
     */
    private fun baiduttsIndex(type: Int, recognized: String, textString: String): Int {
        when (type) {
            0 -> {
                val index = textString.indexOf(recognized)
                if (index >= 0) {
                    return index + recognized.length
                }
            }
            else -> {
                if (type == 1) {
                    val index = textString.indexOf(recognized)
                    if (index >= 0) {
                        startIndex += index + recognized.length
                    }
                }
                // Posted even on a miss, so the view scrolls to the last confirmed offset.
                LiveDataBus.getInstance().with("index", Int::class.java).postValue(startIndex)
                return startIndex
            }
        }
        return 0
    }

    /**
     * Builds the main overlay: it inflates the layout, binds the view fields, and configures an
     * EasyFloat window that is always shown, draggable, centred horizontally 100 px down, and
     * sized and rotated from WindowConfig. Everything inside setLayout runs against the inflated
     * root.
     */
    private fun showSuspendwindow() {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.float_suspendwindow, null, false)
        ivFloatClose = view.findViewById(R.id.iv_float_close)
        ivFloatHorizontal = view.findViewById(R.id.iv_float_horizontal)
        ivFloatRestart = view.findViewById(R.id.iv_float_restart)
        ivFloatCamera = view.findViewById(R.id.iv_float_camera)
        ivFloatEye = view.findViewById(R.id.iv_float_eye)
        ivFloatSetting = view.findViewById(R.id.iv_float_setting)
        ivMoudle = view.findViewById(R.id.iv_check_moudle)
        ivFloatPlayPause = view.findViewById(R.id.iv_float_play_pause)
        contentTextView = view.findViewById(R.id.tv_text)
        nestedscrollview = view.findViewById(R.id.nestedscrollview)
        ivFloatDrag = view.findViewById(R.id.iv_float_drag)
        referencelineView = view.findViewById(R.id.referenceline)
        readingAreaView = view.findViewById(R.id.reading_area_view)
        frameView = view.findViewById(R.id.frameview)
        controlTop = view.findViewById(R.id.gridlayout_control)
        controlBottom = view.findViewById(R.id.bottom_control)
        countdown = view.findViewById(R.id.tv_countdown)
        cameraRv = view.findViewById(R.id.rv_camera)
        EasyFloat.with(applicationContext)
            .setTag(suspend)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setDragEnable(true)
            .setGravity(Gravity.CENTER_HORIZONTAL, offsetY = 100)
            .setAnimator(null)
            .setWidthHeight(
                WindowConfig.floatWidth.toInt(),
                WindowConfig.floatHeight.toInt(),
            )
            .setAngle(WindowConfig.angle)
            .setLayout(view) {
                ivFloatClose.setOnClickListener {
                    EasyFloat.dismiss(suspend)
                    FloatWindowViewModel.isBaidutts.postValue(false)
                    // The flag is needed because the activity is started from a service context
                    // rather than from an activity.
                    startActivity(Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                ivFloatHorizontal.setOnClickListener {
                    FloatWindowViewModel.ishorizontal.postValue(true)
                }
                ivFloatRestart.setOnClickListener {
                    FloatWindowViewModel.isScrollToTop.postValue(true)
                }
                ivFloatCamera.setOnClickListener {
                    // Toggles the camera strip, and a new adapter and layout manager are attached
                    // on every tap.
                    cameraRv.visibility =  if(cameraRv.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                    cameraRv.adapter = CameraAdapter(this)
                    cameraRv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                }
                ivFloatEye.setOnClickListener {
                    FloatWindowViewModel.suspendisVisible.postValue(true)
                }
                ivFloatSetting.setOnClickListener {
                    FloatWindowViewModel.isShowSettingWindow.postValue(true)
                }
                ivMoudle.isSelected = when(WindowConfig.playMode){
                    Constants.PLAYMODE_DEFAULT -> false
                    Constants.PLAYMODE_BAIDU -> true
                    else -> false
                }
                ivMoudle.setOnClickListener { FloatWindowViewModel.isShowSettingWindow.postValue(true) }
                referencelineView.visibility = if (WindowConfig.referenceline) View.VISIBLE else View.INVISIBLE
                referencelineView.layoutParams =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        WindowConfig.referencehight
                    )
                val alp = referencelineView.layoutParams as RelativeLayout.LayoutParams
                // Uses the stored height, since the text view's line height at this point is not
                // yet the one being restored.
                alp.topMargin = controlTop.height + WindowConfig.referencehight
                readingAreaView.layoutParams?.height =
                    DisplayUtils.dp2px(this@SuspendwindowService, (WindowConfig.readingAreas * 4f))
                ivFloatPlayPause.setOnClickListener {
                    // Starting playback goes through a three-second countdown, and the finish
                    // listener receives the tapped view. Stopping clears the state for whichever
                    // play mode is current.
                    if (!it.isSelected) {
                        countdown.visibility = View.VISIBLE
                        CountDownButton(countdown, "3", "", 3, 1).run {
                            start()
                            setOnFinishListener(SuspendwindowServiceFinishListener(this@SuspendwindowService, it))
                        }
                    } else {
                        when (WindowConfig.playMode) {
                            Constants.PLAYMODE_DEFAULT -> {
                                FloatWindowViewModel.speedRolling.postValue(false)
                            }
                            Constants.PLAYMODE_BAIDU -> {
                                FloatWindowViewModel.isBaidutts.postValue(false)
                            }
                        }
                        it.isSelected = false
                    }
                }
                contentTextView.setOnTouchListener { _, event ->
                    EasyFloat.dragEnable(event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL, tag = suspend)
                    false
                }
                contentTextView.setOnClickListener {
                    // Tapping the text brings the hidden controls back.
                    initClearModeView(false)
                }
                val drawable =  GradientDrawable()
                // Rounded 12dp background in the configured colour, and its alpha is set at the
                // end of this block.
                drawable.cornerRadius =  ConvertUtils.dp2px(12f).toFloat()
                drawable.setColor(WindowConfig.floatBackgroundColor.toInt())
                it.background =  drawable
                nestedscrollview.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, _, _ ->
                    currentHeight = scrollY })
                ivFloatDrag.apply {
                    // Window params of the overlay just being set up; the non-null assertion
                    // relies on the window existing by the time this block runs.
                    val layoutParams = EasyFloat.getParams(tag = suspend)!!
                    val scaleListener = SuspendwindowServiceScaleListener(this@SuspendwindowService, layoutParams)
                    setOnScaledListener { _, scaleSizeWidth, scaleSizeHeight, event ->
                        val heightBefore = contentTextView.lineHeight + 2 * contentTextView.extendedPaddingTop
                        scaleListener.onScaled(scaleSizeWidth, scaleSizeHeight, event)
                        val heightAfter = contentTextView.lineHeight + 2 * contentTextView.extendedPaddingTop
                        // Keeps the same line at the top across a rescale, using integer division:
                        // with currentHeight 300, height 50 before and 60 after, count is 360 / 50
                        // = 7, and the new position is 6 × 60 = 360.
                        val count = (currentHeight + heightAfter) / heightBefore
                        currentHeight = (count - 1) * heightAfter
                        nestedscrollview.scrollTo(0,currentHeight)
                        referencelineView.layoutParams  = (RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightAfter))
                        val lp = referencelineView.layoutParams as RelativeLayout.LayoutParams
                        lp.topMargin = controlTop.height + heightAfter
                        // Stored so the next overlay opens with the line at the rescaled height.
                        WindowConfig.referencehight = heightAfter
                    }
                }
                contentTextView.apply {
                    textSize = WindowConfig.textSize.toFloat() + 15
                    setTextColor(WindowConfig.textColor)
                    text = BugAndroidManager.instance.getSelectCaption()?.content
                }
                // Fresh text has no recognition progress.
                startIndex = 0
                frameView.invalidate()
                EasyFloat.getFloatView(tag = suspend)?.background?.alpha = (WindowConfig.alpha * 22.5).toInt()
            }
            .show()
    }
    

    /**
     * True hides the main overlay behind the small one, which is reused if it already exists or
     * else created at 1200, 100; tapping its image emits false. False shows the main overlay again
     * and hides the small one.
     */
    private fun showminimize(showmin: Boolean) {
        if (showmin) {
            if (EasyFloat.getFloatView(minimize) != null) {
                EasyFloat.show(minimize)
            } else {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.float_suspend_mininize, null, false)
                EasyFloat.with(applicationContext)
                    .setTag(minimize)
                    .setShowPattern(ShowPattern.ALL_TIME)
                    .setDragEnable(true)
                    .setLocation(1200, 100)
                    .setAnimator(null)
                    .setLayout(view) {
                        // This local shadows the tag field inside the lambda.
                        val minimize = it.findViewById<ImageView>(R.id.minimize)
                        minimize.setOnClickListener {
                            FloatWindowViewModel.suspendisVisible.postValue(false)
                        }
                    }
                    .show()
            }
            EasyFloat.hide(suspend)
        } else {
            EasyFloat.show(suspend)
            EasyFloat.hide(minimize)
        }
    }

    /**
     * Clear mode hides both control bars so that only the text is shown.
     */
    fun initClearModeView(clear: Boolean) {
       if (clear) {
           controlTop.visibility = View.GONE
           controlBottom.visibility = View.GONE
       } else {
           controlTop.visibility = View.VISIBLE
           controlBottom.visibility = View.VISIBLE
       }
    }

}
