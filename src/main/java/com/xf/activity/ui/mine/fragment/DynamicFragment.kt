/*
 * Shows a paged list of posts for the user id stored under "dUid" and handles every action on a
 * row: opening the detail page, commenting, replying, liking, expanding, sharing, following and
 * deleting. Requests go out through FDynamicPresenter, and its set*ResultData callbacks update
 * finalData and the row views. A click on a row captures that row's index and its text views into
 * fields, and the later result callbacks and the comment dialog's submit read those fields. The
 * comment target fields (receiverId, did, commentId) must therefore be set before oneItemClick
 * runs. The fragment listens on EventBus between initUI and onDestroy to reload the list on a
 * refresh event.
 */
package com.xf.activity.ui.mine.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView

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
import com.xf.activity.ui.adapter.MDynamicAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.common_recycler_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 动态 fragment
 */
class DynamicFragment : BaseFragment<FDynamicPresenter>(), FDynamicContract.View,
    TwoCommentItemClickListener, OneCommentItemClickListener, ShareCallBackListener {


    /**
     * Null until the first page arrives; setData builds a new adapter on each first-page result.
     */
    private var mMDynamicAdapter: MDynamicAdapter? = null
    private var mTitle: String? = null
    /**
     * Set to 1 when commenting on a post and 2 when replying to a comment, then passed to
     * showCommentDialog.
     */
    private var flag = 1
    /**
     * mData holds only the latest page response, while finalData gathers every page and is the
     * list handed to the adapter.
     */
    private var mData = ArrayList<DynamicBean>()
    private var finalData = ArrayList<DynamicBean>()
    /**
     * Row index of the last tapped row or reply; the like, comment and share callbacks write their
     * results into this row.
     */
    private var curposition: Int = 0
    private var delPosition: Int = 0
    /**
     * Target of the next comment. receiverId and commentId stay "0" when the comment goes on the
     * post itself rather than on a reply.
     */
    private var receiverId = "0"
    private var did = ""
    private var commentId = "0"
    /**
     * Views of the last tapped row, captured on each child click so the like and follow results
     * can update that row directly.
     */
    private var commentText: TextView? = null
    private var likeText: TextView? = null
    private var followText: TextView? = null
    private var shareText: TextView? = null
    private var senderName: String? = null
    private var drawable: Drawable? = null

    /**
     * The presenter is created and attached in the constructor, before any lifecycle callback can
     * trigger a request.
     */
    init {
        mPresenter = FDynamicPresenter()
        mPresenter?.attachView(this)
    }

    companion object {
        /**
         * The title is kept in a field rather than in the arguments Bundle, which stays empty.
         */
        fun getInstance(title: String): DynamicFragment {
            val fragment = DynamicFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.common_recycler_layout

    override fun initUI() {
        // This registration is needed for onRefresh to receive events, and it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        setRefreshLayout(mRefreshLayout)
        setShareCallBack(this)
        mRefreshLayout.direction = RefreshLayoutDirection.BOTTOM
        setMLayoutStatusView(multipleStatusView)
        setShareDialog(ShareDialog.getInstance())
    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {
    }

    /**
     * Requests the given page for the user under "dUid" after the base class has handled the page
     * change.
     */
    override fun getPagedData(page: Int) {//加载更多
        super.getPagedData(page)
        mPresenter?.getDynamic(getData("dUid"), "4", "", page, "10")
    }

    /**
     * Loads whatever page is current, so onRefresh sets page to 1 before calling this.
     */
    override fun lazyLoad() {
        mPresenter?.getDynamic(getData("dUid"), "4", "", page, "10")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(it: HomeRefreshEvent) {
        // Waits 1000 ms, then on the main thread resets page to 1 and reloads, so setResultData
        // replaces the list instead of appending to it.
        if (it.isRefresh) {
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.functions.Consumer<Long> {
                    override fun accept(l: Long) {
                        page = 1
                        lazyLoad()
                    }

                })

        }
    }


    override fun showLoading() {
        // The full-screen loading view appears only while isRefresh() is true, so loading further
        // pages leaves the list visible.
        if (isRefresh()) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.isRefreshing = false
        // If some rows are already shown, the list stays on screen and only the toast reports the
        // error; otherwise a network error and any other error get different status views.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }


    /**
     * Page 1 replaces finalData and rebuilds the adapter, while a later page appends to the list.
     * A later page with no rows ends loading through loadFinish(false).
     */
    override fun setResultData(data: BaseResponse<ArrayList<DynamicBean>>) {
        mRefreshLayout.isRefreshing = false
        mData = data.data
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.isEmpty()) {
                multipleStatusView?.showEmpty()

                // On the viewer's own profile, the empty state offers a button to the release
                // page; for anyone else, the text and button are hidden.
                if (getUid() == getData("dUid")) {
                    go_layout.visibility = View.VISIBLE
                    no_data_text?.text = "你还没发表动态呢"
                    go_layout?.setOnClickListener {
                        mARouter.build("/com/FReleaseDynamicActivity").navigation()
                    }
                } else {
                    ViewUtils.visibility(false, no_data_text, go_layout)
                }
            }

        } else {
            // Example: with 10 rows shown, a second page of 10 brings finalData to 20 and redraws
            // the whole list.
            if (mData.size > 0) {
                finalData.addAll(mData)
                mMDynamicAdapter?.notifyDataSetChanged()
            } else {
                loadFinish(false)
            }
        }
    }


    /**
     * Each call creates a fresh layout manager and adapter. The click listeners read finalData by
     * adapter position.
     */
    private fun setData(data: MutableList<DynamicBean>){
        val linearLayoutManager = LinearLayoutManager(mActivity)
        common_recycler.layoutManager = linearLayoutManager
        mMDynamicAdapter = MDynamicAdapter(R.layout.fragment_dynamic_item, data, this)
        common_recycler.adapter = mMDynamicAdapter
        mMDynamicAdapter?.setOnItemClickListener { adapter, _, position ->
            mARouter.build("/com/MDynamicDetailActivity")
                .withString("did", finalData[position].did).navigation()
        }
        // The row's four text views are captured before dispatching on the clicked id, because the
        // result callbacks update these views rather than rebinding the row.
        mMDynamicAdapter?.setOnItemChildClickListener { adapter, view, position ->
            shareText = adapter.getViewByPosition(
                common_recycler,
                position,
                R.id.share_text
            ) as TextView
            commentText = adapter.getViewByPosition(
                common_recycler,
                position,
                R.id.comment_text
            ) as TextView

            likeText = adapter.getViewByPosition(
                common_recycler,
                position,
                R.id.like_text
            ) as TextView

            followText = adapter.getViewByPosition(
                common_recycler,
                position,
                R.id.follow_text
            ) as TextView

            curposition = position
            when (view.id) {
                // Commenting on the post itself sets both receiverId and commentId to "0", uses
                // flag 1 and passes an empty name to the dialog.
                R.id.comment_text //评论是点击一级item操作
                -> {
                    receiverId = "0"
                    did = finalData[position].did!!
                    commentId = "0"
                    flag = 1
                    UtilHelper.showCommentDialog(
                        mActivity,
                        common_recycler,
                        flag,
                        "",
                        this
                    )
                }
                R.id.like_text -> {
                    mPresenter?.likeDynamic(getUid(), finalData[position].did!!) //点赞按钮点击事件
                }

                // Flips isShowAll and redraws only this row, with change animations turned off on
                // the recycler's animator.
                R.id.expand_text -> {//展开或者与收起
                    finalData[position].isShowAll = !finalData[position].isShowAll
                    mMDynamicAdapter?.notifyItemChanged(position)
                    (common_recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                        false
                }
                R.id.share_text // 分享点击事件
                -> {
                    // Stores the post id under "did" before the share dialog opens; shareUrl is
                    // passed for both of the first two link arguments.
                    saveData("did", finalData[position].did.toString())
                    val shareTitle = "分享[" + finalData[position].name + "]商圈动态"
                    shareDialog?.share(
                        mActivity,
                        finalData[position].shareUrl.toString(),
                        finalData[position].shareUrl.toString(),
                        null,
                        shareTitle,
                        finalData[position].content.toString(),
                        -1, umShareListener
                    )
                    shareDialog?.showAsDropDown(common_recycler, Gravity.CENTER, 0, 0)
                }
                R.id.follow_text //关注按钮点击事件
                -> {
                    // The follow button also serves as delete when its text reads "删除". A delete
                    // records delPosition for setDelResultData; otherwise the post's author dtUid
                    // is followed.
                    if (followText!!.text == "删除") {
                        delPosition = position
                        mPresenter?.deleteDynamic(
                            context!!,
                            getUid(),
                            finalData[position].did!!
                        ) //动态ID
                    } else {
                        mPresenter?.followDynamic(
                            getUid(),
                            finalData[position].dtUid!!,
                            "",
                            ""
                        )//被关注人ID
                    }
                }
            }
        }
    }


    /**
     * Acts only when the list is non-empty, and switches to the empty view once the last row is
     * removed.
     */
    override fun setDelResultData(data: BaseResponse<Any>) {
        if (finalData.size > 0) {
            // Removes the row saved in delPosition when the delete was requested. With 5 rows and
            // a delete at 2, 4 remain and rows 2 to 3 are rebound to refresh their positions.
            finalData.remove(finalData[delPosition])
            mMDynamicAdapter?.notifyItemRemoved(delPosition)
            mMDynamicAdapter?.notifyItemRangeChanged(delPosition, finalData.size - delPosition)
            if (finalData.isEmpty()) {
                multipleStatusView?.showEmpty()
            }
        }
    }

    override fun setLikeResultData(data: BaseResponse<DynamicLikeBean>) {
        ToastUtils.showCustomToast(data.message)
        // An isZan of "0" shows the plain icon and any other value shows the red one.
        drawable = if (data.data.isZan == "0") {
            resources.getDrawable(R.mipmap.icon_business_like)
        } else {
            resources.getDrawable(R.mipmap.icon_business_like_red)
        }
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
        // size first.
        drawable?.setBounds(0, 0, drawable!!.minimumWidth, drawable!!.minimumHeight)
        likeText?.setCompoundDrawables(drawable, null, null, null)
        likeText?.text = data.data.zanNum
        // The new like state is written back into finalData so the row keeps it when it is
        // rebound.
        finalData.get(curposition).isZan = data.data.isZan
        finalData.get(curposition).zanNum = data.data.zanNum
    }

    override fun setFollowResultData(toUid: String, data: BaseResponse<DynamicFollowBean>) {
        ToastUtils.showCustomToast(data.message)
        // A state of "1" marks the author as followed; any other state restores the follow label.
        if (data.data.state == "1") {
            followText!!.text = "已关注"
        } else {
            followText!!.text = "+ 关注"
        }
    }

    /**
     * The response carries the post's whole comment list, so the count is taken from its size:
     * three returned comments set commentNum to "3".
     */
    override fun setCommentResultData(data: BaseResponse<List<DynamicBean.NoteComment>>) {
        ToastUtils.showCustomToast(data.message)
        finalData.get(curposition).commentNum = data.data.size.toString()
        finalData.get(curposition).noteComments = data.data
        mMDynamicAdapter?.notifyItemChanged(curposition)
        (common_recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
    }

    /**
     * The share count is stored as a string, so it is parsed, increased and stored again: "7"
     * becomes "8".
     */
    override fun shareSuccess() {
        finalData.get(curposition).shareNum =
            (Integer.parseInt(finalData.get(curposition).shareNum!!) + 1).toString()
        mMDynamicAdapter?.notifyItemChanged(curposition)
        UtilHelper.cancelAnimation(common_recycler)
    }

    /**
     * Runs when the comment dialog submits. It uses the target fields set by the last comment_text
     * click or twoItemClick.
     */
    override fun oneItemClick(editText: EditText) {
        val content = editText.text.toString()
        mPresenter?.commentDynamic(
            getUid(),
            receiverId,
            content,
            did,
            commentId
        ) //评论人ID，被评论人ID，评论内容，动态ID，评论ID

        LogUtil.d(
            "Acheng",
            "uid:" + getUid() + "\nreceiverId:" + receiverId + "\ncontent:" + content
                    + "\ndid:" + did + "\ncommentId:" + commentId
        )
    }


    /**
     * Replying to a comment targets that reply's sender and comment id with flag 2. The self-reply
     * check runs after these fields are assigned, so they keep the new values even when the dialog
     * is not shown.
     */
    override fun twoItemClick(itemPosition: Int, replyPosition: Int) {
        curposition = itemPosition
        receiverId = finalData[itemPosition].noteComments[replyPosition].senderId!!
        did = finalData[itemPosition].did!!
        commentId = finalData[itemPosition].noteComments[replyPosition].commentId!!
        flag = 2
        senderName = finalData[itemPosition].noteComments[replyPosition].senderName
        if (receiverId == getUid()) {
            ToastUtils.showCustomToast("自己不能回复自己哟!")
            return
        }
        UtilHelper.showCommentDialog(
            mActivity,
            common_recycler,
            flag,
            senderName.toString(),
            this
        )
    }


    /**
     * Matches the EventBus registration made in initUI.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
