/*
 * Shows a training camp's catalog as a vertical list. When an entry whose trimmed state is "1" or
 * "4" is tapped, it logs in to the live-scene SDK and opens the matching live room. The presenter
 * is created and attached in the init block, lazyLoad asks it for the camp detail, and the answer
 * comes back through seTrainingCampLiveDetailData or showError. The first page builds the adapter
 * over finalData in setData, and later pages only append to that same list and notify. The
 * channelId and liveId taken from the response are what item clicks pass into loginLive, so a live
 * click needs a loaded response first.
 */
package com.xf.activity.ui.live.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity
import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller
import com.easefun.polyv.livecommon.module.config.PLVLiveScene
import com.easefun.polyv.liveecommerce.scenes.PLVECLiveEcommerceActivity
import com.easefun.polyv.livescenes.config.PolyvLiveChannelType
import com.easefun.polyv.livescenes.feature.login.IPLVSceneLoginManager
import com.easefun.polyv.livescenes.feature.login.PLVSceneLoginManager
import com.easefun.polyv.livescenes.feature.login.PolyvLiveLoginResult
import com.xf.activity.R
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.TrainingCampLiveDetailData
import com.xf.activity.bean.TrainingCampLiveItemDetailData
import com.xf.activity.mvp.contract.TrainingCampLiveDetailContract
import com.xf.activity.mvp.presenter.TrainingCampLiveDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.live.adapter.TrainingCampMenuListAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.common_recycler_layout.*

import java.util.UUID

