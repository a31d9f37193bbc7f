/*
 * Searches courses by keyword and lets the user toggle results into a selection with a fixed cap,
 * reporting each change to other screens through EventBus. A search action or a paging request
 * calls the presenter, and setResultData fills finalData, which backs the result list. A row click
 * stores currentPosition and flag, then asks the presenter to check the course. setCheckResultData
 * reads that stored state to add or remove the course in selCourseData, so a click must come
 * before its result. The confirm button posts the whole selection and closes the screen.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.AuthorCourseBean
import com.xf.activity.bean.CheckCourseBean
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.bean.event.AddCourseEvent
import com.xf.activity.bean.event.CancelCourseEvent
import com.xf.activity.bean.event.SelectCourseDateEvent
import com.xf.activity.mvp.contract.SearchCourseContract
import com.xf.activity.mvp.presenter.SearchCoursePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.AddCourseSelectAdapter
import com.xf.activity.ui.adapter.SearchCourseAdapter
import com.xf.activity.ui.study.SAddCourseNewActivity
import com.xf.activity.ui.study.SAddCourseNewNewActivity
import com.xf.activity.util.AppManager
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

import kotlinx.android.synthetic.main.mine_activity_course_search.*

import org.greenrobot.eventbus.EventBus

class MCourseSearchActivity : BaseActivity<SearchCoursePresenter>(), SearchCourseContract.View {




    /**
     * Refresh and paging requests go through here with a page size of "10". If no keyword has been
     * submitted yet, it only stops the refresh spinner and sends nothing.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        if (TextUtils.isEmpty(content)) {
            mRefreshLayout.isRefreshing = false
            return
        }
        // content holds the last keyword submitted by the search key, not the live text. Paging
        // therefore keeps using the old query even after the user edits the box.
        mPresenter?.searchCourse(content.toString(), comid.toString(), "10", page, tel)
    }

    override fun getLayoutId() = R.layout.mine_activity_course_search

    /**
     * Holds the most recent page only. The list shown on screen is finalData.
     */
    private var mData = ArrayList<AuthorCourseBean>()
    private var content: String? = null
    private var comid: String? = null
    /**
     * All pages so far. The search adapter is built on this same list, so addAll followed by
     * notify updates the rows.
     */
    private var finalData = ArrayList<AuthorCourseBean>()
    /**
     * The current selection. mSelectAdapter is given this same list, so changes here show up in
     * the bottom panel after a notify.
     */
    private var selCourseData = ArrayList<AuthorCourseBean>()
    private var s_cids: String? = null
    /**
     * Index of the last clicked row, read when the check result comes back. It stays -1 until the
     * first click.
     */
    private var currentPosition = -1
    /**
     * A value of 1 makes the check result toggle the selection. Any other value makes that result,
     * or an error while it is 2, close the screen.
     */
    private var flag = 1
    /**
     * Selection cap. If the "max" extra is missing it stays 0, so the check size < 0 is never true
     * and every add attempt shows the limit toast.
     */
    private var MaxNumber = 0
    private var tel = ""
    override fun initUI() {
        if (intent.hasExtra("comid")) {
            comid = intent.getStringExtra("comid")
        }
        // The label shows how many courses were already selected when the screen opened.
        if (intent.hasExtra("selCourseData")) {
            selCourseData = intent.getParcelableArrayListExtra("selCourseData")!!
            num_text.text = "已选择 ${selCourseData.size} 个视频"
        }
        if (intent.hasExtra("cids")) {
            s_cids = intent.getStringExtra("cids")
        }
        if (intent.hasExtra("max")) {
            MaxNumber = intent.getIntExtra("max", 0)
        }
        if (intent.hasExtra("tel")) {
            tel = intent.getStringExtra("tel").toString()
        }
        search_course_edit.addTextChangedListener(textWatcher)
        setRefreshLayout(mRefreshLayout)
        mLayoutStatusView = multipleStatusView
        mRefreshLayout.setDirection(RefreshLayoutDirection.BOTH)
        // Returning false leaves the editor's default handling of the action in place.
        search_course_edit.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    content = search_course_edit.text.toString()
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showCustomToast("请输入课程名称/讲师课程!")
                    } else {
                        // Resetting page to 1 makes setResultData replace the list instead of
                        // appending to it.
                        page = 1
                        mPresenter?.searchCourse(content.toString(), comid.toString(), "10", page, tel)
                    }
                }
                else -> {
                }
            }
            false
        }
        // The panel is built on the selCourseData list itself rather than on a copy.
        setSelectData(selCourseData)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.close -> {
                onBackPressed()
            }
            R.id.delete_btn -> {
                search_course_edit.setText("")
            }

            R.id.car_img -> {
                UtilHelper.isShow(this, select_layout, true)
            }
            R.id.class_close -> {
                UtilHelper.isShow(this, select_layout, false)
            }
            R.id.btn -> {
                // Hands the current selection to subscribers, then closes.
                EventBus.getDefault().post(SelectCourseDateEvent(selCourseData))
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * Page 1 replaces the contents of finalData and rebuilds the adapter. Later pages append to
     * it. For example, 10 rows on page 1 and 3 on page 2 give 13 rows, and an empty page 3 calls
     * loadFinish.
     */
    override fun setResultData(data: BaseResponse<ArrayList<AuthorCourseBean>>) {
        mRefreshLayout.isRefreshing = false
        mData = data.data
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
                mSearchCourseAdapter?.notifyDataSetChanged()
            } else {
                loadFinish()
                mSearchCourseAdapter?.notifyDataSetChanged()
            }
        }

    }

    private var mSearchCourseAdapter: SearchCourseAdapter? = null
    private var mSelectAdapter: AddCourseSelectAdapter? = null

    /**
     * A new LinearLayoutManager and adapter are created on every first-page result.
     */
    private fun setData(data: ArrayList<AuthorCourseBean>) {
        common_recycler.layoutManager = LinearLayoutManager(this)
        mSearchCourseAdapter = SearchCourseAdapter(R.layout.mine_activity_search_course_list_item, data)
        common_recycler.adapter = mSearchCourseAdapter
        mSearchCourseAdapter?.notifyDataSetChanged()
        // The check result carries no row index, so the position and mode are stored here before
        // the request is sent.
        mSearchCourseAdapter?.setOnItemClickListener { adapter, view, position ->
            currentPosition = position
            flag = 1
            mPresenter?.checkCourse(comid.toString(), finalData[position].courseid.toString(), "1", tel)
        }
    }


    private fun setSelectData(data: MutableList<AuthorCourseBean>?) {
        select_recycler.layoutManager = LinearLayoutManager(this)
        mSelectAdapter = AddCourseSelectAdapter(R.layout.mine_activity_select_course_list_item, data)
        select_recycler.adapter = mSelectAdapter
        mSelectAdapter?.notifyDataSetChanged()
    }

    /**
     * After an add succeeds, it shows the server message, stores the "refStaff" value as "true",
     * closes the three add-course screens and then itself.
     */
    override fun setAddResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        saveData("refStaff", "true")
        AppManager.finishActivity(MAddCourseActivity::class.java)
        AppManager.finishActivity(SAddCourseNewActivity::class.java)
        AppManager.finishActivity(SAddCourseNewNewActivity::class.java)
        finish()
    }

    /**
     * Only the arrival of the result matters here. Its contents are not read.
     */
    override fun setCheckResultData(data: BaseResponse<CheckCourseBean>) {
        if (flag == 1) {
            // An isCheck of "0" means the row is not selected. With MaxNumber 3 and 2 already
            // selected the course is added, but with 3 selected the limit toast is shown instead.
            if (finalData[currentPosition].isCheck == "0") {
                if (selCourseData.size < MaxNumber) {
                    // A cancel event for the same course id is posted before the add event.
                    EventBus.getDefault().post(CancelCourseEvent(mSearchCourseAdapter?.data!![currentPosition].courseid!!))
                    // Copies the display fields of the row into a PersonBarBean.Course for the
                    // event.
                    var course = PersonBarBean.Course()
                    course.cname = finalData[currentPosition].cname
                    course.courseid = finalData[currentPosition].courseid
                    course.minimg = finalData[currentPosition].minimg
                    course.position = finalData[currentPosition].position
                    course.tname = finalData[currentPosition].tname
                    course.tnameposition = finalData[currentPosition].tnameposition
                    course.isCheck = "1"
                    EventBus.getDefault().post(AddCourseEvent(course, true))
                    finalData[currentPosition].isCheck = "1"
                    mSearchCourseAdapter?.notifyDataSetChanged()
                    // The row object itself is added, so the panel and the search list share that
                    // instance.
                    selCourseData.add(finalData[currentPosition])
                } else {
                    ToastUtils.showCustomToast("最多只能添加${MaxNumber}门课程!")
                }
            } else {
                // Removes the first selected entry whose cname matches, comparing by name and not
                // by course id, then stops.
                if (finalData[currentPosition].isCheck == "1") {
                    for (i in 0 until selCourseData.size) {
                        if (finalData[currentPosition].cname == selCourseData[i].cname) {
                            selCourseData.remove(selCourseData[i])
                            break
                        }
                    }
                }
                // This branch runs for any isCheck other than "0" and posts an add event with
                // false.
                EventBus.getDefault().post(CancelCourseEvent(mSearchCourseAdapter?.data!![currentPosition].courseid!!))
                var course = PersonBarBean.Course()
                course.cname = finalData[currentPosition].cname
                course.courseid = finalData[currentPosition].courseid
                course.minimg = finalData[currentPosition].minimg
                course.position = finalData[currentPosition].position
                course.tname = finalData[currentPosition].tname
                course.tnameposition = finalData[currentPosition].tnameposition
                course.isCheck = "0"
                EventBus.getDefault().post(AddCourseEvent(course, false))

                finalData[currentPosition].isCheck = "0"
                mSearchCourseAdapter?.notifyDataSetChanged()
            }
            mSelectAdapter?.notifyDataSetChanged()
            // Refreshes the selected-count label after either branch.
            num_text.text = "已选择 ${selCourseData.size} 个视频"
        } else {
            finish()
        }
    }

    /**
     * 显示加载
     */
    override fun showLoading() {
        // The full-screen loading view appears only when isRefresh is set.
        if (isRefresh)
            multipleStatusView?.showLoading()
    }

    /**
     * 隐藏加载
     */
    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    /**
     * 加载失败
     * @param errorMsg
     * @param errorCode
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        mRefreshLayout.isRefreshing = false
        // If rows are already listed, they stay visible. Otherwise a network error shows the
        // no-network view and any other error shows the generic error view.
        if (finalData.isNotEmpty()) {
            multipleStatusView?.showContent()
        } else if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
        if (flag == 2) {
            finish()
        }
    }

    /**
     * 监听搜索框
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // The clear button is visible only while the box contains text.
            if (s!!.isNotEmpty()) {
                delete_btn.visibility = View.VISIBLE
            } else {
                delete_btn.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun startRequest() {}

    /**
     * Creates the presenter and attaches this view when the object is constructed, ahead of any
     * lifecycle callback.
     */
    init {
        mPresenter = SearchCoursePresenter()
        mPresenter?.attachView(this)
    }
}
