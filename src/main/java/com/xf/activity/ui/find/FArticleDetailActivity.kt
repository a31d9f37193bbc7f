/*
 * Shows one article, chosen by the "id" intent extra, as a header view above a pageable comment
 * list, and lets the user comment, reply, like, collect, follow the author and share. Every
 * network action goes through ArticleDetailPresenter, and each result comes back through one of
 * the ArticleDetailContract.View callbacks, which then patch the header, the bottom badges or the
 * shared comment list finalData. The detail request and the comment request are sent together, so
 * their results can arrive in either order. Taps on a comment row or a reply store the target ids,
 * the row position and the action type in fields, and the later callback reads those fields to
 * know which row or view to update.
 */
package com.xf.activity.ui.find

import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.ccr.library.view.ARichEditor
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ArticleDetailBean
import com.xf.activity.bean.ArticleLikeBean
import com.xf.activity.iface.OneCommentItemClickListener
import com.xf.activity.iface.TwoCommentItemClickListener
import com.xf.activity.mvp.contract.ArticleDetailContract
import com.xf.activity.mvp.presenter.ArticleDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.ArticleDetailAdapter
import com.xf.activity.ui.adapter.ArticleRecommendAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.GoodView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.find_activity_article_detail.*
import kotlinx.android.synthetic.main.find_activity_article_detail_header.view.*

import java.net.URLEncoder

/**
 * The comment adapter calls back into this class through both item-click interfaces: twoItemClick
 * for a tap on a reply and oneItemClick for the text entered in the comment dialog.
 */
class FArticleDetailActivity : BaseActivity<ArticleDetailPresenter>(), ArticleDetailContract.View, TwoCommentItemClickListener, OneCommentItemClickListener {

    /**
     * After a comment-row tap this holds the adapter position (data index plus one for the
     * header), but after twoItemClick it holds the data index itself; setCommentReplyData corrects
     * for this using flag.
     */
    private var curposition: Int = -1
    private var commentText: TextView? = null
    private var likeText: TextView? = null
    /**
     * "1" means the like targets the article and "2" means it targets a comment; it is set before
     * each like request and read in setLikeResultData to pick which view gets the result.
     */
    private var likeType: String = "1"
    private var recommend_recycler: RecyclerView? = null
    private var titleText: TextView? = null
    private var nameText: TextView? = null
    private var timeText: TextView? = null
    private var ivHead: ImageView? = null
    private var commentNumText: TextView? = null
    private var mARichEditor: ARichEditor? = null
    private var mTagFlowLayout: TagFlowLayout? = null
    private var explainText: TextView? = null
    private var followText: TextView? = null

    private var authorId: String = ""
    private var articleBean: ArticleDetailBean? = null
    private var content: String? = null
    private var mArticleDetailAdapter: ArticleDetailAdapter? = null

    private var mArticleRecommendAdapter: ArticleRecommendAdapter? = null
    private var recommendData: ArrayList<ArticleDetailBean.Recom> = ArrayList()
    private var mData: ArrayList<ArticleDetailBean.Note> = ArrayList()
    /**
     * The list the comment adapter is bound to: later pages, new comments and reply updates change
     * this same list and then notify the adapter, while mData only holds the most recent page.
     */
    private var finalData: ArrayList<ArticleDetailBean.Note> = ArrayList()
    private var flag: Int = 1    //1=评论，2=回复给某个人
    private var senderName: String = ""
    /**
     * receiverId and commentId stay "0" until a comment or reply is tapped; top-level article
     * comments pass "0" for both instead.
     */
    private var receiverId:String = "0"
    private var commentId:String = "0"

    private var goodView: GoodView? = null
    private var drawable: Drawable? = null
    private var bean : ArticleDetailBean.Note? = null
    private var imageUrls:ArrayList<String> = ArrayList()
    private var id_2:String = ""

    /**
     * The presenter is created and attached when the activity is constructed, so it already exists
     * by the time initUI and startRequest use mPresenter.
     */
    init {
        mPresenter = ArticleDetailPresenter()
        mPresenter?.attachView(this)
    }


    override fun initUI() {
        bar_title.text = "文章详情"
        // If the extra is missing, id_2 stays "" and every request is sent with an empty article
        // id.
        if (intent.hasExtra("id")){
            id_2 = "${intent.getStringExtra("id")}"
        }
        shareDialog = ShareDialog.getInstance()
        bar_right_image.setImageResource(R.mipmap.icon_audio_share_black)
        goodView = GoodView(this)

        // The header is inflated without a parent so that setData can attach it to the comment
        // adapter later; the header views are looked up from it once and kept in fields.
        header = layoutInflater.inflate(R.layout.find_activity_article_detail_header, null)
        recommend_recycler = header?.recommend_recycler
        mTagFlowLayout = header?.mTagFlowLayout
        titleText = header?.titleText
        nameText = header?.nameText
        timeText = header?.timeText
        explainText = header?.explainText
        followText = header?.followText
        commentNumText = header?.comment_num_text
        ivHead = header?.ivHead
        mARichEditor = header?.mARichEditor

        setRefreshLayout(mRefreshLayout)
        setMLayoutStatusView(multipleStatusView)
        // Only pulling up at the bottom is enabled, which loads more comments through
        // getPagedData.
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTTOM)

