/*
 * Shows one user's profile as a list header above that user's year_list rows. The init block
 * creates and attaches a CEOUserDetailPresenter, and startRequest asks it for userId.
 * setUserDetail builds the adapter and header on the first page-1 response. Later page-1 responses
 * replace the rows, and higher pages append to them. Tapping the phone number goes through
 * PermissionsUtil, and onPermissionResult dials the number kept in that view's tag once permission
 * is granted.
 */
package com.xf.activity.ui.ceo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.bean.ActiveApplyedUserBean
import com.xf.activity.mvp.contract.CEOUserDetailContract
import com.xf.activity.mvp.presenter.CEOUserDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.adapter.CeoUserDetailAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.common_recycler_title_layout.*

class CEOUserDetailActivity :
        BaseListActivity<CEOUserDetailPresenter, CeoUserDetailAdapter>(),
        CEOUserDetailContract.View{
    override fun click(v: View) {
    }

    // Stays 0 when the intent has no userId extra. @JvmField lets the injector assign it as a
    // plain field.
    @JvmField var userId = 0
    init {
        mPresenter = CEOUserDetailPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int = R.layout.common_recycler_title_layout
    // Non-null exactly while the empty footer is attached, so it doubles as that flag.
    var emptyView : View? = null
    // Kept as a field so onPermissionResult can read the number back from its tag after
    // setUserDetail has run.
    var tv_contact_number : TextView? = null
    override fun initUI() {
        initDefaultTitle("用户详情")
        initDefaultRefreshLayout()
    }

    override fun startRequest() {
        mPresenter?.getUserDetail(userId)
    }

    override fun setUserDetail(data: BaseResponse<ActiveApplyedUserBean>) {
        if (page == 1) {
            // The header is built only while adapter is null. It therefore reflects the first
            // page-1 response, and a later refresh updates the rows but not the avatar, name or
            // phone.
            if (adapter == null) {
                common_recycler?.adapter = setAdapter(CeoUserDetailAdapter())
                adapter?.setOnItemClickListener { _, _, _ ->
                }
                val userInfoView = UtilHelper.inflate(mActivity!!, R.layout.ceo_user_detail_head, common_recycler)
                val iv_avatar = userInfoView.findViewById<ImageView>(R.id.iv_avatar)
                val tv_real_name = userInfoView.findViewById<TextView>(R.id.tv_real_name)
                val tv_contact = userInfoView.findViewById<TextView>(R.id.tv_contact)
                tv_contact_number = userInfoView.findViewById(R.id.tv_contact_number)
                val iv_user_vip_tag = userInfoView.findViewById<ImageView>(R.id.iv_user_vip_tag)

                GlideHelper.load(mActivity!!, data.data.user?.img ?: "", iv_avatar, GlideHelper.TYPE_CIRCLE)
                ViewUtils.setText(tv_real_name, data.data.user?.nickname)
                        .visibility(!data.data.user?.tel.isNullOrBlank(), tv_contact, tv_contact_number)
                        .setText(tv_contact_number, data.data.user?.tel)
                // The click listener and onPermissionResult both read the number back from this
                // tag.
                tv_contact_number?.tag = data.data.user?.tel
                // A null user_type counts as 0. Only 1, 2 and 3 set the agent, vip and normal
                // icons.
                when (data.data.user?.user_type ?: 0) {
                    1 -> iv_user_vip_tag.setImageResource(R.mipmap.icon_sign_user_agent_light)
                    2 -> iv_user_vip_tag.setImageResource(R.mipmap.icon_sign_user_vip_light)
                    3 -> iv_user_vip_tag.setImageResource(R.mipmap.icon_sign_user_nor_light)
                }
                // Any positive type shows the tag view, so a type above 3 shows whatever image the
                // layout already gives it.
                iv_user_vip_tag.visibility = if ((data.data.user?.user_type ?: 0) > 0) View.VISIBLE else View.GONE

                tv_contact_number?.setOnClickListener {
                    PermissionsUtil.toCallTel(mActivity, it.tag.toString())
                }
                adapter?.addHeaderView(userInfoView)
            }
            // An empty or missing year list on page 1 adds a footer whose height is the screen
            // height minus 160dp. It then clears the rows and returns early. For example, if
            // dip2px scales by density, a 2000 px screen at 3x leaves 2000 - 480 = 1520 px.
            if (data.data.year_list.isNullOrEmpty()) {
                adapter?.setNewData(null)
                // The footer is created only once, so repeated empty responses do not stack
                // footers.
                if (emptyView == null) {
                    emptyView = UtilHelper.inflate(mActivity!!, R.layout.layout_empty_view)
                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilHelper.getScreenHeightPx(mActivity!!) - UtilHelper.dip2px(mActivity, 160f))
                    emptyView?.layoutParams = layoutParams
                    adapter?.addFooterView(emptyView)
                }
                loadFinish()
                return
            } else if (emptyView != null) {
                adapter?.removeAllFooterView()
                emptyView = null
            }
            adapter?.setNewData(data.data.year_list)
        } else {
            // Later pages append only non-empty lists. An empty one adds nothing but still reaches
            // loadFinish.
            if (!data.data.year_list.isNullOrEmpty()) {
                data.data.year_list?.let { adapter?.addData(it) }
            }
        }

        loadFinish()
    }

    override fun onPermissionResult(isPermission: Boolean) {
        // A denied permission does nothing. A grant dials the tel held in tv_contact_number's tag,
        // which exists only after the header has been built.
        if (isPermission){
            UtilHelper.call2(mActivity, tv_contact_number?.tag.toString())
        }
    }

}
