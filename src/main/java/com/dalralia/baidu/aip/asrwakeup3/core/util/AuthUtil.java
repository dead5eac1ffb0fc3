package com.dalralia.baidu.aip.asrwakeup3.core.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's credentials for the speech cloud, kept in this one place, and the engine's start params.
 */
public class AuthUtil {
    public static final String APP_ID = "";
    public static final String API_KEY = "";
    public static final String SECRET_KEY = "";

    public static Map<String, Object> getParam() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("appid", APP_ID);
        params.put("key", API_KEY);
        params.put("secret", SECRET_KEY);
        return params;
    }
}
