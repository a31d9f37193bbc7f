/*
 * Shows a paged list of audio courses and opens a course's detail screen when a logged-in user
 * taps one. The presenter, attached at construction, is asked for pages of ten and answers through
 * showLoading, showError and setAudioData. Page 1 replaces the accumulated list and builds a new
 * adapter around it; later pages append to that list in place. Each start rebinds the shared
 * bottom audio bar to this layout.
 */
package com.xf.activity.ui.main

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.xf.activity.R
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.AudioListBean
import com.xf.activity.mvp.contract.AudioListContract
import com.xf.activity.mvp.presenter.AudioListPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.AudioListAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.main_activity_audio_list.*

class AudioListActivity : BaseActivity<AudioListPresenter>(), AudioListContract.View {
    private var mAudioListAdapter: AudioListAdapter? = null
    //当前页数据
    private var mData: ArrayList<AudioListBean> = arrayListOf()
    //全局数据
    private var finalData: ArrayList<AudioListBean> = arrayListOf()
    // Filled by the generated injector from the "title" extra, which can leave it null; initUI
    // falls back to the same default.
    @Autowired
    @JvmField
    var title: String? = "音频课程"
    // Runs at construction, so the presenter exists before initUI or startRequest calls
    // getMPresenter.
    init {
        setMPresenter(AudioListPresenter())
        getMPresenter()?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = title?: "音频课程"
        setRefreshLayout(mRefreshLayout)
        mRefreshLayout.setRefreshing(true)
        setMLayoutStatusView(multipleStatusView)
        common_recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {        // item间距设置
            // Every item gets 16dp left, right and bottom, and only the first also gets 16dp top,
            // so neighbouring items are 16dp apart rather than 32dp.
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                outRect.left = UtilHelper.dip2px(mActivity, 16f)
                outRect.right = UtilHelper.dip2px(mActivity, 16f)
                outRect.bottom = UtilHelper.dip2px(mActivity, 16f)
                if (itemPosition == 0){     //第一行
                    outRect.top = UtilHelper.dip2px(mActivity, 16f)
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        AudioUtil.initAudio(this, audio_cover_img, audio_play, audio_close, audio_time_text, audio_name_text, audio_progress, audio_bottom_layout, right_layout)
        AudioUtil.showAudio()
        AudioUtil.isShowAudioFromRecyclerView(common_recycler)
    }

    override fun startRequest() {
        getMPresenter()?.getAudioList(getPage(), "10")
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        getMPresenter()?.getAudioList(page,"10")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back -> finish()
        }
    }

    override fun showLoading() {
        // Only a refresh covers the screen with the loading view; loading a later page keeps the
        // list shown.
        if (isRefresh()){
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A later page that fails keeps the current list visible, as loading does.
        if (isRefresh()) when (errorCode) {
            //网络错误
            ErrorStatus.NETWORK_ERROR -> {
                multipleStatusView?.showNoNetwork()
            }
            else -> {
                multipleStatusView?.showError()
            }
        }
    }

    // For example, page 1 with 10 items gives finalData 10 and a new adapter, page 2 with 10 makes
    // it 20 in place, and an empty page 3 ends paging.
    override fun setAudioData(data: BaseResponse<ArrayList<AudioListBean>>) {
        mRefreshLayout.setRefreshing(false)
        mData = data.data
        if (getPage() == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)  //展示数据
            if (finalData.isEmpty()){
                multipleStatusView?.showEmpty()
            }
        } else {
            if (mData.size > 0){
                finalData.addAll(mData)
                mAudioListAdapter?.notifyDataSetChanged()
            }else{
                // The isNotEmpty check keeps the slogan footer off a list that has no items.
                loadFinish()
                //footer添加时，不用每次都添加新的
                if (mAudioListAdapter?.footerLayoutCount == 0 && mAudioListAdapter?.data?.isNotEmpty() == true) mAudioListAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, common_recycler, 0f))
            }
        }


    }

    //初始化列表
    private fun setData(data: ArrayList<AudioListBean>) {
        val layoutManager = LinearLayoutManager(this)
        common_recycler.layoutManager = layoutManager
        mAudioListAdapter = AudioListAdapter(R.layout.main_activity_audio_list_item, data)
        common_recycler.adapter = mAudioListAdapter
        mAudioListAdapter?.removeAllFooterView()
        // The position indexes finalData; isLogin(true) must pass before the detail route is
        // opened with that item's id.
        mAudioListAdapter?.setOnItemClickListener { adapter, view, position ->
            if (SPUtils.isLogin(true)){
                //音频详情页面
                mARouter.build("/com/AudioDetailActivity")
                        .withString("id", finalData[position].id)
                        .navigation()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.main_activity_audio_list
    }
}
