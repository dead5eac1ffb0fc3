/*
 * Checks that MediaFormatUtil reads the media type and format from a bracketed Content-Type list,
 * matching the type case-insensitively, and returns null for non-media types such as text/html.
 */
package com.garraTia.util

import com.garraTia.entity.MediaFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MediaFormatUtilTest {
    @Test
    fun detectsMediaTypeFromContentTypeHeaderList() {
        val video = MediaFormatUtil.detectMediaFormat("http://x/a.mp4", "[Video/MP4]")
        assertEquals(MediaFormat.MediaType.Video, video.mediaType)
        assertEquals("mp4", video.formatName)
        assertEquals("image", MediaFormatUtil.detectMediaFormat("u", "[image/png]").mediaTypeName)
        assertNull(MediaFormatUtil.detectMediaFormat("u", "[text/html]"))
    }
}
