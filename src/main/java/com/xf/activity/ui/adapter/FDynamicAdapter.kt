/*
 * Binds each DynamicBean feed entry into a list row: author, text, tags, counters, a media block
 * chosen by showType, and a nested list of comments. The view fields are scratch state that
 * convert overwrites from the holder at the start of every bind, so they only ever point at the
 * row currently being bound. showType and setTagData read those fields, which is why convert calls
 * them only after its lookups. Taps on counters and buttons go out through the base adapter's
 * child-click mechanism, and taps on a nested comment go to interFace with both the row and the
 * comment position.
 */
package com.xf.activity.ui.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ccr.achenglibrary.photopicker.widget.CCRNinePhotoLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.DynamicBean
import com.xf.activity.iface.OneCommentItemClickListener
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.URLDecoderUtil
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.ExpandableTextView
import com.xf.activity.view.FoldMerchantTextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * Takes the row layout, the feed items and a listener that receives clicks on nested comments.
 */
class FDynamicAdapter(layoutResId: Int,
                      data: List<DynamicBean>, var interFace: OneCommentItemClickListener) :
        BaseQuickAdapter<DynamicBean, BaseViewHolder>(layoutResId, data) {
    /**
     * All of these view fields are reassigned from the holder at the top of each convert call, so
     * a value left over from a previous row is never read.
     */
    private var mTagFlowLayout: TagFlowLayout? = null
    private var mFoldTextView: FoldMerchantTextView? = null
    private var mExpandableTextView: ExpandableTextView? = null
    private var mPhotoLayout: CCRNinePhotoLayout? = null
    private var likeText: TextView? = null
    private var followText: TextView? = null
    private var moreText:TextView?=null
    private var label_text:TextView?=null
    /**
     * Holds the comment list handed to the nested adapter for the row most recently bound, either
     * all comments or only the first five.
     */
    private var noteComment: List<DynamicBean.NoteComment>? = null
    private var comment_recycler: RecyclerView? = null
    private var courseLayout: LinearLayout? = null
    private var videoLayout: FrameLayout? = null
    private var mDynamicCommentAdapter: DynamicCommentAdapter? = null
    private var linkLayout: LinearLayout? = null
    private var linkImg: ImageView? = null
    private var isLogin: Boolean = false
    private var mARouter: ARouter? = null

    /**
     * Looks up every view first and binds the data afterwards, because showType and the click
     * handlers rely on the fields that these lookups set.
     */
    override fun convert(helper: BaseViewHolder, item: DynamicBean) {
        mFoldTextView = helper.getView(R.id.mFoldTextView)
        mExpandableTextView = helper.getView(R.id.expandable_text)
        mPhotoLayout = helper.getView(R.id.npl_item_moment_photos)
        courseLayout = helper.getView(R.id.course_layout)
        videoLayout = helper.getView(R.id.video_layout)
        linkLayout = helper.getView(R.id.link_layout)
        linkImg = helper.getView(R.id.link_img)
        mTagFlowLayout = helper.getView(R.id.mTagFlowLayout)
        likeText = helper.getView(R.id.like_text)
        followText = helper.getView(R.id.follow_text)
        moreText = helper.getView(R.id.more_text)
        label_text=helper.getView(R.id.label_text)
        comment_recycler = helper.getView(R.id.comment_recycler)
        //头像
        item.img?.let {
            GlideHelper.load(MyApplication.context,it,helper.getView(R.id.user_head_img),GlideHelper.TYPE_CIRCLE)
        }
        //名字
        helper.setText(R.id.user_name_text, item.name)
        //地点
        helper.setText(R.id.address_text, item.position)
        //文字内容
        item.content?.let {
            mExpandableTextView?.setText(URLDecoderUtil.decode(it), !item.isCollapsed)
        }
        // Stores the state back on the item, so a recycled row can restore it when it is bound
        // again. isCollapsed starts false on parsed items, so it is kept inverted (true while the
        // text is expanded) and a new row starts collapsed.
        mExpandableTextView?.setListener { p0 -> item.isCollapsed = !p0!!}
        // isNullOrBlank also hides content made only of whitespace, even though the let above has
        // already set its text.
        if (item.content.isNullOrBlank()) {
            mExpandableTextView?.visibility = View.GONE
        } else {
            mExpandableTextView?.visibility = View.VISIBLE
        }


        //标签
        if (TextUtils.isEmpty(item.label)) {
            mTagFlowLayout?.visibility = View.GONE
        } else {
            mTagFlowLayout?.visibility = View.VISIBLE
            // label is non-null here because TextUtils.isEmpty returned false. For example "a,,b,"
            // splits into ["a","","b",""], and removing the blanks leaves ["a","b"].
            val tagList = item.label!!.split(",").toMutableList()
            tagList.removeAll { it.isBlank() }
            setTagData(tagList)
        }
        //关注
        if (item.dtUid == "1") {
            followText?.visibility = View.GONE
        } else {
            followText?.visibility = View.VISIBLE
        }
        //分享数
        helper.setText(R.id.share_text, item.shareNum)
        //评论数
        helper.setText(R.id.comment_text, item.commentNum)
        //点赞数
        helper.setText(R.id.like_text, item.zanNum)
        // The login state is read again on every bind and on each tap. The video and link clicks
        // then either open the content or go to login.
        isLogin = SPUtils.getLogin("login")
        // Keeps the ARouter singleton so the click handlers below can use it both for navigation
        // and for the login redirect.
        mARouter = ARouter.getInstance()
        //课程详情
        courseLayout?.setOnClickListener {
            IntentUtil.toVideoDetail(item.linkId, item.course_position)
        }
        //播放视频
        videoLayout?.setOnClickListener {
            // Reads the login state again at tap time, so a login that happens after the row was
            // bound still counts.
            isLogin = SPUtils.getLogin("login")
            if(isLogin){
                PictureSelector.create(mContext as Activity)
                        .externalPictureVideo(item.video, item.video_img)
            }else{
                UtilHelper.login(mContext as Activity,mARouter!!)
            }
        }
        //外链跳转
        linkLayout?.setOnClickListener {
            isLogin = SPUtils.getLogin("login")
            if (isLogin) {
                // Opens the common web page with the item's name as title and its link as URL,
                // with all three share fields left empty.
                mARouter!!.build("/com/CommonWebViewActivity")
                        .withString("title", item.name)
                        .withString("url", item.link)
                        .withString("shareTitle", "")
                        .withString("shareUrl", "")
                        .withString("shareContent", "")
                        .navigation()
            } else {
               UtilHelper.login(mContext as Activity,mARouter!!)
            }
        }
        //动态类型
        when (item.showType) {
            "1" -> {
                // Sets the block visibility before filling the grid, so only the photo block is
                // visible for this type.
                showType("1")
                //图片
                mPhotoLayout!!.data= item.imgStr
                mPhotoLayout!!.setDelegate(object : CCRNinePhotoLayout.Delegate {
                    override fun onClickNinePhotoItem(layout: CCRNinePhotoLayout?, view: View?, position: Int, model: String?, models: MutableList<String>?) {
                        // The preview gets the whole grid layout. The tapped position and model
                        // that the callback supplies are not passed on.
                        PhotoHelper.photoPreviewWrapper(mContext as Activity,layout!!)
                    }

                })
            }
            "2" -> {
                //视频
                Glide.with(mContext).asBitmap().load(item.video_img).into(object :SimpleTarget<Bitmap>(){
                    // Runs when Glide delivers the bitmap, so the box is resized only after the
                    // load finishes, not while convert is running.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The box follows the thumbnail's orientation. A 1280x720 bitmap is wider
                        // than tall and gets 125x75 dp, while a portrait or square one gets 75x125
                        // dp. Both get a 7 dp top margin.
                        if( resource.width>resource.height){
                            val params= LinearLayout.LayoutParams(UtilHelper.dip2px(mContext,125f),UtilHelper.dip2px(mContext,75f))
                            params.topMargin= UtilHelper.dip2px(mContext,7f)
                            helper.getView<FrameLayout>(R.id.video_layout).layoutParams=params

                        }else{
                            val params= LinearLayout.LayoutParams(UtilHelper.dip2px(mContext,75f),UtilHelper.dip2px(mContext,125f))
                            params.topMargin= UtilHelper.dip2px(mContext,7f)
                            helper.getView<FrameLayout>(R.id.video_layout).layoutParams=params
                        }
                        if(item.video_img!=null){
                            // A second load puts the same image into the thumbnail view after the
                            // box has been sized.
                            GlideHelper.load(MyApplication.context,item.video_img!!,helper.getView(R.id.vedio_img) ,-1)
                        }
                    }
                })
                // Called right after the load is started, so the video block becomes visible
                // during this bind while the bitmap is still loading.
                showType("2")
            }
            "3" -> {
                //外链
                showType("3")
                // The link block shows its image with GlideHelper type 10 and shows link_title
                // underneath.
                GlideHelper.load(MyApplication.context,item.link_img.toString(),helper.getView(R.id.link_img) ,10)
                helper.setText(R.id.link_title,item.link_title)
            }
            "4" -> {
                //课程类
                showType("4")
                // The first entry of imgStr is used as the course cover, so a course item needs a
                // non-null, non-empty imgStr or this line throws.
                val courseImg = item.imgStr!![0]
                if (courseImg!=null){
                    GlideHelper.load(MyApplication.context,courseImg,helper.getView(R.id.course_img) ,-1)
                }

                helper.setText(R.id.course_name, item.courseName)
                helper.setText(R.id.lecturer_name, item.lecturerName)
            }
            "6" -> {
                // Shows the same course block as type "4", but none of its image or text fields
                // are filled here.
                showType("6")
            }
            else -> {
                // Any other showType, including null, hides all four media blocks.
                showType("")
            }
        }
        //时间
        helper.setText(R.id.time_text, item.time)
        //点赞
        if (item.isZan == "0") {
            drawable = mContext.resources.getDrawable(R.mipmap.icon_business_like)
        } else {
            drawable = mContext.resources.getDrawable(R.mipmap.icon_business_like_red)
        }
        // setCompoundDrawables draws the drawable using its own bounds, so they are set to its
        // intrinsic size first.
        drawable?.setBounds(0, 0, drawable!!.minimumWidth, drawable!!.minimumHeight)
        likeText?.setCompoundDrawables(drawable, null, null, null)
        //关注
        if (item.isFollow == "0") {
            followText?.setText("+ 关注")
        } else if (item.isFollow == "1") {
            followText?.setText("已关注")
        } else {
            followText?.setText("删除")
        }
        // With more than five comments the toggle is shown. For example, with 8 comments the
        // collapsed state shows subList(0, 5), the first five, and isShowAll shows all 8. With
        // five or fewer comments the toggle is hidden and every comment is shown.
        if (item.noteComments.size > 5) {
            moreText?.visibility = View.VISIBLE
            LogUtil.d("Acheng", "show:${item.isShowAll}")
            if (item.isShowAll) {
                moreText?.text = "收起评论"
                noteComment = item.noteComments
            } else {
                moreText?.text = "查看全部评论"
                noteComment = item.noteComments.subList(0, 5)
            }
            // A new layout manager and a new comment adapter are created on every bind, so the
            // nested list never keeps state from an earlier row.
            comment_recycler?.layoutManager = LinearLayoutManager(mContext)
            mDynamicCommentAdapter=DynamicCommentAdapter(R.layout.find_activity_article_detail_comment_item, noteComment!!)
            comment_recycler?.adapter = mDynamicCommentAdapter
        } else {
            moreText?.visibility = View.GONE
            comment_recycler?.layoutManager = LinearLayoutManager(mContext)
            mDynamicCommentAdapter=DynamicCommentAdapter(R.layout.find_activity_article_detail_comment_item, item.noteComments)
            comment_recycler?.adapter = mDynamicCommentAdapter
        }
        // These clicks are not handled here. They are reported through this adapter's child-click
        // listener together with the row position.
        helper.addOnClickListener(R.id.share_text)
        helper.addOnClickListener(R.id.comment_text)
        helper.addOnClickListener(R.id.like_text)
        helper.addOnClickListener(R.id.follow_text)
        helper.addOnClickListener(R.id.more_text)
        // mDynamicCommentAdapter is non-null here because both branches above assign it.
        mDynamicCommentAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, twoPosition: Int) {
                // layoutPosition is read when the tap happens, so it points to the row's current
                // place. twoPosition indexes the shown list, which is always a prefix of
                // noteComments, so it is also the index in noteComments.
                interFace.twoItemClick(helper.layoutPosition, twoPosition)
            }
        })
    }

    /**
     * Switches the four media blocks so that at most one is visible. "1" shows the photos, "2" the
     * video, "3" the link, and "4" and "6" both show the course block. Any other value hides all
     * four.
     */
    private fun showType(type: String) {
        when (type) {
            "1" -> {
                //图片
                mPhotoLayout?.visibility = View.VISIBLE
                courseLayout?.visibility = View.GONE
                videoLayout?.visibility = View.GONE
                linkLayout?.visibility = View.GONE
            }
            "2" -> {
                //视频
                mPhotoLayout?.visibility = View.GONE
                videoLayout?.visibility = View.VISIBLE
                courseLayout?.visibility = View.GONE
                linkLayout?.visibility = View.GONE
            }
            "3" -> {
                //外链
                mPhotoLayout?.visibility = View.GONE
                courseLayout?.visibility = View.GONE
                videoLayout?.visibility = View.GONE
                linkLayout?.visibility = View.VISIBLE
            }
            "4" -> {
                //课程
                mPhotoLayout?.visibility = View.GONE
                courseLayout?.visibility = View.VISIBLE
                videoLayout?.visibility = View.GONE
                linkLayout?.visibility = View.GONE
            }
            "6" -> {
                //课程
                mPhotoLayout?.visibility = View.GONE
                courseLayout?.visibility = View.VISIBLE
                videoLayout?.visibility = View.GONE
                linkLayout?.visibility = View.GONE
            }
            else -> {
                mPhotoLayout?.visibility = View.GONE
                courseLayout?.visibility = View.GONE
                videoLayout?.visibility = View.GONE
                linkLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Shared by every bind and reassigned in convert before it is bounded and attached to
     * likeText.
     */
    private var drawable: Drawable? = null


    //设置标签内的数据
    private fun setTagData(tagList: List<String>) {
        mTagFlowLayout?.adapter = object : TagAdapter<String>(tagList) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                val tv = View.inflate(mContext, R.layout.find_activity_article_detail_tag, null) as TextView
                tv.text = t
                return tv
            }
        }
    }
}
