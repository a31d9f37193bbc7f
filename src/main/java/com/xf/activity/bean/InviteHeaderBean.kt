/*
 * Holds a title, a url and an optional list of Word wrappers.
 */
package com.xf.activity.bean

data class InviteHeaderBean(var title: String? = null, var url: String? = null, var wordList: ArrayList<Word>? = null) {

    data class Word(var word: String? = null)

}
