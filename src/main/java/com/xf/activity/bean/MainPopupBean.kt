/*
 * Carries the settings for one popup, all as nullable strings that default to null. Because every
 * property is a var with a default, the data class also gets a no-argument constructor and can be
 * filled in field by field.
 */
package com.xf.activity.bean

data class MainPopupBean(
    var content: String? = null,
    var days: String? = null,
    var id: String? = null,
    var img: String? = null,
    var linkPageTitle: String? = null,
    var linkUrl: String? = null,
    var oneLeftWord: String? = null,
    var oneRightWord: String? = null,
    var shareTitle: String? = null,
    var shareUrl: String? = null,
    var shareWord: String? = null,
    var tanType: String? = null,
    var twotWord: String? = null,
    var version: String? = null,
    var gid: String? = null,

    var course_position: String? = null,
    var display:String? = null,
    var share_img:String? = null


) {
    /**
     * The text lists fields only up to gid, so course_position, display and share_img do not
     * appear when this is printed.
     */
    override fun toString(): String {
        return "MainPopupBean(content=$content, days=$days, id=$id, img=$img, linkPageTitle=$linkPageTitle, linkUrl=$linkUrl, oneLeftWord=$oneLeftWord, oneRightWord=$oneRightWord, shareTitle=$shareTitle, shareUrl=$shareUrl, shareWord=$shareWord, tanType=$tanType, twotWord=$twotWord, version=$version,gid = $gid)"
    }
}
