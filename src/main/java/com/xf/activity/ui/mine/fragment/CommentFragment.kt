/*
 * Shows the paged comment list of the item whose id is did and lets the user reply to a comment or
 * to a reply under it. Loads go through getCommentList with page size 10. setCommentResultData
 * either rebuilds the adapter on page 1 or appends later pages to finalData, the list the adapter
 * holds. A reply starts with a click that records curposition, receiverId, commentId and flag and
 * opens the comment dialog. oneItemClick later sends the text with those values, and
 * setAddCommentResultData swaps in the returned replies for the row at curposition.
 */
package com.xf.activity.ui.mine.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.EditText

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.DynamicCommnetBean
import com.xf.activity.bean.LikeShareBean
import com.xf.activity.iface.OneCommentItemClickListener
import com.xf.activity.iface.TwoCommentItemClickListener
import com.xf.activity.mvp.contract.DynamicSCLContract
import com.xf.activity.mvp.presenter.DynamicSCLPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.MDynamicCommentAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_layout.*

import java.util.ArrayList

@SuppressLint("ValidFragment")

class CommentFragment constructor() : BaseFragment<DynamicSCLPresenter>(), DynamicSCLContract.View , TwoCommentItemClickListener, OneCommentItemClickListener{


    init {
        mPresenter = DynamicSCLPresenter()
        mPresenter?.attachView(this)
    }

    private var mMDynamicCommentAdapter: MDynamicCommentAdapter?= null
    private var mData: ArrayList<DynamicCommnetBean>?= ArrayList()

    /**
     * Every loaded comment in display order; the adapter is built on this same list, so it is
     * changed in place and followed by a notify call.
     */
    private var finalData: ArrayList<DynamicCommnetBean>?= ArrayList()

    private var did: String?= null
    /**
     * Filled by the last reply click and read by oneItemClick; flag 1 marks a reply to a top
     * comment, 2 a reply to a nested reply.
     */
    private var receiverId = "0"
    private var commentId = "0"
    private var senderName = ""
    /**
     * Row whose replies setAddCommentResultData replaces; -1 until a click sets it.
     */
    private var curposition = -1
    private var flag = 1

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }
    override fun initUI() {
        setRefreshLayout(mRefreshLayout)
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTTOM)
        setMLayoutStatusView(multipleStatusView)
    }

    override fun initListener() {

    }
    override fun lazyLoad() {
        // Reads the bundle copy when the field is null.
        if (did == null) did = arguments?.getString("did")
        mPresenter?.getCommentList(uid, did!!,page,"10")
    }
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getCommentList(uid,did!!,page,"10")
    }
    override fun showLoading() {
        // The full-screen loading view appears only on a refresh, not on a next-page load.
        if (isRefresh) multipleStatusView?.showLoading()
    }
    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.setRefreshing(false)
        // Loaded content stays on screen; the status views replace it only when the list is empty.
        if (!finalData.isNullOrEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }
    override fun onClick(v: View?) {

    }

    fun setCommentData(commentBean: ArrayList<DynamicCommnetBean>) {
        // Puts the first element of the given list at the top, so the list needs at least one
        // element.
        finalData?.add(0,commentBean[0])
        if (mMDynamicCommentAdapter != null) {
            mMDynamicCommentAdapter?.notifyDataSetChanged()
        }
    }

    override fun setAddCommentResultData(data: BaseResponse<ArrayList<DynamicCommnetBean.NoteComment>>) {
        ToastUtils.showCustomToast(data.message)
        // Replaces the whole reply list of the row chosen by the last click, then redraws only
        // that row.
        finalData!![curposition].noteComments = data.data
        if (mMDynamicCommentAdapter != null) {
            mMDynamicCommentAdapter?.notifyItemChanged(curposition)
        }
    }

    /**
     * 点赞列表
     */
    override fun setLikeResultData(data: BaseResponse<ArrayList<LikeShareBean>>) {

    }

    /**
     * 分享列表
     */
    override fun setShareResultData(data: BaseResponse<ArrayList<LikeShareBean>>) {

    }

    override fun setCommentResultData(data: BaseResponse<ArrayList<DynamicCommnetBean>>) {
        mRefreshLayout.setRefreshing(false)
        this.mData = data.data
        // Page 1 replaces all data and builds a new adapter; an empty first page shows the empty
        // view.
        if (page == 1){
            finalData?.clear()
            finalData?.addAll(mData!!)
            setData(finalData!!)
            if (finalData!!.size <= 0) multipleStatusView?.showEmpty()
        }else {
            // A later page with items is appended; an empty one calls loadFinish(false) instead.
            if (mData!!.size > 0) {
                finalData?.addAll(mData!!)
                mMDynamicCommentAdapter!!.notifyDataSetChanged()
            }else loadFinish(false)
        }
    }

    private fun setData(data: ArrayList<DynamicCommnetBean>) {
        val manager = LinearLayoutManager(mActivity)
        manager.orientation = LinearLayoutManager.VERTICAL
        common_recycler.layoutManager = manager
        mMDynamicCommentAdapter = MDynamicCommentAdapter(R.layout.mine_activity_homepage_dynamic_comment_item, data, this)
        common_recycler.adapter = mMDynamicCommentAdapter
        mMDynamicCommentAdapter!!.notifyDataSetChanged()
        mMDynamicCommentAdapter?.setOnItemChildClickListener { adapter, view, position ->
            curposition = position
            if (view.id == R.id.reply_comment) {
                // A reply to a top comment targets its author uid and its unid, with flag 1 and no
                // sender name.
                receiverId = finalData!![position].uid.toString()
                commentId = finalData!![position].unid.toString()
                flag = 1
                UtilHelper.showCommentDialog(mActivity as Context, common_recycler, flag, "",this)
            }
        }
    }

    override fun twoItemClick(itemPosition: Int, replyPosition: Int) {
        curposition = itemPosition
        // A nested reply becomes the target: its senderId is the receiver, its uncId the comment
        // id, and its sender name goes to the dialog.
        receiverId = finalData!![itemPosition].noteComments!![replyPosition].senderId.toString()
        commentId = finalData!![itemPosition].noteComments!![replyPosition].uncId.toString()
        flag = 2
        senderName = finalData!![itemPosition].noteComments!![replyPosition].senderName ?: ""
        // The self-reply check runs after the fields are set, so they keep this target even when
        // it returns.
        if (receiverId == uid) {
            ToastUtils.showCustomToast("自己不能回复自己哟!")
            return
        }
        UtilHelper.showCommentDialog(mActivity as Context, common_recycler, flag, senderName.toString(),this)
    }

    override fun oneItemClick(editText: EditText) {
        val etStr = editText.text.toString()
        if (etStr != null) {
            // Sends the text with receiverId and commentId from the last click and the item id
            // did.
            mPresenter?.addDynamicDetailComment(uid,receiverId,etStr,did.toString(),commentId)
        }
        // The keyboard closes whatever the text.
        closeKeyBord(editText,mActivity as Context)
    }

    companion object {
        fun getInstance(title: String?): CommentFragment {
            val fragment = CommentFragment()
            val bundle = Bundle()
            bundle.putString("did", title)
            fragment.arguments = bundle
            // did is kept in this field and in the bundle, which restores it after recreation.
            // Both loads read it with !!.
            fragment.did = title
            return fragment
        }
    }
}
