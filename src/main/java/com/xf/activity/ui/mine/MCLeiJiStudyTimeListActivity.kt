/*
 * Shows paged study-time records for the company in comid, optionally narrowed to a year and month
 * picked in a two-wheel dialog. startRequest and getPagedData both pass comid, year_month and the
 * page to the presenter, which answers through setListResultData. Page 1 replaces the adapter's
 * data, or shows the empty view when nothing comes back; later pages append rows, or call
 * loadFinish when empty. A sticky decoration reads the adapter's rows by position to group them
 * under year_month headers. Each header also shows that row's study_days and study_length.
 */
package com.xf.activity.ui.mine

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.gavin.com.library.PowerfulStickyDecoration
import com.gavin.com.library.listener.PowerGroupListener
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.CompanyLeiJiStudyLengthBean
import com.xf.activity.mvp.presenter.CompanyLeiJiStudyTimePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.adapter.CompanyLeiJiStudyTimeAdapter
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.util.WheelPickerDialogUtil
import kotlinx.android.synthetic.main.common_recycler_title_layout.*

/**
 * 公司累计学习列表界面
 */
class MCLeiJiStudyTimeListActivity : BaseListActivity<CompanyLeiJiStudyTimePresenter, CompanyLeiJiStudyTimeAdapter>(), BaseListContract.View<List<CompanyLeiJiStudyLengthBean>> {

    // Set by the ARouter injector from the "comid" extra; stays empty if the extra is missing.
    @JvmField
    var comid = ""

    // Empty until a month is picked; otherwise holds the year, a hyphen and a two-digit month.
    var year_month = ""

    init {
        mPresenter = CompanyLeiJiStudyTimePresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_title_layout
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.leiji_study_time), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        ViewUtils.setImageSrc(bar_right_image, R.mipmap.icon_rl)
        initDefaultRefreshLayout()
        setDecoration()
    }

    override fun startRequest() {
        mPresenter?.getListData(comid,year_month,page)
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getListData(comid,year_month,page)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_right_image -> {
                WheelPickerDialogUtil.showTwoWheelPicker(mActivity!!, WheelPickerDialogUtil.STARTYEAR, WheelPickerDialogUtil.CEOMONTH, object : WheelPickerDialogUtil.TwoWheelListener {
                    override fun onOk(year: String, month: String) {
                        // Pads single-digit months, so month "7" becomes "07". Resetting page to 1
                        // makes the response replace the list instead of appending to it.
                        val mon = if (month.length == 1) "0$month" else month
                        page = 1
                        year_month = "$year-$mon"
                        startRequest()
                    }
                })
            }
        }
    }

    override fun setListResultData(data: BaseResponse<List<CompanyLeiJiStudyLengthBean>>) {
        // An empty first page shows the empty view and leaves any adapter untouched. An empty
        // later page only ends loading.
        if (page == 1) {
            if (data.data == null || (data.data as Collection<CompanyLeiJiStudyLengthBean>).isEmpty()) {
                //显示空界面
                multipleStatusView.showEmpty()
                return
            }
            // The adapter is built lazily on the first non-empty first page. Until then the
            // decoration callbacks see a null adapter and return null.
            if (adapter == null) {
                common_recycler?.adapter = setAdapter(CompanyLeiJiStudyTimeAdapter()) as RecyclerView.Adapter<out RecyclerView.ViewHolder>
                adapter?.setOnItemClickListener { adapter, view, position ->
                }
            }
            adapter?.setNewData(data.data as MutableList<CompanyLeiJiStudyLengthBean>?)
        } else {
            if (data.data == null || (data.data as Collection<CompanyLeiJiStudyLengthBean>).isEmpty()) {
                loadFinish()
            } else {
                adapter?.addData(data.data as Collection<CompanyLeiJiStudyLengthBean>)
            }
        }
    }

    private fun setDecoration() {
        val decoration = PowerfulStickyDecoration.Builder.init(object : PowerGroupListener {
            override fun getGroupName(position: Int): String? {
                // Returns null when there is no adapter yet or the position lies past the loaded
                // rows.
                if (adapter != null && adapter!!.data.size > position) {
                    return adapter!!.data[position].year_month
                }
                return null
            }

            // A new header view is inflated on every call. It is filled from the row at this
            // position, with both totals drawn in the red colour after their labels.
            override fun getGroupView(position: Int): View? {
                if (adapter != null && adapter!!.data.size > position) {
                    val view = layoutInflater.inflate(R.layout.mine_company_leiji_time_item_group, common_recycler, false)
                    val tv_month = view.findViewById<TextView>(R.id.tv_month)
                    val tv_dates = view.findViewById<TextView>(R.id.tv_dates)
                    val tv_times = view.findViewById<TextView>(R.id.tv_times)
                    tv_month.text = adapter!!.data[position].year_month
                    TvUtils.create()
                            .addSsb("累计学习天数: ")
                            .addSsbColor(adapter!!.data[position].study_days, mActivity!!.resources.getColor(R.color.m_red_one))
                            .showIn(tv_dates)
                    TvUtils.create()
                            .addSsb("累计学习时长: ")
                            .addSsbColor(adapter!!.data[position].study_length, mActivity!!.resources.getColor(R.color.m_red_one))
                            .showIn(tv_times)
                    return view
                }
                return null
            }
        })
                .setGroupHeight(UtilHelper.dip2px(mActivity, 80f))
                .setGroupBackground(Color.parseColor("#f2f2f7"))
                .setDivideColor(Color.parseColor("#CCCCCC"))
                .setDivideHeight(UtilHelper.dip2px(mActivity, 0f))
                .setStrongReference(true)
                .build()
        common_recycler.addItemDecoration(decoration!!)
    }
}
