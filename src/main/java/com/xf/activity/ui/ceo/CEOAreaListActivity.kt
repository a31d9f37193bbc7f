/*
 * Shows a paged, pull-to-refresh list of CEONextListBean rows for one sheng_id and shi_id pair,
 * with a search button that opens the area search route. startRequest asks the presenter for the
 * rows. setCEOListData replaces the list on page 1, or shows the empty view if nothing came back,
 * and appends the rows on later pages. Tapping a row opens the next-data screen for that row's
 * ids. Tapping its call icon asks for the call permission, and onPermissionResult then places the
 * call.
 */
package com.xf.activity.ui.ceo

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.bean.CEONextListBean
import com.xf.activity.bean.CEOSonAllowanceBean
import com.xf.activity.mvp.contract.CEONextUserListContract
import com.xf.activity.mvp.presenter.CEONextUserListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.adapter.CeoAreaAdapter
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_title_layout.*

class CEOAreaListActivity : BaseListActivity<CEONextUserListPresenter, CeoAreaAdapter>(), CEONextUserListContract.View {
    // Filled from the intent extras by CEOAreaListActivity$$ARouter$$Autowired
    @JvmField
    var title = ""

    @JvmField
    var sheng_id = 0

    @JvmField
    var shi_id = 0

    // The presenter is created and attached in the constructor, so it already exists when initUI
    // and startRequest later use mPresenter.
    init {
        mPresenter = CEONextUserListPresenter()
        mPresenter?.attachView(this)
    }


    override fun initUI() {
        initDefaultTitle(title)
        bar_right_image.setImageResource(R.mipmap.icon_search)
        initDefaultRefreshLayout()
    }

    override fun getLayoutId(): Int = R.layout.common_recycler_title_layout

    // Requests rows for the ids the router injected; with no extras, both ids are 0.
    override fun startRequest() {
        mPresenter?.getCEOListData(sheng_id, shi_id, 0)
    }

    override fun setAgentAllowance(data: BaseResponse<CEOSonAllowanceBean>) {
    }


    override fun click(v: View) {
        when (v.id) {
            // The search screen gets the same sheng_id and shi_id, with qu_id fixed at 0.
            R.id.bar_right_image -> ARouter.getInstance()
                    .build("/com/CEOAreaSearchActivity")
                    .withInt("sheng_id", sheng_id)
                    .withInt("shi_id", shi_id)
                    .withInt("qu_id", 0)
                    .navigation()

        }
    }

    override fun setCEOListData(data: BaseResponse<List<CEONextListBean>>) {
        // Page 1 is a fresh load or a refresh. An empty result shows the empty view and returns
        // before loadFinish. Any data replaces whatever the adapter held.
        if ((page == 1)) {
            if (data.data.isNullOrEmpty()) {
                multipleStatusView!!.showEmpty()
                return
            }

            // The adapter and its listeners are built once, on the first non-empty first page, and
            // are reused by later refreshes.
            if (adapter == null) {
                common_recycler?.run {
                    adapter = this@CEOAreaListActivity.setAdapter(CeoAreaAdapter())
                }
                adapter?.setOnItemClickListener { _, _, position ->
                    val bean = adapter!!.data[position]
                    // A row whose three ids are all 0 ignores taps. Any nonzero id opens the
                    // next-data screen, with the row's real_name as its title.
                    if (bean.sheng_id != 0 || bean.shi_id != 0 || bean.qu_id != 0) {
                        ARouter.getInstance()
                                .build("/com/CEONextDataActivity")
                                .withString("title", bean.real_name)
                                .withInt("sheng_id", bean.sheng_id)
                                .withInt("shi_id", bean.shi_id)
                                .withInt("qu_id", bean.qu_id)
                                .navigation()
                    }
                }

                adapter?.setOnItemChildClickListener { _, view, _ ->
                    when (view.id) {
                        R.id.iv_call_user -> {
                            // The phone number travels in the call icon's view tag. It is saved in
                            // callTel so onPermissionResult can dial it once the permission answer
                            // arrives.
                            callTel = view.tag.toString()
                            PermissionsUtil.toCallTel(mActivity, callTel)
                        }
                    }
                }
            }
            adapter?.setNewData(data.data)
        } else {
            // Later pages append only non-empty results; an empty page leaves the list unchanged.
            if (!data.data.isNullOrEmpty()) {
                adapter?.addData(data.data)
            }
        }

        loadFinish()
    }

    private var callTel: String? = null
    // Dials the number saved by the most recent call-icon tap, and only when the permission was
    // granted.
    override fun onPermissionResult(isPermission: Boolean) {
        if (isPermission) {
            UtilHelper.call2(mActivity, callTel)
        }
    }

}
