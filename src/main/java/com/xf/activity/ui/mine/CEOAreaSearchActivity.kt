/*
 * Searches areas under the province, city and district ids given by the launching intent and lists
 * them, with each row openable and callable. The keyboard's search action and the search button
 * both send the typed key with the three ids to the presenter. setResultData shows the empty state
 * or fills an adapter built on first use. A row tap opens the next-level data screen. A call icon
 * tap stores the number in callTel and asks for permission, and onPermissionResult later dials
 * that stored number.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.bean.CEONextListBean
import com.xf.activity.mvp.contract.CEOAreaSearchContract
import com.xf.activity.mvp.presenter.CEOAreaSearchPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.adapter.CeoAreaAdapter
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.PowerfulEditText

@Route(path = "/com/CEOAreaSearchActivity")
class CEOAreaSearchActivity : BaseListActivity<CEOAreaSearchPresenter, CeoAreaAdapter>(), CEOAreaSearchContract.View {

    /**
     * Each id stays 0 when its extra is missing, and getIntExtra also falls back to 0, so 0 stands
     * for no id at that level.
     */
    var sheng_id: Int = 0
    var shi_id: Int = 0
    var qu_id: Int = 0

    /**
     * Attaching the presenter at construction makes it ready before initUI wires any search
     * trigger.
     */
    init {
        mPresenter = CEOAreaSearchPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        if (intent.hasExtra("sheng_id")) {
            sheng_id = intent.getIntExtra("sheng_id", 0)
        }
        if (intent.hasExtra("shi_id")) {
            shi_id = intent.getIntExtra("shi_id", 0)
        }
        if (intent.hasExtra("qu_id")) {
            qu_id = intent.getIntExtra("qu_id", 0)
        }
        initDefaultRefreshLayout()
        findViewById<PowerfulEditText>(R.id.search_edit).addTextListener(object : PowerfulEditText.TextListener {
            override fun afterTextChanged(v: Editable?) {
                // An empty field disables and greys the search button; any other text, spaces
                // included, enables it in red.
                if ("" == v.toString()) {
                    findViewById<TextView>(R.id.search_button).isClickable = false
                    findViewById<TextView>(R.id.search_button).setTextColor(mActivity!!.resources.getColor(R.color.alpha_30_black))
                } else {
                    findViewById<TextView>(R.id.search_button).isClickable = true
                    findViewById<TextView>(R.id.search_button).setTextColor(mActivity!!.resources.getColor(R.color.m_red_two))
                }
            }

            override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(c: CharSequence?, start: Int, after: Int, count: Int) {

            }

        })
        findViewById<PowerfulEditText>(R.id.search_edit).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed; with an empty key it still
                // returns true but sends no request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchKey: String = findViewById<PowerfulEditText>(R.id.search_edit).editableText.toString()
                    if ("" != searchKey) {
                        // Prints the province and city ids to standard output before each keyboard
                        // search; the button path does not print them.
                        println("-----" + sheng_id + "--" + shi_id + "--")
                        mPresenter?.getCEOAreaSearch(sheng_id, shi_id, qu_id, searchKey)
                    }
                    return true
                }
                return false
            }
        })
    }

    override fun startRequest() {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            // Repeats the keyboard search with the same non-empty check, sending the ids as read
            // in initUI, with 0 for any missing level.
            R.id.search_button -> {
                val searchKey: String = findViewById<PowerfulEditText>(R.id.search_edit).editableText.toString()
                if ("" != searchKey) {

                    mPresenter?.getCEOAreaSearch(sheng_id, shi_id, qu_id, searchKey)
                }
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_c_e_o_area_search
    }

    override fun setResultData(data: BaseResponse<List<CEONextListBean>>) {
        println("---setResultData-----" + data.data.size + "------")
        // A null or empty list shows the empty state; any earlier adapter and its rows are left as
        // they were.
        if (data.data.isNullOrEmpty()) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
        } else {
            // The adapter and both listeners are set up once, on the first non-empty result; later
            // results only swap the data.
            if (adapter == null) {
                findViewById<RecyclerView>(R.id.common_recycler)?.adapter = setAdapter(
                        CeoAreaAdapter()
                )
                adapter?.setOnItemClickListener { adapter, view, position ->
                    val mData = adapter.data[position] as CEONextListBean
                    // Only areas with at least one id can be opened
                    if (mData.sheng_id != 0 || mData.shi_id != 0 || mData.qu_id != 0) {
                        // For example, a row with sheng_id 5, shi_id 0 and qu_id 0 opens this
                        // screen titled with its real_name and carrying those three ids.
                        ARouter.getInstance().build("/com/CEONextDataActivity")
                                .withString("title", mData.real_name)
                                .withInt("sheng_id", mData.sheng_id)
                                .withInt("shi_id", mData.shi_id)
                                .withInt("qu_id", mData.qu_id)
                                .navigation()
                    }
                }
                adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                        // Only the call icon reacts. Its view tag holds the number, which is
                        // stored in callTel before toCallTel runs.
                        if (view.id == R.id.iv_call_user) {
                            callTel = view.tag.toString()
                            PermissionsUtil.toCallTel(mActivity, callTel)
                        }
                    }

                })

            }
            adapter?.setNewData(data.data)

        }
    }

    /**
     * Shared by the call icon handler and onPermissionResult, so the last tapped number is the one
     * dialled once permission is reported.
     */
    private var callTel: String? = null
    override fun onPermissionResult(isPermission: Boolean) {
        // A denied permission leaves callTel set but dials nothing.
        if (isPermission) {
            UtilHelper.call2(mActivity, callTel)
        }
    }

}
