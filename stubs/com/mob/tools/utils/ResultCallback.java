// Stand-in for com.mob.tools.utils.ResultCallback (Mob SDK, not served).
package com.mob.tools.utils;

public interface ResultCallback<T> {
    void onResult(T result);
}
