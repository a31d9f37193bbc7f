/*
 * Collects a push notice's title and body and hands them on to the contacts screen. One watcher is
 * attached to both edit fields. On every change it re-trims both texts into pushTitle and content,
 * and it enables the next button only when both are non-empty. Clicking next routes to
 * /com/CEOContactsActivity with flag "1" and the URL-encoded trimmed title and content, while back
 * just finishes.
 */
package com.xf.activity.ui.ceo

import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.deadline.statebutton.StateButton
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.util.UtilHelper

import java.net.URLEncoder

class CEOPushNoticeActivity : BaseActivity<HomePagePresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.mine_ceo_notice_layout
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun isUserLightMode(): Boolean {
        return false
    }

    /**
     * Styles the toolbar and status bar red with white title text, then attaches the same watcher
     * to both fields so editing either one re-checks the button.
     */
    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).setText(getString(R.string.ceo_push_notice))
        findViewById<ImageView>(R.id.back_button).setImageResource(R.mipmap.icon_left_white)
        findViewById<View>(R.id.status_bar_view).visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(findViewById<View>(R.id.status_bar_view), mActivity)
        findViewById<Toolbar>(R.id.action_bar).setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        findViewById<View>(R.id.status_bar_view).setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        findViewById<TextView>(R.id.bar_title).setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        findViewById<EditText>(R.id.title_edit).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.content_edit).addTextChangedListener(textWatcher)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_button -> finish()
            R.id.next_button -> {
                // The values sent are the trimmed strings the watcher stored last; both are
                // URL-encoded as UTF-8 before being added as route extras.
                mARouter.build("/com/CEOContactsActivity").withString("flag", "1")
                        .withString("title", URLEncoder.encode(pushTitle, "utf-8"))
                        .withString("content", URLEncoder.encode(content, "utf-8"))
                        .navigation()
            }
        }
    }

    /**
     * Both hold the trimmed text as of the latest edit and stay null until either field first
     * changes.
     */
    var pushTitle: String? = null
    var content: String? = null

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Both fields are read from their views rather than from s, because one watcher serves
        // both and either one may be the field that changed.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // trim leading and trailing whitespace of the title
            var st = 0
            var rawText = findViewById<EditText>(R.id.title_edit).text.toString()
            var end = rawText.length - 1
            var emptyFlag = false
            // Skips characters at or below ' ' from the front, then trims from the back once a
            // visible character is found. For "  ab " st stops at 2 and end drops from 4 to 3,
            // giving "ab". An empty or all-blank text ends with st = length and end = length - 1,
            // so the substring is empty.
            while (st <= end) {
                val value = if (emptyFlag) end else st
                if (rawText[value] <= ' ') {
                    if (emptyFlag) {
                        end--
                    } else {
                        st++
                    }
                } else {
                    if (emptyFlag) break
                    emptyFlag = true
                }
            }
            pushTitle = rawText.subSequence(st, end + 1).toString()
            // trim leading and trailing whitespace of the content
            st = 0
            rawText = findViewById<EditText>(R.id.content_edit).text.toString()
            end = rawText.length - 1
            emptyFlag = false
            while (st <= end) {
                val value = if (emptyFlag) end else st
                if (rawText[value] <= ' ') {
                    if (emptyFlag) {
                        end--
                    } else {
                        st++
                    }
                } else {
                    if (emptyFlag) break
                    emptyFlag = true
                }
            }
            content = rawText.subSequence(st, end + 1).toString()

            // TextUtils.isEmpty treats the empty trimmed string as empty, so whitespace-only input
            // keeps the button disabled.
            findViewById<StateButton>(R.id.next_button).isEnabled =
                    !TextUtils.isEmpty(pushTitle) && !TextUtils.isEmpty(content)
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    override fun startRequest() {

    }
}
