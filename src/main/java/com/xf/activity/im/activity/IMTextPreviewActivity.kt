/*
 * Shows one text message full-screen with emoji rendered. The text arrives in content through the
 * ARouter injector, and both buttons close the screen.
 */
package com.xf.activity.im.activity

import android.text.SpannableStringBuilder
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter

import io.rong.imkit.emoticon.AndroidEmoji
import io.rong.imkit.reference.ReferenceAutoLinkTextView

class IMTextPreviewActivity : BaseActivity<EmptyPresenter>() {
    @JvmField
    var content: String = ""

    override fun getLayoutId(): Int {
        return R.layout.im_text_preview
    }

    override fun initUI() {
        // Blank content leaves the text view as the layout defines it.
        if (!content.isNullOrBlank()) {
            val createSpan = createSpan(content)
            val viewById = findViewById<ReferenceAutoLinkTextView>(R.id.rc_msg_content)
            viewById.text = createSpan
        }
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.view_save_text_preview -> {
                finish()
            }
            R.id.view_close_text_preview -> {
                finish()
            }
        }
    }

    private fun createSpan(data: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(data)
        // ensure works on the builder in place, which is why the same instance is returned.
        AndroidEmoji.ensure(spannableStringBuilder)
        return spannableStringBuilder
    }


}
