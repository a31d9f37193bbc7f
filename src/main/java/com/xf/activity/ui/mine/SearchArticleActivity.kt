/*
 * Runs an article search screen: nothing loads at start, and a search runs only when the user
 * submits non-empty text from the keyboard or the search button. The request goes through the
 * presenter, and results come back in setArticleData. An empty or missing result list shows the
 * empty view. Otherwise the list adapter is created on the first non-empty result and its data is
 * replaced on each later search.
 */
package com.xf.activity.ui.mine

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.bean.ArticleListBean
import com.xf.activity.mvp.contract.SearchArticleContract
import com.xf.activity.mvp.presenter.SearchArticlePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.ArticleSearchListAdapter
import com.xf.activity.view.PowerfulEditText
import kotlinx.android.synthetic.main.activity_search_article.*

class SearchArticleActivity : BaseListActivity<SearchArticlePresenter, ArticleSearchListAdapter>(), SearchArticleContract.View {

    // The presenter is created and attached during construction, so the listeners set up in initUI
    // can already call it.
    init {
        mPresenter = SearchArticlePresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        initDefaultRefreshLayout()

        search_edit.addTextListener(object : PowerfulEditText.TextListener {
            override fun afterTextChanged(s: Editable?) {
                // Only an exactly empty string disables the button, so text made only of spaces
                // still enables it and can be searched.
                if ("" == s.toString()) {
                    search_button.isClickable = false
                    search_button.setTextColor(mActivity!!.resources.getColor(R.color.alpha_30_black))
                } else {
                    search_button.isClickable = true
                    search_button.setTextColor(mActivity!!.resources.getColor(R.color.m_red_two))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })

        // The keyboard's search action is consumed (returns true) even when the text is empty, so
        // nothing else handles it; any other action returns false and gets default handling.
        search_edit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    IME_ACTION_SEARCH -> {
                        val searchText = search_edit.getEditableText().toString()
                        if ("" != searchText) {
                            mPresenter?.searchArticle(searchText)
                        }
                        return true
                    }
                }
                return false
            }
        })
    }

    // Left empty on purpose so no request happens until the user searches.
    override fun startRequest() {
    }

    // 点击事件
    override fun click(v: View) {
        when (v.id) {
            R.id.back_image -> this.finish()
            R.id.search_button -> {
                // Same empty-text rule as the keyboard path, so both entry points send identical
                // queries.
                val searchText = search_edit.getEditableText().toString()
                if ("" != searchText) {
                    mPresenter?.searchArticle(searchText)
                }
            }
        }
    }

    override fun setArticleData(data: BaseResponse<ArticleListBean>) {
        // A null or empty college list shows the empty view and returns before the adapter is
        // touched.
        if (data.data.college == null || data.data.college!!.isEmpty()) {
            multipleStatusView.showEmpty()
            return
        }

        // The adapter is created and attached only once, on the first non-empty result; the item
        // click listener does nothing.
        if (adapter == null) {
            common_recycler?.adapter = setAdapter(ArticleSearchListAdapter())
            adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

                            }

            })
        }
        // Replaces the whole list on each search rather than appending, e.g. 3 old results
        // followed by 5 new ones leaves 5.
        adapter?.setNewData(data.data.college)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_article;
    }

    // Errors are ignored here, so a failed search leaves the screen as it was.
    override fun showError(errorMsg: String, errorCode: Int) {}
}
