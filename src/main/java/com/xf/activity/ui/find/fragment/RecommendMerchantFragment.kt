/*
 * Shows a paged, pull-to-refresh list of posts fetched through FDynamicPresenter, and handles the
 * share, comment, like, follow-or-delete and expand actions on each row. Every page result is
 * copied into finalData, which is the list handed to the adapter, so later result callbacks change
 * rows by editing finalData and notifying the adapter. A child tap stores the row position in
 * curposition and the row's TextViews in fields, and the like and follow results write to those
 * stored views, so they act on the row tapped last. Commenting has two steps: the comment button
 * or a reply tap first sets did, receiverId and commentId, and oneItemClick then sends the dialog
 * text with them. HomeRefreshEvent is received between initUI and onDestroy.
 */
package com.xf.activity.ui.find.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.DynamicBean
import com.xf.activity.bean.DynamicFollowBean
import com.xf.activity.bean.DynamicLikeBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.iface.OneCommentItemClickListener
import com.xf.activity.iface.ShareCallBackListener
import com.xf.activity.iface.TwoCommentItemClickListener
import com.xf.activity.mvp.contract.FDynamicContract
import com.xf.activity.mvp.presenter.FDynamicPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.FDynamicAdapter
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.URLDecoderUtil
import com.xf.activity.util.UtilHelper

import kotlinx.android.synthetic.main.common_recycler_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and also receives the comment dialog callbacks (oneItemClick,
 * twoItemClick) and the share success callback.
 */
class RecommendMerchantFragment : BaseFragment<FDynamicPresenter>(), FDynamicContract.View, TwoCommentItemClickListener, OneCommentItemClickListener, ShareCallBackListener {
    /**
     * Passed to showCommentDialog: set to 1 for a comment on the post and to 2 for a reply to an
     * existing comment.
     */
    private var flag = 1
    private var drawable: Drawable? = null
    private var shareText: TextView? = null
    private var commentText: TextView? = null
    private var likeText: TextView? = null
    private var followText: TextView? = null
    /**
     * These TextViews are looked up from the row tapped last and are overwritten on every child
     * tap.
     */
    private var more_text: TextView? = null
    private var mFDynamicAdapter: FDynamicAdapter? = null
    /**
     * mData holds only the latest page, while finalData collects all pages and is the same list
     * object the adapter shows.
     */
    private var mData = ArrayList<DynamicBean>()
    private var finalData = ArrayList<DynamicBean>()
    private var curposition = 0
    /**
     * Kept separately from curposition because setDelResultData gets no position from the
     * presenter.
     */
    private var delPosition = 0
    /**
     * receiverId and commentId are reset to "0" for a comment on the post, and twoItemClick sets
     * them when replying to a comment.
     */
    private var receiverId = "0"
    private var did = ""
    private var commentId = "0"
    private var senderName: String? = null

    init {
        // Created and attached in init, so the presenter exists before any lifecycle callback uses
        // mPresenter.
        mPresenter = FDynamicPresenter()
        mPresenter?.attachView(this)
    }

