/*
 * Pairs a media category with a format name and renders the category as a lowercase label for
 * output.
 */
package com.garraTia.entity;

import javax.annotation.Nullable;

public class MediaFormat {
    private MediaType mediaType;
    private String formatName;
    public MediaFormat(MediaType mediaType, String formatName) {
        this.mediaType = mediaType;
        this.formatName = formatName;
    }
    public String getFormatName() {
        return this.formatName;
    }
    /**
     * Maps each enum constant to its lowercase label. It returns null only when mediaType itself
     * is null, because all three constants are covered.
     */
    @Nullable
    public String getMediaTypeName() {
        if(this.getMediaType() == MediaType.Audio){
            return "audio";
        }else if(this.getMediaType() == MediaType.Image){
            return "image";
        }else if(this.getMediaType() == MediaType.Video){
            return "video";
        }
        return null;
    }
    public MediaType getMediaType() {
        return this.mediaType;
    }

    public enum MediaType {
        Video,
        Image,
        Audio
    }
}
