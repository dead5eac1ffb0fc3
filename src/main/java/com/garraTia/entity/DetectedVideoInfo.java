package com.garraTia.entity;

/**
 * A URL seen while a page loads, queued for the sniffer to probe.
 */
public class DetectedVideoInfo {
    private final String url;
    private final String title;
    private final String referer;

    public DetectedVideoInfo(String url, String title, String referer) {
        this.url = url;
        this.title = title;
        this.referer = referer;
    }

    public String getUrl() {
        return url;
    }

    public String getReferer() {
        return referer;
    }
}
