package com.dalralia.baidu.aip.asrwakeup3.core.recog.listener;

import android.os.Handler;

import com.dalralia.baidu.aip.asrwakeup3.core.event.LiveDataBus;
import com.dalralia.baidu.aip.asrwakeup3.core.util.SharePreferenceUtil;

/**
 * Hands the results to the screen of the current "mode" through LiveDataBus ("baidu_temp"/"baidu_result", suffix "2" or "3"
 * for modes 2 and 3) and to the handler (what 0 partial, 1 final; obj the text).
 */
public class MessageStatusRecogListener implements IRecogListener {
    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onAsrPartialResult(String text) {
        send(0, "baidu_temp", text);
    }

    @Override
    public void onAsrFinalResult(String text) {
        send(1, "baidu_result", text);
    }

    private void send(int what, String key, String text) {
        int mode = SharePreferenceUtil.getInt("mode", 1);
        LiveDataBus.getInstance().with(mode == 1 ? key : key + mode, String.class).postValue(text);
        if (handler != null) handler.obtainMessage(what, text).sendToTarget();
    }
}
