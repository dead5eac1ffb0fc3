/*
 * Maps a content-type string to a MediaFormat that holds a video, image or audio kind plus the
 * subtype, or returns null for any other main type.
 */
package com.garraTia.util;

import com.garraTia.entity.MediaFormat;

public class MediaFormatUtil {

    public static MediaFormat detectMediaFormat(String url, String contentType) {
        contentType = contentType.toLowerCase();
        // drop the first and last character around the "type/subtype" value
        contentType = contentType.substring(1, contentType.length() - 1);
        String[] sList = contentType.split("/");
        MediaFormat.MediaType mediaType = null;
        String resType = null;
        // Without a slash no kind is set, so the method returns null.
        if (sList.length > 1) {
            String mainType = sList[0];
            resType = sList[1];
            if (mainType.equals("video")) {
                mediaType = MediaFormat.MediaType.Video;
            } else if (mainType.equals("image")) {
                mediaType = MediaFormat.MediaType.Image;
            } else if (mainType.equals("audio")) {
                mediaType = MediaFormat.MediaType.Audio;
            }
        }
        if (mediaType != null) {
            return new MediaFormat(mediaType, resType);
        }

        return null;
    }
}
