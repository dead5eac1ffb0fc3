/*
 * Shows a full-width floating settings panel pinned to the bottom of the screen, driven by
 * LiveData flags in FloatWindowViewModel. onCreate registers observers: a show request either
 * re-shows the panel already registered under the "setting" tag or builds it, and any value on the
 * visibility flag hides it. Inside the panel, a TabLayout swaps one of three cached content views
 * into a FrameLayout. Each time a tab is chosen, its controls are reloaded from WindowConfig, and
 * their listeners write edits back to WindowConfig and post them to view-model LiveData for other
 * observers.
 */
package com.dalralia.tici.service

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.LifecycleService
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalralia.bugandroid.BugAndroidManager
import com.dalralia.bugandroid.R
import com.dalralia.easyfloat.EasyFloat
import com.dalralia.easyfloat.enums.ShowPattern
import com.dalralia.tici.adapter.CaptionAdapter
import com.dalralia.tici.adapter.FloatWindowColorsAdapter
import com.dalralia.tici.dialog.AudioPermissionDialog
import com.dalralia.tici.dialog.MemberShipDialog
import com.dalralia.tici.listener.CustomSeekBarListener
import com.dalralia.tici.utils.BugUtils
import com.dalralia.tici.utils.Constants
import com.dalralia.tici.utils.WindowConfig
import com.dalralia.tici.viewmodel.FloatWindowViewModel
import com.google.android.material.tabs.TabLayout
import com.suke.widget.SwitchButton
import io.github.dorsabex.requestpermission.utils.PermissionUtils

class BottomSettingService:LifecycleService() {

    /**
     * Content views for tabs 0, 1 and 2, each inflated on its first selection and then reused, so
     * only one of them sits in the FrameLayout at a time.
     */
    var floatview:View? = null
    var cameraview:View? = null
    var captionView:View? = null

    override fun onCreate() {
        super.onCreate()
        initObserve()

    }

    /**
     * Key under which EasyFloat registers, finds, shows and hides this panel.
     */
    private val tag = "setting"
    /**
     * Both observers are tied to this service's lifecycle, so they stop when the service is
     * destroyed.
     */
    private fun initObserve(){
        FloatWindowViewModel.isShowSettingWindow.observe(this){
            // A non-null view means the panel was built earlier and is only hidden, so it is
            // re-shown rather than created a second time.
            if (EasyFloat.getFloatView(tag)!= null){
                EasyFloat.show(tag)
            }else{
                showsettingfloat()
            }
        }

        // The posted value is ignored: any emission, true or false, hides the panel.
        FloatWindowViewModel.settingisVisible.observe(this){
            EasyFloat.hide(tag)
        }
    }

