// Stand-in for the speech SDK's EventManagerFactory (com.baidu.speech.EventManagerFactory), not served: makes the recogniser's EventManager.
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {
    public static EventManager create(Context context, String name) {
        return new EventManager();
    }
}
