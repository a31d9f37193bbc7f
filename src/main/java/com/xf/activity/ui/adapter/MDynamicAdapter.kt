/*
 * Binds each DynamicBean in a feed list to one row: avatar, name and place, expandable text, tag
 * chips, counters, a media block and a nested list of comments. convert looks up the row's views
 * and stores them in the adapter's fields, then showType reads those fields to make a single media
 * container visible for the item's showType value. Taps on the course, video and link blocks are
 * handled here; share, comment, like, follow and more taps are passed on as child clicks, and taps
 * on a nested comment go to interFace with both the row and comment positions. Per-row state, such
 * as expanded text and whether all comments are shown, lives on the DynamicBean, so a recycled row
 * gets it back when rebound.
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
 * interFace receives taps on nested comments. The view fields below are reassigned at the start of
 * every convert, so they only ever point at the row being bound now, and showType depends on that.
 */
class MDynamicAdapter(layoutResId: Int, data: MutableList<DynamicBean>, var interFace : OneCommentItemClickListener ) : BaseQuickAdapter<DynamicBean, BaseViewHolder>(layoutResId, data) {
    private var drawable: Drawable? = null
    private var uid: String? = null
    private var be_visit_uid: String? = null
    private var isLogin: Boolean =false
    private var mPhotoLayout: CCRNinePhotoLayout?=null
    private var comment_recycler: RecyclerView?=null
    private var  noteComment: MutableList<DynamicBean.NoteComment>? = null
    private var courseLayout: LinearLayout? = null
    private var videoLayout: FrameLayout? = null
    private var linkLayout: LinearLayout? = null
    private var followText: TextView?=null
    private var moreText: TextView?=null
    private var mFoldTextView: FoldMerchantTextView?=null
    private var mExpandableTextView:ExpandableTextView?=null
    private var likeText: TextView?=null
    private var label_text: TextView?=null
    private var mTagFlowLayout: TagFlowLayout?=null
    private var mARouter: ARouter?=null
    private var mDynamicCommentAdapter: DynamicCommentAdapter? = null

