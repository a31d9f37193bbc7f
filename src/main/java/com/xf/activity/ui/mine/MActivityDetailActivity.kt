/*
 * Shows one managed event: a header with cover, time, address, counts and a status badge, above a
 * paged list of applicants. initUI takes the event id from the "id" extra. startRequest,
 * getPagedData and the filter picker send that id to ActiveManagerDetailPresenter with the uid,
 * rank, keyword, page and a page size of "10". setResultData redraws the header on every response,
 * then replaces the list for page 1 or appends to it otherwise.
 */
package com.xf.activity.ui.mine

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ActiveManagerDetailBean
import com.xf.activity.bean.ActiveManagerDetailBean.ApplyData
import com.xf.activity.iface.ItemClickListener
import com.xf.activity.mvp.contract.ActiveManagerDetailContract
import com.xf.activity.mvp.presenter.ActiveManagerDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ActivityManagerDetailAdapter
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.AnimationHelper
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_manager_detail.*

class MActivityDetailActivity : BaseActivity<ActiveManagerDetailPresenter>(),
    ActiveManagerDetailContract.View {

    init {
        mPresenter = ActiveManagerDetailPresenter()
        mPresenter?.attachView(this)
    }

    // mData holds only the latest page; finalData accumulates every page since the last page-1
    // load and is the list the adapter shows.
    private var mData: ArrayList<ApplyData> = ArrayList()
    private var finalData: ArrayList<ApplyData> = ArrayList()
    private var mActivityManagerDetailAdapter: ActivityManagerDetailAdapter? = null
    private var mOptions = arrayListOf<String>()
    private var rank = "1"
    // Never reassigned in this class, so requests made here always send an empty keyword.
    private var keyword = ""
    private var aid = ""

    // Runs after mOptions is initialised because Kotlin runs property initialisers and init blocks
    // in textual order.
    init {
        mOptions.add("全部")
        mOptions.add("未签到")
        mOptions.add("已签到")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_btn -> {
                finish()
            }
            R.id.bar_submit -> {
                getMARouter().build("/com/MCheckTicketActivity")
                    .navigation()
            }
            R.id.search_button -> {
                getMARouter().build("/com/MActivitySearchActivity")
                    .withString("id", aid)
                    .navigation()
            }
            R.id.option_btn -> {
                AnimationHelper.startAnimation(down_img)
                AddressUtil.selectOptions(this, "请选择", type_text, mOptions, object :
                    ItemClickListener {
                    // The label now shown in type_text decides the rank, not position; a label
                    // matching none of the three leaves rank unchanged.
                    override fun ItemClick(position: Int) {
                        // 按签到状态筛选：1 全部，3 未签到，2 已签到
                        if (type_text.text == "全部") {
                            rank = "1"
                        } else if (type_text.text == "未签到") {
                            rank = "3"
                        } else if (type_text.text == "已签到") {
                            rank = "2"
                        }
                        // Resetting page makes the response take the page-1 branch, so the
                        // filtered results replace the list instead of being appended.
                        page = 1
                        mPresenter?.getActiveDetail(aid, SPUtils.getUid(), rank, keyword, page, "10")
                    }
                })
            }
        }
    }


    override fun startRequest() {
        mPresenter?.getActiveDetail(aid, SPUtils.getUid(), rank, keyword, page, "10")
    }

    override fun setResultData(data: BaseResponse<ActiveManagerDetailBean>) {
        mRefreshLayout.isRefreshing = false
        data.data.cover_img?.let { GlideHelper.load(MyApplication.context, it, cover_img, GlideHelper.TYPE_5_TO_3) }
        val params = cover_img?.layoutParams
        // Cover size follows screen width: width = screen width / 2.4, height = width / 1.56; a
        // 1080-pixel screen gives 450 by 288 (450 / 1.56 ≈ 288.46, truncated by toInt).
        params?.width = ((MyApplication.width / 2.4)).toInt()
        params?.height = ((params!!.width / 1.56).toInt())
        cover_img?.layoutParams = params
        name_text.text = data.data.title
        time_text.text ="时间："+data.data.start_time + "-" + data.data.end_time
        address_text.text = "地址："+data.data.city
        sign_up_text.text = "报名" + " " + data.data.apply_num
        sign_in_text.text = "签到" + " " + data.data.sign_num
        // Codes "1" to "5" each set text, background and colour together; any other code leaves
        // the badge as it was.
        when (data.data.status) {
            "1" -> {
                status_text?.run { status_text.text = "进行中" }
                status_text?.run { status_text.setBackground(resources.getDrawable(R.drawable.m_article_audit_success)) }
                status_text?.run { status_text.setTextColor(Color.parseColor("#2970D2")) }
            }
            "2" -> {
                status_text?.run { status_text.text = "审核中" }
                status_text?.run { status_text.setBackground(resources.getDrawable(R.drawable.m_article_audit_in)) }
                status_text?.run { status_text.setTextColor(Color.parseColor("#F98F22")) }
            }
            "3" -> {
                status_text?.run { status_text.text = "报名中" }
                status_text?.run { status_text.setTextColor(resources.getColor(R.color.m_steel)) }
                status_text?.run { status_text.setBackground(resources.getDrawable(R.drawable.m_gray_radius3_rectangle_style)) }
            }
            "4" -> {
                status_text?.run { status_text.text = "审核失败" }
                status_text?.run { status_text.setBackground(resources.getDrawable(R.drawable.m_article_audit_fail)) }
                status_text?.run { status_text.setTextColor(Color.parseColor("#CA2B28")) }
            }
            "5" -> {
                status_text?.run { status_text.text = "已结束" }
                status_text?.run { status_text.setTextColor(resources.getColor(R.color.m_charcoal_grey)) }
                status_text?.run { status_text.setBackground(resources.getDrawable(R.drawable.m_gray_radius3_rectangle_style)) }
            }
            else -> {
            }
        }
        mData = data.data.apply_data!!
        // Page 1 builds a new adapter over finalData and shows the empty view when no applicants
        // came back; later pages append to the same list and notify, so rows already shown keep
        // their positions.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mActivityManagerDetailAdapter!!.notifyDataSetChanged()
            } else {
                // An empty later page adds nothing and calls loadFinish(false).
                loadFinish(false)
            }
        }
    }


    override fun showLoading() {
        // The full-screen loading view appears only when isRefresh is set.
        if (isRefresh)
        multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.isRefreshing = false
        // Rows already on screen stay visible on error; only an empty list switches to the
        // no-network view for ErrorStatus.NETWORK_ERROR or the generic error view for other codes.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    // Uses the page argument it receives, not the page field.
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getActiveDetail(aid, SPUtils.getUid(), rank, keyword, page, "10")
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_manager_detail
    }

    override fun initUI() {
        bar_title.text = "活动详情"
        bar_submit.text = "验票"
        // The id is also saved under "aid"; without the extra, aid stays empty and every request
        // goes out with an empty id.
        if (intent.hasExtra("id")) {
            aid = intent.getStringExtra("id").toString()
            saveData("aid",aid)
        }
        mLayoutStatusView = findViewById(R.id.multipleStatusView)
        refreshLayout = mRefreshLayout
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTTOM)
    }

    // The adapter holds the passed list itself, which is why appends to finalData appear after
    // notifyDataSetChanged; the item click handler does nothing.
    private fun setData(data: ArrayList<ApplyData>) {
        val manager = LinearLayoutManager(getMActivity())
        manager.orientation = RecyclerView.VERTICAL
        common_recycler.layoutManager = manager
        mActivityManagerDetailAdapter =
            ActivityManagerDetailAdapter(R.layout.mine_activity_manager_detail_item, data)
        common_recycler.adapter = mActivityManagerDetailAdapter
        mActivityManagerDetailAdapter?.notifyDataSetChanged()
        mActivityManagerDetailAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            }
        })
    }

    override fun setSignResultData(data: BaseResponse<Any>) {
    }
}
