package com.xf.activity.util

import java.net.URLDecoder

/**
 * Decodes the URL-encoded texts (posts, comments) the server sends; text that is not valid
 * encoding is shown as it came.
 */
object URLDecoderUtil {
    @JvmStatic
    fun decode(content: String?): String {
        if (content == null) return ""
        return try {
            URLDecoder.decode(content, "UTF-8")
        } catch (e: Exception) {
            content
        }
    }
}
