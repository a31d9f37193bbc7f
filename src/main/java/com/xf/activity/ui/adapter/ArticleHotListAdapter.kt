/*
 * Binds each HotArticleBean of a mixed feed into one shared row layout. The item's genre string
 * picks which section is visible, and for article-like rows its type string picks the image
 * arrangement. BaseQuickAdapter calls convert for every bound row. convert first fetches every
 * view it may touch into the adapter's fields, then attaches click handlers, then resets state
 * left by the previous row and branches on genre. Taps go to ARouter paths or IntentUtil, and
 * article detail opens only when the stored login flag is true; otherwise UtilHelper.login runs
 * with the context cast to Activity.
 */
package com.xf.activity.ui.adapter

import android.app.Activity
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sunfusheng.marqueeview.MarqueeView
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HotArticleBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.recyclerview.SpaceItemDecoration

class ArticleHotListAdapter : BaseQuickAdapter<HotArticleBean, BaseViewHolder> {

    /**
     * The view fields below are reassigned at the start of every convert call, so they refer to
     * the row currently being bound and are meaningful only inside that call.
     */
    private var mViewPager: ViewPager? = null
    /**
     * Marquee titles, rebuilt from heatdata on each heatdata bind in the same order as heatdata,
     * so a marquee click position indexes the matching heatdata entry.
     */
    private val titleList = ArrayList<String>()
    private var mMarqueeView: MarqueeView? = null
    private var mAdvertisementAdapter: AdvertisementAdapter? = null

    //语音
    private var audio_recycler: RecyclerView? = null
    private var mMAudioThreeAdapter: MAudioThreeAdapter? = null

    private var three_recycler: RecyclerView? = null
    private var mMArticleThreeAdapter: MArticleThreeAdapter? = null
    private var more_article: TextView? = null
    private var more_video: TextView? = null
    private var more_audio: TextView? = null
    private var timeText: TextView? = null
    private var tagText: TextView? = null
    private var topText: TextView? = null
    private var authorText: TextView? = null
    private var contentText: TextView? = null
    private var big_img: ImageView? = null
    private var small_img: ImageView? = null
    private var courseImage: ImageView? = null

    private var bannerLayout: RelativeLayout? = null
    private var videoLayout: LinearLayout? = null
    private var marqueeLayout: LinearLayout? = null
    private var hotLayout: LinearLayout? = null
    private var audioLayout: LinearLayout? = null
    private var articleLayout: LinearLayout? = null
    private var courseLayout: RelativeLayout? = null
    private var moreArticleText: TextView? = null
    /**
     * Reread from SPUtils at bind time and again inside each login-gated click, so every gated
     * decision uses the value stored at the moment of the tap.
     */
    private var isLogin : Boolean? = false

    /**
     * Hands the row layout and the backing list straight to BaseQuickAdapter; no other setup
     * happens here.
     */
    constructor(layoutResId: Int, data: MutableList<HotArticleBean>) : super(layoutResId, data) {

    }

