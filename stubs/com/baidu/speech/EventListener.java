// Stand-in for the speech SDK's EventListener (com.baidu.speech.EventListener), not served: the events an EventManager reports.
package com.baidu.speech;

public interface EventListener {
    void onEvent(String name, String params, byte[] data, int offset, int length);
}
