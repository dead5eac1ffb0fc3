package com.dalralia.baidu.aip.asrwakeup3.core.event;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * One observable value per key, shared between the recognizer and the screens that follow it.
 * An observer gets only the values set after it subscribed, not an earlier screen's last one.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!bus.containsKey(key)) {
            bus.put(key, new EventLiveData<>());
        }
        return (MutableLiveData<T>) (MutableLiveData<?>) bus.get(key);
    }

    private static class EventLiveData<T> extends MutableLiveData<T> {
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            int subscribed = version;
            super.observe(owner, value -> {
                if (version > subscribed) {
                    observer.onChanged(value);
                }
            });
        }
    }
}
