/*
 * Shows a paged list of active users for a date type and region that arrive as intent extras, with
 * a sort dialog whose options come from the server. startRequest asks the presenter for the first
 * page and the sort options. Results come back through setResultData and setFiltrateData. Every
 * request picks ceoUserIndexSingle when all three region ids are zero, otherwise ceoUserIndex with
 * the ids. The base class's page counter and the rank field decide whether a response replaces or
 * extends the list.
 */
package com.xf.activity.ui.ceo

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.CEODataBean
import com.xf.activity.bean.CEOFiltrateBean
import com.xf.activity.bean.CeoLivelyUserListBean
import com.xf.activity.mvp.contract.CEOActiveUserListContract
import com.xf.activity.mvp.presenter.CEOActiveUserListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.CEOLiveUserListAdapter
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.activity_c_e_o_active_user_list.*

class CEOActiveUserListActivity : BaseShortActivity<CEOActiveUserListPresenter>(), CEOActiveUserListContract.View {

    // Created only when a non-empty first page arrives, so it stays null until then.
    var mCEOLiveUserListAdapter: CEOLiveUserListAdapter? = null
    var date_type = ""
    // A value of zero in all three ids selects the request without region ids.
    private var sheng_id = 0
    private var shi_id = 0
    private var qu_id = 0
    // Current sort key. It is replaced by the chosen dialog entry and sent with every later page,
    // so loading more keeps the chosen order.
    var rank = "all"

    // Row clicks index into this list, so it must stay in step with the adapter's rows.
    private var finalData = ArrayList<CEODataBean.UserItem>()

    // Kept parallel to filterMenu: position i in the dialog maps to filtrateData[i].
    var filtrateData = ArrayList<CEOFiltrateBean>()

    var filterMenu = ArrayList<String>()

    // The presenter is attached at construction, before initUI or startRequest can call it.
    init {
        mPresenter = CEOActiveUserListPresenter()
        mPresenter?.attachView(this)
    }
    var title = ""

    // An extra that is absent leaves its default, so a bare intent gives an empty title, an empty
    // date_type and the all-zero region case.
    override fun initUI() {
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title").toString()
        }

        if (intent.hasExtra("date_type")) {
            date_type = intent.getStringExtra("date_type").toString()
        }
        if (intent.hasExtra("sheng_id")) {
            sheng_id = intent.getIntExtra("sheng_id", 0)
        }
        if (intent.hasExtra("shi_id")) {
            shi_id = intent.getIntExtra("shi_id", 0)
        }
        if (intent.hasExtra("qu_id")) {
            qu_id = intent.getIntExtra("qu_id", 0)
        }

        back_button.setImageResource(R.mipmap.icon_left_white)

        status_bar_view.visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(status_bar_view, mActivity)

        action_bar.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        status_bar_view.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        bar_title.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        bar_submit.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))

        bar_title.text = title
        // These views are handed to the base class, which drives the status and refresh state.
        mLayoutStatusView = multipleStatusView
        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_c_e_o_active_user_list
    }
    override fun startRequest() {

        if (sheng_id == 0 && shi_id == 0 && qu_id == 0) {
            mPresenter?.ceoUserIndexSingle(date_type, page, "all")
        } else {
            mPresenter?.ceoUserIndex(date_type, page, sheng_id, shi_id, qu_id, "all")
        }

        mPresenter?.ceo_filtrate()
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_button -> {
                finish()
            }
            R.id.tv_sort -> {

                mActivity?.let {
                    DialogHelper.showSelectDialog(it, filterMenu, object : DialogHelper.SelectItemListener {
                        override fun clickPosition(position: Int) {
                            // Picking the entry already shown sends no request.
                            if (tv_sort.text != filtrateData[position].name) {
                                // Resetting to 1 makes setResultData replace the list instead of
                                // appending to it.
                                page = 1
                                rank = filtrateData[position].rank.toString()
                                tv_sort.text = filtrateData[position].name
                                if (sheng_id == 0 && shi_id == 0 && qu_id == 0) {
                                    mPresenter?.ceoUserIndexSingle(date_type, page, filtrateData[position].rank)
                                } else {
                                    mPresenter?.ceoUserIndex(date_type, page, sheng_id, shi_id, qu_id, filtrateData[position].rank)
                                }
                            }
                        }
                    })
                }

            }
        }
    }

    // Page 1 rebuilds the list and the adapter. Any other page appends and notifies. For example,
    // a first page with 0 items shows the empty view and returns before an adapter is attached.
    override fun setResultData(data: BaseResponse<CeoLivelyUserListBean>) {
        mRefreshLayout.isRefreshing = false
        if (page == 1) {
            finalData.clear()

            // A null list, or one that fails the cast, becomes an empty list and so leads to the
            // empty view.
            finalData = (data.data.items as? ArrayList<CEODataBean.UserItem>) ?: ArrayList()
            if (finalData.size == 0) {
                multipleStatusView.showEmpty()
                return
            }
            common_recycler.layoutManager = LinearLayoutManager(this@CEOActiveUserListActivity)
            mCEOLiveUserListAdapter = CEOLiveUserListAdapter()
            mCEOLiveUserListAdapter!!.setNewData(finalData)
            common_recycler.adapter = mCEOLiveUserListAdapter
        } else {
            // A null items list on a later page adds nothing, but the adapter is still notified.
            data.data.items?.let { finalData.addAll(it) }
            mCEOLiveUserListAdapter?.notifyDataSetChanged()
        }

        // The user's uid is passed as the string extra "id" to the member detail route.
        mCEOLiveUserListAdapter?.setOnItemClickListener { adapter, view, position ->
            mARouter.build("/com/MMemberDetailActivity").withString("id", finalData[position].uid.toString()).navigation()
        }
    }

    override fun setFiltrateData(data: BaseResponse<ArrayList<CEOFiltrateBean>>) {
        // Entries without a name are left out of both lists, so the dialog position still indexes
        // filtrateData.
        filtrateData = ArrayList(data.data.filter { it.name != null })
        filtrateData.forEach {
            it.name?.let { name -> filterMenu.add(name) }
        }
    }

    // Uses the stored rank, so later pages match the sort chosen in the dialog.
    override fun getPagedData(page: Int) {
        if (sheng_id == 0 && shi_id == 0 && qu_id == 0) {
            mPresenter?.ceoUserIndexSingle(date_type, page, rank)
        } else {
            mPresenter?.ceoUserIndex(date_type, page,sheng_id, shi_id, qu_id, rank)
        }
    }
}
