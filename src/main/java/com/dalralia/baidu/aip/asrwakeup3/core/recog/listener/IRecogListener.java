package com.dalralia.baidu.aip.asrwakeup3.core.recog.listener;

/**
 * What the recognizer reports while it listens.
 */
public interface IRecogListener {
    /** Text heard so far in the current utterance. */
    void onAsrPartialResult(String text);

    /** The whole utterance once recognised. */
    void onAsrFinalResult(String text);
}
