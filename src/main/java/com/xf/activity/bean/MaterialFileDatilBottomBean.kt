/*
 * Holds a list of files, a buy status and a next-page flag.
 */
package com.xf.activity.bean

import java.util.ArrayList

class MaterialFileDatilBottomBean {
    val fileDatum: ArrayList<FileDatum>? = null
    var isBuy: String? = null
    var nextPage = false
}
