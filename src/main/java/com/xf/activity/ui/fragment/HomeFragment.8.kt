package com.xf.activity.ui.fragment

import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lzx.starrysky.StarrySky
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.HomeClassifyBean
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.iface.AudioCallBack
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.adapter.CCatalogAdapter
import com.xf.activity.ui.adapter.CFreeAudioAdapter
import com.xf.activity.ui.adapter.CNewCourseAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.HIndicator
import java.io.Serializable

/**
 * Part of the HomeFragment class. This file holds the code that fills the home screen's
 * new-course, free-audio and catalog lists and handles clicks on their items.
 */
class HomeFragment : BaseFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener{

    private var mCNewCourseAdapter: CNewCourseAdapter? = null
    private var mCatalogAdapter: CCatalogAdapter? = null
    private var mCFreeAudioAdapter: CFreeAudioAdapter? = null
    @BindView(id = R.id.more_new, clickable = true)
    private var more_new_Text: TextView? = null
    @BindView(id = R.id.tv_course_every_week_title)
    private var tv_course_every_week_title: TextView? = null
    @BindView(id = R.id.new_recycler)
    private var new_recycler: RecyclerView? = null
    @BindView(id = R.id.hIndicator)
    private var hIndicator: HIndicator? = null
    @BindView(id = R.id.audio_recycler)
    private var audio_recycler: RecyclerView? = null
    @BindView(id = R.id.catalog_recycler)
    private var catalog_recycler: RecyclerView? = null
    //最新课程模块
    @BindView(id = R.id.cl_course_every_week)
    private var cl_course_every_week: View? = null
    //精选音频模块
    @BindView(id = R.id.ll_course_audio)
    private var ll_course_audio: View? = null
    private var audioCallBack: AudioCallBack? = null

