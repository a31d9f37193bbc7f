package com.xf.activity.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.achengimagesilderlibrary.Animations.DescriptionAnimation
import com.ccr.achengimagesilderlibrary.SliderLayout
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseNewFragment
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.MainActivity
import com.xf.activity.ui.adapter.CTopAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.ArcHeaderView
import com.xf.activity.view.RoundSliderView

class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(),
        HomeContract.View,
        BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {
    @field:BindView(id = R.id.bottom_slider)
    private var bottom_slider: SliderLayout? = null
    @field:BindView(id = 2131297459)
    private var invite_img: ImageView? = null
    @field:BindView(id = R.id.layout_new_ad)
    private var layout_new_ad: ConstraintLayout? = null
    @field:BindView(id = 2131299091)
    private var slider: SliderLayout? = null
    /**
     * With the default "2", the enterprise-manager branches are not taken.
     */
    private var company_manage: String = "2"
    private var MtopData: HomeNewBean.TopData? = null
    private var user_type: String? = null

    /*顶部banner显示的集合*/
    private var mBannerList: ArrayList<HomeNewBean.WonderfulSpecial>? = null

    /*底部banner显示的集合*/
    private var mBottomBannerList: ArrayList<HomeNewBean.NewTopData>? = null
    private var topTextColor: Boolean = true
    private var mCTopAdapter: CTopAdapter? = null
    private var wonderful_special: ArrayList<HomeNewBean.WonderfulSpecial>? = null

    /**
     * * 底部banner的处理方式
     */
    private fun setBottomBanner(topicDataArr: ArrayList<HomeNewBean.NewTopData>?) {
        // The whole ad block is hidden on null or empty input. The inner slider and image
        // visibility is then left unchanged.
        if (topicDataArr.isNullOrEmpty()) {
            ViewUtils.visibility(false, layout_new_ad)
        } else {
            ViewUtils.visibility(true, layout_new_ad)
        }
        // Null, empty and lists of two or more items take this branch. Exactly one item takes the
        // static-image branch instead.
        if (topicDataArr.isNullOrEmpty() || topicDataArr.size != 1) {
            if (!topicDataArr.isNullOrEmpty()) {
                ViewUtils.visibility(true, bottom_slider)
                ViewUtils.visibility(false, invite_img)
                if (mBottomBannerList == null) {
                    mBottomBannerList = arrayListOf()
                }
                // The list is reused across calls, so it is cleared first to keep a refresh from
                // appending to the previous items.
                mBottomBannerList!!.clear()
                // Items with a blank img are dropped. For example, three items with one blank img
                // give two slides.
                for (i in topicDataArr.indices) {
                    if (!topicDataArr[i].img.isNullOrBlank()) {
                        mBottomBannerList!!.add(topicDataArr[i])
                    }
                }
                val bannerList = mBottomBannerList
                // If every item had a blank img, nothing is rebuilt and the slider keeps whatever
                // slides it already had.
                if (bannerList.isNullOrEmpty()) {
                    return
                }
                if (bottom_slider != null) {
                    bottom_slider!!.removeAllSliders()
                    for (i in bannerList.indices) {
                        val view = RoundSliderView(MyApplication.context)
                        view.description(bannerList[i].name)
                                .image(bannerList[i].img)
                                .setOnSliderClickListener(this)
                        view.bundle(Bundle())
                        // The key "bottom_extra" is what onSliderClick uses to route these slides
                        // to bottomBoutiqueIntent. Top banner slides use "extra".
                        view.bundle.putParcelable("bottom_extra", bannerList[i])
                        bottom_slider!!.addSlider(view)
                    }
                    // Transformer, indicator and timing are applied only while the fragment is
                    // attached.
                    if (isAdded) {
                        val silder_item = MyApplication.context!!.resources.getStringArray(R.array.silder)
                        bottom_slider!!.setPresetTransformer(silder_item[0])
                        bottom_slider!!.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
                        bottom_slider!!.setCustomAnimation(DescriptionAnimation(false))
                        // Each slide stays for 4500 ms.
                        val duration = 4500L

                        bottom_slider!!.setDuration(duration)

                    }
                }
            }
        } else if (!topicDataArr.isNullOrEmpty()) {
            if (topicDataArr.size == 1) {
                ViewUtils.visibility(false, bottom_slider)
                ViewUtils.visibility(true, invite_img)
                // A single item is shown as a plain image, and its click routes the same way a
                // slide click would.
                GlideHelper.load(activity, topicDataArr[0].img, invite_img, 14)
                invite_img?.setOnClickListener {
                    bottomBoutiqueIntent(topicDataArr[0])
                }
            }
        }
    }

// 单个的轮播跳转

    override fun onSliderClick(baseSliderView: BaseSliderView?) {
        // Both sliders restart auto-cycling on any click, whichever one was tapped.
        slider?.startAutoCycle()
        bottom_slider?.startAutoCycle()
        val na = baseSliderView?.bundle?.get("extra")
        na?.also { it ->
            boutiqueIntent(it as HomeNewBean.WonderfulSpecial)
        }
        // A slide's bundle carries only one of the two keys, so only one intent fires per click.
        val no = baseSliderView?.bundle?.get("bottom_extra")
        no?.also { it ->
            bottomBoutiqueIntent(it as HomeNewBean.NewTopData)
        }

    }

    /*
    * 顶部轮播监听
    * */
    override fun onPageSelected(position: Int) {
        if (!mBannerList.isNullOrEmpty()) {

            // The position indexes mBannerList, and below it wonderful_special, so both lists must
            // be in the same order. The color must be a string Color.parseColor accepts, such as
            // "#FF8800", otherwise it throws IllegalArgumentException.
            if (!mBannerList!![position].color.isNullOrBlank()) {
                view!!.findViewById<ArcHeaderView>(R.id.arc_head_home)?.setColor(Color.parseColor(mBannerList!![position].color))
                // When topTextColor is false the course colors stay as they are, but the adapter
                // is still refreshed.
                if (topTextColor) {
                    MtopData?.top_course!!.forEach {
                        it.color = wonderful_special?.get(position)?.top_color.toString()
                        it.lineColor = wonderful_special?.get(position)?.top_color.toString()
                    }
                }
                mCTopAdapter?.also {  adapter ->
                    adapter.setNewData(MtopData?.top_course)
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        //1是开始滚动
        if (view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout) != null) {
            // State 1 is dragging and 2 is settling. Pull-to-refresh is disabled during a swipe
            // and re-enabled once the pager settles. State 0 changes nothing.
            if (state == 1) {
                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = false
            } else if (state == 2) {
                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).isEnabled = true
            }
        }
    }
    /*
   * 顶部轮播监听结束
   * */
    private fun boutiqueIntent(bannerBean: HomeNewBean.WonderfulSpecial) {
        // New types "0" to "12" call isLogin(true) and any other type calls isLogin(false).
        // Navigation happens only when isLogin returns true and new_type is non-null. The when
        // below handles only "0" to "12", so other types never navigate.
        if (bannerBean.new_type != null && SPUtils.isLogin(when (bannerBean.new_type) {

                    "0", "1", "2", "3", "4", "5",
                    "6", "7", "8", "9", "10", "11", "12" -> true
                    else -> false
                }
                )) {
            when (bannerBean.new_type) {
                "0" -> {
                    if (!user_type.isNullOrBlank()) {
                        // When user_type is "1", type "2" switches MainActivity to tab 4. For any
                        // non-blank user_type, type "1" with company_manage "1" opens enterprise
                        // management.
                        if (user_type == "1") {
                            if (bannerBean.type == "2" && mActivity is MainActivity) {
                                (mActivity as MainActivity).switchFragment(4, true)
                                return
                            }
                            if (bannerBean.type == "1" && company_manage == "1") {
                                (ARouter.getInstance().build("/com/MEnterpriseManagerActivity").navigation())
                                return
                            }
                        } else if (bannerBean.type == "1" && company_manage == "1") {
                            (ARouter.getInstance().build("/com/MEnterpriseManagerActivity").navigation())
                            return
                        }
                    }
                    // Type "3" opens the activity page. inside "2" hands the URL to an external
                    // app via ACTION_VIEW. Everything else opens the in-app web view.
                    if (bannerBean.type == "3") {
                        mARouter.build("/com/ActiveFragmentActivity").navigation()
                    } else if (bannerBean.inside == "2") {
                        // Uri.parse does not accept null, so a null url fails here.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(bannerBean.url)
                        startActivity(intent)
                    } else {
                        //url
                        val url = if ((bannerBean.type == "2")) bannerBean.url
                                ?: ""
                        else
                            if (UtilHelper.isMyUrlHost(bannerBean.url) == true)
                                (bannerBean.url + "${getData("uid")}&source=2&version=3")
                            else bannerBean.url
                        //shareUrl
                        val shareurl = if ((bannerBean.type == "2")) bannerBean.shareurl
                                ?: ""
                        else if (UtilHelper.isMyUrlHost(bannerBean.url) == true)
                            "${bannerBean.shareurl}${getData("uid")}"
                        else bannerBean.shareurl
                        // Type "2" URLs pass through unchanged. URLs on the app's own host get the
                        // uid and fixed parameters appended; for example, url "X" with uid "42"
                        // becomes "X42&source=2&version=3". A blank shareurl always sends "", even
                        // when a uid would have been appended.
                        mARouter.build("/com/CommonWebViewActivity")
                                .withString("url", url)
                                .withString("shareTitle", bannerBean.shareTitle)
                                .withString("shareUrl", if (bannerBean.shareurl.isNullOrBlank()) "" else shareurl)
                                .withString("shareImage", bannerBean.share_img)
                                .withString("shareContent", bannerBean.shareword)
                                .withString("title", bannerBean.name)
                                .navigation()
                    }
                }
                "1" ->      //课程
                    IntentUtil.toVideoDetail(bannerBean.wid, bannerBean.course_position)
                "2" ->
                    //活动
                    mARouter.build("/com/FActiveNewDetailActivity").withString("id", bannerBean.wid).navigation()
                "3" ->
                    //电台
                    mARouter.build("/com/AudioDetailActivity")
                            .withString("id", bannerBean.wid)
                            .withString("title", bannerBean.name)
                            .navigation()
                "4" -> {
                    //文章
                    val fArtcleDetail = ARouter.getInstance().build("/com/FArticleDetailActivity")
                    fArtcleDetail.withString("id", bannerBean.wid).navigation()
                }
                "5" ->
                    //直播详情
                    (ARouter.getInstance().build("/com/LiveDescDetailActivity").withString("liveId", bannerBean.wid).navigation())
                "6" ->
                    //训练营
                    (ARouter.getInstance().build("/com/TrainingCampLiveDescDetailActivity").withString("liveId", bannerBean.wid).navigation())
                "7" ->
                    if (company_manage == "1") {
                        (ARouter.getInstance().build("/com/MEnterpriseManagerActivity").navigation())
                        return
                    } else {
                        (ARouter.getInstance().build("/com/CommonWebViewActivity")
                                .withString("title", bannerBean.name).withString("url", bannerBean.url)
                                .withString("shareTitle", bannerBean.shareTitle)
                                .withString("shareUrl", bannerBean.shareurl)
                                .withString("shareContent", bannerBean.shareword)
                                .navigation())
                    }
                "8" ->
                    if (getData("currentFlag") == "3") {
                        // When currentFlag is "3", a broadcast replaces the web page.
                        val intent = Intent("agentFragment")
                        mActivity?.sendBroadcast(intent)
                    } else {
                        mARouter.build("/com/CommonWebViewActivity")
                                .withString("url", bannerBean.url.toString())
                                .withString("shareTitle", bannerBean.shareTitle)
                                .withString("shareUrl", bannerBean.shareurl)
                                .withString("shareContent", bannerBean.shareword)
                                .withString("title", bannerBean.shareTitle)
                                .withString("shareImage", bannerBean.share_img)
                                .navigation()
                    }
                "9" ->
                    //活动跳到单独的Activity
                    ARouter.getInstance().build("/com/ActiveFragmentActivity").navigation()
                "10" ->
                    //邀请好友
                    (ARouter.getInstance().build("/com/MInviteFriendsActivity").navigation())
                "11" ->
                    ARouter.getInstance().build("/com/MaterialFileDatilActivity")
                            .withString("id", bannerBean.id).navigation()
                "12" -> //跳到购买页面
                    (ARouter.getInstance().build("/com/VipOpenActivity").withString("position","1").navigation())
            }
        }
    }


}
