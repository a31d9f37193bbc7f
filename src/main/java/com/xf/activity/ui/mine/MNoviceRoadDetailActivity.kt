/*
 * Shows a beginner guide detail built only from intent extras: the title goes into the bar and the
 * content is rendered in mRichEditor; startRequest sends no request.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.BeginnerPresenter
import kotlinx.android.synthetic.main.mine_activity_help.*

/**
 * 新手上路(详情)
 */
class MNoviceRoadDetailActivity : BaseActivity<BeginnerPresenter>() {

    //标题
    private var title: String? = null
    //内容
    private var content: String? = null

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_help
    }

    override fun initUI() {
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
            bar_title.text = title
        }
        if (intent.hasExtra("content")) {
            content = intent.getStringExtra("content")
            // The content extra is assigned to the editor's html property, so it is treated as
            // markup rather than plain text.
            mRichEditor.html = content
        }
    }

    override fun startRequest() {
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
        }
    }
}
