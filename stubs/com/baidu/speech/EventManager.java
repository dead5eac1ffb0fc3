// Stand-in for the speech SDK's EventManager (com.baidu.speech.EventManager; a microphone plus a cloud recogniser, not served,
// not rebuilt), taking events asr.start, asr.stop and asr.cancel. Instead of sound it takes phrases through hear(phrase),
// standing in for heard speech: each started manager reports the phrase's growing beginnings as asr.partial events with
// result_type partial_result, then the phrase with result_type final_result.
package com.baidu.speech;

import com.baidu.speech.asr.SpeechConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
    private static final List<EventManager> LISTENING = new CopyOnWriteArrayList<>();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void send(String name, String params, byte[] data, int offset, int length) {
        if (SpeechConstant.ASR_START.equals(name) && !LISTENING.contains(this)) LISTENING.add(this);
        if (SpeechConstant.ASR_STOP.equals(name) || SpeechConstant.ASR_CANCEL.equals(name)) LISTENING.remove(this);
    }

    /** Speech heard by the microphone. */
    public static void hear(String phrase) throws JSONException {
        for (EventManager manager : LISTENING) {
            for (int i = 1; i < phrase.length(); i++) manager.report("partial_result", phrase.substring(0, i));
            manager.report("final_result", phrase);
        }
    }

    private void report(String resultType, String text) throws JSONException {
        String params = new JSONObject().put("result_type", resultType)
                .put("results_recognition", new JSONArray().put(text)).toString();
        for (EventListener listener : listeners) {
            listener.onEvent(SpeechConstant.CALLBACK_EVENT_ASR_PARTIAL, params, null, 0, 0);
        }
    }
}