class TrainingCampCatalogFragment : BaseFragment<TrainingCampLiveDetailPresenter>(),
    TrainingCampLiveDetailContract.View {
    /**
     * Set directly by getInstance and refilled from the arguments in lazyLoad if null, then
     * overwritten with the id from each response.
     */
    private var liveId: String? = null
    private var mCatalogAdapter: TrainingCampMenuListAdapter? = null
    private var mTitle: String? = null
    /**
     * Holds only the mini list of the latest response, while finalData accumulates rows across
     * pages.
     */
    private var beanes: ArrayList<TrainingCampLiveDetailData.MiniData> =
        arrayListOf<TrainingCampLiveDetailData.MiniData>()
    /**
     * This same instance is handed to the adapter in setData, so appending here and calling
     * notifyDataSetChanged updates the list without a new adapter.
     */
    private var finalData: ArrayList<TrainingCampLiveDetailData.MiniData> =
        arrayListOf<TrainingCampLiveDetailData.MiniData>()
    /**
     * Filled from the detail response and null until a load succeeds; loginLive reads this field
     * for the login call.
     */
    private var channelId: String? = null
    override fun getLayoutId(): Int = R.layout.common_recycler_layout

    override fun initUI() {
        // Created here so that loginLive, which dereferences it with !!, finds a manager once the
        // view is set up.
        loginManager = PLVSceneLoginManager()
        setRefreshLayout(mRefreshLayout)
        // The spinner starts on and is cleared in seTrainingCampLiveDetailData or showError; with
        // isEnabled false below, users cannot pull, and the listeners only print.
        mRefreshLayout.isRefreshing = true
        mRefreshLayout.direction = RefreshLayoutDirection.BOTTOM
        mRefreshLayout.isEnabled = false
        setMLayoutStatusView(multipleStatusView)
        AudioUtil.isShowAudioFromRecyclerView(common_recycler)
        mRefreshLayout.setOnRefreshListener(object : RefreshLayout.OnRefreshListener {
            override fun onPullDownToRefresh() {
                println(" -- onPullDownToRefresh  ")
            }

            override fun onPullUpToRefresh() {
                println(" -- onPullUpToRefresh  ")
            }

        })
    }

    companion object {
        /**
         * The bundle copy lets lazyLoad recover liveId when the field is null, as happens after
         * the system recreates the fragment from its arguments.
         */
        fun getInstance(liveId: String?): TrainingCampCatalogFragment {
            val recommendCatalogFragment = TrainingCampCatalogFragment()
            val bundle = Bundle()
            bundle.putString("liveId", liveId)
            recommendCatalogFragment.arguments = bundle
            // liveId is kept in the bundle as well as in this field.
            recommendCatalogFragment.liveId = liveId
            return recommendCatalogFragment
        }
    }

    /**
     * Runs at construction, before initUI or lazyLoad, so mPresenter is attached by the time
     * lazyLoad requests data.
     */
    init {
        mPresenter = TrainingCampLiveDetailPresenter()
        mPresenter?.attachView(this)
    }

    override fun initListener() {
    }

    override fun lazyLoad() {
        if (liveId == null) {
            liveId = arguments?.getString("liveId")
        }
        println(" -- TrainingCampCatalogFragment -- liveId -- " + liveId + "     ")
        // Needs a liveId from the factory or the arguments, since the !! throws otherwise; the
        // fixed "1" and "40" are passed as they stand.
        mPresenter?.geTrainingCampLiveDetailData(SPUtils.uid, liveId!!, "1", "40")
    }

    override fun showLoading() {
        // The full-screen loading view appears only when the base class's isRefresh() is true;
        // otherwise the current view is left as it is.
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.isRefreshing = false
        // Rows already shown take precedence, so a failed request keeps the list; only with no
        // rows does errorCode choose between the no-network and generic error screens.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun onClick(v: View?) {
    }

    override fun setLiveDetailResultData(data: BaseResponse<TrainingCampLiveDetailData>) {

    }

    override fun setTrainingCampLiveCatalog(data: BaseResponse<TrainingCampLiveItemDetailData>) {

    }

    /**
     * 获取网络数据
     */
    override fun seTrainingCampLiveDetailData(data: BaseResponse<TrainingCampLiveDetailData>) {
        mRefreshLayout.isRefreshing = false
        channelId = data.data.channelId
        liveId = data.data.id
        // A response without a mini list throws here, before any rows change.
        beanes = data.data.mini!!
        // page comes from the base class; page 1 replaces every row, so 40 old rows plus a 12-row
        // reply leave 12.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(beanes)
            setData(finalData)
            // An empty first page still builds the adapter over an empty list, then switches to
            // the empty state.
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            // On later pages an empty reply calls loadFinish(false) instead of appending.
            if (beanes.size > 0) {
                finalData.addAll(beanes)
                mCatalogAdapter?.notifyDataSetChanged()
            } else {
                loadFinish(false)
            }
        }
    }

    private var loginManager: IPLVSceneLoginManager? = null

    /**
     * Rebuilds the layout manager and adapter on each call, which happens only for page 1; the
     * click listener closes over the list passed in, which is finalData, so positions match the
     * rows shown.
     */
    private fun setData(it: ArrayList<TrainingCampLiveDetailData.MiniData>) {
        val manager = LinearLayoutManager(mActivity)
        //设置布局管理器
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mCatalogAdapter = TrainingCampMenuListAdapter(R.layout.main_activity_course_detail_catalog_item, it)
        common_recycler.adapter = mCatalogAdapter
        mCatalogAdapter?.notifyDataSetChanged()
        mCatalogAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                // states "1" and "4" open the live room, any other state opens the menu page
                if (it.get(i).state?.trim()?.toString() != "1"
                    && it.get(i).state?.trim()?.toString() != "4"
                ) {
                    // Example: state " 2 " fails both checks and lands here, passing the id and
                    // the untrimmed state; a null state lands here too, since null is not "1".
                    mARouter.build("/com/TrainingCampLiveMenuActivity")
                        .withString("menuId", it.get(i).id)
                        .withString("state", it.get(i).state)
                        .navigation()
                } else {
                    // Passes the fragment's fields; loginLive logs in with this.channelId and
                    // launches the room with its channelId parameter.
                    loginLive(liveId, channelId)
                }
            }
        })

        mCatalogAdapter?.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {

            }

        })
    }

    //直播页面登录
    fun loginLive(liveId: String?, channelId: String?) {
        val appId = "YOUR_POLYV_APP_ID"
        val appSecret = "YOUR_POLYV_APP_SECRET"
        val userId = "YOUR_POLYV_USER_ID"
        println("----保利威直播----${appId}---${userId}--")
        // The dialog is stopped in both the success and the failure callback.
        CustomProgressDialog.showLoading(activity, "校验中...")
        loginManager!!.loginLive(
            appId,
            appSecret,
            userId,
            this.channelId,
            object : com.plv.livescenes.feature.login.IPLVSceneLoginManager.OnLoginListener<PolyvLiveLoginResult> {
                override fun onLoginSuccess(polyvLiveLoginResult: PolyvLiveLoginResult) {
                    CustomProgressDialog.stopLoading()
                    // The account is stored only after a successful login, before any room is
                    // launched.
                    PLVLiveChannelConfigFiller.setupAccount(userId, appId, appSecret)
                    // PPT goes to the cloud class scene and ALONE to the e-commerce scene, each
                    // only if that scene supports the type; SEMINAR only shows a message, and
                    // other types do nothing once the dialog closes.
                    when (polyvLiveLoginResult.channelType) {
                        PolyvLiveChannelType.PPT -> {
                            if (PLVLiveScene.isCloudClassSceneSupportType(polyvLiveLoginResult.channelType)) {
                                // launchResult is null when mActivity or liveId is null, and then
                                // neither a launch nor a toast happens.
                                val launchResult = mActivity?.let { currentActivity ->
                                    liveId?.let { id ->
                                        PLVLCCloudClassActivity.launchLive(
                                            currentActivity, channelId!!,
                                            polyvLiveLoginResult.channelType, getViewerId(),
                                            getViewerName()!!, getViewerAvatar()!!, id
                                        )
                                    }
                                }
                                if (launchResult != null && !launchResult.isSuccess) {
                                    ToastUtils.showCustomToast(launchResult.errorMessage)
                                }
                            } else {
                                ToastUtils.showCustomToast("云课堂场景仅支持三分屏和纯视频频道类型")
                            }
                        }
                        PolyvLiveChannelType.ALONE -> {
                            if (PLVLiveScene.isLiveEcommerceSceneSupportType(polyvLiveLoginResult.channelType)) {
                                val launchResult = mActivity?.let { currentActivity ->
                                    liveId?.let { id ->
                                        PLVECLiveEcommerceActivity.launchLive(
                                            currentActivity, channelId!!, getViewerId(), getViewerName()!!, getViewerAvatar()!!, id
                                        )
                                    }
                                }
                                if (launchResult != null && !launchResult.isSuccess) {
                                    ToastUtils.showCustomToast(launchResult.errorMessage)
                                }
                            } else {
                                ToastUtils.showCustomToast("直播带货场景仅支持纯视频频道类型")
                            }
                        }
                        PolyvLiveChannelType.SEMINAR -> {
                            ToastUtils.showCustomToast("直播带货场景仅支持纯视频频道类型")
                        }
                        else -> {
                        }
                    }
                }

                // Only closes the dialog, shows the message and prints the trace, so the user can
                // tap the entry again.
                override fun onLoginFailed(msg: String, throwable: Throwable) {
                    CustomProgressDialog.stopLoading()
                    com.plv.thirdpart.blankj.utilcode.util.ToastUtils.showShort(msg)
                    throwable.printStackTrace()
                }
            })
    }

    private fun getViewerId(): String? {
        // Reads the stored "uid" and falls back to a newly generated random UUID string when the
        // stored value is missing.
        return SPUtils.get("uid", UUID.randomUUID().toString()).toString()
    }

    /**
     * Example: the name "Li Ming" becomes "Li.Ming"; an empty name falls back to the stored "tel",
     * which may itself be "".
     */
    private fun getViewerName(): String? {
        val name = SPUtils.get("name", "").toString()
        if (name == "") {
            return SPUtils.get("tel", "").toString()
        } else {
            return name.replace(" ", ".")
        }
    }

    private fun getViewerAvatar(): String? {
        // Always returns an empty string, so the !! at the launch calls never throws.
        return ""
    }

}