    /**
     * Runs once per bind, including for recycled holders. Every view it touches is set explicitly
     * for this item, so no state is left over from the previous item shown in the same holder.
     */
    override fun convert(helper: BaseViewHolder, item: DynamicBean) {
            mFoldTextView=helper.getView(R.id.mFoldTextView)
            mPhotoLayout = helper.getView(R.id.npl_item_moment_photos)
            courseLayout = helper.getView(R.id.courseLayout)
            videoLayout = helper.getView(R.id.videoLayout)
            linkLayout = helper.getView(R.id.linkLayout)
            mExpandableTextView=helper.getView(R.id.expandable_text)
            likeText=helper.getView(R.id.like_text)
            followText=helper.getView(R.id.follow_text)
            moreText=helper.getView(R.id.moreText)
            label_text=helper.getView(R.id.label_text)
            mTagFlowLayout=helper.getView(R.id.mTagFlowLayout)
            comment_recycler=helper.getView(R.id.comment_recycler)
            item.img?.let {
                GlideHelper.load(
                        MyApplication.context,
                        it,
                        helper.getView<ImageView>(R.id.img),
                        GlideHelper.TYPE_CIRCLE
                )
            }
            helper.setText(R.id.dynamic_details_name, item.name)
            helper.setText(R.id.dynamic_details_address, item.position)

        // The text is only set when content is non-null; the visibility check below hides the view
        // for null or blank content.
        item.content?.let {
            mExpandableTextView?.setText(URLDecoderUtil.decode(it), !item.isCollapsed)
        }

        // Writes the state the view reports back onto the item, so a rebound row restores it.
        // isCollapsed starts false on parsed items, so it is kept inverted (true while the text is
        // expanded) and a new row starts collapsed.
        mExpandableTextView?.setListener(object :ExpandableTextView.OnExpandStateChangeListener {
            override fun onExpandStateChanged(isExpanded:Boolean ) {
                item.isCollapsed=!isExpanded
            }
        })

            // A blank string such as "  " counts the same as null, so no empty text block takes up
            // space in the row.
            if (item.content==null||item.content!!.isBlank()) {
                mExpandableTextView?.visibility = View.GONE
            }else{
                mExpandableTextView?.visibility=View.VISIBLE
            }

        // A label of "math,art" becomes two chips; an empty or null label hides the chip layout
        // completely.
        if (TextUtils.isEmpty(item.label)) {
            mTagFlowLayout?.visibility = View.GONE
        } else {
            mTagFlowLayout?.visibility = View.VISIBLE
            setTagData(item.label!!.split(","))
        }

        helper.setText(R.id.share_text, item.shareNum)
        helper.setText(R.id.comment_text, item.commentNum)
        helper.setText(R.id.like_text, item.zanNum)

        // The click handlers below read the login state again when tapped, so they see the current
        // one.
        isLogin = SPUtils.getLogin("login")
        mARouter = ARouter.getInstance()

        courseLayout?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                IntentUtil.toVideoDetail(item.linkId,item.course_position)
            }
        })

        videoLayout?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Re-read at tap time; when logged out, UtilHelper.login is shown in place of the
                // player.
                isLogin = SPUtils.getLogin("login")
                if (isLogin) {
                    PictureSelector.create(mContext as Activity).externalPictureVideo(item.video, item.video_img)
                } else {
                    UtilHelper.login(mContext as Activity, mARouter!!)
                }
            }
        })

        linkLayout?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                isLogin = SPUtils.getLogin("login")
                if (isLogin) {
                    // Opens the web page titled with the author name; the share fields are passed
                    // as empty strings.
                    mARouter!!.build("/com/CommonWebViewActivity")
                            .withString("title",item.name)
                            .withString("url",item.link)
                            .withString("shareTitle","")
                            .withString("shareUrl","")
                            .withString("shareContent","")
                            .navigation()
                } else {
                    mARouter!!.let {
                        UtilHelper.login(mContext as Activity,
                                it
                        )
                    }
                }
            }

        })

        // Chooses which media block the row shows. showType only flips visibility, so each branch
        // also fills the data for its own block.
        when (item.showType) {
            "1" -> {
                showType("1")
                // imgStr feeds the nine-photo grid, and tapping any cell opens a preview built
                // from that grid.
                mPhotoLayout!!.setData(item.imgStr)
                mPhotoLayout!!.setDelegate(object : CCRNinePhotoLayout.Delegate {
                    override fun onClickNinePhotoItem(
                        ninePhotoLayout: CCRNinePhotoLayout?,
                        view: View?,
                        position: Int,
                        model: String?,
                        models: MutableList<String>?
                    ) {
                        PhotoHelper.photoPreviewWrapper(
                            mContext as Activity,
                            ninePhotoLayout!!
                        )
                    }
                })


            }

            "2" -> {
                // The frame is sized only once the cover bitmap has loaded. The callback reaches
                // its views through helper, not through the fields, because by then the fields may
                // point at another row.
                Glide.with(mContext).asBitmap().load(item.video_img)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            val height = resource.height
                            val width = resource.width
                            // Landscape covers get a 125×75 dp frame, others 75×125 dp; a square
                            // 100×100 bitmap is not wider than tall, so it gets the portrait size.
                            if (width > height){
                                //横屏
                                val params = LinearLayout.LayoutParams(
                                    UtilHelper.dip2px(mContext,125.0f), UtilHelper.dip2px(mContext,75.0f))
                                params.topMargin =UtilHelper.dip2px(mContext,7.0f)
                                helper.getView<FrameLayout>(R.id.videoLayout).layoutParams = params
                            }else{
                                //竖屏
                                val params = LinearLayout.LayoutParams(
                                    UtilHelper.dip2px(mContext,75.0f), UtilHelper.dip2px(mContext,125.0f))
                                params.topMargin =UtilHelper.dip2px(mContext,7.0f)
                                helper.getView<FrameLayout>(R.id.videoLayout).layoutParams = params
                            }
                            // The cover is loaded a second time, into the image view, after the
                            // frame has its size.
                            item.video_img?.let {
                                GlideHelper.load(
                                        MyApplication.context,
                                        it,
                                        helper.getView<ImageView>(R.id.videoImg),
                                        -1
                                )
                            }
                        }
                    })
                // Called right away, before the bitmap arrives, so the video frame is visible at
                // its previous size until the callback resizes it.
                showType("2")
            }

            "3" -> {
                showType("3")
                item.link_img?.let {
                    GlideHelper.load(
                            MyApplication.context,
                            it,
                            helper.getView<ImageView>(R.id.linkImg),
                            -1
                    )
                }
                helper.setText(R.id.linkText, item.link_title)
            }

            "4" -> {
                showType("4")
                // The first entry of imgStr is used as the course cover.
                item.imgStr!!.get(0)?.let {
                    GlideHelper.load(
                            MyApplication.context,
                            it,
                            helper.getView<ImageView>(R.id.img_course),
                            -1
                    )
                }
                helper.setText(R.id.course_title, item.courseName)
                helper.setText(R.id.lecturer_name, item.lecturerName)
            }

            "6" -> {
                showType("6")
            }

            else -> {
                showType("")
            }
        }

        // isZan of "0" shows the plain like icon; any other value shows the red one.
        drawable = if (item.isZan.equals("0")) {
            mContext.resources.getDrawable(R.mipmap.icon_business_like)
        } else {
            mContext.resources.getDrawable(R.mipmap.icon_business_like_red)
        }

        // setCompoundDrawables draws a drawable using its own bounds, so they are set to its
        // natural size first or the icon would not appear.
        drawable?.let {
            drawable!!.setBounds(0, 0, it.minimumWidth, drawable!!.minimumHeight)
        }
        likeText?.setCompoundDrawables(drawable, null, null, null)
        helper.setText(R.id.time, item.time)

        // "0" shows the follow prompt, "1" the followed label, and any other value the delete
        // label.
        if (item.isFollow.equals("0")) {
            followText?.text= "+ 关注"
        } else if (item.isFollow.equals("1")) {
            followText?.text="已关注"
        } else {
            followText?.text="删除"
        }

        // Both ids are read with an empty default and cast to String. When the visited uid differs
        // from the stored uid, the follow text is hidden.
        be_visit_uid = SPUtils.get("dUid", "") as String
        uid = SPUtils.get("uid", "") as String

        if (be_visit_uid != uid) {
            followText?.visibility = View.GONE
        }

        // Above five comments, the more toggle appears. For eight comments with isShowAll false,
        // subList(0,5) shows comments 0 to 4; with isShowAll true, all eight are shown. subList is
        // a view onto the item's own list, not a copy.
        if (item.noteComments!!.size > 5) {
            moreText?.visibility = View.VISIBLE

            if (item.isShowAll) {
               moreText?.text="收起评论"
                noteComment=item.noteComments as MutableList<DynamicBean.NoteComment>

            } else {
                moreText?.text="查看全部评论"
                noteComment = (item.noteComments as MutableList<DynamicBean.NoteComment>).subList(0,5)
            }

            // A new layout manager and comment adapter are created on every bind, so the nested
            // list always matches this item.
            comment_recycler?.layoutManager=LinearLayoutManager(mContext)
            mDynamicCommentAdapter = DynamicCommentAdapter(R.layout.find_activity_article_detail_comment_item, noteComment!!)
            comment_recycler?.adapter=mDynamicCommentAdapter

        } else {
            moreText?.visibility = View.GONE
            comment_recycler?.layoutManager=LinearLayoutManager(mContext)
            mDynamicCommentAdapter = DynamicCommentAdapter(R.layout.find_activity_article_detail_comment_item, item.noteComments!!)
            comment_recycler?.adapter=mDynamicCommentAdapter
        }
        // These taps are sent to the adapter's item-child click callback, so the screen using this
        // adapter handles them.
        helper.addOnClickListener(R.id.share_text)
        helper.addOnClickListener(R.id.comment_text)
        helper.addOnClickListener(R.id.like_text)
        helper.addOnClickListener(R.id.follow_text)
        helper.addOnClickListener(R.id.moreText)

        mDynamicCommentAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                // layoutPosition is read at tap time, so the row index is current even if rows
                // have moved since binding.
                interFace.twoItemClick(helper.layoutPosition,position)
            }
        })
    }
    /**
     * Expects convert to have just filled the view fields. "1" shows photos, "2" video, "3" link,
     * "4" and "6" the course block, and any other value hides all four.
     */
    private fun showType(type: String){
       when(type) {
           "1"->{
               mPhotoLayout?.visibility=View.VISIBLE
               courseLayout?.visibility=View.GONE
               videoLayout?.visibility=View.GONE
               linkLayout?.visibility=View.GONE
           }

           "2"->{
               mPhotoLayout?.visibility=View.GONE
               videoLayout?.visibility=View.VISIBLE
                courseLayout?.visibility=View.GONE
                linkLayout?.visibility=View.GONE
           }

           "3"->{
               mPhotoLayout?.visibility=View.GONE
               courseLayout?.visibility=View.GONE
               videoLayout?.visibility=View.GONE
               linkLayout?.visibility=View.VISIBLE
           }

           "4"->{
               mPhotoLayout?.visibility=View.GONE
               courseLayout?.visibility=View.VISIBLE
               videoLayout?.visibility=View.GONE
               linkLayout?.visibility=View.GONE
           }

           "6"->{
               mPhotoLayout?.visibility=View.GONE
               courseLayout?.visibility=View.VISIBLE
               videoLayout?.visibility=View.GONE
               linkLayout?.visibility=View.GONE
           }

           else->{
               mPhotoLayout?.visibility=View.GONE
               courseLayout?.visibility=View.GONE
               videoLayout?.visibility=View.GONE
               linkLayout?.visibility=View.GONE
           }

       }
    }

    /**
     * Installs a new TagAdapter on each call; every tag gets a freshly inflated TextView showing
     * the tag's text unchanged.
     */
    private fun setTagData(tagList: List<String>) {
        mTagFlowLayout?.adapter=object :TagAdapter<String>(tagList){
            override fun getView(parent: FlowLayout, position: Int, s: String):View {
                val tv = View.inflate(mContext, R.layout.find_activity_article_detail_tag, null) as TextView
                tv.text = s
                return tv
            }
        }

    }
}
