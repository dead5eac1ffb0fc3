package com.dalralia.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;

import com.baidu.speech.SpeechEngine;
import com.dalralia.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import java.util.Map;

/**
 * Drives the speech engine and hands its results to the listener.
 */
public class MyRecognizer {
    private final SpeechEngine engine;

    public MyRecognizer(Context context, IRecogListener listener) {
        engine = new SpeechEngine(context, new SpeechEngine.Listener() {
            @Override
            public void onPartialResult(String text) {
                listener.onAsrPartialResult(text);
            }

            @Override
            public void onFinalResult(String text) {
                listener.onAsrFinalResult(text);
            }
        });
    }

    public void start(Map<String, Object> params) {
        engine.start(params);
    }

    public void stop() {
        engine.stop();
    }

    public void cancel() {
        engine.cancel();
    }

    public void release() {
        engine.release();
    }
}