    private fun setNewCourse(
        newestCourse: ArrayList<HomeNewBean.NewestCourse>?,
        total: String,
        newestcoursearray: HomeNewBean.NewestCourseArray?
    ) {
        // The section is shown only for a non-null, non-empty list. The adapter still receives the
        // data when the section is hidden.
        ViewUtils.visibility(cl_course_every_week,newestCourse !=null && !newestCourse.isEmpty())
        // A display flag of "2" hides the "more" link. Otherwise it is shown only when the link
        // text is non-blank, and with blank text its visibility stays as it was.
        if (newestcoursearray != null && newestcoursearray.newest_course_more_display == "2"){
            more_new_Text?.visibility= View.GONE
        }else{
            if (newestcoursearray?.newest_course_more_word?.isBlank() == false){
                ViewUtils.setText(more_new_Text,newestcoursearray?.newest_course_more_word)
                more_new_Text?.visibility= View.VISIBLE
            }
        }
        if (newestcoursearray?.newest_course_title?.isBlank() == false){
            // The title is kept as the "more" view's tag, and it is only replaced when non-blank.
            more_new_Text?.tag = newestcoursearray?.newest_course_title
            ViewUtils.setText(tv_course_every_week_title,newestcoursearray?.newest_course_title)
        }

        // The layout manager, adapter and click listener are set up once. Later calls only swap
        // the data.
        if (mCNewCourseAdapter == null) {
            new_recycler?.layoutManager = LinearLayoutManager(mActivity)
            mCNewCourseAdapter =
                CNewCourseAdapter(R.layout.fragment_home_course_new_item_two, newestCourse)
            new_recycler?.adapter = mCNewCourseAdapter
            mCNewCourseAdapter?.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    IntentUtil.toVideoDetail(
                        mCNewCourseAdapter!!.data[position].id,mCNewCourseAdapter!!.data[position].course_position
                    )
                }
        } else {
            mCNewCourseAdapter!!.setNewData(newestCourse)
        }

    }

    private fun setAudio(freeVoiceClass: HomeNewBean.FreeVoiceClass?) {
        // A null free-audio block or a null or empty course list hides the audio section.
        if (freeVoiceClass == null || freeVoiceClass.course == null || freeVoiceClass.course.isNullOrEmpty()) {
            ll_course_audio?.visibility = View.GONE
        } else {
            //填充歌曲
            finalMusicData.clear()
            // The play list and the adapter both get this new list, and the old list object is
            // emptied first.
            finalMusicData = AudioUtil.getHomeSongList(freeVoiceClass.course!!, freeVoiceClass)

            StarrySky.with().updatePlayList(finalMusicData)
            if (mCFreeAudioAdapter == null) {
                audio_recycler?.layoutManager = LinearLayoutManager(mActivity)
                mCFreeAudioAdapter =
                    CFreeAudioAdapter(R.layout.fragment_home_course_audio_item,finalMusicData)
                audio_recycler?.adapter = mCFreeAudioAdapter
                mCFreeAudioAdapter?.onItemClickListener =object: BaseQuickAdapter.OnItemClickListener
                {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                        view: View?,
                        position: Int
                    ) {
                        // Playback starts only when isLogin(true) returns true, and only if an
                        // audio callback has been set.
                        if (SPUtils.isLogin(true)) {
                            audioCallBack?.let {
                                // The player queue is reset to the list shown before playing, so
                                // that position indexes the same items the user sees.
                                StarrySky.with().updatePlayList(finalMusicData)
                                it.playPosition(position,mCFreeAudioAdapter)
                                mCFreeAudioAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
                ll_course_audio?.visibility = View.VISIBLE
            } else {
                mCFreeAudioAdapter!!.setNewData(finalMusicData)
                ll_course_audio?.visibility = View.VISIBLE
            }

        }

    }

    private fun setCatalog(cateData1: ArrayList<HomeNewBean.CateData>?, cateData2: ArrayList<HomeNewBean.CateData>?) {
        if (cateData1 == null || cateData1.isEmpty()){
            // An empty first list hides the catalog and the indicator but leaves the cached
            // categories and the adapter data untouched.
            ViewUtils.visibility(false, catalog_recycler)
            ViewUtils.visibility(false, hIndicator)
        }else{
            ViewUtils.visibility(true, catalog_recycler)
            ViewUtils.visibility(true, hIndicator)
            //保存首页分类
            SPUtils.putObject("home_cate_data", HomeClassifyBean(cateData1, cateData2) as Serializable)
            if (mCatalogAdapter == null) {
                mCatalogAdapter = CCatalogAdapter(
                    R.layout.fragment_home_course_catalog_item,
                    cateData1, true
                )
                // The decoration is added only when the adapter is first created, so repeated
                // refreshes do not stack offsets. Each item gets 15dp below and 4dp on each side.
                catalog_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect?,
                        itemPosition: Int,
                        parent: RecyclerView?
                    ) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        outRect?.bottom = UtilHelper.dip2px(context, 15f)
                        outRect?.left = UtilHelper.dip2px(context, 4f)
                        outRect?.right = UtilHelper.dip2px(context, 4f)
                    }
                })
                catalog_recycler?.adapter = mCatalogAdapter
                // The indicator is bound after the adapter is attached.
                hIndicator?.bindRecyclerView(catalog_recycler)
                mCatalogAdapter?.onItemClickListener =
                    BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                        val ename = mCatalogAdapter!!.data[position].ename
                        println("--------$ename------")
                        // Items are routed by ename. Any unlisted ename opens
                        // StartBusinessActivity with the item's id and name.
                        when (ename) {
                            "quanbu" -> {
                                mARouter.build("/com/AllClassifyActivity")
                                    .withString("fid", mCatalogAdapter!!.data[position].id)
                                    .navigation()
                            }
                            "indexVip" -> {
                                // Sends a broadcast with the action "switchTab" and no extras.
                                val intent = Intent("switchTab")
                                mActivity?.sendBroadcast(intent)
                            }
                            "mianfeikecheng" -> {
                                mARouter.build("/com/FreeZoneActivity").navigation()
                            }
                            "indexZb" -> {
                                // Signed-out users are sent to the login screen instead of the
                                // live list.
                                if (SPUtils.isLogin()) ARouter.getInstance().build("/com/LiveListActivity").navigation()else ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                            }
                            "indexHd" -> {
                                if (SPUtils.isLogin()) ARouter.getInstance().build("/com/ActiveFragmentActivity").navigation()else ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                            }
                            "freeAudio" -> {
                                mARouter.build("/com/AudioListActivity").navigation()
                            }
                            "add" -> {
                                mARouter.build("/com/HomeCatalogSortActivity").navigation()
                            }
                            "h5" -> {
                                mARouter.build("/com/CommonWebViewActivity")
                                    .withString("url", mCatalogAdapter!!.data[position].url)
                                    .withString("shareTitle", mCatalogAdapter!!.data[position].shareTitle)
                                    .withString("shareUrl", if (mCatalogAdapter!!.data[position].shareurl.isNullOrBlank()) "" else  mCatalogAdapter!!.data[position].shareurl)
                                    .withString("shareContent", mCatalogAdapter!!.data[position].shareword)
                                    .withString("title", mCatalogAdapter!!.data[position].name)
                                    .navigation()
                            }
                            "activity" -> {
                                mARouter.build("/com/ActiveFragmentActivity").navigation()
                            }
                            "article" -> {
                                mARouter.build("/com/FArticleActivity")
                                    .withString("title", mCatalogAdapter!!.data[position].name)
                                    .navigation()
                            }
                            else -> mARouter.build("/com/StartBusinessActivity")
                                .withString("fid", mCatalogAdapter!!.data[position].id)
                                .withString("title", mCatalogAdapter!!.data[position].name)
                                .navigation()
                        }
                    }
                //分类列表滚动时禁用下拉刷新，停止后恢复
                catalog_recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            // The fragment view must still exist when the scroll state changes.
                            // Pull-to-refresh turns back on only once the catalog list is idle.
                            RecyclerView.SCROLL_STATE_IDLE -> view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).isEnabled = true
                            // Turned off while dragging so that a sideways drag on the catalog is
                            // not taken as a pull-to-refresh.
                            RecyclerView.SCROLL_STATE_DRAGGING -> view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).isEnabled = false
                            RecyclerView.SCROLL_STATE_SETTLING -> view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).isEnabled = false
                        }
                    }
                })
            } else {
                mCatalogAdapter?.setNewData(cateData1)
            }
        }
    }

    /**
     * Reorders the list so every even index comes first, then every odd index, each in its
     * original order. For five items [a,b,c,d,e] the result is [a,c,e,b,d]. An empty list gives an
     * empty list.
     */
    private fun getNewcatalog(oldData: ArrayList<HomeNewBean.CateData>): List<HomeNewBean.CateData> {
        val list: ArrayList<HomeNewBean.CateData> = ArrayList()
        val beforeCount = oldData.size / 2
        //先添加偶数位
        for (i in 0 until oldData.size) {
            if (i % 2 == 0) {
                list.add(oldData[i])
            }
        }
        //添加剩余位置
        for (i in 0 until oldData.size) {
            if (i % 2 == 1) {
                list.add(oldData[i])
            }
        }
        //最后验证
        for (i in 0 until list.size) {
            println("-----${list[i].name}----")
        }
        return list
    }
}
