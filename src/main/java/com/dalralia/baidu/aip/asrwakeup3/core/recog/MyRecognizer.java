/*
 * Wraps the speech SDK's "asr" EventManager: start, stop and cancel each send the matching
 * command. One registered listener turns each partial-result callback's JSON params into text for
 * the IRecogListener. release cancels and then unregisters that same listener, which is why it is
 * kept in a field.
 */
package com.dalralia.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.asr.SpeechConstant;
import com.dalralia.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Drives the speech SDK's recogniser (an EventManager) and hands its results to the listener.
 */
public class MyRecognizer {
    private final EventManager engine;
    private final EventListener eventListener;

    public MyRecognizer(Context context, IRecogListener listener) {
        engine = EventManagerFactory.create(context, "asr");
        eventListener = (name, params, data, offset, length) -> {
            // Only partial-result callbacks are read. Their result_type field separates interim
            // text from the final utterance.
            if (!SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL.equals(name)) return;
            try {
                JSONObject json = new JSONObject(params);
                // Takes the first candidate in results_recognition. A missing field throws
                // JSONException, which is printed and the event dropped.
                String text = json.getJSONArray("results_recognition").getString(0);
                String resultType = json.getString("result_type");
                if ("partial_result".equals(resultType)) listener.onAsrPartialResult(text);
                else if ("final_result".equals(resultType)) listener.onAsrFinalResult(text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        engine.registerListener(eventListener);
    }

    public void start(Map<String, Object> params) {
        // The params map is serialized to one JSON string for the start command.
        engine.send(SpeechConstant.ASR_START, new JSONObject(params).toString(), null, 0, 0);
    }

    public void stop() {
        engine.send(SpeechConstant.ASR_STOP, null, null, 0, 0);
    }

    public void cancel() {
        engine.send(SpeechConstant.ASR_CANCEL, null, null, 0, 0);
    }

    public void release() {
        // The cancel goes out while the listener is still registered.
        cancel();
        engine.unregisterListener(eventListener);
    }
}
