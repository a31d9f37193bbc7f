/*
 * Lists beginner guide entries for the current uid. startRequest asks BeginnerPresenter, and
 * setResultData loads the optional banner image and merges the returned page into finalData. On
 * page 1, setData builds a vertical list over finalData; later pages are appended and the adapter
 * is notified, or loadFinish is called when a page comes back empty. Tapping an entry opens a web
 * view with its url and title.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.BeginnerBean
import com.xf.activity.mvp.contract.BeginnerContract
import com.xf.activity.mvp.presenter.BeginnerPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MNoviceRoadAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_novices_road.*

/**
 * 新手上路
 */
class MNoviceRoadActivity : BaseActivity<BeginnerPresenter>(), BeginnerContract.View {
    private var mMNoviceRoadAdapter: MNoviceRoadAdapter? = null
    // Holds only the items of the latest response, while finalData accumulates every page and is
    // the list the click handler indexes.
    private var mData: ArrayList<BeginnerBean.Data> = arrayListOf()
    private var finalData: ArrayList<BeginnerBean.Data> = arrayListOf()

    init {
        mPresenter = BeginnerPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_novices_road
    }

    override fun initUI() {
        bar_title.text = "新手上路"
        setRefreshLayout(mRefreshLayout)
        // The refresh layout is registered with the base class, but the user cannot pull to
        // refresh.
        mRefreshLayout.isEnabled=false
        setMLayoutStatusView(multipleStatusView)
    }

    override fun startRequest() {
        mPresenter?.getBeginner(SPUtils.getUid())
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
        }
    }

    override fun showLoading() {
        if (isRefresh())
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)

        mRefreshLayout.setRefreshing(false)

        // If entries are already on screen, an error only shows a toast and keeps the content
        // instead of replacing it with an error page.
        if (finalData.isNotEmpty()) {

            multipleStatusView?.showContent()

        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<BeginnerBean>) {
        mRefreshLayout.setRefreshing(false)

        //广告
        val banner = data.data.banner
        if (banner != null) {
            GlideHelper.load(MyApplication.context, banner, cover_img, -1)
        }

        // Asserts that the response list is non-null, so a null list throws here before any paging
        // logic runs.
        mData = data.data.data!!

        // Example: page 1 with 0 items clears finalData, builds the adapter and shows the empty
        // view. Page 2 with 0 items leaves the list as it is and calls loadFinish.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size <= 0) multipleStatusView?.showEmpty()

        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                // Requires the adapter created by an earlier page-1 call to setData.
                mMNoviceRoadAdapter!!.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    private fun setData(data: ArrayList<BeginnerBean.Data>) {
        val layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.setLayoutManager(layoutManager)
        mMNoviceRoadAdapter = MNoviceRoadAdapter(R.layout.mine_activity_novices_road_item, data)
        common_recycler.adapter = mMNoviceRoadAdapter
        mMNoviceRoadAdapter?.notifyDataSetChanged()

        mMNoviceRoadAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Opens the shared web view page with two-finger zoom enabled, reading the entry
                // at the tapped position from finalData.
                getMARouter().build("/com/CommonWebViewActivity")
                        .withString("url", finalData[position].url)
                        .withString("title", finalData[position].title)
                        .withBoolean("twoFingerZoom", true)
                        .navigation()
            }
        })
    }

}
