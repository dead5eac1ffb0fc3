// Stand-in for com.mob.tools.utils.HashonHelper (Mob SDK, not served): a map as JSON text.
package com.mob.tools.utils;

import org.json.JSONObject;

import java.util.HashMap;

public class HashonHelper {
    public static String fromHashMap(HashMap<String, Object> map) {
        return map == null ? null : new JSONObject(map).toString();
    }
}