        // Sending from the bottom input posts a top-level comment on the article; the reply path
        // goes through the comment dialog and oneItemClick instead.
        comment_edit.setOnEditorActionListener(object: TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                val action = actionId
                when (action){
                    EditorInfo.IME_ACTION_SEND -> {
                        val content = comment_edit.text.toString()
                        if (TextUtils.isEmpty(content))
                            ToastUtils.showCustomToast("留下点什么吧!")
                        else{
                            // The text is cleared before the request goes out, so a failed post
                            // does not give the text back.
                            comment_edit.setText("")
                            //评论文章
                            mPresenter?.commentArticle(SPUtils.getUid(), "0",
                                    "0", URLEncoder.encode(content, "utf-8"), id_2)
                        }
                    }
                    else -> {

                    }
                }
                // Returning false leaves the editor action unconsumed, so the default IME handling
                // still runs after the send.
                return false
            }

        })

    }

    /**
     * Every page asks for 10 comments; setCommentListData appends a page or reports the end based
     * on the current page value.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getArticleDetailComment(SPUtils.getUid(), id_2, page, "10")
    }


    /**
     * The comment list and the article detail are two independent requests, answered by
     * setCommentListData and setResultData respectively.
     */
    override fun startRequest() {
        //获取评论列表
        mPresenter?.getArticleDetailComment(SPUtils.getUid(), id_2, page, "10")
        //获取文章详情
        mPresenter?.getArticleDetail(SPUtils.getUid(), id_2)
    }

    override fun getLayoutId(): Int = R.layout.find_activity_article_detail


    override fun click(v: View) {
        when (v.id) {
            // Position 0 is the header, so position 1 is the first comment.
            R.id.badge_comment -> {
                common_recycler.smoothScrollToPosition(1)
            }
            R.id.badge_zan -> {
                likeType = "1"
                mPresenter?.likeArticle(SPUtils.getUid(), likeType, id_2, "")
            }
            R.id.back_image -> finish()
            R.id.badge_collect -> {
                mPresenter?.collectArticle(SPUtils.getUid(), id_2)
            }
            R.id.bar_right_image -> {
                // Sharing does nothing until setResultData has stored articleBean.
                if (articleBean == null) return
                shareDialog?.share(this, "${articleBean?.share_url}","${articleBean?.share_url}"
                        ,articleBean?.share_img, articleBean?.title!!, "${articleBean?.share_content}",
                        -1, getUmShareListener())
                shareDialog?.showAsDropDown(comment_layout,Gravity.CENTER, 0, 0)
            }
            R.id.followText -> {
                mPresenter?.followArticle(SPUtils.getUid(), authorId)
            }
        }
    }



    /**
     * The full-screen loading state appears only on a refresh; page loads keep the current content
     * on screen.
     */
    override fun showLoading() {
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }


    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        when (errorCode) {
            ErrorStatus.NETWORK_ERROR -> {
                multipleStatusView?.showNoNetwork()
            }
            else -> {
                multipleStatusView?.showError()
            }
        }
    }

    /**
     * Fills the header and the bottom badges from the article detail and builds the list of
     * recommended articles.
     */
    override fun setResultData(data: BaseResponse<ArticleDetailBean>) {
        articleBean = data.data
        titleText?.text = data.data.title
        nameText?.text = data.data.nickname
        timeText?.text = data.data.times
        // Glide loads the avatar into ivHead as a circle, and only when an image URL is present.
        data.data.img?.let {GlideHelper.load(MyApplication.getContext(), it, ivHead!!, GlideHelper.TYPE_CIRCLE) }
        mARichEditor?.isEnabled = false
        mARichEditor?.html = data.data.content
        explainText?.text = data.data.explain
        commentNumText?.text = "评论(${data.data.commentNum})"

        // uid, recom and label are dereferenced with !!, so a response that lacks any of them
        // throws here.
        authorId = data.data.uid!!
        // Any follow value other than "1" or "2" leaves the follow text as it was.
        when(data.data.follow){
            "1"-> followText?.text = "已关注"
            "2"-> followText?.text = "+ 关注"
        }
        // A badge text of null hides the count, so for example a commentNum of "0" shows no number
        // while "12" shows 12.
        badge_comment.badge.badgeText = if(data.data.commentNum == "0") null else data.data.commentNum
        badge_zan.badge.badgeText = if(data.data.zan == "0") null else data.data.zan
        badge_collect.badge.badgeText = if(data.data.shou == "0") null else data.data.shou
        when(data.data.`is_shou`){
            "1"-> badge_collect.setImageResource(R.mipmap.icon_curriculum_collection_red)
            else -> badge_collect.setImageResource(R.mipmap.icon_curriculum_collection)
        }
        when(data.data.`is_zan`){
            "1"-> badge_zan.setImageResource(R.mipmap.icon_business_like_red)
            else -> badge_zan.setImageResource(R.mipmap.icon_business_like)
        }

        recommendData = data.data.recom!!
        val label = data.data.label
        setTagData(label!!)

        recommend_recycler?.layoutManager = LinearLayoutManager(this)
        mArticleRecommendAdapter = ArticleRecommendAdapter(R.layout.find_activity_article_detail_recommend, recommendData)
        recommend_recycler?.adapter = mArticleRecommendAdapter

        // Tapping a recommended article opens the same route with that article's id, which starts
        // a new detail screen on top of this one.
        mArticleRecommendAdapter?.setOnItemClickListener{ _, _, position ->
            mARouter.build("/com/FArticleDetailActivity").withString("id", recommendData[position].id).navigation()
        }
    }

    // 设置标签适配器
    private fun setTagData(tagList: List<String>) {
        // Each tag string is inflated into its own TextView inside the flow layout.
        mTagFlowLayout?.adapter = object: TagAdapter<String>(tagList) {
            override fun getView(parent: FlowLayout, position: Int, tag: String): View {
                val tv = View.inflate(mActivity,
                        R.layout.find_activity_article_detail_tag, null) as TextView
                tv.text = tag
                return tv
            }
        }
    }

    //设置评论列表数据
    override fun setCommentListData(data: BaseResponse<ArrayList<ArticleDetailBean.Note>>) {
        mRefreshLayout.setRefreshing(false)
        mData = data.data
        // Page 1 rebuilds the adapter around a cleared finalData; later pages only append, which
        // needs the adapter made by an earlier page-1 result.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                // An empty later page does not notify the adapter; it calls loadFinish to mark the
                // end of the list.
                mArticleDetailAdapter!!.notifyDataSetChanged()
            } else
                loadFinish()
        }
    }

    /**
     * Creates a new adapter on each page-1 load, binds it to the list and puts the single header
     * view on top of the comments.
     */
    private fun setData(list: ArrayList<ArticleDetailBean.Note>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mArticleDetailAdapter = ArticleDetailAdapter(R.layout.find_activity_article_detail_comment, list, this)
        common_recycler.adapter = mArticleDetailAdapter


        // A view can have only one parent, so the header is detached from the previous adapter's
        // list before addHeaderView adds it again.
        if (header?.parent is ViewGroup) {
            (header?.parent as ViewGroup).removeView(header)
        }
        mArticleDetailAdapter?.addHeaderView(header)
        mArticleDetailAdapter?.notifyDataSetChanged()

        // position is the data index, but getViewByPosition works in adapter positions that
        // include the header, hence the +1; for example, tapping data row 2 reads the views at
        // adapter position 3.
        mArticleDetailAdapter?.setOnItemChildClickListener{ adapter, view, position ->
            curposition = position + 1
            commentText = adapter.getViewByPosition(common_recycler, curposition, R.id.comment_text) as TextView
            likeText = adapter.getViewByPosition(common_recycler, curposition, R.id.like_text) as TextView
            when(view.id){
                R.id.comment_text -> {
                    //评论
                    flag = 1
                    // Commenting on a row targets that comment's author and unid, and the dialog
                    // text then comes back through oneItemClick.
                    receiverId = finalData[position].uid!!
                    commentId = finalData[position].unid!!
                    UtilHelper.showCommentDialog(this, common_recycler, flag, "", this)
                }
                R.id.like_text -> {
                    //点赞
                    likeType = "2"
                    // The like goes to the comment's unid with an empty article id, and the result
                    // updates the likeText cached from this row.
                    mPresenter?.likeArticle(SPUtils.getUid(), likeType, "", finalData[position].unid!!)
                }
            }
        }
    }
    /**
     * itemPosition - 1 turns the adapter position into a data index, so a reply inside adapter row
     * 4 is read from finalData[3].
     */
    override fun twoItemClick(itemPosition: Int, replyPosition: Int) {
        //回复
        curposition = itemPosition - 1
        receiverId = "${finalData[curposition].noteComments!![replyPosition].senderId}"
        commentId = "${finalData[curposition].noteComments!![replyPosition].uncId}"
        flag = 2

        senderName = finalData[curposition].noteComments!![replyPosition].senderName!!
        // The self-reply check runs after receiverId, commentId and flag have already been
        // overwritten, so the fields keep the new target even when the dialog is not shown.
        if (receiverId == SPUtils.getUid()){
            ToastUtils.showCustomToast("自己不能回复自己哟!")
            return
        }
        UtilHelper.showCommentDialog(this, common_recycler, flag, senderName, this)
    }

    /**
     * Sends the dialog text as a reply to the comment or person stored by the last comment-row tap
     * or twoItemClick.
     */
    override fun oneItemClick(editText: EditText) {
        //回复
        content = editText.text.toString()
        if (TextUtils.isEmpty(content)){
            ToastUtils.showCustomToast("留下点什么吧!")
        }else{

            mPresenter?.commentReplyArticle(SPUtils.getUid(), receiverId, commentId,
                    URLEncoder.encode(content, "utf-8"), id_2)
        }
    }

    //评论文章返回
    override fun setCommentData(data: BaseResponse<ArrayList<ArticleDetailBean.Note>>) {
        // Only the first returned note is used; it is added at the front of the list, which is
        // adapter position 1, just below the header, and the list scrolls there.
        bean = data.data[0]
        finalData.add(0, bean!!)
        mArticleDetailAdapter?.notifyDataSetChanged()
        common_recycler.smoothScrollToPosition(1)
    }

    var comPosition = -1
    override fun setCommentReplyData(data: BaseResponse<ArrayList<ArticleDetailBean.Note.NoteComment>>) {
        ToastUtils.showCustomToast(data.message)
        LogUtil.json("Acheng", data.data.toString())
        // Converts curposition back to a data index: a row tap on data index 3 stored 4, so flag 1
        // gives 4 - 1 = 3, while twoItemClick on adapter row 4 stored 3 already.
        comPosition = if (flag == 1) curposition - 1 else curposition
        LogUtil.d("Acheng", "comPosition:$comPosition")
        // The returned list replaces the comment's replies in full, and the reply count is taken
        // from its size.
        finalData[comPosition].pingNum = "${data.data.size}"
        finalData[comPosition].noteComments = data.data
        mArticleDetailAdapter?.notifyDataSetChanged()
        (common_recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    //关注返回
    override fun setFollowResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        // The response type decides the label: "1" shows unfollowed and "4" shows followed; any
        // other type leaves it unchanged.
        when(data.type){
            "1"-> followText?.text = "+ 关注"
            "4"-> followText?.text = "已关注"
        }
    }

    //点赞返回
    override fun setLikeResultData(data: BaseResponse<ArticleLikeBean>) {
        ToastUtils.showCustomToast(data.message)
        // likeType is whatever the last like request set, so the article badge is updated for "1"
        // and the cached comment likeText otherwise.
        if (likeType == "1"){
            when(data.data.isZan){
                "1"-> {
                    badge_zan.setImageResource(R.mipmap.icon_business_like_red)
                    badge_zan.badge.badgeText = if("${data.data.zanNum}" == "0") null else "${data.data.zanNum}"
                }
                "0"-> {
                    badge_zan.setImageResource(R.mipmap.icon_business_like)
                    badge_zan.badge.badgeText = if("${data.data.zanNum}" == "0") null else "${data.data.zanNum}"
                }
            }
        }else {
            // setCompoundDrawables draws using the drawable's bounds, so they are set from its
            // minimum size; without that the icon would have zero size.
            drawable = when (data.data.isZan) {
                "0" -> resources.getDrawable(R.mipmap.icon_business_like)
                else -> resources.getDrawable(R.mipmap.icon_business_like_red)
            }
            if (drawable != null) {
                drawable!!.setBounds(0, 0, drawable!!.minimumWidth, drawable!!.minimumHeight)
            }
            likeText?.setCompoundDrawables(drawable, null, null, null)
            likeText?.text = "${data.data.zanNum}"
        }
    }

    //收藏返回
    override fun setCollectResultData(data: BaseResponse<ArticleLikeBean>) {
        ToastUtils.showCustomToast(data.message)
        // Like the like badge, a collect count of "0" hides the number, and an isShou value other
        // than "1" or "0" leaves the badge unchanged.
        when (data.data.isShou) {
            "1" -> {
                badge_collect.setImageResource(R.mipmap.icon_curriculum_collection_red)
                badge_collect.badge.badgeText = if("${data.data.shouNum}" == "0") null else "${data.data.shouNum}"
            }
            "0" ->{
                badge_collect.setImageResource(R.mipmap.icon_curriculum_collection)
                badge_collect.badge.badgeText = if("${data.data.shouNum}" == "0") null else "${data.data.shouNum}"
            }
        }
    }
}
