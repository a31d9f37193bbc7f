/*
 * Shows a news detail screen. initUI fills the title bar, a membership-expiry line, a heading and
 * body text from intent extras, and startRequest asks NewDetailPresenter for the current uid's
 * detail. The presenter calls back into the View methods: showLoading, dismissLoading and
 * showError drive multipleStatusView, and setResultData builds two horizontal lists of suggested
 * courses and teachers. Tapping a course opens its video detail, and tapping a teacher opens the
 * teacher page by tid.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.NewDetailBean
import com.xf.activity.mvp.contract.NewDetailContract
import com.xf.activity.mvp.presenter.NewDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.NewDetailCourseAdapter
import com.xf.activity.ui.adapter.NewDetailTeacherAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_news_detail.*

/**
 * 新闻详情
 */
class MNewsDetailActivity : BaseActivity<NewDetailPresenter>(), NewDetailContract.View {
    //截止时间
    private var time: String? = null
    //标题
    private var title: String? = null
    //内容
    private var content: String? = null
    private var mCTeacherAdapter: NewDetailTeacherAdapter? = null
    private var mNewDetailCourseAdapter: NewDetailCourseAdapter? = null

    // The presenter is created and attached in the constructor, so it exists before startRequest
    // runs and can deliver results to this View.
    init {
        mPresenter = NewDetailPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_news_detail
    }

    override fun initUI() {
        bar_title.text = getString(R.string.m_news_detail)

        // Each extra is read only when its key is present, so a missing key leaves that view's
        // layout text unchanged.
        if (intent.hasExtra("time")) {
            time = intent.getStringExtra("time")
            // Kotlin string concatenation turns a null extra into the text "null" after the
            // prefix.
            time_text.text = "会员有效期至：" + time
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
            name_text.text = title
        }
        if (intent.hasExtra("content")) {
            content = intent.getStringExtra("content")
            content_text.text = content
        }
    }

    override fun startRequest() {
        mPresenter?.getNewDetail(SPUtils.getUid())
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back -> finish()
            R.id.search_layout -> {
                getMARouter().build("/com/CourseSearchActivity").navigation()
            }
            R.id.classfiy_layout -> {
                //全部分类
                getMARouter().build("/com/AllClassifyActivity").navigation()
            }
        }
    }

    override fun showLoading() {
        // The loading view is shown only when the base class reports a refresh, so other loads
        // keep the current content on screen.
        if (isRefresh())
            multipleStatusView?.showLoading()
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // After the toast, a network failure shows the no-network page and every other error code
        // shows the generic error page.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    // Each call builds new layout managers and adapters for both lists, so a repeated result
    // replaces the earlier items rather than appending to them.
    override fun setResultData(data: BaseResponse<NewDetailBean>) {
        val courseLayoutManager = LinearLayoutManager(this)
        courseLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRecyclerView1?.setLayoutManager(courseLayoutManager)
        mNewDetailCourseAdapter = NewDetailCourseAdapter(R.layout.mine_activity_account_manager_course_item, data.data.mayBeLike)
        mRecyclerView1?.setAdapter(mNewDetailCourseAdapter)
        mNewDetailCourseAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The lookup asserts that mayBeLike and the tapped entry are non-null and throws
                // otherwise; cid and course_position are passed on unchanged.
                IntentUtil.toVideoDetail(data.data.mayBeLike!![position]!!.cid, data.data.mayBeLike!![position]!!.course_position)
            }

        })

        val teacherLayoutManager = LinearLayoutManager(mActivity)
        teacherLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRecyclerView2?.setLayoutManager(teacherLayoutManager)
        mCTeacherAdapter = NewDetailTeacherAdapter(R.layout.fragment_home_course_teacher_item, data.data.teacData)
        mRecyclerView2?.setAdapter(mCTeacherAdapter)
        mCTeacherAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Opens the teacher page with the tapped teacher's tid as the "tid" string extra,
                // under the same non-null assertions as the course list.
                getMARouter().build("/com/TeacherManagerNewActivity")
                        .withString("tid", data.data.teacData!![position]!!.tid)
                        .navigation()
            }
        })
    }
}
