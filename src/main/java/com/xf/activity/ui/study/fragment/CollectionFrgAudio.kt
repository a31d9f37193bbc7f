/*
 * Lists the user's collected audio courses (kind "2"), ten per page, through CollectionPresenter,
 * and supports removing entries and opening their detail page. The first load comes from lazyLoad
 * and further pages from getPagedData; both feed setResultData. That method rebuilds finalData and
 * the adapter on page 1 and appends to finalData afterwards. A delete tap records the row in
 * currUPosition and shows a confirm dialog, whose confirm sends cancelCollection;
 * setCancelResultData removes that recorded row when the reply arrives. Row taps navigate only for
 * courses whose up flag is "1".
 */
package com.xf.activity.ui.study.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.CollectionBean
import com.xf.activity.mvp.contract.CollectionContract
import com.xf.activity.mvp.presenter.CollectionPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.CollectAudioAdapter
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.common_recycler_layout.*

//<!-- "音频"收藏列表 -->
class CollectionFrgAudio : BaseFragment<CollectionPresenter>(), CollectionContract.View {

    // Last page delivered by the presenter; finalData is the accumulated list the adapter is built
    // from.
    private var mData: ArrayList<CollectionBean> = ArrayList()
    var finalData: ArrayList<CollectionBean> = ArrayList()
    private var mCollectAudioAdapter: CollectAudioAdapter? = null//Adapter
    // Row index recorded by the delete tap and consumed by setCancelResultData; -1 means no delete
    // has been tapped yet.
    var currUPosition: Int=-1

    init {
        // Attached at construction so lazyLoad can call the presenter without a null check failing
        // silently.
        mPresenter = CollectionPresenter()
        mPresenter?.attachView(this)
    }

    companion object {

        fun getInstance(title: String): CollectionFrgAudio {
            val fra = CollectionFrgAudio()
            val bundle = Bundle()
            fra.arguments = bundle
            return fra
        }
    }

    override fun initUI() {
            refreshLayout = mRefreshLayout
            mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)//设置上拉加载、下拉刷新
            mLayoutStatusView = multipleStatusView
    }

    override fun initListener() {

    }

    override fun onClick(v: View?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.common_recycler_layout
    }

    override fun lazyLoad() {
        // Kind "2" selects audio collections here and in cancelCollection; "10" is the page size.
        mPresenter?.getCollection(getUid(),page,"10","2")
    }

    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getCollection(getUid(),page,"10","2")
    }

    override fun showLoading() {
        // 初始化时已经刷新数据，只在刷新时显示加载状态
        if (isRefresh){
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.isRefreshing = false
        // The chosen view depends first on loaded rows: with any rows present the content stays,
        // otherwise NETWORK_ERROR gives the no-network view and other codes the error view.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    override fun setCancelResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        if (finalData.isNotEmpty()){
            // The row is taken from currUPosition, which the delete tap set before the dialog
            // opened.
            finalData.remove(finalData[currUPosition])
            mCollectAudioAdapter?.notifyDataSetChanged()
            if (finalData.isEmpty()){
                multipleStatusView?.showEmpty()
            }
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<CollectionBean>>) {
        mRefreshLayout.isRefreshing = false
        mData = data.data
        // For example, page 1 with 3 items rebuilds the list with those 3. Page 3 with 0 items
        // adds nothing and calls loadFinish, leaving the earlier rows in place.
        if (page==1){
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size == 0) {
                multipleStatusView?.showEmpty()
            }
        }else{
            if (mData.size>0){
                finalData.addAll(mData)
                mCollectAudioAdapter!!.notifyDataSetChanged()
            }else{
                loadFinish()
            }
        }
    }


    private fun setData(fData: java.util.ArrayList<CollectionBean>) {

        val manager = LinearLayoutManager(mActivity)
        // Called only from page-1 replies, so each refresh installs a fresh layout manager and
        // adapter.
        common_recycler.layoutManager = manager

        mCollectAudioAdapter = CollectAudioAdapter(R.layout.study_activity_collection_audio_item, fData)
        common_recycler.adapter = mCollectAudioAdapter
        //RecyclerView的item的点击事件
        mCollectAudioAdapter!!.setOnItemClickListener { adapter, view, i ->
            when(finalData[i].up){
                "1"->{
                    mARouter.build("/com/AudioDetailActivity").withString("id",finalData[i].id).navigation()
                }
                else->{
                    ToastUtils.showCustomToast("该课程已下架")
                }
            }
        }
        //RecyclerView子控件的事件
        mCollectAudioAdapter?.setOnItemChildClickListener({ adapter, view, i ->
            currUPosition=i
            when (view.id) {
                R.id.delete_tv -> {
                    // Turning isRefresh off stops showLoading from covering the list with the
                    // loading view while the cancel request runs.
                    isRefresh = false
                    UtilHelper.delDialog(
                        mActivity,
                        "取消收藏",
                        "您确认取消这门音频课程的收藏吗？",
                        "再想想",
                        "确认",
                        object : UtilHelper.DialogClickListener {
                            override fun confirm() {
                                // The id comes from the tapped index i captured in this listener;
                                // the "!!" throws if that row has no id.
                                mPresenter?.cancelCollection(getUid(),finalData[i].id!!,"2")
                            }
                        })

                }
            }
        })
    }
}
