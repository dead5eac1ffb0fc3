/*
 * Shows the camera preview with a prompt text over it that scrolls either at a fixed pace after a
 * countdown or by following speech results. Speech results arrive over LiveDataBus: partial and
 * final matches gray out the text read so far, and final ones also move a start offset and post a
 * scroll position. Recording runs through MediaRecorder on the open camera into app-specific
 * files. When the user leaves, a dialog decides whether those files are copied into the shared
 * video collection or deleted. The camera is opened in onResume once both permissions are held and
 * released in onPause, after any recording is stopped.
 */
package com.dalralia.tici.activity

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Camera
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ConvertUtils
import com.dalralia.baidu.aip.asrwakeup3.core.event.LiveDataBus
import com.dalralia.bugandroid.R
import com.dalralia.tici.bean.Caption
import com.dalralia.tici.dialog.ShootPromptSettingPopup
import com.dalralia.tici.dialog.ShootRatioSettingPopup
import com.dalralia.tici.dialog.ShootTextSettingPopup
import com.dalralia.tici.dialog.VideoSaveTipsDialog
import com.dalralia.tici.service.BaiduttsService
import com.dalralia.tici.utils.ShootWindowConfig
import com.dalralia.tici.viewmodel.ShootPromptModel
import com.dalralia.tici.widget.CountDownButton
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File
import java.io.RandomAccessFile

/**
 * 拍摄提词界面：相机预览上滚动提词并录制视频
 **/
class ShootPromptActivity : AppCompatActivity(), SurfaceHolder.Callback {

