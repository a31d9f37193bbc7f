/*
 * Shows the catalog of one audio course and opens the player or the manuscript for a tapped entry.
 * The presenter's getAudioCatalog result arrives in setAudioCatalog, which keeps the growing list
 * in finalData. On page 1 it rebuilds the adapter through setData, using the song list that
 * AudioUtil derives from that list. A broadcast receiver is built in init, registered in initUI
 * and unregistered in onDestroy. A PAY_SUCCRESS broadcast reloads the catalog, and REFRESH_AUDIO
 * only redraws the rows. Click handlers read finalData at the adapter position, so both lists are
 * expected to keep the same order.
 */
package com.xf.activity.ui.main.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lzx.starrysky.StarrySky
import com.xf.activity.R
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.AudioCatalogBean
import com.xf.activity.bean.AudioDetailBean
import com.xf.activity.bean.LongPayOrderBean
import com.xf.activity.bean.LongPaySwitch
import com.xf.activity.bean.PayBean
import com.xf.activity.bean.WxPayBean
import com.xf.activity.mvp.contract.AudioDetailContract
import com.xf.activity.mvp.presenter.AudioDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.AudioCatalogListAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.common_recycler_layout.*

import java.util.ArrayList

class AudioCatalogFragment : BaseFragment<AudioDetailPresenter>(), AudioDetailContract.View {

    /**
     * 目录列表
     */
    private var mCatalogAdapter: AudioCatalogListAdapter? = null

    private var mTitle: String? = null

    /**
     * Holds only the latest page from the server, while finalData accumulates every page shown so
     * far.
     */
    private var mData: ArrayList<AudioCatalogBean> = ArrayList()

    private var finalData: ArrayList<AudioCatalogBean> = ArrayList()
    private var mReceiver: BroadcastReceiver? = null


