// Stand-in for the speech engine of the speech SDK (a microphone device plus a cloud recogniser; not served, not rebuilt).
// Instead of sound it takes phrases through hear(phrase), standing in for heard speech: each engine that is started
// reports the phrase's growing beginnings as partial results, then the phrase as the final result.
package com.baidu.speech;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpeechEngine {
    public interface Listener {
        void onPartialResult(String text);

        void onFinalResult(String text);
    }

    private static final List<SpeechEngine> LISTENING = new CopyOnWriteArrayList<>();
    private Listener listener;

    public SpeechEngine(Context context, Listener listener) {
        this.listener = listener;
    }

    public void start(Map<String, Object> params) {
        if (listener != null && !LISTENING.contains(this)) LISTENING.add(this);
    }

    /** Stops listening; what was heard has been reported already. */
    public void stop() {
        LISTENING.remove(this);
    }

    public void cancel() {
        LISTENING.remove(this);
    }

    public void release() {
        LISTENING.remove(this);
        listener = null;
    }

    /** Speech heard by the microphone. */
    public static void hear(String phrase) {
        for (SpeechEngine engine : LISTENING) {
            for (int i = 1; i < phrase.length(); i++) engine.listener.onPartialResult(phrase.substring(0, i));
            engine.listener.onFinalResult(phrase);
        }
    }
}