    private lateinit var surfaceView: SurfaceView
    private lateinit var scrollView: ScrollView
    private lateinit var textcontext: TextView
    private lateinit var tvCountdown: TextView
    private lateinit var ivPlay: ImageView
    private lateinit var ivRecord: ImageView
    /**
     * Null until openCamera succeeds and again after onPause releases it.
     */
    private var camera: Camera? = null
    /**
     * Non-null exactly while a recording runs; the record button toggles on this.
     */
    private var recorder: MediaRecorder? = null
    /**
     * Holds the open file whose descriptor the recorder writes to, so stopRecording can close it.
     */
    private var output: RandomAccessFile? = null
    /**
     * Every file recorded in this session, kept until the leave dialog saves or deletes them.
     */
    private val videos = mutableListOf<File>()
    /**
     * The auto-scroll coroutine; non-null only while scrolling, so a tap on the text can pause it.
     */
    private var moveJob: Job? = null
    /**
     * Text offset up to which final speech results have been matched; later searches begin here.
     */
    private var startIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shoot_prompt)
        surfaceView = findViewById(R.id.surfaceview)
        scrollView = findViewById(R.id.scrollview)
        textcontext = findViewById(R.id.textcontext)
        tvCountdown = findViewById(R.id.tv_countdown)
        ivPlay = findViewById(R.id.iv_content_play)
        ivRecord = findViewById(R.id.iv_record)
        surfaceView.holder.addCallback(this)
        // The ?. covers Gson returning null, which leaves the text empty.
        textcontext.text = Gson().fromJson(intent.getStringExtra("caption"), Caption::class.java)?.content
        // A ColorDrawable background is needed so the transparence observer can change its alpha.
        scrollView.background = ColorDrawable(Color.BLACK)

        // The model is seeded from the saved config before observing, so each observer below gets
        // a first value to apply.
        ShootPromptModel.textsize.value = ShootWindowConfig.textSize.toInt()
        ShootPromptModel.textcolor.value = ShootWindowConfig.textColor
        ShootPromptModel.transparence.value = ShootWindowConfig.alpha
        ShootPromptModel.adjustLeftRight.value = ShootWindowConfig.adjustLeftRight
        ShootPromptModel.adjustTopBottom.value = ShootWindowConfig.adjustTopBottom
        ShootPromptModel.textsize.observe(this) { textcontext.textSize = 15f + it }
        ShootPromptModel.textcolor.observe(this) { textcontext.setTextColor(it) }
        // For example, a transparence of 4 gives an alpha of 90 and 10 gives 225.
        ShootPromptModel.transparence.observe(this) { scrollView.background.alpha = (it * 22.5).toInt() }
        ShootPromptModel.adjustLeftRight.observe(this) {
            // The same dp value pads both sides, e.g. 20 dp on a density-3 screen gives 60 px each
            // side.
            val padding = ConvertUtils.dp2px(it.toFloat())
            scrollView.setPadding(padding, 0, padding, 0)
        }
        // Translation moves the scroll view without changing its layout.
        ShootPromptModel.adjustTopBottom.observe(this) { scrollView.translationY = ConvertUtils.dp2px(it.toFloat()).toFloat() }

        val promptPopup = ShootPromptSettingPopup(this)
        val ratioPopup = ShootRatioSettingPopup(this)
        val textPopup = ShootTextSettingPopup(this)
        findViewById<View>(R.id.iv_prompt_setting).setOnClickListener { promptPopup.show(it) }
        findViewById<View>(R.id.iv_ratio_setting).setOnClickListener { ratioPopup.show(it) }
        findViewById<View>(R.id.iv_text_setting).setOnClickListener { textPopup.show(it) }
        findViewById<View>(R.id.icon_back).setOnClickListener { onBackPressed() }
        ivRecord.setOnClickListener { if (recorder == null) startRecording() else stopRecording() }
        ivPlay.setOnClickListener {
            it.visibility = View.INVISIBLE
            countdownToPlay()
        }
        // In speech mode moveJob stays null, so tapping the text does nothing there.
        textcontext.setOnClickListener {
            if (moveJob != null) {
                moveJob?.cancel()
                moveJob = null
                ivPlay.visibility = View.VISIBLE
            }
        }
        baiduevent()
    }

    /**
     * 监听百度语音事件（模式3）
     */
    private fun baiduevent() {
        // Partial results only gray text; they do not move startIndex.
        LiveDataBus.getInstance().with("baidu_temp3", String::class.java).observe(this) { baidutts(false, it) }
        LiveDataBus.getInstance().with("baidu_result3", String::class.java).observe(this) { baidutts(true, it) }
        // The index comes from baidutts itself, which posts it after a final result.
        LiveDataBus.getInstance().with("index3", Int::class.java).observe(this) { index ->
            val line = textcontext.layout.getLineForOffset(index)
            scrollView.smoothScrollTo(0, (line - 1) * textcontext.lineHeight)
        }
    }

    /**
     * 对识别到的文字标灰；最终结果向后推进起点并滚动过去
     */
    private fun baidutts(isResult: Boolean, key: String) {
        val text = textcontext.text.toString()
        // For text "hello world", startIndex 0 and key "world", index is 6 and end is 11.
        val index = text.indexOf(key, startIndex)
        // When the key is not found, end stays at startIndex, so only text already confirmed stays
        // gray.
        val end = if (index >= 0) index + key.length else startIndex
        if (isResult) {
            startIndex = end
            LiveDataBus.getInstance().with("index3", Int::class.java).postValue(startIndex)
        }
        // The span is rebuilt from plain text, so each call replaces the earlier gray range.
        val spannable = SpannableString(text)
        spannable.setSpan(ForegroundColorSpan(Color.GRAY), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textcontext.text = spannable
    }

    /**
     * 倒计时结束后滚动文字，或在智能模式下跟随语音
     */
    private fun countdownToPlay() {
        tvCountdown.visibility = View.VISIBLE
        val delayToplay = ShootWindowConfig.delayToplay
        // The countdown ticks once per second from the configured delay and ends with an empty
        // label.
        val button = CountDownButton(tvCountdown, delayToplay.toString(), "", delayToplay, 1)
        // The listener is set before start(), so a delay of 0, which finishes inside start(),
        // still runs it.
        button.setOnFinishListener {
            tvCountdown.visibility = View.GONE
            if (ShootWindowConfig.isAIpattern) {
                // In speech mode the service drives scrolling through the bus events instead of a
                // timer.
                startService(Intent(this, BaiduttsService::class.java))
                ShootPromptModel.isBaidutts.postValue(true)
            } else {
                // The coroutine scrolls 1 px per loop; with a scrollSpeed of 20 that is 50 px per
                // second. lifecycleScope cancels it when the activity is destroyed.
                moveJob = lifecycleScope.launch {
                    while (isActive) {
                        scrollView.scrollBy(0, 1)
                        delay(ShootWindowConfig.scrollSpeed)
                    }
                }
            }
        }
        button.start()
    }

    override fun onResume() {
        super.onResume()
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // Both camera and audio are needed, because recording takes sound as well as picture.
        if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            openCamera()
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array means the request was interrupted, so the camera stays closed.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) openCamera()
    }

    private fun openCamera() {
        // The camera is reused if already open; the 90-degree rotation turns the preview for
        // portrait display.
        if (camera == null) camera = Camera.open()?.apply { setDisplayOrientation(90) }
        // If the surface already exists, surfaceCreated will not fire again, so the preview is
        // started here.
        if (surfaceView.holder.surface?.isValid == true) surfaceCreated(surfaceView.holder)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The camera can still be null here when permission is pending; openCamera then calls this
        // again.
        camera?.run {
            setPreviewDisplay(holder)
            startPreview()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.stopPreview()
    }

    /**
     * 用相机录制视频到应用目录的文件，离开时再决定是否存入相册
     */
    private fun startRecording() {
        // Without an open camera there is nothing to record.
        val camera = camera ?: return
        val file = File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "shoot_${System.currentTimeMillis()}.mp4")
        val output = RandomAccessFile(file, "rw")
        // Kept in a field so stopRecording can close it.
        this.output = output
        // The camera must be unlocked before MediaRecorder can use it.
        camera.unlock()
        recorder = MediaRecorder().apply {
            // MediaRecorder requires this order: sources, then output format, then size and
            // encoders, then output and prepare.
            setCamera(camera)
            setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            setVideoSource(MediaRecorder.VideoSource.CAMERA)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setVideoSize(1280, 720)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            // Tags the file with the same 90-degree rotation as the preview, so it plays back
            // upright.
            setOrientationHint(90)
            setOutputFile(output.fd)
            setPreviewDisplay(surfaceView.holder.surface)
            prepare()
            start()
        }
        // The file is listed only after start() succeeds.
        videos += file
        ivRecord.isSelected = true
    }

    private fun stopRecording() {
        // Returns when not recording, so onPause and onBackPressed can call this every time.
        val recorder = recorder ?: return
        recorder.stop()
        recorder.release()
        this.recorder = null
        output?.close()
        // Takes the camera back from the released recorder so the preview keeps running.
        camera?.lock()
        ivRecord.isSelected = false
    }

    override fun onPause() {
        // Recording must stop before the camera is released.
        stopRecording()
        camera?.release()
        // Cleared so onResume opens a new camera.
        camera = null
        super.onPause()
    }

    override fun onBackPressed() {
        stopRecording()
        // With nothing recorded there is nothing to decide, so back works as usual.
        if (videos.isEmpty()) return super.onBackPressed()
        val dialog = VideoSaveTipsDialog(this)
        dialog.setClickListener(object : VideoSaveTipsDialog.DialogClickListener {
            override fun directBack() {
                videos.forEach { it.delete() }
                leave(dialog)
            }

            override fun saveVideo() {
                videos.forEach { saveToGallery(it) }
                leave(dialog)
            }
        })
        dialog.show()
    }

    private fun leave(dialog: VideoSaveTipsDialog) {
        // Cleared so a later back press does not handle these files again.
        videos.clear()
        dialog.dismiss()
        finish()
    }

    /**
     * 把视频复制进相册（MediaStore），删除应用目录里的文件
     */
    private fun saveToGallery(file: File) {
        val values = ContentValues()
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        // The RELATIVE_PATH column exists only from Android Q on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
        }
        contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
            contentResolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
        }
        // The app copy is deleted after the copy attempt, even if insert returned null.
        file.delete()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the speech-mode flag that countdownToPlay set.
        ShootPromptModel.isBaidutts.postValue(false)
    }
}