    init {
        setMPresenter(AudioDetailPresenter())
        mPresenter?.attachView(this)
        // Created here, but it receives broadcasts only between addReceiver in initUI and
        // unregistration in onDestroy.
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(content: Context, intent: Intent) {
                if ("PAY_SUCCRESS" == intent.action) {
                    lazyLoad()
                }
                if ("REFRESH_AUDIO" == intent.action) {
                    mCatalogAdapter?.notifyDataSetChanged()
                }
            }
        }
    }


    companion object {
        /**
         * The title is set on the instance and the bundle stays empty; the vid sent to the
         * presenter comes from getData, not from this bundle.
         */
        fun getInstance(title: String?): AudioCatalogFragment {
            val audioCatalogFragment = AudioCatalogFragment()
            val bundle = Bundle()
            audioCatalogFragment.arguments = bundle
            audioCatalogFragment.mTitle = title
            return audioCatalogFragment
        }
    }

    override fun getLayoutId() = R.layout.common_recycler_layout
    override fun initUI() {


        // The spinner is shown at once for the first load and is cleared in setAudioCatalog or
        // showError; pull gestures are turned off.
        setRefreshLayout(mRefreshLayout)

        mRefreshLayout.setRefreshing(true)
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTTOM)
        mRefreshLayout.isEnabled = false


        //设置多状态布局View
        mLayoutStatusView = multipleStatusView
        AudioUtil.isShowAudioFromRecyclerView(common_recycler)
        addReceiver()
    }

    override fun initListener() {
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Passes the requested page, whereas lazyLoad reuses whatever page is current.
        mPresenter?.getAudioCatalog(getUid(), getData("vid"), "9999", page)
    }

    override fun lazyLoad() {
        mPresenter?.getAudioCatalog(getUid(), getData("vid"), "9999", getPage())
    }

    override fun setAudioDetail(data: BaseResponse<AudioDetailBean>) {}
    override fun onClick(v: View) {}
    override fun showLoading() {
        // Only a refresh replaces the screen with the loading view; loading further pages leaves
        // the list visible.
        if (isRefresh()) multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.setRefreshing(false)
        // An error keeps rows that are already loaded on screen; only an empty list falls back to
        // the no-network or generic error view.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<Any>) {}
    override fun setAudioCatalog(data: BaseResponse<ArrayList<AudioCatalogBean>>) {
        mRefreshLayout.setRefreshing(false)

        mData = data.data

        var i = 0
        val size = mData.size
        // Logs each entry's trial time and completed flag and leaves the data unchanged.
        while (i < size) {
            LogUtil.d("Acheng", "试看时间：" + mData[i].shot_time)
            LogUtil.d("Acheng", "是否试看：" + mData[i].completed)
            i++
        }


        // Page 1 replaces everything and rebuilds the adapter; later pages append, and an empty
        // later page ends loading instead.
        if (getPage() == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            //设置状态布局
            if (finalData.size <= 0) {
                multipleStatusView?.showEmpty()
            }
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mCatalogAdapter?.notifyDataSetChanged()
            } else {
                loadFinish(false)
            }
        }

        // The first entry's share link is stored as the share target until a row is clicked.
        if (finalData.isNotEmpty()) {
            saveData("shareAudioUrl", finalData[0].share_url + "")
        }
    }

    /**
     * 设置目录列表
     * @param data
     */
    private fun setData(data: ArrayList<AudioCatalogBean>) {
        // The adapter shows the converted song list, while clicks read finalData at the same
        // position; tapping row 2 opens the player at position 2 and takes its flags and share
        // data from finalData[2].
        setFinalMusicData(AudioUtil.getAudioSongList(data))
        //目录列表
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mCatalogAdapter = AudioCatalogListAdapter(
            R.layout.main_activity_course_detail_catalog_item, getFinalMusicData()
        )
        common_recycler.adapter = mCatalogAdapter
        mCatalogAdapter?.notifyDataSetChanged()
        mCatalogAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                //更新播放列表
                StarrySky.with().updatePlayList(getFinalMusicData())
                // A completed value of "0" blocks playback with a purchase prompt; any other value
                // opens the player.
                when (finalData[position].completed) {
                    "0" -> {
                        ToastUtils.showCustomToast("该音频需要购买后才能播放")
                    }
                    else -> {
                        getMARouter().build("/com/CourseAudioActivity")
                            .withInt("position", position)
                            .navigation()
                        mActivity?.overridePendingTransition(R.anim.slide_in_bottom, R.anim.bottom_silent)
                    }
                }
                // Share details are saved for the tapped entry even when playback was refused.
                saveData("shareAudioTitle", finalData[position].name + "")
                saveData("shareAudioContent", finalData[position].share_content + "")
                saveData("shareAudioImg", finalData[position].minimg + "")
                saveData("shareAudioUrl", finalData[position].share_url + "")
            }
        }
        //目录列表子控件点击事件
        mCatalogAdapter?.setOnItemChildClickListener(object :
            BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                //更新播放列表
                StarrySky.with().updatePlayList(getFinalMusicData())
                // Only entries whose completed value is "1" open the manuscript; a tap on other
                // entries does nothing beyond updating the play list.
                when (finalData[position].completed) {
                    "1" -> {
                        getMARouter().build("/com/AudioManuscriptActivity")
                            .withString("id", finalData[position].cid)
                            .withInt("position", position)
                            .navigation()
                    }
                }
            }
        })
    }

    private fun addReceiver() {
        val filter = IntentFilter()
        filter.addAction("PAY_SUCCRESS")
        filter.addAction("REFRESH_AUDIO")
        mActivity?.registerReceiver(mReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver is unregistered through the same activity it was registered with; if
        // mActivity is null, the call is skipped.
        if (mReceiver != null) {
            mActivity?.unregisterReceiver(mReceiver)
        }
    }

    override fun setAliResultData(data: BaseResponse<PayBean>) {}
    override fun setWxResultData(data: BaseResponse<WxPayBean>) {}
    override fun setLongPaySwitch(data: BaseResponse<LongPaySwitch>?) {}
    override fun setLongPayOrderData(data: BaseResponse<LongPayOrderBean>) {}
}
