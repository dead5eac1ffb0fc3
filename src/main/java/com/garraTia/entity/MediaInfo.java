package com.garraTia.entity;

/**
 * A probed URL that answered with video, image or audio content.
 */
public class MediaInfo {
    private final String url;
    private final long size;
    private final MediaFormat mediaFormat;

    public MediaInfo(String url, long size, MediaFormat mediaFormat) {
        this.url = url;
        this.size = size;
        this.mediaFormat = mediaFormat;
    }

    public String getUrl() {
        return url;
    }

    /** Content-Length in bytes, -1 when the response gives none. */
    public long getSize() {
        return size;
    }

    public MediaFormat getMediaFormat() {
        return mediaFormat;
    }
}
