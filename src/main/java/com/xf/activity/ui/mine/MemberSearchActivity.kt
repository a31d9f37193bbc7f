/*
 * Searches members by text within a region and opens a member's detail on tap. Province, city and
 * district ids come from the intent and default to 0. They are sent with date_type, an empty
 * string, page 1 and the typed text to MemberSearchPresenter.getMemberSearch, from either the
 * keyboard's search action or the search button. Because startRequest does nothing, no list loads
 * until the user searches. Results arrive in setListResultData, which builds the adapter once and
 * replaces its rows on later searches.
 */
package com.xf.activity.ui.mine

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.bean.CEOUserListBean
import com.xf.activity.mvp.contract.MemberSearchContract
import com.xf.activity.mvp.presenter.MemberSearchPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.adapter.CeoAddUserAdapter
import com.xf.activity.view.PowerfulEditText
import kotlinx.android.synthetic.main.activity_member_search.*

class MemberSearchActivity : BaseListActivity<MemberSearchPresenter,CeoAddUserAdapter>(),MemberSearchContract.View {
    var from=0
    var sheng_id=0
    var shi_id=0
    var qu_id=0
    // Fixed at "pastyear"; nothing in this class changes it, so every search uses it.
    var date_type="pastyear"
    var date=""
    init {
        mPresenter = MemberSearchPresenter()
        mPresenter?.attachView(this)
    }
    override fun initUI() {
        if (intent.hasExtra("sheng_id")) {
            sheng_id = intent.getIntExtra("sheng_id",0)
        }
        if (intent.hasExtra("shi_id")) {
            shi_id = intent.getIntExtra("shi_id",0)
        }
        if (intent.hasExtra("qu_id")) {
            qu_id = intent.getIntExtra("qu_id",0)
        }
        initDefaultRefreshLayout()
        search_edit.addTextListener(object : PowerfulEditText.TextListener {
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The button is grey and unclickable while the box is empty, and red and clickable
                // once it has text; the click handler still checks for empty text on its own.
                if ("" == s.toString()) {
                    search_button.isClickable = false
                    search_button.setTextColor(mActivity!!.resources.getColor(R.color.alpha_30_black))
                } else {
                    search_button.isClickable = true
                    search_button.setTextColor(mActivity!!.resources.getColor(R.color.m_red_two))
                }
            }
        })
        search_edit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returns true for the search action, consuming it even when the text is empty and
                // no request is sent; other actions return false so the system handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val search = search_edit.editableText.toString()
                    if ("" != search) {
                        mPresenter?.getMemberSearch(
                            sheng_id,
                            shi_id,
                            qu_id,
                            date_type,
                            "",
                            1,
                            search
                        )
                    }
                    return true
                }
                return false
            }
        })
    }
    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
            R.id.search_button -> {
                val search = search_edit.editableText.toString()
                if ("" != search) {
                    mPresenter?.getMemberSearch(sheng_id,shi_id,qu_id,date_type,"",1,search)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_member_search
    }

    override fun startRequest() {

    }
    override fun setListResultData(data: BaseResponse<CEOUserListBean>) {
        val mList = data.data.items
        // A missing or empty list shows the empty view and returns, leaving any rows from an
        // earlier search in the adapter underneath.
        if ((mList == null || mList.isEmpty()) ) {
            multipleStatusView.showEmpty()
            return
        }
        // The adapter and its click listener are created only on the first non-empty result; later
        // results reuse them.
        if (adapter == null) {
            common_recycler?.adapter = setAdapter(CeoAddUserAdapter())
            adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Looks up the row through the activity's adapter rather than the callback's
                    // parameter, and passes the uid as a string with flag "2".
                    ARouter.getInstance().build("/com/MMemberDetailActivity").withString("id", this@MemberSearchActivity.adapter!!.data[position].uid.toString()).withString("flag","2").navigation()
                }
            })
        }
        // setNewData replaces the rows, so each search shows only its own first page and does not
        // append to the last one.
        adapter?.setNewData(data.data.items)
    }
}
