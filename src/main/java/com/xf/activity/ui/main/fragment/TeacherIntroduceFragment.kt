/*
 * Shows HTML content passed through newInstance in a WebView, loading it once in initUI; it has no
 * presenter work, click handling, listeners or lazy loading.
 */
package com.xf.activity.ui.main.fragment

import android.os.Bundle
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseShortFragment
import com.xf.activity.base.EmptyPresenter

import kotlinx.android.synthetic.main.fragment_teacher_introduce.*

class TeacherIntroduceFragment : BaseShortFragment<EmptyPresenter>() {
    companion object {
        fun newInstance(content: String?): TeacherIntroduceFragment {
            val bundle = Bundle()
            bundle.putString("content", content)
            val fragment = TeacherIntroduceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onClick(v: View?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_teacher_introduce
    }

    override fun initListener() {
    }

    override fun initUI() {
     // A missing "content" argument loads an empty page; the text is read as text/html in UTF-8,
     // with no base URL and no history URL.
     wb_teacher_introduce?.loadDataWithBaseURL(null, if (arguments?.getString("content") != null) arguments?.getString("content")!! else "", "text/html", "UTF-8", null)
    }

    override fun lazyLoad() {
    }
}
