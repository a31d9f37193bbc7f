/*
 * Paged list of notices. startRequest fetches the current page for id "582" with a page size of
 * "10", and getPagedData triggers it after the base class's own handling. setResultData replaces
 * the list on page 1, or shows the empty view, and appends non-empty results on later pages. The
 * adapter is created the first time page 1 returns items.
 */
package com.xf.activity.ui.mine

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.bean.CommercialNewBean
import com.xf.activity.mvp.contract.CommercialNewsContract
import com.xf.activity.mvp.presenter.CommercialNewsPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.CollegeMessageAdapter
import kotlinx.android.synthetic.main.activity_college_message_list.*

class MCollegeMessageListActivity : BaseListActivity<CommercialNewsPresenter, CollegeMessageAdapter>(), CommercialNewsContract.View {
    init {
        // Created at construction, so startRequest can use it as soon as the base class calls it.
        mPresenter = CommercialNewsPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = "消息公告"
        initDefaultRefreshLayout()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_college_message_list
    }

    override fun startRequest() {
        // Requests the current page.
        mPresenter?.getCommercialtNews("582", page, "10")
    }

    override fun getPagedData(page: Int) {
        // The base version runs first, then startRequest reads the page value.
        super.getPagedData(page)
        startRequest()
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_business_back_arrow -> {
                finish()
            }
            R.id.floatingActionButton->{
                ARouter.getInstance().build("/com/MPublishMessageActivity").navigation()
            }
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<CommercialNewBean>>) {
        if (page == 1) {
            if (data.data.isNullOrEmpty()) {
                loadFinish()
                multipleStatusView.showEmpty()
                return
            }
            // The adapter and its delete listener are set up only once. Later page-1 refreshes
            // only swap the data.
            if (adapter == null) {
                common_recycler?.adapter = setAdapter(CollegeMessageAdapter())
                adapter?.setOnItemChildClickListener(object :
                    BaseQuickAdapter.OnItemChildClickListener {
                    override fun onItemChildClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        when (view.id) {
                            R.id.text_del, R.id.text_del1 -> {
                                // Removes the row from the adapter only. No request is sent from
                                // here.
                                getAdapter()?.remove(position)
                            }
                        }
                    }
                })
            }
            adapter?.setNewData(data.data)
        } else {
            // Null or empty later pages add nothing, but loadFinish below still runs.
            data.data.let {
                if (it != null && it.isNotEmpty()) {
                    adapter?.addData(data.data)
                }
            }
        }
        loadFinish()
    }

    // Errors are ignored here, so a failed request leaves the list as it was.
    override fun showError(errorMsg: String, errorCode: Int) {

    }
}
