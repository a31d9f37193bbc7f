package com.xf.activity.util

import org.jsoup.Jsoup

/**
 * Prepares the HTML the server sends for the read-only rich views: pictures are made to fit the
 * screen width.
 */
object HtmlFormat {
    @JvmStatic
    fun getNewContent(htmltext: String?): String {
        val doc = Jsoup.parse(htmltext ?: "")
        for (img in doc.getElementsByTag("img")) {
            img.attr("width", "100%").attr("height", "auto")
        }
        return doc.body().html()
    }
}
