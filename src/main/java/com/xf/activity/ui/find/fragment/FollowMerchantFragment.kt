/*
 * Shows a paged feed of posts loaded through FDynamicPresenter and handles likes, follows,
 * deletes, comments, replies and shares on its rows. A fetch's result arrives in setResultData:
 * page 1 rebuilds the adapter over finalData, and later pages are appended to finalData. Row
 * clicks store the clicked row's views and positions in fields, and the matching set...ResultData
 * callback later reads those fields. So each result applies to the row that was clicked most
 * recently. EventBus is registered in initUI and unregistered in onDestroy, and a HomeRefreshEvent
 * reloads page 1.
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
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.URLDecoderUtil
import com.xf.activity.util.UtilHelper

import kotlinx.android.synthetic.main.common_recycler_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 关注商家
 */
class FollowMerchantFragment : BaseFragment<FDynamicPresenter>(), FDynamicContract.View,
    TwoCommentItemClickListener, OneCommentItemClickListener, ShareCallBackListener {

    private var mTitle: String? = null
    private var mFDynamicAdapter: FDynamicAdapter? = null
    /**
     * mData holds only the latest response page. finalData is the accumulated list that setData
     * hands to the adapter, and every position used in this class indexes finalData.
     */
    private var mData: ArrayList<DynamicBean> = arrayListOf()
    private var finalData: ArrayList<DynamicBean> = arrayListOf()

    /**
     * Set on each child click to the views of the clicked row. setLikeResultData and
     * setFollowResultData write to these, so they change whichever row was clicked last.
     */
    private var followText: TextView? = null
    private var commentText: TextView? = null
    private var likeText: TextView? = null
    private var shareText: TextView? = null

    private var drawable: Drawable? = null
    /**
     * curposition is the row used by comment and share results. delPosition is saved only when a
     * delete is sent, so a later comment or share click cannot move it.
     */
    private var curposition: Int = -1
    private var delPosition: Int = -1
    /**
     * flag 1 means a comment on the post itself (set on comment_text). flag 2 means a reply to a
     * comment (set in twoItemClick). It is passed to showCommentDialog.
     */
    private var flag: Int = 1
    /**
     * receiverId and commentId are "0" for a top-level comment. twoItemClick replaces them with
     * the clicked comment's sender and id, and oneItemClick sends whatever values are current.
     */
    private var receiverId: String = "0"
    private var did: String = ""
    private var commentId: String = "0"
    private var senderName: String? = null

    companion object {
        /**
         * The title goes into a field, not into the arguments Bundle, so only this instance holds
         * it.
         */
        fun getInstance(title: String): FollowMerchantFragment {
            val fragment = FollowMerchantFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    /**
     * Runs at construction, so the presenter is attached to this view before any lifecycle
     * callback can use mPresenter.
     */
    init {
        mPresenter = FDynamicPresenter()
        mPresenter?.attachView(this@FollowMerchantFragment)
    }

    override fun initListener() {
    }

    override fun initUI() {
        // Registration is paired with unregister in onDestroy; the homeRefreshEvent subscriber
        // depends on it.
        EventBus.getDefault().register(this)
        refreshLayout = mRefreshLayout
        setShareCallBack(this)
        mRefreshLayout.direction = RefreshLayoutDirection.BOTH
        mLayoutStatusView = multipleStatusView
        shareDialog = ShareDialog.getInstance()
    }

    override fun onClick(v: View?) {
    }

    /**
     * Requests the given page with the same arguments that lazyLoad uses with the page field.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getDynamic(uid, "2", "", page, "10")
    }

    /**
     * When logged out, no request is made and the empty state is shown instead.
     */
    override fun lazyLoad() {
        if (SPUtils.isLogin(false)) {
            mPresenter?.getDynamic(uid, "2", "", page, "10")
        } else {
            multipleStatusView?.showEmpty()
        }
    }

    /**
     * Delivered on the main thread. setFollowResultData in this class also posts
     * HomeRefreshEvent(true), so a follow change reloads page 1 here as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeRefreshEvent(it: HomeRefreshEvent) {
        if (it.isRefresh) {
            page = 1
            lazyLoad()
        }
    }

    override fun onStart() {
        super.onStart()
        if (SPUtils.isLogin(false)) {
            // The stored "refFollow" flag is consumed: after one reload it is set to "false", so
            // the next onStart does not reload again until the flag is stored as "true" elsewhere.
            if (getData("refFollow") == "true") {
                page = 1
                lazyLoad()
                saveData("refFollow","false")
            }
        } else {
            // The empty state is shown only after an adapter has been created, that is, once a
            // first page has arrived.
            if (mFDynamicAdapter != null)
                multipleStatusView?.showEmpty()
        }
    }

    override fun showLoading() {
        // The full-screen loading view is shown only when isRefresh is set, so other loads do not
        // cover the list.
        if (isRefresh)
        multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A network failure gets the no-network view; every other error code gets the generic
        // error view. A toast is shown in both cases.
        when (errorCode) {
            //网络连接失败
            ErrorStatus.NETWORK_ERROR -> {
                multipleStatusView?.showNoNetwork()
            }
            else -> {
                multipleStatusView?.showError()
            }
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<DynamicBean>>) {
        // Stops the refresh indicator for both page 1 and later pages.
        mRefreshLayout.setRefreshing(false)
        mData = data.data
        // Page 1 replaces the whole list and builds a new adapter. For a later page, an empty
        // result calls loadFinish, and a non-empty one is appended. For example, 10 rows plus a
        // page of 10 gives 20 rows, followed by one notifyDataSetChanged.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size == 0)
                multipleStatusView?.showEmpty()
        } else
            if (mData.size > 0) {
                finalData.addAll(mData)
                if (mFDynamicAdapter != null)
                    mFDynamicAdapter!!.notifyDataSetChanged()
                else
                    throw java.lang.NullPointerException()
            } else
                loadFinish()
    }

    /**
     * Called for every page-1 result, so the layout manager, adapter and click listeners are
     * recreated each time.
     */
    private fun setData(fData: ArrayList<DynamicBean>) {
        val manager = LinearLayoutManager(mActivity)
        common_recycler.layoutManager = manager
        mFDynamicAdapter = FDynamicAdapter(
            R.layout.fragment_dynamic_item,
            fData,
            this@FollowMerchantFragment
        )
        common_recycler.adapter = mFDynamicAdapter!!
        if (mFDynamicAdapter != null) {
            // A row click opens the home page, passing the row's dtUid under the key "did".
            // Logged-out users are sent to login.
            mFDynamicAdapter!!.setOnItemClickListener { adapter, view, position ->
                if (isLogin)
                    mARouter.build("/com/MHomepageActivity")
                        .withString("did", finalData[position].dtUid)
                        .navigation()
                else
                    UtilHelper.login(mActivity, mARouter)
            }
            mFDynamicAdapter!!.setOnItemChildClickListener { adapter, view, position ->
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

                // Records the row of the latest child click. Comment and share results act
                // on this row, so it must be set before any of those requests is sent.
                // twoItemClick sets it the same way.
                curposition = position
                when (view.id) {
                    //展开收起最近评论
                    R.id.showImgText -> {
                        if (isLogin) {
                            // Toggles the expanded state of the recent-comments list and rebinds
                            // only this row. Change animations are turned off so the rebind is not
                            // animated.
                            finalData[position].isShowAll = !finalData[position].isShowAll
                            mFDynamicAdapter?.notifyItemChanged(position)
                            (common_recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                        } else {
                            UtilHelper.login(mActivity, mARouter)
                        }
                    }
                    //点赞
                    R.id.like_text -> {
                        if (isLogin)
                            // Only the post id is sent. The like icon and count are updated when
                            // setLikeResultData runs.
                            mPresenter?.likeDynamic(
                                uid,
                                finalData[position].did ?: throw NullPointerException()
                            )
                        else
                            UtilHelper.login(mActivity, mARouter)
                    }

                    R.id.follow_text -> {
                        if (isLogin) {
                            // The same view acts as a delete button when its text is "删除".
                            // Otherwise it sends a follow request for the post's author.
                            if (followText!!.text == "删除") {
                                // Saved here because setDelResultData receives no position and
                                // removes the row at delPosition.
                                delPosition = position
                                mPresenter?.deleteDynamic(
                                    context!!,
                                    uid,
                                    finalData[position].did ?: throw NullPointerException()
                                )
                            } else {
                                mPresenter?.followDynamic(
                                    uid,
                                    finalData[position].dtUid ?: throw NullPointerException(),
                                    "",
                                    ""
                                )
                            }
                        } else
                            UtilHelper.login(mActivity, mARouter)
                    }
                    //回复
                    R.id.comment_text -> {
                        // Resets the reply state so the next comment goes to the post itself.
                        // Without this, values left by twoItemClick would make it a reply.
                        did = ""
                        receiverId = "0"
                        did = finalData[position].did ?: throw NullPointerException()
                        commentId = "0"
                        flag = 1
                        if (isLogin) {
                            UtilHelper.showCommentDialog(
                                mActivity,
                                common_recycler,
                                flag,
                                "",
                                this@FollowMerchantFragment
                            )
                        } else
                            UtilHelper.login(mActivity, mARouter)
                    }
                    //分享
                    R.id.share_text -> {
                        // The post id is stored before the dialog opens. umShareListener is passed
                        // to the dialog, and success is reported through shareSuccess using
                        // curposition.
                        saveData("did", finalData[position].did.toString())
                        val title = "分享[" + finalData[position].name + "]商圈动态"
                        shareDialog?.share(
                            mActivity,
                            finalData[position].shareUrl.toString(),
                            finalData[position].shareUrl.toString(),
                            null,
                            title,
                            URLDecoderUtil.decode(finalData[position].content.toString()),
                            -1,
                            umShareListener
                        )
                        shareDialog?.showAsDropDown(common_recycler, Gravity.CENTER, 0, 0)
                    }
                }
            }
        }
    }

    override fun setDelResultData(data: BaseResponse<Any>) {
        // Skipped when the list is empty, which avoids indexing into an empty list.
        if (finalData.size > 0) {
            // Removes the row saved in delPosition when the delete request was sent.
            finalData.remove(finalData[delPosition])
            mFDynamicAdapter?.notifyItemRemoved(delPosition)
            // Rebinds the rows that moved up. For example, with 5 rows and delPosition 2, after
            // removal the size is 4 and rows 2 to 3 (count 2) are refreshed.
            mFDynamicAdapter?.notifyItemRangeChanged(delPosition, finalData.size - delPosition)
        }
    }

    override fun setLikeResultData(data: BaseResponse<DynamicLikeBean>) {
        ToastUtils.showCustomToast(data.message)
        // isZan "0" selects the plain icon; any other value selects the red one.
        if (data.data.isZan == "0") {
            drawable = resources.getDrawable(R.mipmap.icon_business_like)
        } else {
            drawable = resources.getDrawable(R.mipmap.icon_business_like_red)
        }
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's bounds, so the bounds must be set
            // first or the icon is not visible.
            drawable!!.setBounds(0, 0, drawable!!.minimumWidth, drawable!!.minimumHeight)
        }
        likeText?.setCompoundDrawables(drawable, null, null, null)
        likeText?.text = data.data.zanNum
        if (mFDynamicAdapter != null)
            // Copies the new count and state into the first adapter item with the same did. This
            // keeps the row correct when it is rebound later.
            for (dta in mFDynamicAdapter!!.data) {
                if (dta.did == data.data.did) {
                    dta.zanNum = data.data.zanNum
                    dta.isZan = data.data.isZan
                    break
                }
            }
        else
            throw java.lang.NullPointerException()
    }

    override fun setFollowResultData(toUid: String, data: BaseResponse<DynamicFollowBean>) {
        ToastUtils.showCustomToast(data.message)
        // State "1" shows the followed label; any other state shows the follow prompt.
        if (data.data.state == "1")
            followText!!.text = "已关注"
        else
            followText!!.text = "+ 关注"
        EventBus.getDefault().post(HomeRefreshEvent(true))
        if (mFDynamicAdapter != null)
            // Here continue does not end the loop, so every item whose dtUid matches toUid gets
            // the new state. Several posts by the same author all update.
            for (dta in mFDynamicAdapter!!.data) {
                if (dta.dtUid == toUid) {
                    dta.isFollow = data.data.state
                    continue
                }
            }
        else
            throw java.lang.NullPointerException()
    }

    override fun setCommentResultData(data: BaseResponse<List<DynamicBean.NoteComment>>) {
        ToastUtils.showCustomToast(data.message)
        // The returned list replaces the row's comments, and its size becomes the count. For
        // example, 3 returned comments make commentNum "3".
        finalData[curposition].commentNum = data.data.size.toString()
        finalData[curposition].noteComments = data.data
        mFDynamicAdapter?.notifyItemChanged(curposition)
        (common_recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * 分享成功，递增
     */
    override fun shareSuccess() {
        // Parses the share count and adds one, so "7" becomes "8". A count that is not a number
        // makes parseInt throw NumberFormatException.
        finalData[curposition].shareNum =
            ((Integer.parseInt(finalData[curposition].shareNum ?: throw NullPointerException()) + 1).toString())
        mFDynamicAdapter?.notifyItemChanged(curposition)
        UtilHelper.cancelAnimation(common_recycler)
    }

    /**
     * 回复评论
     */
    override fun oneItemClick(editText: EditText) {
        // Sends the comment using the receiverId, did and commentId left by the click that opened
        // the dialog: either comment_text or twoItemClick.
        val commentStr: String? = editText.text.toString()
        if (commentStr != null) {
            mPresenter?.commentDynamic(
                uid, receiverId, commentStr, did,
                commentId
            )
            LogUtil.d(
                "Acheng",
                "uid:" + uid + "\n" + "receiverId:" + receiverId + "\n" + "content:" + commentStr + "\n" + "did:" + did + "\n" + "commentId:" + commentId
            )
        }
    }

    /**
     * 回复用户的评论
     */
    override fun twoItemClick(itemPosition: Int, replyPosition: Int) {
        // Sets the same reply state that comment_text resets. Here the reply targets a comment's
        // sender, and flag 2 shows that sender's name in the dialog.
        curposition = itemPosition
        receiverId = finalData[itemPosition].noteComments[replyPosition].senderId
            ?: throw NullPointerException()
        did = finalData[itemPosition].did ?: throw NullPointerException()
        commentId = finalData[itemPosition].noteComments[replyPosition].commentId
            ?: throw NullPointerException()
        flag = 2
        senderName = finalData[itemPosition].noteComments[replyPosition].senderName
        // Replying to one's own comment shows a toast instead of opening the dialog, even though
        // the reply state above is already set.
        if (receiverId == uid)
            ToastUtils.showCustomToast("自己不能回复自己哟!")
        else {
            if (isLogin)
                UtilHelper.showCommentDialog(
                    mActivity,
                    common_recycler,
                    flag,
                    senderName.toString(),
                    this@FollowMerchantFragment
                )
            else
                UtilHelper.login(mActivity, mARouter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initUI, so the destroyed fragment no longer receives
        // HomeRefreshEvent.
        EventBus.getDefault().unregister(this)
    }
}
