package com.xf.activity.ui.fragment

import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.lzx.starrysky.StarrySky
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseNewFragment
import com.xf.activity.bean.HomeClassifyBean
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.iface.AudioCallBack
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.adapter.CCatalogAdapter
import com.xf.activity.ui.adapter.CFreeAudioAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.HIndicator

/**
 * This fragment fills the home page's catalog grid and free-audio list from HomeNewBean data, and
 * routes catalog taps to screens by each item's ename.
 */
class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(),
    HomeContract.View,
    BaseSliderView.OnSliderClickListener,
    ViewPagerEx.OnPageChangeListener {
    private var mCatalogAdapter: CCatalogAdapter? = null


    @BindView(id = R.id.catalog_recycler)
    private var catalog_recycler: RecyclerView? = null

    @BindView(id = R.id.hIndicator)
    private var hIndicator: HIndicator? = null


    private var user_type: String? = null
    /**
     * Only the value "1" changes behaviour, in the company branch, and the value is forwarded to
     * the "add" screen.
     */
    private var company_manage: String? = "2"


    @BindView(id = R.id.audio_recycler)
    private var audio_recycler: RecyclerView? = null

    @BindView(id = R.id.ll_course_audio)
    private var ll_course_audio: View? = null

    private var mCFreeAudioAdapter: CFreeAudioAdapter? = null

    private var audioCallBack: AudioCallBack? = null

    private fun setAudio(audioData: HomeNewBean.FreeVoiceClass?) {
        // A null block or an empty course list hides the whole audio section and leaves the player
        // playlist untouched.
        if (audioData == null || audioData.course.isNullOrEmpty()) {
            ll_course_audio?.visibility = View.GONE
            return
        }

        /* 重新设置播放器的数据 */
        finalMusicData.clear()
        // The player playlist and the adapter both take this new list. Clearing first empties the
        // previous list object before it is replaced.
        finalMusicData = AudioUtil.getHomeSongList(audioData.course!!, audioData)
        StarrySky.with().updatePlayList(finalMusicData)

        if (mCFreeAudioAdapter == null) {
            audio_recycler?.layoutManager = LinearLayoutManager(mActivity)
            mCFreeAudioAdapter =
                    CFreeAudioAdapter(
                        R.layout.fragment_home_course_audio_item,
                        finalMusicData
                    )
            audio_recycler?.adapter = mCFreeAudioAdapter
            mCFreeAudioAdapter?.setOnItemClickListener { _, _, position ->
                if (SPUtils.isLogin(true)) {
                    this@HomeNewRefleshFragment.audioCallBack?.also {
                        // The player queue is reset to finalMusicData before playing, so
                        // `position` indexes the same list the adapter shows.
                        StarrySky.with().updatePlayList(this@HomeNewRefleshFragment.finalMusicData)
                        it.playPosition(
                            position, mCFreeAudioAdapter
                        )
                        mCFreeAudioAdapter?.notifyDataSetChanged()
                    }
                }
            }
            // The section is made visible only when the adapter is first created.
            ll_course_audio?.visibility = View.VISIBLE
        } else {
            // On later refreshes only the adapter data is replaced. The click listener set above
            // is kept, and it reads finalMusicData when clicked.
            mCFreeAudioAdapter?.setNewData(finalMusicData)
        }
    }


    private fun setCatalog(catalog: ArrayList<HomeNewBean.CateData>?, otherCatalog: ArrayList<HomeNewBean.CateData>?) {
        // A null or empty catalog hides both the list and its indicator. otherCatalog is not
        // checked.
        if (catalog.isNullOrEmpty()) {
            ViewUtils.visibility(false, catalog_recycler)
            ViewUtils.visibility(false, hIndicator)
        } else {
            ViewUtils.visibility(true, catalog_recycler)
            ViewUtils.visibility(true, hIndicator)
            // Both lists are persisted under "home_cate_data", but only when the main catalog is
            // non-empty. An empty catalog leaves the previously saved value as it was.
            SPUtils.putObject("home_cate_data", HomeClassifyBean(catalog, otherCatalog))
            // The adapter, item decoration, indicator binding, click listener and scroll listener
            // are set up only when the adapter is first created. Later calls only swap data at the
            // end, so offsets and listeners are never stacked twice.
            if (mCatalogAdapter == null) {
                mCatalogAdapter = CCatalogAdapter(R.layout.fragment_home_course_catalog_item, catalog, true)
                catalog_recycler?.apply {
                    addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect?,
                            itemPosition: Int,
                            parent: RecyclerView?
                        ) {
                            super.getItemOffsets(outRect, itemPosition, parent)
                            // The offsets are converted from dp for each item. At a density of 2.0
                            // this gives about 30px below each item and 8px on each side, so
                            // neighbours sit about 16px apart.
                            outRect?.bottom = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 15f)
                            outRect?.left = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 4f)
                            outRect?.right = UtilHelper.dip2px(this@HomeNewRefleshFragment.context, 4f)
                        }
                    })
                }
                catalog_recycler?.adapter = mCatalogAdapter
                // The indicator is bound only after the adapter is attached, which gives it a list
                // with items to track.
                hIndicator?.bindRecyclerView(catalog_recycler)
                mCatalogAdapter?.setOnItemClickListener { _, _, position ->
                    val ename = mCatalogAdapter!!.data[position].ename
                    println("----林一一  在他乡-----$ename------")
                    when (ename) {
                        "add" -> mARouter.build("/com/HomeCatalogSortActivity")
                            .withString("company_manage", company_manage)
                            .withString("user_type", user_type)
                            .navigation()
                        //点击全部
                        "quanbu" -> {
                            mARouter.build("/com/AllClassifyActivity")
                                .withString("fid", mCatalogAdapter!!.data[position].id)
                                .navigation()
                        }
                        "allBack" -> {//"请升级最新版体验"
                            ToastUtils.showCustomToast("请升级最新版体验", Gravity.CENTER)
                        }
                        "h5" -> {
                            // Only this branch turns a blank shareurl into "". The agent and
                            // company branches pass shareurl through unchanged.
                            mARouter.build("/com/CommonWebViewActivity")
                                .withString("url", mCatalogAdapter!!.data[position].url)
                                .withString("shareTitle", mCatalogAdapter!!.data[position].shareTitle)
                                .withString(
                                    "shareUrl",
                                    if (mCatalogAdapter!!.data[position].shareurl.isNullOrBlank()) ""
                                    else mCatalogAdapter!!.data[position].shareurl
                                )
                                .withString("shareContent", mCatalogAdapter!!.data[position].shareword)
                                .withString("title", mCatalogAdapter!!.data[position].name)
                                .navigation()
                        }
                        "article" -> {
                            mARouter.build("/com/FArticleActivity")
                                .withString("title", mCatalogAdapter!!.data[position].name)
                                .navigation()
                        }
                        "agent" -> {
                            if (SPUtils.isLogin()) {
                                // When user_type is "1", the page is not opened. An
                                // "agentFragment" broadcast is sent instead. user_type starts as
                                // null, so this branch is not taken until it is assigned.
                                if ("1" == user_type) {
                                    val intent = Intent("agentFragment")
                                    mActivity?.sendBroadcast(intent)
                                } else {
                                    mARouter.build("/com/CommonWebViewActivity")
                                        .withString("url", mCatalogAdapter!!.data[position].url)
                                        .withString("shareTitle", mCatalogAdapter!!.data[position].shareTitle)
                                        .withString("shareUrl", mCatalogAdapter!!.data[position].shareurl)
                                        .withString("shareContent", mCatalogAdapter!!.data[position].shareword)
                                        .withString("title", mCatalogAdapter!!.data[position].shareTitle)
                                        .navigation()
                                }
                            } else {
                                ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                            }

                        }
                        //数字资料
                        "data" -> {
                            if (SPUtils.isLogin()) {
                                ARouter.getInstance().build("/com/MaterialFileActivity").navigation()

                            } else {
                                ARouter.getInstance().build("/com/LoginNewActivity").navigation()

                            }
                        }
                        "indexDS" -> {
                            ARouter.getInstance().build("/com/VipActivity")
                                .withString("type", "2")
                                .withString("title", "大师课")
                                .navigation()
                        }
                        "indexVip" -> {
                            ARouter.getInstance().build("/com/VipActivity")
                                .withString("type", "1")
                                .withString("title", "VIP课程")
                                .navigation()
                        }
                        "indexAll" -> {
                            ARouter.getInstance().build("/com/VipActivity")
                                .withString("type", "3")
                                .withString("title", "全部课程")
                                .navigation()
                        }
                        "company" -> {
                            if (SPUtils.isLogin()) {
                                // company_manage starts as "2", so the web page opens unless the
                                // value has been set to "1".
                                if (company_manage == "1") {
                                    ARouter.getInstance().build("/com/MEnterpriseManagerActivity")
                                        .navigation()
                                } else {
                                    ARouter.getInstance().build("/com/CommonWebViewActivity")
                                        .withString("title", mCatalogAdapter!!.data[position].name)
                                        .withString("url", mCatalogAdapter!!.data[position].url)
                                        .withString("shareTitle", mCatalogAdapter!!.data[position].shareTitle)
                                        .withString("shareUrl", mCatalogAdapter!!.data[position].shareurl)
                                        .withString("shareContent", mCatalogAdapter!!.data[position].shareword)
                                        .navigation()
                                }
                            } else {
                                ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                            }
                        }
                        "freeAudio" -> {
                            mARouter.build("/com/AudioListActivity").navigation()
                        }
                        "indexKz" -> {
                            mARouter.build("/com/ExamListActivity").navigation()
                        }
                        "mianfeikecheng" -> {
                            mARouter.build("/com/FreeZoneActivity").navigation()
                        }
                        "indexHd" -> {
                            if (SPUtils.isLogin()) {
                                // The indexHd branch requires login. The "activity" ename opens
                                // the same screen with no login check.
                                ARouter.getInstance().build("/com/ActiveFragmentActivity").navigation()
                            } else {
                                ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                            }
                        }
                        "activity" -> {
                            //活动
                            mARouter.build("/com/ActiveFragmentActivity").navigation()

                        }
                        "indexZb" -> {
                            //直播
                            if (SPUtils.isLogin(true)) {
                                // Nothing happens here when SPUtils.isLogin(true) returns false.
                                ARouter.getInstance().build("/com/LiveListActivity").navigation()
                            }

                        }
                        else -> {
                            mARouter.build("/com/StartBusinessActivity")
                                .withString("fid", mCatalogAdapter!!.data[position].id)
                                .withString("title", mCatalogAdapter!!.data[position].name)
                                .navigation()
                        }
                    }
                }
                // While the catalog list is being dragged or is settling, the page's
                // pull-to-refresh is switched off so that moving the catalog is not read as a
                // refresh pull. It is switched back on only at SCROLL_STATE_IDLE.
                catalog_recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                // view!! assumes the fragment's view still exists when a
                                // scroll-state change arrives.
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled =
                                        true
                            }

                            RecyclerView.SCROLL_STATE_DRAGGING -> {
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled =
                                        false
                            }

                            RecyclerView.SCROLL_STATE_SETTLING -> {
                                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled =
                                        false
                            }
                        }
                    }
                })
            } else {
                // The existing adapter keeps its click listener. The listener reads data[position]
                // at click time, so it sees the new catalog.
                mCatalogAdapter?.setNewData(catalog)
            }
        }
    }


}
