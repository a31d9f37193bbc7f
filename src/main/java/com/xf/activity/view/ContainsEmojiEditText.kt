/*
 * Rejects text insertions that contain characters outside a fixed set of ranges by restoring the
 * text that was there before. A TextWatcher saves the text in beforeTextChanged. onTextChanged
 * then checks only the inserted span with containsEmoji. On a hit it shows a toast, writes the
 * saved text back and moves the cursor to the end. The resetText flag ties these steps together:
 * it is set before setText, so the watcher calls that setText triggers skip both the save and the
 * check, and the next onTextChanged clears it.
 */
package com.xf.activity.view

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.Toast

import java.util.regex.Pattern

class ContainsEmojiEditText : AppCompatEditText {

    private var mContext: Context? = null
    //输入表情前EditText中的文本
    private var inputAfterText: String? = null
    //是否重置了EditText的内容
    private var resetText: Boolean = false


    /**
     * Each constructor stores the context before initEditText, so the toast has a context when the
     * watcher fires.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        initEditText()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initEditText()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        initEditText()
    }


    /**
     * 初始化EditText
     */
    private fun initEditText() {

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
                // While a reset is pending, the saved text is not refreshed, so it still holds the
                // text from before the rejected insertion.
                if (resetText) {
                    return
                }

                //记录输入前EditText中的文本
                this@ContainsEmojiEditText.inputAfterText = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {
                // This is the call caused by setText below, and clearing the flag here turns the
                // check back on for later edits.
                if (resetText) {
                    resetText = false;

                    return
                } else if (count >= 2) {
                    //表情符号的字符长度最小为2
                    val input = s.subSequence(start, start + count);
                    // Only insertions of two or more chars reach this check, so single chars typed
                    // one at a time pass. For example, a pasted U+1F600 arrives as a surrogate
                    // pair with count 2, and both of its halves fail isEmojiCharacter.
                    if (containsEmoji(input.toString())) {
                        // The flag must be set before setText, or the nested onTextChanged would
                        // check the restored text again.
                        resetText = true;
                        Toast.makeText(mContext, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                        //删除表情输入
                        setText(inputAfterText)

                        //                                 设置新的光标所在位置
                        val text = text
                        // A selection can only be set on a Spannable, hence the type check; the
                        // cursor goes to the end of the restored text.
                        if (text is Spannable) {
                            Selection.setSelection(text,
                                    text.length)
                        }
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
    }

    fun isEmoji(string: String): Boolean {

        val p = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE);
        val m = p.matcher(string);
        return m.find()

    }

    companion object {

        /**
         * 检测是否有emoji表情
         */
        fun containsEmoji(source: String): Boolean {
            // Walks the UTF-16 chars one at a time and returns true at the first char that
            // isEmojiCharacter rejects; an empty string returns false.
            val len = source.length
            for (i in 0 until len) {
                val codePoint = source[i]
                if (!isEmojiCharacter(codePoint)) {
                    //如果不能匹配,则该字符是Emoji表情
                    return true
                }
            }
            return false
        }

        /**
         * 判断是否是非Emoji的普通字符
         *
         * @param codePoint 比较的单个字符
         */
        private fun isEmojiCharacter(codePoint: Char): Boolean {
            // Accepts NUL, tab, line feed, carriage return and the ranges 0x20..0xD7FF and
            // 0xE000..0xFFFD; surrogate halves 0xD800..0xDFFF match none of these.
            return codePoint == 0x0.toChar() || codePoint == 0x9.toChar() || codePoint == 0xA.toChar() || codePoint == 0xD.toChar() || codePoint in 0x20.toChar()..0xD7FF.toChar() || codePoint in 0xE000.toChar()..0xFFFD.toChar() || codePoint.toInt() in 0x10000..0x10FFFF
        }
    }

}
