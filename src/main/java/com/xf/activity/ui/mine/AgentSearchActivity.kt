/*
 * Searches agents within the region and CEO scope passed in by the launching intent, and lists the
 * matches. initUI reads the four ids and wires the search field. The keyboard's search action and
 * the search button in click both send the typed key, with page 1, to the presenter. The presenter
 * answers through setResultData, which either shows the empty state or fills a list. Tapping a row
 * opens the agent detail screen by its aid.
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
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.mvp.contract.AgentSearchContract
import com.xf.activity.mvp.presenter.AgentSearchPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.AgentSearchListAdapter
import com.xf.activity.view.PowerfulEditText

@Route(path = "/com/AgentSearchActivity")
class AgentSearchActivity : BaseListActivity<AgentSearchPresenter, AgentSearchListAdapter>(), AgentSearchContract.View {

    /**
     * The region and CEO ids arrive as string extras and stay null when absent. Every search
     * parses all four with Integer.parseInt, so each must be present and hold a decimal integer;
     * for example, "12" becomes 12.
     */
    var sheng_id: String? = null
    var shi_id: String? = null
    var qu_id: String? = null
    var ceo_id: String? = null

    /**
     * The presenter is created and attached during construction, so it exists before initUI runs
     * and before any search can fire.
     */
    init {
        mPresenter = AgentSearchPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        if (intent.hasExtra("sheng_id")) {
            sheng_id = intent.getStringExtra("sheng_id")
        }
        if (intent.hasExtra("shi_id")) {
            shi_id = intent.getStringExtra("shi_id")
        }
        if (intent.hasExtra("qu_id")) {
            qu_id = intent.getStringExtra("qu_id")
        }
        if (intent.hasExtra("ceo_id")) {
            ceo_id = intent.getStringExtra("ceo_id")
        }
        initDefaultRefreshLayout()
        // An empty field makes the search button unclickable and greys it; any text, even a single
        // space, enables it again in red.
        findViewById<PowerfulEditText>(R.id.search_edit).addTextListener(object :PowerfulEditText.TextListener{
            override fun afterTextChanged(v: Editable?) {
                if ("" == v.toString()) {
                    findViewById<TextView>(R.id.search_button).isClickable  = false
                    findViewById<TextView>(R.id.search_button).setTextColor(mActivity!!.resources.getColor(R.color.alpha_30_black))
                } else {
                    findViewById<TextView>(R.id.search_button).isClickable  = true
                    findViewById<TextView>(R.id.search_button).setTextColor(mActivity!!.resources.getColor(R.color.m_red_two))
                }
            }

            override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(c: CharSequence?, start: Int, after: Int, count: Int) {

            }

        })
        findViewById<PowerfulEditText>(R.id.search_edit).setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The search action is consumed (true) even when the key is empty, so the keyboard
                // does nothing further; other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchKey: String = findViewById<PowerfulEditText>(R.id.search_edit).editableText.toString()
                    if ("" != searchKey) {
                        // Each search asks for page 1, and setResultData replaces the list, so a
                        // new key never appends to earlier results.
                        mPresenter?.getAgentList(Integer.parseInt(sheng_id!!),Integer.parseInt(shi_id!!),Integer.parseInt(qu_id!!),Integer.parseInt(ceo_id!!),1,searchKey)
                    }
                    return true
                }
                return false
            }
        })
    }

    /**
     * Left empty, so opening the screen loads nothing; the list fills only after a search.
     */
    override fun startRequest() {

    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
    }

    /**
     * The back arrow and cancel both just close the screen; the button path repeats the keyboard
     * search with the same non-empty check.
     */
    override fun click(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.search_button -> {
                val searchKey: String = findViewById<PowerfulEditText>(R.id.search_edit).editableText.toString()
                if ("" != searchKey) {
                    mPresenter?.getAgentList(Integer.parseInt(sheng_id!!),Integer.parseInt(shi_id!!),Integer.parseInt(qu_id!!),Integer.parseInt(ceo_id!!),1,searchKey)
                }
            }
            R.id.tv_cancel -> {
                finish()
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_agent_search
    }

    override fun setResultData(data: BaseResponse<CEOSonAllowanceBean>) {
        // A null or empty item list shows the empty state and leaves any existing adapter
        // untouched.
        if (data.data.items.isNullOrEmpty()) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
        } else {
            // The adapter and its click listener are created once, on the first non-empty result;
            // later results reuse them.
            if (adapter == null) {
                findViewById<RecyclerView>(R.id.common_recycler)?.adapter = setAdapter(
                    AgentSearchListAdapter()
                )
                // The aid is read from this activity's adapter at the tapped position and passed
                // as an int extra to the detail route.
                adapter?.setOnItemClickListener { adapter, view, position ->
                    ARouter.getInstance().build("/com/CEOAgentDetailActivity")
                                .withInt("aid", this@AgentSearchActivity.adapter!!.data[position].aid)
                                .navigation()

                }

            }

            adapter?.setNewData(data.data.items)

        }
    }
}
