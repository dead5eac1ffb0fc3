// Stand-in for the speech SDK's SpeechConstant (com.baidu.speech.asr.SpeechConstant), not served: the recogniser's event names.
package com.baidu.speech.asr;

public class SpeechConstant {
    public static final String ASR_START = "asr.start";
    public static final String ASR_STOP = "asr.stop";
    public static final String ASR_CANCEL = "asr.cancel";
    public static final String CALLBACK_EVENT_ASR_PARTIAL = "asr.partial";
}
