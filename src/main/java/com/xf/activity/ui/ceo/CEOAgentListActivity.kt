/*
 * Lists the agents under the region and CEO filter given by sheng_id, shi_id, qu_id and ceo_id
 * from the launch intent. The search button passes the same ids on as strings. Each page request
 * goes to the presenter, and results arrive in setAgentAllowance. That method creates the adapter
 * and its click handlers on the first non-empty page 1, replaces data on page 1 and appends on
 * later pages. Tapping a row opens CEOAgentDetailActivity with the row's aid. Tapping a call icon
 * stores the number in callTel and asks for permission, and onPermissionResult dials it.
 */
package com.xf.activity.ui.ceo

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.bean.CEOFiltrateBean
import com.xf.activity.bean.CEONextListBean
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.mvp.contract.CEONextUserListContract
import com.xf.activity.mvp.presenter.CEONextUserListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.adapter.CeoAgentListAdapter
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.UtilHelper

@Route(path = "/com/CEOAgentListActivity")
class CEOAgentListActivity : BaseListActivity<CEONextUserListPresenter, CeoAgentListAdapter>(), CEONextUserListContract.View {

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_title_layout
    }

    /**
     * Set by the injector from the "title" extra and used as the screen title.
     */
    @JvmField
    var title: String? = ""

    @JvmField
    var sheng_id: Int = 0

    @JvmField
    var shi_id: Int = 0

    @JvmField
    var qu_id: Int = 0

    @JvmField
    var ceo_id: Int = 0

    var rank: String = "all"

    var filtrateData: ArrayList<CEOFiltrateBean> = ArrayList()

    var filterMenu: ArrayList<String> = ArrayList()

    override fun initUI() {
        initDefaultTitle(title ?: "")
        // The title bar's right image becomes the search button handled in click.
        findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_search)
        initDefaultRefreshLayout()
    }

    /**
     * Both the initial request and paging send all four filter ids with the current page.
     */
    override fun startRequest() {
        mPresenter?.getAgentList(sheng_id, shi_id, qu_id, ceo_id, page)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getAgentList(sheng_id, shi_id, qu_id, ceo_id, page)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_right_image -> {
                // Ints are sent as strings, so 0 becomes "0".
                ARouter.getInstance().build("/com/AgentSearchActivity")
                        .withString("sheng_id", sheng_id.toString())
                        .withString("shi_id", shi_id.toString())
                        .withString("qu_id", qu_id.toString())
                        .withString("ceo_id", ceo_id.toString())
                        .navigation()
            }
        }
    }

    override fun setCEOListData(data: BaseResponse<List<CEONextListBean>>) {

    }

    override fun setAgentAllowance(data: BaseResponse<CEOSonAllowanceBean>) {
        // Page 1 replaces the list; later pages only append non-empty results.
        if (page == 1) {
            // An empty first page shows the status view's empty state and returns early, so the
            // adapter is neither created nor cleared and loadFinish is not called.
            if (data.data!!.items.isNullOrEmpty()) {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                return
            }
            // The adapter and listeners are created only on the first non-empty page 1.
            if (adapter == null) {
                findViewById<RecyclerView>(R.id.common_recycler)?.adapter = setAdapter(CeoAgentListAdapter())
                // The row's aid is sent as an int extra, which becomes CEOAgentDetailActivity.aid.
                adapter?.setOnItemClickListener { adapter, view, position ->
                    ARouter.getInstance().build("/com/CEOAgentDetailActivity").withInt("aid", this@CEOAgentListActivity.adapter!!.data[position].aid).navigation()
                }
                adapter?.setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        R.id.iv_call_user -> {
                            // The number comes from the tapped child view's tag and is kept for
                            // onPermissionResult.
                            callTel = view.tag.toString()
                            PermissionsUtil.toCallTel(mActivity, callTel)
                        }
                    }
                }
            }
            adapter?.setNewData(data.data!!.items)
        } else {
            if (!data.data!!.items.isNullOrEmpty()) {
                adapter?.addData(data.data!!.items)
            }
        }
        // has_more_page is used directly here, with no null fallback.
        loadFinish(isCanLoadMore = data.data!!.has_more_page)
    }

    /**
     * Holds the last number tapped until the permission reply arrives.
     */
    private var callTel: String? = null

    override fun onPermissionResult(isPermission: Boolean) {
        if (isPermission) {
            UtilHelper.call2(mActivity, callTel)
        }
    }

    /**
     * Runs at construction so the presenter is attached before startRequest.
     */
    init {
        mPresenter = CEONextUserListPresenter()
        mPresenter?.attachView(this)
    }
}
