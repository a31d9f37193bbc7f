/*
 * Binds each row of a mixed feed list to one shared multi-section layout and picks the section to
 * show from the item's genre string. Each convert call first looks up every sub-view into instance
 * fields and attaches navigation listeners. It then hides or shows the article, hot, video and
 * audio sections and fills the one that is visible. Hot rows feed a ViewPager banner and a
 * MarqueeView, and the banner disables the given RefreshLayout while it is being dragged. Detail
 * clicks read the login flag from SPUtils again when tapped, then either open an ARouter route or
 * call UtilHelper.login.
 */
package com.xf.activity.ui.adapter

import android.app.Activity
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sunfusheng.marqueeview.MarqueeView
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ArticleListBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.recyclerview.SpaceItemDecoration
import com.xf.activity.view.transformer.NonPageTransformer

/**
 * isShow matters only for heatdata rows: true shows the marquee header, false shows the banner and
 * the more-article links. mRefreshLayout is the container whose enabled state the banner pager
 * switches on and off.
 */
class ArticleListAdapter(layoutResId: Int, data: List<ArticleListBean.College>,var isShow:Boolean,var mRefreshLayout:RefreshLayout) :
    BaseQuickAdapter<ArticleListBean.College, BaseViewHolder>(layoutResId, data) {

    /**
     * These view fields hold only the views of the holder bound most recently, because every
     * convert call overwrites them. The listeners capture item rather than reading these fields,
     * apart from the shared isLogin flag.
     */
    private var marqueeLayout: LinearLayout? = null
    private var bannerLayout: RelativeLayout? = null
    private var more_article: TextView? = null
    private var moreArticleText: TextView? = null
    private var more_audio: TextView? = null
    private var more_video: TextView? = null
    private var articleLayout: LinearLayout? = null
    private var hotLayout: LinearLayout? = null
    private var videoLayout: LinearLayout? = null
    private var audioLayout: LinearLayout? = null
    private var topText: TextView? = null
    private var authorText: TextView? = null
    private var contentText: TextView? = null
    private var big_img: ImageView? = null
    private var small_img: ImageView? = null
    private var three_recycler: RecyclerView? = null
    private var audio_recycler: RecyclerView? = null
    private var mViewPager: ViewPager? = null
    private var mMarqueeView: MarqueeView? = null
    /**
     * One list shared by every heatdata row; it is refilled on each bind before it is handed to
     * the marquee.
     */
    private val titleList = ArrayList<String>()
    private var mAdvertisementAdapter: AdvertisementAdapter? = null
    private var timeText: TextView? = null
    private var tagText: TextView? = null
    private var nameText: TextView? = null
    private var courseImage: ImageView? = null
    private var courseLayout: RelativeLayout? = null
    private var mMArticleThreeAdapter: MArticleThreeAdapter? = null
    private var mMAudioThreeAdapter: MAudioThreeAdapter? = null
    /**
     * Checks compare this flag with == true, so a null value counts as logged out.
     */
    private var isLogin: Boolean? = false


    /**
     * Holders are recycled between genres, so each branch below sets the visibility of all four
     * sections itself. Otherwise a section left visible by an earlier row would stay on screen.
     */
    override fun convert(helper: BaseViewHolder, item: ArticleListBean.College) {
        marqueeLayout = helper.getView(R.id.marquee_layout)
        bannerLayout = helper.getView(R.id.banner_layout)
        more_article = helper.getView(R.id.more_article)
        more_video = helper.getView(R.id.more_video)
        more_audio = helper.getView(R.id.more_audio)
        articleLayout = helper.getView(R.id.article_layout)
        hotLayout = helper.getView(R.id.hot_layout)
        videoLayout = helper.getView(R.id.video_layout)
        audioLayout = helper.getView(R.id.audio_layout)
        topText = helper.getView(R.id.top_text)
        authorText = helper.getView(R.id.author_text)
        contentText = helper.getView(R.id.content_text)
        big_img = helper.getView(R.id.big_img)
        small_img = helper.getView(R.id.cover_img1)
        three_recycler = helper.getView(R.id.three_recycler)
        mViewPager = helper.getView(R.id.id_viewpager)
        mMarqueeView = helper.getView(R.id.marqueeView)
        timeText = helper.getView(R.id.time_text)
        tagText = helper.getView(R.id.tag_text)
        nameText = helper.getView(R.id.name_text)
        courseImage = helper.getView(R.id.cover_img2)
        courseLayout = helper.getView(R.id.course_layout)
        audio_recycler = helper.getView(R.id.audio_recycler)
        // The login state is read from SPUtils on every bind. The click handlers below read it
        // again when tapped, so they see the current login state.
        isLogin = SPUtils.getLogin("login")

        // The three more links navigate straight away with no login check.
        more_video?.setOnClickListener {
            ARouter.getInstance().build("/com/AllClassifyActivity").navigation()
        }
        more_audio?.setOnClickListener {
            ARouter.getInstance().build("/com/AudioListActivity").navigation()
        }

        more_article?.setOnClickListener {
            ARouter.getInstance().build("/com/FArticleHotActivity").navigation()
        }

        // This listener is set on every bind, before the genre switch. The advedata branch
        // replaces it, so a recycled holder that last showed an ad gets the login-checked detail
        // route back here.
        articleLayout?.setOnClickListener {
            isLogin = SPUtils.getLogin("login")
            if (isLogin == true) {
                ARouter.getInstance().build("/com/FArticleDetailActivity")
                    .withString("id", item.id).navigation()
            } else {
                UtilHelper.login(mContext as Activity, ARouter.getInstance())
            }

        }

        // The video row passes the item's id and course_position to IntentUtil and does no login
        // check.
        courseLayout?.setOnClickListener {
            IntentUtil.toVideoDetail(item.id,item.course_position)
        }

        // Only stickdata shows topText and only advedata gives authorText a background, so both
        // are reset before the switch to keep recycled rows clean.
        topText?.setVisibility(View.GONE)
        authorText?.setBackground(null)

        when (item.genre) {
            "coursedata" -> {
                articleLayout?.setVisibility(View.GONE)
                hotLayout?.setVisibility(View.GONE)
                videoLayout?.setVisibility(View.VISIBLE)
                audioLayout?.setVisibility(View.GONE)
                // The play button is looked up on every bind instead of being cached in a field.
                helper.getView<ImageView>(R.id.play_button)
                    .setVisibility(View.VISIBLE)
                timeText?.setVisibility(View.VISIBLE)
                tagText?.setVisibility(View.VISIBLE)
                timeText?.setText(item.time)
                tagText?.setText("视频课程")
                nameText?.setText(item.tname)
                helper.setText(R.id.title_text3, item.coursename)
                val courseimg = item.courseimg
                // When courseimg is null, neither the image nor its size is touched on this bind.
                if (courseimg != null) {
                    GlideHelper.load(mContext, courseimg, courseImage!!, GlideHelper.TYPE_5_TO_3)
                    val courseLayoutParams = courseLayout?.getLayoutParams()
                    val courseImageParams = courseImage?.getLayoutParams()
                    // Example: if the screen width is 1080 and dip2px(20) returns 60, the width is
                    // 1020 and the height is 1020 * 333 / 522 = 650 in integer division.
                    courseImageParams?.width = MyApplication.width - UtilHelper.dip2px(mContext,20f)
                    courseImageParams?.height = courseImageParams?.width?.times(333)?.div(522)!!
                    // The clickable container is given the same size as the image, so the two line
                    // up.
                    courseLayoutParams?.width = courseImageParams!!.width
                    courseLayoutParams?.height = courseImageParams!!.height
                    courseImage?.setLayoutParams(courseImageParams)
                    courseLayout?.setLayoutParams(courseLayoutParams)
                }
            }
            "viocedata" -> {
                articleLayout?.setVisibility(View.GONE)
                hotLayout?.setVisibility(View.GONE)
                videoLayout?.setVisibility(View.GONE)
                audioLayout?.setVisibility(View.VISIBLE)
                helper.setText(R.id.audio_title_text,item?.title)
                helper.setText(R.id.audio_tag_text,"音频课程")
                // A new three-column grid manager and a new adapter are created on every bind.
                // viocedata must be non-null or the !! throws.
                audio_recycler?.layoutManager = GridLayoutManager(mContext,3)
                mMAudioThreeAdapter = MAudioThreeAdapter(R.layout.find_activity_article_audio_item, item.viocedata!!)
                audio_recycler?.adapter = mMAudioThreeAdapter
                mMAudioThreeAdapter?.notifyDataSetChanged()
            }
            "heatdata" -> {
                articleLayout?.setVisibility(View.GONE)
                hotLayout?.setVisibility(View.VISIBLE)
                videoLayout?.setVisibility(View.GONE)
                audioLayout?.setVisibility(View.GONE)

                // isShow chooses between two headers, the marquee alone or the banner with its
                // more-article links.
                if (isShow) {
                    marqueeLayout?.setVisibility(View.VISIBLE)
                    bannerLayout?.setVisibility(View.GONE)
                    moreArticleText?.setVisibility(View.GONE)
                    more_article?.setVisibility(View.GONE)
                } else {
                    marqueeLayout?.setVisibility(View.GONE)
                    bannerLayout?.setVisibility(View.VISIBLE)
                    moreArticleText?.setVisibility(View.VISIBLE)
                    more_article?.setVisibility(View.VISIBLE)
                }

                // heatdata must be non-null. The same list feeds the banner adapter, the marquee
                // titles and the marquee click lookup.
                mAdvertisementAdapter = AdvertisementAdapter(item.heatdata!!, mContext)
                // A negative page margin makes neighbouring pages overlap the current one. An
                // offscreen limit of 3 keeps up to three pages on each side attached.
                mViewPager?.setPageMargin(-55)
                mViewPager?.setOffscreenPageLimit(3)
                mViewPager?.setAdapter(mAdvertisementAdapter)
                // 设置页面切换动画
                mViewPager?.setPageTransformer(true, NonPageTransformer())
                // setOnPageChangeListener holds a single listener, so rebinding the row replaces
                // the listener instead of adding another.
                mViewPager?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    override fun onPageSelected(position: Int) {

                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        // The refresh layout is re-enabled when the pager enters SETTLING or IDLE
                        // after a drag is released.
                        when (state) {
                            ViewPager.SCROLL_STATE_DRAGGING ->
                                //viewPager被触动，请求刷新控件不要拦截viewPager的滑动事件
                            if(mRefreshLayout != null) {
                                mRefreshLayout.setEnabled(false)
                            }
                            ViewPager.SCROLL_STATE_SETTLING ->
                                //viewPager自动滚动，请求刷新拦截斜向左右的viewPager的滚动
                            if(mRefreshLayout != null) {
                                mRefreshLayout.setEnabled(true)
                            }
                            ViewPager.SCROLL_STATE_IDLE ->
                            if(mRefreshLayout != null) {
                                mRefreshLayout.setEnabled(true)
                            }
                        }
                    }
                })
                // The banner fills the screen width at 16:9. For example, width 1080 gives 1080 *
                // 9 / 16 = 607 in integer division.
                val layoutParams: ViewGroup.LayoutParams? = mViewPager?.getLayoutParams()
                layoutParams?.width = MyApplication.width
                layoutParams?.height = layoutParams?.width!! * 9 / 16
                mViewPager?.setLayoutParams(layoutParams)
                // The shared list is cleared first so titles from other hot rows do not pile up.
                // Every heatdata title must be non-null or the !! throws.
                titleList.clear()
                for (i in 0 until item.heatdata!!.size) {
                    titleList.add(item.heatdata!!.get(i).title!!)
                }
                // Titles are appended in heatdata order, so a marquee position indexes the same
                // heatdata entry in the click handler below.
                mMarqueeView?.startWithList(titleList)
                mMarqueeView?.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                    override fun onItemClick(position: Int, textView: TextView) {
                        // Each marquee entry opens the detail page for its own heatdata entry.
                        isLogin = SPUtils.getLogin("login")
                        if (isLogin == true) {
                            ARouter.getInstance().build("/com/FArticleDetailActivity")
                                .withString("id", item.heatdata!![position].id).navigation()
                        } else {
                            UtilHelper.login(mContext as Activity, ARouter.getInstance())
                        }
                    }
                })
            }
            "stickdata" -> {
                // stickdata differs from commondata in showing topText, and in adding a spacing
                // decoration to the three-image grid.
                topText?.setVisibility(View.VISIBLE)
                contentText?.setVisibility(View.GONE)
                articleLayout?.setVisibility(View.VISIBLE)
                hotLayout?.setVisibility(View.GONE)
                videoLayout?.setVisibility(View.GONE)
                audioLayout?.setVisibility(View.GONE)
                // The intro is always set but stays hidden except in type "4".
                contentText?.setText(item.intro)

                helper.setText(R.id.title_text1, item.title)
                authorText?.setText(item.nickname)
                // type picks the image layout: "1" a small thumbnail, "2" a three-column grid, "3"
                // one large image, "4" text only. Any other value leaves the image views as the
                // last row bound to this holder left them.
                when (item.type) {
                    "1" -> {
                        small_img?.setVisibility(View.VISIBLE)
                        big_img?.setVisibility(View.GONE)
                        three_recycler?.setVisibility(View.GONE)
                        // img must be non-null and non-empty, and only its first entry is shown.
                        var img: String? = item.img!!.get(0)
                        if (img != null) {
                            val layoutParams = small_img?.getLayoutParams()
                            // The thumbnail is a third of the screen at 4:3. For example, width
                            // 1080 gives 360 by 360 * 3 / 4 = 270.
                            layoutParams?.width = MyApplication.width / 3
                            layoutParams?.height = layoutParams?.width?.times(3)?.div(4)!!
                            small_img?.setLayoutParams(layoutParams)
                            GlideHelper.load(mContext, img, small_img!!, GlideHelper.TYPE_5_TO_3)
                        }
                    }
                    "2" -> {
                        if (item.img != null) {
                            small_img?.setVisibility(View.GONE)
                            big_img?.setVisibility(View.GONE)
                            three_recycler?.setVisibility(View.VISIBLE)
                            three_recycler?.layoutManager = GridLayoutManager(mContext, 3)
                            // The SpaceItemDecoration is added only once per holder.
                            if (three_recycler?.itemDecorationCount == 0) {
                                three_recycler?.addItemDecoration(SpaceItemDecoration(20, 3))
                            }
                            // The grid adapter gets the full image list and the article id as a
                            // string.
                            mMArticleThreeAdapter = MArticleThreeAdapter(
                                R.layout.fragment_mine_article_img_item,
                                item.img!!,item.id.toString()
                                )
                            three_recycler?.setAdapter(mMArticleThreeAdapter)
                        }
                    }
                    "3" -> {
                        small_img?.setVisibility(View.GONE)
                        big_img?.setVisibility(View.VISIBLE)
                        three_recycler?.setVisibility(View.GONE)
                        var img: String? = item.img!!.get(0)
                        if (img != null) {
                            val layoutParams = big_img?.getLayoutParams()
                            layoutParams?.width =
                                MyApplication.width - UtilHelper.dip2px(mContext,20f)
                            // Example: with width 1020 after the 20dp inset, the height is 1020 *
                            // 9 / 16 = 573 in integer division.
                            layoutParams?.height = layoutParams?.width?.times(9)?.div(16)!!
                            big_img?.setLayoutParams(layoutParams)
                            // This large image loads with TYPE_1POT6_TO_1, while the matching
                            // commondata branch uses TYPE_5_TO_3.
                            GlideHelper.load(mContext, img, big_img!!, GlideHelper.TYPE_1POT6_TO_1)
                        }

                    }
                    "4" -> {
                        small_img?.setVisibility(View.GONE)
                        big_img?.setVisibility(View.GONE)
                        three_recycler?.setVisibility(View.GONE)
                        // Text-only posts show the intro in place of any image.
                        contentText?.setVisibility(View.VISIBLE)
                    }
                }
            }


            "commondata" -> {
                // topText stays hidden here because of the reset before the switch. Apart from
                // that, the type handling follows stickdata.
                contentText?.setVisibility(View.GONE)
                articleLayout?.setVisibility(View.VISIBLE)
                hotLayout?.setVisibility(View.GONE)
                videoLayout?.setVisibility(View.GONE)
                audioLayout?.setVisibility(View.GONE)
                contentText?.setText(item.intro)

                helper.setText(R.id.title_text1, item.title)
                authorText?.setText(item.nickname)
                when (item.type) {
                    "1" -> {
                        small_img?.setVisibility(View.VISIBLE)
                        big_img?.setVisibility(View.GONE)
                        three_recycler?.setVisibility(View.GONE)
                        var img: String? = item.img!!.get(0)
                        if (img != null) {
                            val layoutParams = small_img?.getLayoutParams()
                            layoutParams?.width = MyApplication.width / 3
                            layoutParams?.height = layoutParams?.width?.times(3)?.div(4)!!
                            small_img?.setLayoutParams(layoutParams)
                            GlideHelper.load(mContext, img, small_img!!, GlideHelper.TYPE_5_TO_3)
                        }
                    }
                    "2" -> {
                        if (item.img != null) {
                            small_img?.setVisibility(View.GONE)
                            big_img?.setVisibility(View.GONE)
                            three_recycler?.setVisibility(View.VISIBLE)
                            // This grid gets no spacing decoration, unlike the one in stickdata. A
                            // holder reused from a stickdata row still keeps the decoration it
                            // added.
                            three_recycler?.layoutManager = GridLayoutManager(mContext, 3)
                            mMArticleThreeAdapter = MArticleThreeAdapter(
                                R.layout.fragment_mine_article_img_item,
                                item.img!!,item.id.toString()
                                )
                            three_recycler?.setAdapter(mMArticleThreeAdapter)
                        }
                    }
                    "3" -> {
                        small_img?.setVisibility(View.GONE)
                        big_img?.setVisibility(View.VISIBLE)
                        three_recycler?.setVisibility(View.GONE)
                        var img: String? = item.img!!.get(0)
                        if (img != null) {
                            val layoutParams = big_img?.getLayoutParams()
                            layoutParams?.width =
                                MyApplication.width - UtilHelper.dip2px(mContext,20f)
                            layoutParams?.height = layoutParams?.width?.times(9)?.div(16)!!
                            big_img?.setLayoutParams(layoutParams)
                            GlideHelper.load(mContext, img, big_img!!, GlideHelper.TYPE_5_TO_3)
                        }

                    }
                    "4" -> {
                        small_img?.setVisibility(View.GONE)
                        big_img?.setVisibility(View.GONE)
                        three_recycler?.setVisibility(View.GONE)
                        contentText?.setVisibility(View.VISIBLE)
                    }
                }
            }
            "advedata" -> {
                // Ad rows always use the single large image and never the thumbnail or the grid.
                contentText?.setVisibility(View.GONE)
                articleLayout?.setVisibility(View.VISIBLE)
                hotLayout?.setVisibility(View.GONE)
                videoLayout?.setVisibility(View.GONE)
                audioLayout?.setVisibility(View.GONE)
                small_img?.setVisibility(View.GONE)
                big_img?.setVisibility(View.VISIBLE)
                three_recycler?.setVisibility(View.GONE)
                helper.setText(R.id.title_text1, item.advetitle)
                authorText?.setText("广告")
                // This background marks the ad label. The reset before the switch clears it when
                // the holder is reused for another genre.
                authorText?.setBackground(mContext.getResources().getDrawable(R.drawable.m_gray_radius3_line_style))
                val adveimg = item.adveimg
                if (adveimg != null) {
                    val layoutParams: ViewGroup.LayoutParams? = big_img?.getLayoutParams()
                    layoutParams?.width = MyApplication.width - UtilHelper.dip2px(mContext,25f)
                    // Example: if dip2px(25) returns 75 on a 1080 screen, the width is 1005 and
                    // the height is 1005 * 9 / 16 = 565.
                    layoutParams?.height = layoutParams?.width!! * 9 / 16
                    big_img?.setLayoutParams(layoutParams)
                    GlideHelper.load(mContext, adveimg, big_img!!, GlideHelper.TYPE_5_TO_3)
                }

                // This replaces the login-checked listener set earlier in this call. Ads open
                // adveurl in the web view with no login check and with empty share fields.
                articleLayout?.setOnClickListener {
                    ARouter.getInstance().build("/com/CommonWebViewActivity")
                        .withString("url", item.adveurl).withString("shareTitle", "")
                        .withString("shareUrl", "").withString("shareContent", "")
                        .withString("title", item.advetitle).navigation()
                }
            }
        }

    }
}
