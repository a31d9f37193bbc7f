/*
 * Shows course search results for a keyword taken from the launching intent and loads them in
 * pages of 10 through the presenter. startRequest and getPagedData both send the request, and the
 * presenter answers through setResultData or the loading and error callbacks. Page 1 replaces the
 * accumulated list finalData and rebuilds the RecyclerView adapter. Later pages append to
 * finalData and refresh the existing adapter, or end paging when a page comes back empty. Tapping
 * an item needs a login and opens a video, audio or article screen, chosen by the item's type.
 */
package com.xf.activity.ui.main

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CourseSearchResultBean
import com.xf.activity.mvp.contract.CourseSearchResultContract
import com.xf.activity.mvp.presenter.CourseSearchResultPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.CourseSearchResultAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils

/**
 * 搜索结果页面
 */
class CourseSearchResultActivity : BaseActivity<CourseSearchResultPresenter>(),CourseSearchResultContract.View{

    /**
     * Built only in setData, which runs when page 1 arrives; later pages reuse this instance.
     */
    private var mAdapter:CourseSearchResultAdapter?=null

    /**
     * Nullable because getStringExtra can return null; stays "" when the intent has no "keyWord"
     * extra.
     */
    private var keyWord:String?=""

    /**
     * Holds only the most recent page from the server.
     */
    private var mData=ArrayList<CourseSearchResultBean>()
    /**
     * Accumulated results across pages; it is passed to the adapter, and the click listener reads
     * items from it by position.
     */
    private var finalData=ArrayList<CourseSearchResultBean>()

    /**
     * The presenter is attached at construction, so it already exists when initUI, startRequest
     * and getPagedData run.
     */
    init {
        mPresenter = CourseSearchResultPresenter()
        mPresenter?.attachView(this)
    }

    @SuppressLint("SetTextI18n")
    override fun initUI() {
        val barTitle= findViewById<View>(R.id.bar_title) as TextView
        barTitle.text = "搜索结果"

        if(intent.hasExtra("keyWord")){
            keyWord= intent.getStringExtra("keyWord")
        }

        setMLayoutStatusView(findViewById(R.id.multipleStatusView))

        val refreshLayout = findViewById<RefreshLayout>(R.id.mRefreshLayout)
        setRefreshLayout(refreshLayout)

    }

    /**
     * Uses the inherited page counter; the page size is sent as the string "10".
     */
    override fun startRequest() {
        mPresenter?.getCourseSearchResult(SPUtils.uid,keyWord,page,"10")
    }

    /**
     * Calls the base implementation first, then requests the given page with the same page size as
     * startRequest.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getCourseSearchResult(SPUtils.uid,keyWord,page,"10")
    }

    override fun getLayoutId(): Int {
       return R.layout.base_recycler_layout
    }

    /**
     * The full-screen loading state appears only while isRefresh is true, so loading a later page
     * leaves the current list visible.
     */
    override fun showLoading() {
        if (isRefresh) {
            if (findViewById<View>(R.id.multipleStatusView)!=null){
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showLoading()
            }
        }
    }

    override fun dismissLoading() {
        if (findViewById<View>(R.id.multipleStatusView)!=null){
            findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
        }
    }

    /**
     * The toast is always shown; NETWORK_ERROR switches to the no-network view and any other code
     * to the generic error view.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        if(errorCode== ErrorStatus.NETWORK_ERROR){
            if (findViewById<View>(R.id.multipleStatusView)!=null){
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showNoNetwork()
            }
        }else{
            if (findViewById<View>(R.id.multipleStatusView)!=null){
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showError()
            }
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<CourseSearchResultBean>>) {
        // The pull-to-refresh spinner is stopped for every response, first page or later.
        findViewById<RefreshLayout>(R.id.mRefreshLayout).isRefreshing=false
        mData= data.data!!
        // For example, page 1 with 0 items shows the empty view; page 3 with 0 items calls
        // loadFinish; page 3 with 10 items grows finalData by 10.
        if (page==1){
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
            if (finalData.size<=0){
                if (findViewById<View>(R.id.multipleStatusView)!=null){
                    findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                }
            }
        }else{
            if (mData.size>0){
                finalData.addAll(mData)
                mAdapter!!.notifyDataSetChanged()
            }else{
                loadFinish()
            }
        }
    }

    /**
     * Each page-1 response replaces the layout manager and the adapter, so a refresh starts from a
     * fresh adapter over finalData.
     */
    private fun setData(data: ArrayList<CourseSearchResultBean>){

        //创建默认的线性LayoutManager
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation= LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.common_recycler).layoutManager = linearLayoutManager
        mAdapter= CourseSearchResultAdapter(R.layout.mian_activity_search_result_item,data)
        findViewById<RecyclerView>(R.id.common_recycler).adapter = mAdapter
        mAdapter?.notifyDataSetChanged()

        // Nothing happens unless SPUtils.isLogin(true) returns true. Type "1" opens video detail,
        // "2" the audio route and "3" the article route, and any other type is ignored.
        mAdapter?.setOnItemClickListener { _, _, position ->
            if (SPUtils.isLogin(true)){
                when(finalData[position].type){
                    "1"->{
                        IntentUtil.toVideoDetail(finalData[position].id,finalData[position].course_position)
                    }
                    "2"->{
                        mARouter.build("/com/AudioDetailActivity").withString("id", finalData[position].id).navigation()
                    }
                    "3"->{
                        mARouter.build("/com/FArticleDetailActivity").withString("id", finalData[position].id).navigation()
                    }
                }
            }
        }
    }

    override fun click(v: View) {
        when(v.id){
            // Both the right bar button and the back button close the screen.
            R.id.bar_right_button, R.id.back_button->{
                finish()
            }
        }

    }

}
