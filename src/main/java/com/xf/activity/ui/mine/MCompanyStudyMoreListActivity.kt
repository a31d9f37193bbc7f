/*
 * Lists a user's learning records, fetched page by page for toUid, under sticky month headers. The
 * paging flow matches the authorized course list: requests go through the presenter with the
 * current page, and setListResultData replaces the items on page one and appends them afterwards.
 * A sticky decoration is installed in initUI before any data arrives. It reads the adapter only
 * when it draws, so items that share a yearMonth value are grouped under one header.
 */
package com.xf.activity.ui.mine

import android.graphics.Color
import android.view.View
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.PowerGroupListener
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.CompanyStudyMoreBean
import com.xf.activity.mvp.presenter.MCompanyStudyMoreListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.MyCompanyMoreLearnAdapter
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_title_layout.*

class MCompanyStudyMoreListActivity : BaseListActivity<MCompanyStudyMoreListPresenter, MyCompanyMoreLearnAdapter>(), BaseListContract.View<CompanyStudyMoreBean> {

    // @JvmField lets the injector set this field directly; it stays empty when the intent carries
    // no "toUid".
    @JvmField
    var toUid = ""

    init {
        mPresenter = MCompanyStudyMoreListPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.learn_detail), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        initDefaultRefreshLayout()
        setDecoration()
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getListData(toUid, page)
    }

    override fun getLayoutId(): Int = R.layout.common_recycler_title_layout

    override fun startRequest() {
        mPresenter?.getListData(toUid, page)
    }

    // Page one with no studyDetail shows the empty view, and a later empty page stops loading;
    // either way, items already shown stay.
    override fun setListResultData(data: BaseResponse<CompanyStudyMoreBean>) {
        if (page == 1) {
            if (data.data.studyDetail.isNullOrEmpty()) {
                multipleStatusView.showEmpty()
                return
            }
            // No click listener is attached here, so tapping a row does nothing.
            if (adapter == null) {
                common_recycler.adapter = setAdapter(MyCompanyMoreLearnAdapter())
            }
            adapter?.setNewData(data.data.studyDetail)
        } else {
            if (data.data.studyDetail.isNullOrEmpty()) {
                loadFinish()
            } else {
                adapter?.addData(data.data.studyDetail)
            }
        }
    }

    private fun setDecoration() {
        val decoration = PowerfulStickyDecoration.Builder
                .init(object : PowerGroupListener {
                    // The decoration compares the names of neighbouring positions, and consecutive
                    // items with an equal yearMonth share one header. Null is returned while the
                    // adapter is missing or the position is past the data.
                    override fun getGroupName(position: Int): String? {
                        //获取组名，用于判断是否是同一组
                        if (adapter != null && adapter!!.data.size > position)
                            return adapter!!.data[position].yearMonth
                        return null
                    }

                    override fun getGroupView(position: Int): View? {
                        //获取自定定义的组View
                        if (adapter != null && adapter!!.data.size > position) {
                            // Inflating against common_recycler with attach set to false gives the
                            // header the recycler's layout params without adding it to the list.
                            val view = layoutInflater.inflate(R.layout.mine_commission_record_item_group, common_recycler, false)
                            // The month text is drawn at 18dp, converted to pixels, into the
                            // header's time TextView.
                            TvUtils.create().addSsb(adapter!!.data[position].yearMonth, UtilHelper.dip2px(mActivity, 18f), mActivity!!.resources.getColor(R.color.c_33)).showIn(view.findViewById(R.id.tv_commission_record_time))
                            return view
                        } else
                            return null
                    }
                })
                .setGroupHeight(UtilHelper.dip2px(mActivity, 50f))
                .setGroupBackground(Color.parseColor("#f2f2f7"))
                .setDivideColor(Color.parseColor("#CCCCCC"))
                .setDivideHeight(UtilHelper.dip2px(mActivity, 0f))
                .setStrongReference(true)
                .build()
        common_recycler.addItemDecoration(decoration!!)
    }

    override fun click(v: View) {
    }
}