    private fun showsettingfloat(){
        // Inflated with no parent because EasyFloat attaches it to its own window.
        val _view = LayoutInflater.from(this).inflate(R.layout.float_suspend_setting, null, false)
        val ivClose = _view.findViewById<ImageView>(R.id.iv_setting_close)
        EasyFloat.with(applicationContext)
            .setTag(tag)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setDragEnable(false)
            .setGravity(Gravity.BOTTOM)
            .setAngle(WindowConfig.angle)
            .setAnimator(null)
            .setMatchParent(widthMatch = true, heightMatch = false)
            .setLayout(_view){

                // Close does not hide the panel directly; it posts to settingisVisible, and the
                // observer in initObserve performs the hide.
                ivClose.setOnClickListener {
                    FloatWindowViewModel.settingisVisible.postValue(true)
                }
                val tablayout = it.findViewById<TabLayout>(R.id.tab_layout)
                val framelayout:FrameLayout = it.findViewById(R.id.framelayout)

                // Tab 0's content is filled in up front, because the listener below only reacts to
                // later selection changes.
                tabSelectPosition(0,framelayout)

                tablayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        val position:Int = tab.position
                        tabSelectPosition(position,framelayout)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })
            }
            .show()
    }


    /**
     * Builds or reuses the content view for the given tab, syncs its controls with WindowConfig,
     * wires their listeners, and places it as the FrameLayout's only child; positions other than 0
     * to 2 do nothing.
     */
    fun tabSelectPosition(position:Int,framelayout:FrameLayout){
        when(position){
            0->{
                if (floatview == null){
                    floatview = LayoutInflater.from(this).inflate(R.layout.fragment_float_setting,null,false)

                }

                val sb_textsize = floatview?.findViewById<SeekBar>(R.id.seekbar_textisze)
                val sb_alpha = floatview?.findViewById<SeekBar>(R.id.seekbar_alpha)
                val sb_speed = floatview?.findViewById<SeekBar>(R.id.seekbar_scroll_speed)
                val tv_textsize = floatview?.findViewById<TextView>(R.id.tv_textsize)
                val tv_speed = floatview?.findViewById<TextView>(R.id.tv_speed)
                val tv_alpha = floatview?.findViewById<TextView>(R.id.tv_alpha)
                val rv_colors = floatview?.findViewById<RecyclerView>(R.id.rv_colors)
                val btn_smart_prompt = floatview?.findViewById<ImageView>(R.id.btn_smart_prompt)
                val btn_constant_speed = floatview?.findViewById<ImageView>(R.id.btn_constant_speed)

                // PLAYMODE_DEFAULT: constant speed mode, PLAYMODE_BAIDU: voice controlled mode
                when(WindowConfig.playMode){
                    // Only these two modes are handled; any other playMode leaves both buttons'
                    // selection unchanged.
                    Constants.PLAYMODE_DEFAULT -> {
                        btn_constant_speed?.isSelected = true
                        btn_smart_prompt?.isSelected = false
                    }
                    Constants.PLAYMODE_BAIDU -> {
                        btn_constant_speed?.isSelected = false
                        btn_smart_prompt?.isSelected = true
                        // The voice service is started only if it is not already running, so
                        // reopening this tab does not start it twice.
                        if (!BugUtils.isServiceRunning(this,BaiduttsService::class.java.name)){
                            startService(Intent(this,BaiduttsService::class.java))
                        }
                    }
                }

                //智能提词
                btn_smart_prompt?.setOnClickListener {
                    // Voice mode is blocked only when both conditions hold; for example, aiTimes 0
                    // with membership true still proceeds.
                    if (WindowConfig.aiTimes<= 0 && !WindowConfig.membership){
                        val memberShipDialog = MemberShipDialog(this)
                        memberShipDialog.show()
                    }else{
                        // Without RECORD_AUDIO the mode stays unchanged and the permission dialog
                        // is shown instead.
                        if (PermissionUtils.hasPermission(this,android.Manifest.permission.RECORD_AUDIO)){
                            WindowConfig.playMode = Constants.PLAYMODE_BAIDU
                            FloatWindowViewModel.playMode.postValue(Constants.PLAYMODE_BAIDU)
                            btn_constant_speed?.isSelected = false
                            it.isSelected = true
                            if (!BugUtils.isServiceRunning(this,BaiduttsService::class.java.name)){
                                startService(Intent(this,BaiduttsService::class.java))
                            }
                        }else{
                            AudioPermissionDialog(this,true).show()
                        }

                    }
                }
                //恒定匀速
                btn_constant_speed?.setOnClickListener {
                    WindowConfig.playMode = Constants.PLAYMODE_DEFAULT
                    FloatWindowViewModel.playMode.postValue(Constants.PLAYMODE_DEFAULT)
                    btn_constant_speed.isSelected = true
                    btn_smart_prompt?.isSelected = false

                }


                val textsize = WindowConfig.textSize
                sb_textsize?.progress = textsize
                tv_textsize?.text = textsize.toString()

                // The slider is inverted against the stored value: a scrollSpeed of 21 shows as
                // 50, and a larger slider value stores a smaller scrollSpeed.
                val speed = WindowConfig.scrollSpeed.let { 71L -it }
                tv_speed?.text = speed.toString()
                sb_speed?.progress= speed.toInt()

                val alpha = WindowConfig.alpha
                tv_alpha?.text = alpha.toString()
                sb_alpha?.progress = alpha

                sb_textsize?.setOnSeekBarChangeListener(object : CustomSeekBarListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        FloatWindowViewModel.textsize.postValue(progress)
                        tv_textsize?.text = progress.toString()
                        WindowConfig.textSize = progress
                    }
                })

                sb_speed?.setOnSeekBarChangeListener(object :CustomSeekBarListener{
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        tv_speed?.text = progress.toString()
                        // Uses the same 71 offset, so dragging to 60 stores 11. No LiveData is
                        // posted, so other parts only see the new speed when they next read
                        // WindowConfig.
                        WindowConfig.scrollSpeed = 71L - progress

                    }
                })

                sb_alpha?.setOnSeekBarChangeListener(object :CustomSeekBarListener{
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        FloatWindowViewModel.transparence.postValue(progress)
                        tv_alpha?.text = progress.toString()
                        WindowConfig.alpha = progress
                    }
                })

                // A new adapter and layout manager are attached every time tab 0 is selected.
                val floatWindowColorsAdapter = FloatWindowColorsAdapter(this)
                rv_colors?.adapter = floatWindowColorsAdapter
                val linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                rv_colors?.layoutManager = linearLayoutManager

                // Detaching first is required because the cached view may still have this
                // FrameLayout as its parent, and adding a view that already has a parent throws.
                framelayout.removeAllViews()
                framelayout.addView(floatview)
            }
            1->{
                if (cameraview == null){
                    cameraview = LayoutInflater.from(this).inflate(R.layout.fragment_camera_setting,null,false)
                }
                val sb_reading_area = cameraview?.findViewById<SeekBar>(R.id.seekbar_reading_area)
                val tv_reading_area = cameraview?.findViewById<TextView>(R.id.tv_reading_area)
                val sw1 = cameraview?.findViewById<SwitchButton>(R.id.switchbtn1)
                val sw2 = cameraview?.findViewById<SwitchButton>(R.id.switchbtn2)
                val sw3 = cameraview?.findViewById<SwitchButton>(R.id.switchbtn3)

                // Looping can only be toggled in constant speed mode, though its stored state is
                // shown in either mode.
                sw2?.isEnabled = WindowConfig.playMode == Constants.PLAYMODE_DEFAULT
                sw2?.isChecked = WindowConfig.circulate
                sw3?.isChecked = WindowConfig.referenceline
                sw1?.isChecked = WindowConfig.clearMode

                val readingAreas = WindowConfig.readingAreas
                sb_reading_area?.progress = readingAreas
                tv_reading_area?.text = readingAreas.toString()

                //清晰模式
                sw1?.setOnCheckedChangeListener { _, isChecked ->
                    FloatWindowViewModel.clearMode.postValue(isChecked)
                    // Clear mode is both broadcast through LiveData and persisted, unlike looping,
                    // which is only stored.
                    WindowConfig.clearMode = isChecked
                }

                //循环提词
                sw2?.setOnCheckedChangeListener { buttonView, isChecked ->
                    WindowConfig.circulate = isChecked
                }

                //参考线
                sw3?.setOnCheckedChangeListener { buttonView, isChecked ->
                    FloatWindowViewModel.referenceline.postValue(isChecked)
                    WindowConfig.referenceline = isChecked
                }

                sb_reading_area?.setOnSeekBarChangeListener(object :CustomSeekBarListener{
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        tv_reading_area?.text = progress.toString()
                        // The value is always stored, but it is only broadcast while in constant
                        // speed mode, so observers in voice mode keep the previous area until it
                        // is posted again.
                        WindowConfig.readingAreas = progress
                        if (WindowConfig.playMode == Constants.PLAYMODE_DEFAULT){
                            FloatWindowViewModel.readingArea.postValue(progress)
                        }

                    }
                })

                framelayout.removeAllViews()
                framelayout.addView(cameraview)

            }
            2->{
                if (captionView == null){
                    captionView = LayoutInflater.from(this).inflate(R.layout.fragment_switch_over_reading,null,false)
                }
                // A new adapter is built from the current caption list on every visit, so list
                // changes show up the next time this tab opens.
                val adapter = CaptionAdapter(this,BugAndroidManager.instance.getCaptionList())
                val rv_caption = captionView?.findViewById<RecyclerView>(R.id.rv_caption)
                rv_caption?.adapter = adapter
                rv_caption?.layoutManager = LinearLayoutManager(this)

                // Clears the observer left by an earlier visit, which targets the old adapter, so
                // repeated visits don't stack observers.
                FloatWindowViewModel.captionId.removeObservers(this)
                // Each emitted caption id is stored in WindowConfig and the whole list is redrawn.
                FloatWindowViewModel.captionId.observe(this){
                    WindowConfig.captionId = it
                    adapter.notifyDataSetChanged()
                }
                framelayout.removeAllViews()
                framelayout.addView(captionView)
            }
        }
    }
}
