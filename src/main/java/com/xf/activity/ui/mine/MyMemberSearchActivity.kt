/*
 * Searches members by keyword and lists the results in a RecyclerView. The keyword goes to the
 * presenter from either the search button or the keyboard's search action, always requesting page
 * 1. Results come back through setListResultData. The first non-empty result creates the adapter
 * and wires item taps to the member detail screen; later results only replace its data. While the
 * field is empty, the search button is greyed out and not clickable.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.bean.ActiveSignUpItem
import com.xf.activity.mvp.contract.MyMemberSearchContract
import com.xf.activity.mvp.presenter.MyMemberSearchPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.adapter.CeoActiveSignUpAdapter
import com.xf.activity.view.PowerfulEditText

class MyMemberSearchActivity : BaseListActivity<MyMemberSearchPresenter, CeoActiveSignUpAdapter>(), MyMemberSearchContract.View {

    init {
        // The presenter is created and bound to this view during construction, before initUI runs.
        mPresenter = MyMemberSearchPresenter().apply { attachView(this@MyMemberSearchActivity) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_member_search
    }

    override fun initUI() {
        initDefaultRefreshLayout()

        findViewById<PowerfulEditText>(R.id.search_edit).addTextListener(object : PowerfulEditText.TextListener {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Clickability and colour change together, so the button looks disabled exactly
                // when it ignores taps.
                if ("" == s.toString()) {//为空
                    findViewById<TextView>(R.id.search_button).isClickable = false
                    findViewById<TextView>(R.id.search_button).setTextColor(mActivity!!.resources.getColor(R.color.alpha_30_black))
                } else {
                    findViewById<TextView>(R.id.search_button).isClickable = true
                    findViewById<TextView>(R.id.search_button).setTextColor(mActivity!!.resources.getColor(R.color.m_red_two))
                }
            }
        })
        findViewById<PowerfulEditText>(R.id.search_edit).setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            //判断是否是搜索键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content = findViewById<PowerfulEditText>(R.id.search_edit).editableText.toString()
                // An empty keyword sends nothing, yet the search action is still consumed.
                if ("" != content) {
                    mPresenter?.getMemberSearch(1, content)
                }
                return@OnEditorActionListener true
            }
            false
        })
    }

    /**
     * Nothing loads when the screen opens; the list fills only after a search.
     */
    override fun startRequest() {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            R.id.search_button -> {
                val content = findViewById<PowerfulEditText>(R.id.search_edit).editableText.toString()
                if ("" != content) {
                    mPresenter?.getMemberSearch(1, content)
                }
            }
        }
    }

    override fun setListResultData(data: BaseResponse<List<ActiveSignUpItem>>) {
        // An empty result shows the empty state and returns before the adapter is touched, so the
        // adapter keeps the previous result list.
        if (data.data.isNullOrEmpty()) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            return
        }
        // The adapter is created only once. Its click listener reads from the adapter's current
        // data, so positions stay correct after later setNewData calls.
        if (adapter == null) {
            findViewById<RecyclerView>(R.id.common_recycler) ?.let { recycler ->
                recycler.adapter = setAdapter(CeoActiveSignUpAdapter())
            }

            adapter?.let { mAdapter ->
                //监听事件
                mAdapter.setOnItemClickListener { _, _, position ->
                    ARouter.getInstance().build("/com/MMemberDetailActivity")
                            .withString("id", adapter!!.data[position].uid.toString())
                            .withString("flag", "2").navigation()
                }
            }
        }
        // Replaces the whole list with this search's results instead of appending them.
        adapter?.setNewData(data.data)
    }

}
