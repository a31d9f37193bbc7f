/*
 * Shows one agent's detail: a header with the agent's avatar, name, number and phone, above a
 * paged list of that agent's users. init creates and attaches the presenter. startRequest and
 * getPagedData ask it for data by aid and page, and results come back through setAgentDetail. On
 * page 1, setAgentDetail builds the adapter and header once, then either shows an empty-state
 * footer or replaces the list; later pages are appended. Tapping the phone number goes through
 * PermissionsUtil, and onPermissionResult dials the number kept on that view's tag.
 */
package com.xf.activity.ui.ceo

import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.bean.CEOAgentDetailBean
import com.xf.activity.mvp.contract.CEOAgentDetailContract
import com.xf.activity.mvp.presenter.CEOAgentDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.adapter.CeoAddUserAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

@Route(path = "/com/CEOAgentDetailActivity")
class CEOAgentDetailActivity : BaseListActivity<CEOAgentDetailPresenter, CeoAddUserAdapter>(), CEOAgentDetailContract.View {
    override fun getLayoutId(): Int {
        return R.layout.common_recycler_title_layout
    }

    @JvmField
    var aid: Int = 0

    /**
     * Runs the base implementation first, then requests the given page for this aid.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getAgentDetail(aid, page)
    }

    /**
     * Non-null exactly while the empty-state footer is attached, so it also guards against adding
     * the footer twice.
     */
    private var emptyView: View? = null

    /**
     * Kept as a field because onPermissionResult reads the phone number from this view's tag after
     * the permission reply.
     */
    private var tv_contact_number: TextView? = null

    override fun initUI() {
        initDefaultTitle(getString(R.string.agent_detail))
        initDefaultRefreshLayout()
    }

    /**
     * Uses the page field kept by the base class, not a parameter.
     */
    override fun startRequest() {
        mPresenter?.getAgentDetail(aid, page)
    }

    override fun setAgentDetail(data: BaseResponse<CEOAgentDetailBean>) {
        // Page 1 replaces the list; any other page only appends.
        if (page == 1) {
            // The adapter is null only before the first response, so the header and listeners are
            // built once; later page-1 refreshes keep the first response's header data.
            if (adapter == null) {
                findViewById<RecyclerView>(R.id.common_recycler)?.adapter = setAdapter(CeoAddUserAdapter())
                // Reads the row from the activity's adapter and opens member detail with that
                // user's uid as a string and flag "2".
                adapter?.setOnItemClickListener { adapter, view, position ->
                    ARouter.getInstance().build("/com/MMemberDetailActivity").withString("id", this@CEOAgentDetailActivity.adapter!!.data[position].uid.toString()).withString("flag", "2").navigation()
                }

                val view = UtilHelper.inflate(mActivity!!, R.layout.layout_agent_detail_head, findViewById<RecyclerView>(R.id.common_recycler))
                val iv_user = view.findViewById<ImageView>(R.id.iv_user)
                val tv_user_name = view.findViewById<TextView>(R.id.tv_user_name)
                val tv_contact = view.findViewById<TextView>(R.id.tv_contact)
                tv_contact_number = view.findViewById<TextView>(R.id.tv_contact_number)
                val tv_user_position = view.findViewById<TextView>(R.id.tv_user_position)
                val tv_user_number = view.findViewById<TextView>(R.id.tv_user_number)
                // Wraps the number in parentheses, so 12 shows as "(12)".
                ViewUtils.setText(tv_user_number, "(${data.data!!.agent!!.number})")
                GlideHelper.load(mActivity!!, data.data!!.agent!!.img!!, iv_user, GlideHelper.TYPE_CIRCLE)
                // The chained calls show or hide the contact label and number depending on whether
                // tel is blank, then set and style the position label.
                ViewUtils.setText(tv_user_name, data.data!!.agent!!.a_truename)
                        .visibility(!(data.data!!.agent!!.tel.isNullOrBlank()), tv_contact, tv_contact_number)
                        .setText(tv_contact_number, data.data!!.agent!!.tel)
                        .setTextColor(tv_user_position, R.color.c_757575)
                        .setText(tv_user_position, "负责人")
                        .visibility(tv_user_position, false)
                // Stores tel on the tag so the click handler and onPermissionResult read the same
                // number.
                tv_contact_number?.tag = data.data!!.agent!!.tel
                tv_user_position.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)

                // Only asks for call permission here; dialing happens in onPermissionResult.
                tv_contact_number?.setOnClickListener {
                    PermissionsUtil.toCallTel(mActivity, it.tag.toString())
                }

                iv_user?.setOnClickListener {
                    ARouter.getInstance().build("/com/MMemberDetailActivity").withString("id", data.data!!.agent!!.uid.toString()).withString("flag", "2").navigation()
                }

                tv_user_name?.setOnClickListener {
                    ARouter.getInstance().build("/com/MMemberDetailActivity").withString("id", data.data!!.agent!!.uid.toString()).withString("flag", "2").navigation()
                }

                adapter?.addHeaderView(view)
            }

            // A null list and an empty items list are treated alike: the data is cleared and the
            // footer is added once.
            if (data.data!!.agent_user_list?.items.isNullOrEmpty()) {
                adapter?.setNewData(null)
                if (emptyView == null) {
                    emptyView = UtilHelper.inflate(mActivity!!, R.layout.layout_empty_view)
                    // The footer fills the screen height minus 160dp; if dip2px gives 480 for
                    // 160dp, a 1920px screen yields 1440px.
                    val height = UtilHelper.getScreenHeightPx(mActivity!!) - UtilHelper.dip2px(mActivity!!, 160f)
                    val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                    emptyView!!.layoutParams = param
                    adapter?.addFooterView(emptyView!!)
                }
            } else {
                // Drops every footer and clears the flag, so a later empty page adds a fresh one.
                if (emptyView != null) {
                    adapter?.removeAllFooterView()
                    emptyView = null
                }
                adapter?.setNewData(data.data!!.agent_user_list?.items)
            }
        } else {
            // An empty later page appends nothing but still reaches loadFinish.
            if (!data.data!!.agent_user_list?.items.isNullOrEmpty()) {
                data.data!!.agent_user_list?.items?.let { adapter?.addData(it) }
            }
        }

        // A missing has_more_page counts as false, which stops load-more.
        loadFinish(isCanLoadMore = data.data!!.agent_user_list?.has_more_page ?: false)
    }

    override fun click(v: View) {
    }

    /**
     * Dials only when the permission was granted, using the number stored on the contact view's
     * tag.
     */
    override fun onPermissionResult(isPermission: Boolean) {
        if (isPermission) {
            UtilHelper.call2(mActivity, tv_contact_number?.tag.toString())
        }

    }

    /**
     * Runs at construction, before any lifecycle callback, so the presenter exists before the
     * first request.
     */
    init {
        mPresenter = CEOAgentDetailPresenter()
        mPresenter?.attachView(this)
    }
}