    /**
     * Runs on every bind, including when a holder is recycled for a different item. All visibility
     * and listener state must therefore be set here, or the previous item's state remains on the
     * row.
     */
    override fun convert(helper: BaseViewHolder, item: HotArticleBean) {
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
        courseImage = helper.getView(R.id.cover_img2)
        courseLayout = helper.getView(R.id.course_layout)

        audio_recycler = helper.getView(R.id.audio_recycler)

        // Read on every bind. Click handlers read it again when clicked, so they see the current
        // login state.
        isLogin = SPUtils.getLogin("login")



        // The three "more" links navigate to list screens with no login check.
        more_video?.setOnClickListener {
            ARouter.getInstance().build("/com/AllClassifyActivity").navigation()
        }
        more_audio?.setOnClickListener {
            ARouter.getInstance().build("/com/AudioListActivity").navigation()
        }
        more_article?.setOnClickListener {
            ARouter.getInstance().build("/com/FArticleHotActivity").navigation()
        }
        // This gated listener captures this bind's item, so a tap opens that item's article id.
        // For advedata rows it is replaced further down.
        articleLayout?.setOnClickListener {
            isLogin = SPUtils.getLogin("login")
            if (isLogin == true){
            ARouter.getInstance().build("/com/FArticleDetailActivity")
                    .withString("id", item.id)
                    .navigation()

            }else{
                UtilHelper.login(mContext as Activity,ARouter.getInstance())
            }
        }

        // Course taps pass the item id and course_position to IntentUtil, with no login check.
        courseLayout?.setOnClickListener {
            IntentUtil.toVideoDetail(item.id,item.course_position)
        }



        // These two resets undo what stickdata (top label) and advedata (outlined ad label) set,
        // so a recycled row does not keep them. Genres without a matching branch get only these
        // resets.
        topText?.visibility = View.GONE
        authorText?.background = null
        // Each branch shows one of the article, hot, video and audio sections and hides the rest
        // of those it manages.
        when (item.genre) {
            "commondata" -> {
                // Intro text is always filled below but stays hidden unless type is "4", which has
                // no images.
                contentText?.visibility = View.GONE
                articleLayout?.visibility = View.VISIBLE
                hotLayout?.visibility = View.GONE
                videoLayout?.visibility = View.GONE
                audioLayout?.visibility = View.GONE
                contentText?.text = item.intro
                helper.setText(R.id.title_text1, item.title)
                authorText?.text = item.nickname

                when (item.type) {
                    "1" -> {//1图
                        small_img?.visibility = View.VISIBLE
                        big_img?.visibility = View.GONE
                        three_recycler?.visibility = View.GONE
                        // Type "1" shows one small image. For example, with a screen width of 1080
                        // the image is 1080 / 3 = 360 wide and 360 * 3 / 4 = 270 high.
                        val avatar = item.img!![0]
                        if (avatar != null) {
                            val lp = small_img?.getLayoutParams()
                            lp?.width = MyApplication.width / 3
                            lp?.height = lp?.width!! * 3 / 4

                            small_img?.layoutParams = lp
                            GlideHelper.load(mContext, avatar, small_img!!, GlideHelper.TYPE_5_TO_3)
                        }
                    }
                    "2" -> {//多图

                        // Type "2" shows the images in a three-column grid. The layout manager and
                        // the MArticleThreeAdapter are created anew on each bind. Unlike
                        // stickdata, no spacing decoration is added here.
                        if (item.img != null){
                            small_img?.visibility = View.GONE
                            big_img?.visibility = View.GONE
                            three_recycler?.visibility = View.VISIBLE
                            three_recycler?.layoutManager = GridLayoutManager(mContext,3)
                            // The item id is passed as a string along with the image list.
                            mMArticleThreeAdapter = MArticleThreeAdapter(R.layout.fragment_mine_article_img_item,item.img!!,item.id.toString())
                            three_recycler?.adapter = mMArticleThreeAdapter
                        }
                        
                    }
                    "3" -> {
                        small_img?.visibility = View.GONE
                        big_img?.visibility = View.VISIBLE
                        three_recycler?.visibility = View.GONE
                        val vpic = item.img!![0]
                        if (vpic != null) {
                            val lp = big_img?.getLayoutParams()
                            // Type "3" shows one wide 16:9 image. For example, if dip2px returns
                            // 60 on a 1080-wide screen, the image is 1020 wide and 1020 * 9 / 16 =
                            // 573 high after integer division.
                            lp?.width = MyApplication.width - UtilHelper.dip2px(mContext, 20F)
                            lp?.height = lp?.width!! * 9 / 16

                            big_img?.layoutParams = lp
                            GlideHelper.load(mContext, vpic, big_img!!, GlideHelper.TYPE_5_TO_3)
                        }

                    }
                    "4" -> {//没有资源
                        small_img?.visibility = View.GONE
                        big_img?.visibility = View.GONE
                        three_recycler?.visibility = View.GONE
                        // Only the no-resource type makes the intro text visible, in place of any
                        // image.
                        contentText?.visibility = View.VISIBLE

                    }
                }

            }
            "advedata" -> {
                contentText?.visibility = View.GONE
                articleLayout?.visibility = View.VISIBLE
                hotLayout?.visibility = View.GONE
                videoLayout?.visibility = View.GONE
                audioLayout?.visibility = View.GONE
                small_img?.visibility = View.GONE
                big_img?.visibility = View.VISIBLE
                three_recycler?.visibility = View.GONE
                helper.setText(R.id.title_text1, item.advetitle)
                // The author slot shows the ad label with an outlined background, which the reset
                // before the genre branch clears for later rows.
                authorText?.text = "广告"
                authorText?.background = mContext!!.getResources().getDrawable(R.drawable.m_gray_radius3_line_style)

                item.adveimg?.let {
                    val lp_v = big_img?.getLayoutParams()
                    // Same 16:9 sizing as type "3", but the margin is dip2px of 25 instead of 20.
                    lp_v?.width = MyApplication.width - UtilHelper.dip2px(mContext, 25f);
                    lp_v?.height = lp_v?.width!! * 9 / 16;
                    big_img?.setLayoutParams(lp_v);
                    GlideHelper.load(mContext, it, big_img!!, GlideHelper.TYPE_5_TO_3)
                }

                // Overwrites the login-gated listener set above, so ad rows open the ad URL in the
                // web view without a login check, with empty share fields and the ad title as
                // title.
                articleLayout?.setOnClickListener {
                    ARouter.getInstance().build("/com/CommonWebViewActivity")
                            .withString("url", item!!.adveurl)
                            .withString("shareTitle", "")
                            .withString("shareUrl", "")
                            .withString("shareContent", "")
                            .withString("title", item.advetitle)
                            .navigation()
                }

            }
            "stickdata"  -> {
                // Pinned rows are laid out like commondata, plus the visible top label that the
                // reset before the branch hides again for other genres.
                topText?.visibility = View.VISIBLE
                contentText?.visibility = View.GONE
                articleLayout?.visibility = View.VISIBLE
                hotLayout?.visibility = View.GONE
                videoLayout?.visibility = View.GONE
                audioLayout?.visibility = View.GONE
                contentText?.text = item.intro
                helper.setText(R.id.title_text1, item.title)
                authorText?.text = item.nickname

                when (item.type) {
                    "1" -> {//1图
                        small_img?.visibility = View.VISIBLE
                        big_img?.visibility = View.GONE
                        three_recycler?.visibility = View.GONE
                        val avatar = item.img!![0]
                        if (avatar != null) {
                            val lp = small_img?.getLayoutParams()
                            lp?.width = MyApplication.width / 3
                            lp?.height = lp?.width!! * 3 / 4

                            small_img?.layoutParams = lp
                            GlideHelper.load(mContext, avatar, small_img!!, GlideHelper.TYPE_5_TO_3)
                        }
                    }
                    "2" -> {//多图

                        if (item.img != null){
                            small_img?.visibility = View.GONE
                            big_img?.visibility = View.GONE
                            three_recycler?.visibility = View.VISIBLE

                            three_recycler?.layoutManager = GridLayoutManager(mContext,3)
                           // The decoration is added only while the grid has none, so rebinding a
                           // recycled row does not stack extra spacing.
                           if (three_recycler?.itemDecorationCount == 0) {
                               three_recycler?.addItemDecoration(SpaceItemDecoration(20,3))
                           }
                            mMArticleThreeAdapter = MArticleThreeAdapter(R.layout.fragment_mine_article_img_item,item.img!!,item.id.toString())
                            three_recycler?.adapter = mMArticleThreeAdapter
                        }

                    }
                    "3" -> {
                        small_img?.visibility = View.GONE
                        big_img?.visibility = View.VISIBLE
                        three_recycler?.visibility = View.GONE
                        val vpic = item.img!![0]
                        if (vpic != null) {
                            val lp = big_img?.getLayoutParams()
                            lp?.width = MyApplication.width - UtilHelper.dip2px(mContext, 20F)
                            lp?.height = lp?.width!! * 9 / 16

                            big_img?.layoutParams = lp
                            GlideHelper.load(mContext, vpic, big_img!!, GlideHelper.TYPE_5_TO_3)
                        }

                    }
                    "4" -> {//没有资源
                        small_img?.visibility = View.GONE
                        big_img?.visibility = View.GONE
                        three_recycler?.visibility = View.GONE
                        contentText?.visibility = View.VISIBLE

                    }
                }


            }
            "heatdata" -> {
                // Hot rows show the marquee section and hide the banner and the "more article"
                // link.
                articleLayout?.visibility = View.GONE
                hotLayout?.visibility = View.VISIBLE
                videoLayout?.visibility = View.GONE
                audioLayout?.visibility = View.GONE
                marqueeLayout?.visibility = View.VISIBLE
                bannerLayout?.visibility = View.GONE

                moreArticleText?.visibility = View.GONE
                more_article?.visibility = View.GONE

                // Cleared first because the list is a shared field; without this, each heatdata
                // bind would append to the previous titles.
                titleList.clear()
                for (index in 0 until item.heatdata!!.size) {
                    titleList.add(item.heatdata!![index].title!!)
                }
                mMarqueeView?.startWithList(titleList)
                // A marquee item opens its own heatdata entry's article id, subject to the same login
                // check as article rows.
                mMarqueeView?.setOnItemClickListener { position, textView ->
                    isLogin = SPUtils.getLogin("login")
                    if (isLogin==true){
                        ARouter.getInstance().build("/com/FArticleDetailActivity").withString("id",item.heatdata!![position].id).navigation()
                    }else{
                        UtilHelper.login(mContext as Activity,ARouter.getInstance())
                    }
                }

            }
            "viocedata" -> {
                // Audio rows only set the title and a fixed tag; no click handler is attached in
                // this branch.
                articleLayout?.visibility = View.GONE
                hotLayout?.visibility = View.GONE
                videoLayout?.visibility = View.GONE
                audioLayout?.visibility = View.VISIBLE
                helper.setText(R.id.audio_title_text,item.title)
                helper.setText(R.id.audio_tag_text,"音频课程")
            }
            "coursedata" -> {
                articleLayout?.visibility = View.GONE
                hotLayout?.visibility = View.GONE
                videoLayout?.visibility = View.VISIBLE
                audioLayout?.visibility = View.GONE
                // The play button, time and tag are shown explicitly so a recycled holder does not
                // leave them hidden.
                val imageView = helper.getView<ImageView>(R.id.play_button)
                imageView.visibility = View.VISIBLE
                timeText?.visibility = View.VISIBLE
                tagText?.visibility = View.VISIBLE
                timeText?.text = item.time
                tagText?.text = "视频课程"
                helper.setText(R.id.name_text, item.tname)
                if (item.courseimg != null) {
                    GlideHelper.load(mContext, item.courseimg, courseImage!!, GlideHelper.TYPE_5_TO_3)
                    val lp_v = courseLayout?.getLayoutParams()
                    val lp_image = courseImage?.getLayoutParams()
                    lp_image?.width = MyApplication.width - UtilHelper.dip2px(mContext, 20F)
                    // The course image keeps a 522:333 ratio. For example, at 1020 wide it is 1020
                    // * 333 / 522 = 650 high.
                    lp_image?.height = lp_image?.width!! * 333 / 522
                    // The container is sized to match the image exactly, so the overlaid play
                    // button, time and tag sit within the image bounds.
                    if (lp_v != null) {
                        lp_v.width = lp_image!!.width
                    }
                    if (lp_v != null) {
                        lp_v.height = lp_image!!.height
                    }

                    courseImage?.layoutParams = lp_image
                    courseLayout?.layoutParams = lp_v


                }
            }
            else -> {

            }
        }
    }


}