    companion object {
        /**
         * The title goes into a field and the arguments Bundle is left empty.
         */
        fun getInstance(title: String): RecommendMerchantFragment {
            val fragment = RecommendMerchantFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    private var mTitle: String? = null

    override fun initUI() {
        // Registered here and unregistered in onDestroy. Without the unregister call, EventBus
        // would keep holding a reference to the destroyed fragment.
        EventBus.getDefault().register(this)
        refreshLayout = mRefreshLayout as RefreshLayout
        setShareCallBack(this)
        (mRefreshLayout as RefreshLayout).setDirection(RefreshLayoutDirection.BOTH)
        mLayoutStatusView = multipleStatusView
        shareDialog = ShareDialog.getInstance()
    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        // Each request asks for pages of "10" items at the page number the base class passes in.
        mPresenter?.getDynamic(uid, "1", "", page, "10")
    }

    override fun lazyLoad() {

        // Uses the page value already held, so the first lazy load asks for whatever page the base
        // class starts with.
        mPresenter?.getDynamic(uid, "1", "", page, "10")

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun homeRefreshEvent(it: HomeRefreshEvent) {//刷新
        if (it.isRefresh) {
            // Resetting page to 1 makes setResultData replace the list instead of appending.
            // Clearing isRefresh keeps showLoading from covering the existing list with the
            // loading view.
            page = 1
            isRefresh = false
            mPresenter?.getDynamic(uid, "1", "", page, "10")
        }
    }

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
        mRefreshLayout.isRefreshing = false
        // When rows are already shown, the error only raises a toast and the list stays visible.
        // The network or error view is used only when finalData is empty.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<DynamicBean>>) {
        mRefreshLayout.isRefreshing = false
        mData = data.data
        // Page 1 rebuilds the adapter over a cleared finalData. A later page appends its items,
        // and an empty later page calls loadFinish to end paging. Example: page 3 returning 0
        // items calls loadFinish and leaves the list unchanged.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.isEmpty()) {
                multipleStatusView?.showEmpty()
            }
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mFDynamicAdapter?.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    /**
     * A new adapter and new click listeners are created on every page-1 result. Because fData is
     * finalData itself, later additions to finalData show up after a notify call, with no need to
     * call setData again.
     */
    private fun setData(fData: ArrayList<DynamicBean>) {
        val linearLayoutManager = LinearLayoutManager(mActivity)
        common_recycler.layoutManager = linearLayoutManager
        mFDynamicAdapter = FDynamicAdapter(R.layout.fragment_dynamic_item, fData, this)
        common_recycler.adapter = mFDynamicAdapter
        mFDynamicAdapter?.notifyDataSetChanged()
        (common_recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mFDynamicAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (isLogin) {
                // The poster's dtUid is passed under the key "did" to the homepage route. Guests
                // are sent to login.
                mARouter.build("/com/MHomepageActivity").withString("did", finalData[position].dtUid).navigation()

            } else {
                UtilHelper.login(mActivity, mARouter)
            }

        }
        mFDynamicAdapter?.setOnItemChildClickListener { adapter, view, position ->
            shareText = adapter.getViewByPosition(common_recycler, position, R.id.share_text) as TextView
            commentText = adapter.getViewByPosition(common_recycler, position, R.id.comment_text) as TextView
            likeText = adapter.getViewByPosition(common_recycler, position, R.id.like_text) as TextView
            followText = adapter.getViewByPosition(common_recycler, position, R.id.follow_text) as TextView
            more_text = adapter.getViewByPosition(common_recycler, position, R.id.more_text) as TextView

            curposition = position
            when (view.id) {
                R.id.share_text -> {//分享
                    // The post's did is saved before the share dialog opens, and shareSuccess
                    // later updates the row at curposition.
                    saveData("did", finalData[position].did.toString())
                    val title = "分享[" + finalData[position].name + "]商圈动态"
                    shareDialog?.share(mActivity, finalData[position].shareUrl.toString(), finalData[position].shareUrl.toString(), null, title, URLDecoderUtil.decode(finalData[position].content.toString()), -1, umShareListener)
                    shareDialog?.showAsDropDown(common_recycler, Gravity.CENTER, 0, 0)
                }
                R.id.comment_text -> {//评论
                    did = ""
                    receiverId = "0"
                    // The post id, receiver "0" and commentId "0" make oneItemClick send a comment
                    // on the post itself, not a reply.
                    did = finalData[position].did!!
                    commentId = "0"
                    flag = 1
                    if (isLogin) {
                        UtilHelper.showCommentDialog(mActivity, common_recycler, flag, "", this@RecommendMerchantFragment)
                    } else {
                        UtilHelper.login(mActivity, mARouter)
                    }
                }
                R.id.like_text -> {//点赞
                    if (isLogin) {
                        mPresenter?.likeDynamic(uid, finalData[position].did!!)
                    } else {
                        UtilHelper.login(mActivity, mARouter)
                    }
                }
                R.id.follow_text -> {//关注
                    if (isLogin) {
                        // The same button works as delete when its label reads "删除", and as follow
                        // otherwise.
                        if (followText!!.text == "删除") {
                            delPosition = position
                            mPresenter?.deleteDynamic(context!!, uid, finalData[position].did!!)
                        } else {
                            mPresenter?.followDynamic(uid, finalData[position].dtUid!!, "", "")
                        }
                    } else {
                        UtilHelper.login(mActivity, mARouter)
                    }
                }
                R.id.more_text -> {//全文
                    if (isLogin) {
                        // Toggles between full and shortened text and rebinds only this row.
                        finalData[position].isShowAll = !finalData[position].isShowAll
                        mFDynamicAdapter?.notifyItemChanged(position)
                        (common_recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    } else {
                        UtilHelper.login(mActivity, mARouter)
                    }
                }
            }
        }
    }

    override fun setDelResultData(data: BaseResponse<Any>) {
        if (finalData.size > 0) {
            // Removes the row saved in delPosition when the delete request was sent, then rebinds
            // the rows after it so their positions shift. Example: with 5 items and delPosition 2,
            // the range is 2 with 4 - 2 = 2 items.
            finalData.remove(finalData[delPosition])
            mFDynamicAdapter?.notifyItemRemoved(delPosition);
            mFDynamicAdapter?.notifyItemRangeChanged(delPosition, finalData.size - delPosition);
        }
    }


    override fun setLikeResultData(data: BaseResponse<DynamicLikeBean>) {
        ToastUtils.showCustomToast(data.message)
        // An isZan of "0" picks the plain icon, and any other value picks the red one.
        if (data.data.isZan == "0") {
            drawable = resources.getDrawable(R.mipmap.icon_business_like)
        } else {
            drawable = resources.getDrawable(R.mipmap.icon_business_like_red)
        }
        if (null != drawable) {
            val minimumWidth = drawable!!.minimumWidth
            val minimumHeight = drawable!!.minimumHeight
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its natural size.
            drawable!!.setBounds(0, 0, minimumWidth, minimumHeight)
        }
        likeText?.setCompoundDrawables(drawable, null, null, null)//点赞
        likeText?.text = data.data.zanNum//点赞
        // Only the first bean with a matching did is updated, so the count stays correct when that
        // row is rebound later.
        for (bean in mFDynamicAdapter!!.data) {
            if (bean.did == data.data.did) {
                bean.zanNum = data.data.zanNum
                bean.isZan = data.data.isZan
                break
            }
        }

    }

    override fun setFollowResultData(toUid: String, data: BaseResponse<DynamicFollowBean>) {
        ToastUtils.showCustomToast(data.message)
        // A state of "1" shows the followed label, and any other state shows the follow prompt.
        if (data.data.state == "1") {
            followText?.text = "已关注"
        } else {
            followText?.text = "+ 关注"
        }
        saveData("refFollow", "true")

        // Every post by the same author gets the new follow state, not just the row that was
        // tapped.
        mFDynamicAdapter!!.data.forEach {
            if (it.dtUid == toUid) {
                it.isFollow = data.data.state
            }
        }
    }

    override fun setCommentResultData(data: BaseResponse<List<DynamicBean.NoteComment>>) {
        ToastUtils.showCustomToast(data.message)
        // The comment count is set to the size of the returned comment list, not increased by one.
        // Example: 6 comments returned gives "6".
        finalData[curposition].commentNum = data.data.size.toString()
        finalData[curposition].noteComments = data.data
        mFDynamicAdapter!!.notifyItemChanged(curposition)
        UtilHelper.cancelAnimation(common_recycler)
    }

    /**
     * 分享成功
     */
    override fun shareSuccess() {
        // The share count is stored as a string, so it is parsed, increased and stored back.
        // Example: "4" becomes "5".
        finalData[curposition].shareNum = (finalData[curposition].shareNum?.toInt()!! + 1).toString()
        mFDynamicAdapter!!.notifyItemChanged(curposition)
        UtilHelper.cancelAnimation(common_recycler)
    }

    override fun oneItemClick(editText: EditText) {
        var content: String? = editText.text.toString()
        // Text that is empty or only whitespace becomes null, so nothing is sent. Example: "  "
        // sends nothing.
        content = if (content!!.trim().toString() == "") null else content
        if (content != null) {
            mPresenter?.commentDynamic(uid, receiverId, content, did, commentId)
        }
    }

    override fun twoItemClick(itemPosition: Int, replyPosition: Int) {
        curposition = itemPosition
        // The reply goes to the sender of the comment at replyPosition, under that comment's id,
        // on the same post.
        receiverId = finalData[itemPosition].noteComments[replyPosition].senderId!!
        did = finalData[itemPosition].did!!
        commentId = finalData[itemPosition].noteComments[replyPosition].commentId!!
        flag = 2
        senderName = finalData[itemPosition].noteComments[replyPosition].senderName
        // This check runs after the reply fields are set, so a refused self-reply still leaves
        // them pointing at that comment.
        if (receiverId == uid) {
            ToastUtils.showCustomToast("自己不能回复自己哟!")
            return
        }
        if (isLogin) {
            UtilHelper.showCommentDialog(mActivity, common_recycler, flag, senderName.toString(), this)
        } else {
            UtilHelper.login(mActivity, mARouter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }
}
