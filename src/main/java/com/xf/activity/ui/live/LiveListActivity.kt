/*
 * Shows a paged, pull-to-refresh list of live sessions, or of training camps when launched with
 * type "2". The presenter is created and attached in init, and every request passes the page
 * number and type to it. Results come back through setListResultData, which fills page 1 or
 * appends later pages. Tapping an item sends guests to login and routes logged-in users by the
 * item's type and share_auth flag.
 */
package com.xf.activity.ui.live

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseListActivity
import com.xf.activity.base.BaseListContract
import com.xf.activity.bean.LiveListData
import com.xf.activity.mvp.presenter.LiveListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.live.adapter.LiveListAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_title_layout.*

@Route(path = "/com/LiveListActivity")
class LiveListActivity : BaseListActivity<LiveListPresenter, LiveListAdapter>(), BaseListContract.View<ArrayList<LiveListData>> {


    // Runs at construction, before initUI or onResume, so mPresenter is already attached when the
    // first request is made.
    init {
        mPresenter = LiveListPresenter()
        mPresenter?.attachView(this)
    }

    // List kind read from the launch intent; it stays empty when no extra is given and is sent
    // unchanged with every list request.
    private var type: String = ""



    override fun getLayoutId(): Int{
        return R.layout.common_recycler_title_layout
    }

    override fun initUI() {
        if (intent.hasExtra("type")){
            // A null extra becomes the text "null" here, which is not "2" and so gets the default
            // title.
            type = intent.getStringExtra("type").toString()
        }

        if (type.equals("2")){
            initDefaultTitle("训练营",R.color.white,true,
                R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        }else{
            initDefaultTitle(getString(R.string.live_list),R.color.white,true,
                R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        }
        initDefaultRefreshLayout()
        // Adds 16dp left, right and bottom spacing to every row, and 16dp top spacing to the first
        // row only, so gaps between rows are not doubled.
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                outRect.left = UtilHelper.dip2px(mActivity!!,16f)
                outRect.right = UtilHelper.dip2px(mActivity!!,16f)
                outRect.bottom = UtilHelper.dip2px(mActivity!!,16f)
                if (itemPosition == 0){
                    outRect.top = UtilHelper.dip2px(mActivity!!,16f)
                }
            }
        })

    }

    // Called for later pages; the base handling runs first, then the presenter fetches that page
    // for the current type.
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getListData(page,type)
    }

    // Each return to the screen resets paging and reloads page 1, and the reply replaces the
    // adapter data.
    override fun onResume() {
        super.onResume()
        page = (1)
        mPresenter?.getListData(1,type)
    }

    override fun startRequest() {
        page = (1)
        mPresenter?.getListData(page,type)
    }

    override fun setListResultData(data: BaseResponse<ArrayList<LiveListData>>) {
        if (page == 1) {
            // An empty first page shows the empty state and returns before any adapter is created.
            if (data.data == null || data.data!!.isEmpty()) {
                multipleStatusView.showEmpty()
                return
            }
            // The adapter and its click listener are built once, on the first non-empty page 1
            // reply, and later refreshes reuse them.
            if (getAdapter() == null) {
                common_recycler?.adapter = setAdapter(LiveListAdapter())
                getAdapter()?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                    if (!SPUtils.isLogin()) {
                        ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                    }else{
                        // Routes by the row's type: "1" opens the live detail and "2" a training
                        // camp screen, while any other value does nothing; a null type or
                        // share_auth throws.
                        when(getAdapter()!!.data[position].type!!) {
                            "1" ->{
                                ARouter.getInstance()
                                    .build("/com/LiveDescDetailActivity")
                                    .withString("liveId",getAdapter()!!.data[position].id)
                                    .navigation()
                            }
                            "2" ->{
                                //  训练营
                                if (getAdapter()!!.data[position].share_auth!!){
                                    // When share_auth is true this opens the camp live page,
                                    // otherwise the description page; both are keyed by the row
                                    // id.
                                    ARouter.getInstance()
                                        .build("/com/TrainingCampLiveDetailActivity")
                                        .withString("liveId",getAdapter()!!.data[position].id)
                                        .navigation()
                                }else {
                                    ARouter.getInstance()
                                            .build("/com/TrainingCampLiveDescDetailActivity")
                                            .withString("liveId",getAdapter()!!.data[position].id)
                                            .navigation()
                                }
                            }
                        }
                    }
                }

            }
            // Replaces all rows, so a refresh does not keep entries from earlier pages.
            getAdapter()?.setNewData(data.data as MutableList<LiveListData>?)
        } else {
            if (data.data == null || data.data!!.isEmpty()) {
                loadFinish() // 加载完成
            } else {
                getAdapter()?.addData(data.data!!)
            }
        }
    }

    // Any failure shows the empty state; the message and code are not displayed.
    override fun showError(errorMsg: String, errorCode: Int) {
        multipleStatusView.showEmpty()
    }

    override fun click(v: View) {
    }
}
