/*
 * Holds an article's display and sharing fields as nullable strings. Each one defaults to null, so
 * a bean can be built with any subset of them, and the data class supplies equals, hashCode and
 * copy over all of them.
 */
package com.xf.activity.bean

data class PArticleDetailBean(
  var author:String ?= null,
  var bottomImg: String? = null,
  var bottomLinkPageTitle: String? = null,
  var bottomLinkUrl: String? = null,
  var bottomShareTitle: String? = null,
  var bottomShareUrl: String? = null,
  var bottomShareWord: String? = null,
  var link_id: String? = null,
  var readNum: String? = null,
  var shareUrl: String? = null,
  var shareImg: String? = null,
  var share_title: String? = null,
  var share_word: String? = null,
  var time: String? = null,
  var title: String? = null,
  var type: String? = null,
  var h5_url: String? = null,
  var word: String? = null

) {
  /**
   * Replaces the generated toString and lists all eighteen properties in declaration order; a null
   * property prints as the text null.
   */
  override fun toString(): String {
    return "PArticleDetailBean(author=$author, bottomImg=$bottomImg, bottomLinkPageTitle=$bottomLinkPageTitle, " +
        "bottomLinkUrl=$bottomLinkUrl, bottomShareTitle=$bottomShareTitle, bottomShareUrl=$bottomShareUrl, " +
        "bottomShareWord=$bottomShareWord, link_id=$link_id, readNum=$readNum, shareUrl=$shareUrl, " +
        "shareImg=$shareImg, share_title=$share_title, share_word=$share_word, time=$time, title=$title, " +
        "type=$type, h5_url=$h5_url,word=$word)"
  }
}
