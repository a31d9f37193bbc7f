/*
 * Shows a paged list of check-in cards for one comid and courseid, with a course header above the
 * cards. startRequest and getPagedData pass both ids and the page to the presenter, and
 * setListResultData handles each reply. The first non-empty page 1 builds the adapter and header
 * once and sets the data. Later pages are appended, and an empty later page ends loading. The
 * header views are the @BindView fields, which AnnotationHelper fills from the inflated header.
 */
package com.xf.activity.ui.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.annotation.AnnotationHelper
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.CompanyStaffCardList
import com.xf.activity.mvp.presenter.AllDakaPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.AllDakaOutAdapter
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.RoundedImageView
import kotlinx.android.synthetic.main.common_recycler_title_layout.*

class MAllDakaActivity : BaseListActivity<AllDakaPresenter, AllDakaOutAdapter>(), BaseListContract.View<CompanyStaffCardList> {

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_title_layout
    }

    init {
        mPresenter = AllDakaPresenter()
        mPresenter?.attachView(this)
    }

    // @JvmField exposes a plain field that the ARouter injector assigns directly; it stays "" when
    // no extra was passed.
    @JvmField
    var comid = ""

    @JvmField
    var courseid = ""

    override fun initUI() {
        initDefaultTitle(getString(R.string.all_daka_detail), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        initDefaultRefreshLayout()
    }

    override fun startRequest() {
        mPresenter?.getListData(comid, courseid, page)
    }

    override fun getPagedData(page: Int) {
        // The base method runs first, then the same request as startRequest is sent for the given
        // page.
        super.getPagedData(page)
        mPresenter?.getListData(comid, courseid, page)
    }

    override fun setListResultData(data: BaseResponse<CompanyStaffCardList>) {
        if (page == 1) {
            // An empty page 1 shows the empty view and returns, and leaves any data already in the
            // adapter untouched.
            if (data.data.card_list == null || data.data.card_list.isEmpty()) {
                multipleStatusView.showEmpty()
                return
            } else {
                // The adapter and header are built only while adapter is null, so after a refresh
                // the header keeps the values from the first reply and only the card list changes.
                if (adapter == null) {
                    common_recycler?.adapter = setAdapter(AllDakaOutAdapter())
                    adapter?.setOnItemClickListener { _, _, _ ->

                    }
                    if (header == null) {
                        header = layoutInflater.inflate(R.layout.item_son_account_course, null)
                        // Fills the @BindView fields from header; they stay null until this runs,
                        // so the header setup below must follow it.
                        AnnotationHelper.initBindView(this, header!!)
                    }

                    ViewUtils.setImageLoadUrl(iv_img, data.data.course_img)
                            .setText(tv_name, data.data.tnameposition)
                            .setText(tv_daka_status, "打卡" + data.data.card_num + "次")
                            .visibility(tv_daka_status, true)
                            .visibility(tv_course_down_tip, data.data.state == "2")
                    UtilHelper.setMasterOrVipText(iv_vip_or_cgk_tag, tv_desc, data.data.course_name, data.data.course_type, data.data.course_type_word, data.data.course_icon)

                    adapter?.addHeaderView(header)
                }
                adapter?.setNewData(data.data.card_list)
            }
        } else {
            // On later pages, an empty list ends paging through loadFinish; any other list is
            // added after the existing cards.
            if (data.data.card_list == null || data.data.card_list.isEmpty()) {
                loadFinish()
            } else {
                adapter?.addData(data.data.card_list)
            }
        }
    }

    // These fields are bound from the inflated header, not from the activity's layout.
    @BindView(id = R.id.tv_desc)
    var tv_desc: TextView? = null

    @BindView(id = R.id.tv_daka_status)
    var tv_daka_status: TextView? = null

    @BindView(id = R.id.iv_img)
    private var iv_img: RoundedImageView? = null

    @BindView(id = R.id.tv_name)
    var tv_name: TextView? = null


    @BindView(id = R.id.tv_course_down_tip)
    private var tv_course_down_tip: TextView? = null

    @BindView(id = R.id.iv_vip_or_cgk_tag)
    private var iv_vip_or_cgk_tag: ImageView? = null

    override fun click(v: View) {

    }
}
