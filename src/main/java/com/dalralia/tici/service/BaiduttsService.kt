/*
 * Runs speech recognition in a lifecycle-bound service that is switched on and off by three
 * observed flags. Each flag change first stores a mode number (1, 2 or 3) in shared preferences,
 * then starts recognition when the value is true and stops it when false. The recognizer and its
 * listener are built once in onCreate, before any observer is registered, and are released in
 * onDestroy. Starting fetches parameters from AuthUtil, hands them to AutoCheck, and then hands
 * the same map to the recognizer.
 */
package com.dalralia.tici.service

import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.lifecycle.LifecycleService
import com.dalralia.baidu.aip.asrwakeup3.core.mini.AutoCheck
import com.dalralia.baidu.aip.asrwakeup3.core.recog.MyRecognizer
import com.dalralia.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener
import com.dalralia.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener
import com.dalralia.baidu.aip.asrwakeup3.core.util.AuthUtil
import com.dalralia.baidu.aip.asrwakeup3.core.util.SharePreferenceUtil
import com.dalralia.tici.utils.WindowConfig
import com.dalralia.tici.viewmodel.FloatWindowViewModel
import com.dalralia.tici.viewmodel.PromptBoardViewModel
import com.dalralia.tici.viewmodel.ShootPromptModel

class BaiduttsService : LifecycleService() {

    private val TAG: String = "ActivityAbstractRecog"
    private var listener: IRecogListener? = null
    private var myRecognizer: MyRecognizer? = null
    /**
     * Nothing here changes this, so AutoCheck is always created with false.
     */
    private var enableOffline = false
    override fun onCreate() {
        super.onCreate()
        // This must come before the observers, because start and stop reach the recognizer through
        // safe calls and would do nothing if it were still null.
        initParams()
        FloatWindowViewModel.isBaidutts.observe(this) { isRecording ->
            SharePreferenceUtil.put("mode", 1)
            if (isRecording) {
                start()
            } else {
                stop()
            }
        }
        PromptBoardViewModel.isBaidutts.observe(this) { isRecording ->
            SharePreferenceUtil.put("mode", 2)
            if (isRecording) {
                start()
            } else {
                stop()
            }
        }
        ShootPromptModel.isBaidutts.observe(this) { isRecording ->
            SharePreferenceUtil.put("mode", 3)
            if (isRecording) {
                start()
            } else {
                stop()
            }
        }
    }

    private fun initParams() {
        listener = MessageStatusRecogListener(object : Handler() {
            // Each status message is only logged, then passed on to default handling.
            override fun handleMessage(msg: Message) {
                Log.i(TAG, "设置的start输入参数：$msg")
                super.handleMessage(msg)
            }
        })

        myRecognizer = MyRecognizer(this, listener)
    }

    private fun start() {
        val params: MutableMap<String?, Any?> = AuthUtil.getParam ()
        Log.i(TAG, "设置的start输入参数：$params")
        val autoCheck = AutoCheck(applicationContext, object : Handler() {
            override fun handleMessage(msg: Message) {
                // Only what equal to 100 counts as the check result, with obj cast to AutoCheck
                // and its message read under that object's lock.
                if (msg.what == 100) {
                    val autoCheck = msg.obj as AutoCheck
                    synchronized(autoCheck) {
                        val message: String = autoCheck.obtainErrorMessage()
                        Log.i(TAG, "检测结果：$message")
                    }
                }
            }
        }, enableOffline)
        autoCheck.checkAsr(params)

        // 开始识别
        myRecognizer?.start(params)
        WindowConfig.aiTimes
    }

    private fun stop() {
        myRecognizer?.stop()
    }

    private fun cancel() {
        myRecognizer?.cancel()
    }

    override fun onDestroy() {
        // 退出时释放连接
        myRecognizer?.release()
        super.onDestroy()
    }
}
