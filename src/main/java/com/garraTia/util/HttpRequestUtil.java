package com.garraTia.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpRequestUtil {
    /** Headers (e.g. User-Agent) sent with every request. */
    public static final Map<String, String> commonHeaders = new ConcurrentHashMap<>();

    /**
     * Opens a GET request to url with the common headers and the given referer; the caller reads
     * the response headers and disconnects.
     */
    public static HttpURLConnection openGet(String url, String referer) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        for (Map.Entry<String, String> header : commonHeaders.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (referer != null && !referer.isEmpty()) {
            connection.setRequestProperty("Referer", referer);
        }
        return connection;
    }
}
