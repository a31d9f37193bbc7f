/*
 * Shows a pageable banner of poster images, either an invitation card or promotion posters, chosen
 * by the "flag" intent extra. initUI reads the flag and sets the title texts, and startRequest
 * uses the same flag to pick which presenter call to make. The presenter reports back through the
 * loading, error and result callbacks. The received list is kept in finalData, feeds the adapter
 * and drives the "current/total" page counter.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.PosterBean
import com.xf.activity.bean.PosterLabelBeanItem
import com.xf.activity.mvp.contract.PosterContract
import com.xf.activity.mvp.presenter.PosterPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.PosterAdapter
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.poster.VRecyclerViewBanner
import kotlinx.android.synthetic.main.mine_activity_promote_poster.*

/**
 * 推广海报
 */
class MPromotePosterActivity : BaseActivity<PosterPresenter>(), PosterContract.View {

    private var finalData = arrayListOf<PosterBean>()

    // The presenter is attached when the object is constructed, so mPresenter is already set when
    // startRequest fires.
    init {
        setMPresenter(PosterPresenter())
        mPresenter?.attachView(this)
    }

    private var flag: String? = null
    override fun getLayoutId(): Int = R.layout.mine_activity_promote_poster
    private var mPosterAdapter: PosterAdapter? = null

    override fun initUI() {

        // Without this extra, flag stays null and the titles keep their layout defaults.
        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag")
            when (flag) {
                "1" -> {
                    bar_title.text = "邀请卡"
                }
                else -> {
                    bar_title.text = "推广海报"
                    bar_submit.text = "保存"
                }
            }
        }

        setMLayoutStatusView(multipleStatusView)
        shareDialog = ShareDialog.getInstance()
    }


    override fun startRequest() {
        // Any flag other than "1", including null, requests posters with the argument "0".
        when (flag) {
            "1" -> mPresenter?.getInviteCard()
            else -> mPresenter?.getPoster("0")
        }
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
        }
    }

    /**
     * 显示加载状态
     */
    override fun showLoading() {
        // The full-screen loading view appears only while isRefresh is true.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    /**
     * 隐藏加载状态
     */
    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    /**
     * 显示请求错误信息
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // Network failures get the no-network view, and every other error code gets the generic
        // error view.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    /**
     * 请求数据成功
     */
    override fun setResultData(data: BaseResponse<ArrayList<PosterBean>>) {
        finalData = data.data
        // The counter starts on the first page, so five posters show "1/5".
        number_text.text = "1/${finalData.size}"
        // A null flag is passed to the adapter as "0", matching the request default; shareDialog
        // was created in initUI.
        mPosterAdapter = PosterAdapter(R.layout.mine_activity_promote_poster_item, finalData, shareDialog!!, flag ?: "0", mActivity!!)
        view_banner.setAdapter(mPosterAdapter)
        mPosterAdapter?.setOnItemChildClickListener { adapter, view, position ->


        }

        view_banner.setOnPageChangeListener(object : VRecyclerViewBanner.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // The position is zero-based, so index 2 of five posters shows "3/5".
                number_text.text = "${position + 1}/${finalData.size}"
            }

        })
    }

    override fun setLabelData(data: BaseResponse<ArrayList<PosterLabelBeanItem>>) {

    }

}
