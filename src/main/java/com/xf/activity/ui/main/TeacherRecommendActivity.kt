/*
 * Shows a teacher's recommendation page: a header with the teacher's profile, an HTML description
 * that can be collapsed and expanded, an optional activity card, and a paged list of that
 * teacher's courses grouped by parent_id. initUI binds the layout and the inflated header views,
 * and startRequest or getPagedData asks the presenter for a page. The presenter answers through
 * setResultData, which fills the header, marks and folds course groups, and then builds the
 * adapter on page 1 or appends to it on later pages. richHeight, parent_ids and teacherBean are
 * shared between these callbacks and the click handlers, so initUI must run before the first
 * result arrives.
 */
package com.xf.activity.ui.main

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayoutDirection
import com.ccr.library.view.ARichEditor
import com.classic.common.MultipleStatusView
import com.gavin.com.library.PowerfulStickyDecoration
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.RecommendTeacherBean
import com.xf.activity.mvp.contract.RecommendTeacherContract
import com.xf.activity.mvp.presenter.RecommendTeacherPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.TeacherRecommendAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.FoldTeacherTextView
import java.util.ArrayList
import java.util.HashSet

/**
 * Acts as the View side of the recommend-teacher contract: the presenter calls back into
 * showLoading, dismissLoading, showError and setResultData.
 */
class TeacherRecommendActivity : BaseActivity<RecommendTeacherPresenter>(), RecommendTeacherContract.View {

    override fun getLayoutId(): Int {
        return R.layout.teacher_base_recycler_layout
    }

    private var decoration: PowerfulStickyDecoration? = null

    /**
     * Teacher id taken from the "tid" intent extra and sent with every page request.
     */
    private var tid: String? = null
    private var name_text: TextView? = null
    private var arrow_text: TextView? = null
    private var head_layout: LinearLayout? = null
    private var number_text: TextView? = null
    private var position_text: TextView? = null
    private var t_name_text: TextView? = null
    private var price_text: TextView? = null
    private var address_text: TextView? = null
    private var time_text: TextView? = null
    private var look_num_text: TextView? = null
    private var sign_num_text: TextView? = null
    private var share_num_text: TextView? = null
    private var mFoldTextView: FoldTeacherTextView? = null

    private var iv_head: ImageView? = null

    private var active_layout: LinearLayout? = null
    private var active_text: TextView? = null
    private var active_img: ImageView? = null
    private var rich_desc: ARichEditor? = null
    private var rich_desc_web: WebView? = null

    private var mTeacherRecommendAdapter: TeacherRecommendAdapter? = null
    /**
     * Every group id seen across all pages of the current list; clearing it on page 1 lets a
     * refresh count groups from scratch.
     */
    private val parent_ids = HashSet<String>()

    /**
     * The presenter is created and attached in the constructor, so it can already reach this view
     * when initUI starts the first request.
     */
    init {
        mPresenter = RecommendTeacherPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {

        if (intent.hasExtra("tid")) {
            tid = intent.getStringExtra("tid")
        }

        findViewById<TextView>(R.id.bar_title).text = getString(R.string.m_teacher_recommend)

        refreshLayout = findViewById<RefreshLayout>(R.id.mRefreshLayout)

        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.common_recycler).layoutManager = manager

        findViewById<RefreshLayout>(R.id.mRefreshLayout).direction = RefreshLayoutDirection.BOTTOM

        mLayoutStatusView = findViewById<MultipleStatusView>(R.id.multipleStatusView)

        // Inflated with no parent; setData attaches it to the adapter as a header and detaches it
        // from any earlier parent first.
        header = layoutInflater.inflate(R.layout.main_activity_course_recommend_header, null)

        name_text = header?.findViewById<TextView>(R.id.name_text)
        arrow_text = header?.findViewById<TextView>(R.id.arrow_text)
        head_layout = header?.findViewById<LinearLayout>(R.id.head_layout)
        number_text = header?.findViewById<TextView>(R.id.number_text)
        position_text = header?.findViewById<TextView>(R.id.position_text)

        active_img = header?.findViewById<ImageView>(R.id.active_img)
        iv_head = header?.findViewById<ImageView>(R.id.iv_head)
        active_text = header?.findViewById<TextView>(R.id.active_text)
        address_text = header?.findViewById<TextView>(R.id.address_text)
        time_text = header?.findViewById<TextView>(R.id.time_text)
        t_name_text = header?.findViewById<TextView>(R.id.t_name_text)
        price_text = header?.findViewById<TextView>(R.id.price_text)
        sign_num_text = header?.findViewById<TextView>(R.id.sign_num_text)
        look_num_text = header?.findViewById<TextView>(R.id.look_num_text)
        share_num_text = header?.findViewById<TextView>(R.id.share_num_text)
        mFoldTextView = header?.findViewById<FoldTeacherTextView>(R.id.mFoldTextView)
        active_layout = header?.findViewById<LinearLayout>(R.id.active_layout)

        tv_rich_show_all = header?.findViewById(R.id.tv_rich_show_all)

        rich_desc = header?.findViewById(R.id.rich_desc)

        rich_desc_web = header?.findViewById<WebView>(R.id.rich_desc_web)
        rich_desc_web?.setHorizontalScrollBarEnabled(false)
        rich_desc_web?.setVerticalScrollBarEnabled(false)
        // When the description finishes loading, measures its full height, stores it in
        // richHeight, and caps the shown height at 400 px. Example: content of 650 px is shown at
        // 400 and the show-all toggle appears; content of 300 px is shown at 300.
        rich_desc_web?.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // An unbounded measure makes measuredHeight reflect the whole loaded content
                // rather than the height from the current layout.
                rich_desc_web?.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
                richHeight = rich_desc_web!!.measuredHeight

                if (richHeight > 400){
                    setRichHeight(400)
                    tv_rich_show_all?.visibility = View.VISIBLE
                }else{
                    setRichHeight(richHeight)
                }
            }
        }

        // The toggle's label text is its state: "点击展开" expands to the full richHeight and any
        // other label collapses back to 400, so both branches must change together if the strings
        // change.
        tv_rich_show_all?.setOnClickListener {
            if (tv_rich_show_all?.text.toString() == "点击展开"){
                setRichHeight(richHeight)
                tv_rich_show_all?.text = "点击收起"
                tv_rich_show_all?.setCompoundDrawablesWithIntrinsicBounds(null,null,resources.getDrawable(R.mipmap.icon_celebrity_close),null)
            }else{
                setRichHeight(400)
                tv_rich_show_all?.text = "点击展开"
                tv_rich_show_all?.setCompoundDrawablesWithIntrinsicBounds(null,null,resources.getDrawable(R.mipmap.icon_celebrity_open),null)
            }
        }
    }

    /**
     * Stays 0 until the first page load finishes.
     */
    private var richHeight = 0 // 下载页面完成后回调给 height 赋值
    private var tv_rich_show_all: TextView? = null

    /**
     * Replaces the WebView's layout params on every call, so the 10 dp side margins must be set
     * here each time or they would be lost.
     */
    fun setRichHeight(height:Int){
        val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, // 宽度
                height) // 高度

        params.leftMargin = UtilHelper.dip2px(mActivity, 10f)
        params.rightMargin = UtilHelper.dip2px(mActivity, 10f)

        rich_desc_web?.layoutParams = params
    }

    /**
     * Sends the same request as startRequest, after the base implementation has run for the given
     * page.
     */
    override fun getPagedData(page: Int) {
        super.getPagedData(page)
        mPresenter?.getRecommendTeacher(SPUtils.getUid(),tid.toString(),page,"10000")
    }

    override fun startRequest() {
        mPresenter?.getRecommendTeacher(SPUtils.getUid(),tid.toString(),page,"10000")
    }

    /**
     * The full-screen loading state appears only while refreshing, so loading a further page
     * leaves the list visible.
     */
    override fun showLoading() {
        if (isRefresh) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    /**
     * The toast appears in both cases; a network error shows the no-network state and any other
     * code shows the generic error state.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)

        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    private var teacherBean: RecommendTeacherBean.Teacher? = null

    private var activityBean: RecommendTeacherBean.ActivityData? = null

    /**
     * Stops the refresh spinner, fills the header and activity card, marks and folds course
     * groups, and then replaces the list (page 1) or appends to it.
     */
    override fun setResultData(data: BaseResponse<RecommendTeacherBean>) {

        findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)

        teacherBean = data.data.teacher

        activityBean = data.data.activityData

        teacherBean?.img?.let {
            GlideHelper.load(MyApplication.context, it, iv_head!!,GlideHelper.TYPE_CIRCLE)
        }

        name_text?.text = teacherBean?.name

        position_text?.text = teacherBean?.position

        number_text?.text = "所有课程：" + teacherBean?.num

        // The same details HTML feeds three views: the fold text view as parsed Spanned text, the
        // rich editor, and the WebView whose page-finished callback sizes it.
        mFoldTextView?.setText(Html.fromHtml(teacherBean?.details.toString()))

        rich_desc?.html = teacherBean?.details

        teacherBean?.details?.let {
            // Loading fires onPageFinished from initUI, which then sets the WebView height.
            rich_desc_web?.loadDataWithBaseURL(null,it,"text/html", "UTF-8",null)
        }

        // A uid of "0" marks a teacher with no homepage, so the arrow is hidden and the header row
        // cannot be tapped; click checks the same value.
        if (teacherBean?.uid == "0"){
            arrow_text?.visibility = View.GONE
            head_layout?.isEnabled = false
        }

        // The card is made visible only when activity data is present and is otherwise left as the
        // layout defines it.
        if (activityBean != null){

            active_layout?.visibility = View.VISIBLE

            activityBean?.teacImg?.let {
                GlideHelper.load(MyApplication.context,
                        it,active_img!!,GlideHelper.TYPE_1_TO_1)
            }

            active_text?.text = activityBean?.title

            address_text?.text = activityBean?.address
            time_text?.text = activityBean?.time
            t_name_text?.text = activityBean?.teacName
            price_text?.text = "¥" + activityBean?.price + "/人"
            sign_num_text?.text = "已报名 " + activityBean?.signUpNum
            look_num_text?.text = "浏览 " + activityBean?.brower
            share_num_text?.text = "分享 " + activityBean?.fxnum

        }

        // parent_ids is a member cleared on page 1, so it holds the ids from every response of the
        // current list. A course with a null parent_id throws here.
        if (!data.data.course.isNullOrEmpty()){
            if (page == 1) {
                parent_ids.clear()
            }
            // A linked set keeps response order and holds only groups not seen earlier in this
            // list. Example: page 1 has groups A and B and page 2 has courses B, C, C, so newIds
            // is {C} and page 2's B course is not marked first.
            val newIds = linkedSetOf<String>()
            for (item in data.data.course!!){
                if (parent_ids.add(item.parent_id!!)) {
                    newIds.add(item.parent_id!!)
                }
            }
            // Marks the first course of each group new in this response as firstItem, in response
            // order.
            for (item in newIds){
                for (course in data.data.course!!){
                    if (item == course.parent_id){
                        course.isFirstItem = true
                        break
                    }
                }
            }
            // parent_ids 条目数量大于2时，需要折叠
            if (parent_ids.size > 2){
                // Folding touches only new groups with at least two courses in this response: the
                // first keeps isShow with a "查看全部" tag, and the rest are hidden. Example:
                // parent_ids is {A,B,C} and the response is A,A,A, so index 0 shows the tag and
                // indices 1 and 2 are hidden. While two or fewer groups have been seen, the flags
                // stay as received.
                for (item in newIds){
                    if (data.data.course!!.filter { it.parent_id == item }.size >= 2){
                        var count = 0
                        for (index in data.data.course!!.indices){
                            if (item == data.data.course!![index].parent_id){
                                // 该组条目不少于2条时，只显示第一条，其余折叠
                                if (count >= 1){
                                    data.data.course!![index].isShow = false
                                    data.data.course!![index].showMoreTag = false
                                }else{
                                    data.data.course!![index].isShow = true
                                    data.data.course!![index].showMoreTag = true
                                    data.data.course!![index].showMoreText = "查看全部"
                                }
                                count++
                            }
                        }
                    }
                }
            }
        }

        // Page 1 always builds a fresh adapter, even from an empty list; later pages append only
        // when an adapter exists and the page has courses.
        if (page == 1) {
            setData(data.data.course ?: ArrayList())
        } else {
            if (mTeacherRecommendAdapter != null) {

                if ((data.data.course?.size ?: 0) > 0) {
                    mTeacherRecommendAdapter?.addData(data.data.course!!)
                } else {
                    loadFinish()
                }
            }
        }

        loadFinish()
    }

    /**
     * Builds a new adapter over the given list and puts it on the recycler, replacing any previous
     * one.
     */
    private fun setData(data: ArrayList<RecommendTeacherBean.Course>) {

        mTeacherRecommendAdapter =
                TeacherRecommendAdapter(R.layout.main_activity_teacher_recommend_item, data)

        findViewById<RecyclerView>(R.id.common_recycler).adapter = mTeacherRecommendAdapter

        // A view can have only one parent, and adding a view that still has one throws, so the
        // header is removed from the old adapter's container before it is added again.
        if (header?.parent != null && header?.parent is ViewGroup) {
            (header?.parent as ViewGroup).removeView(header)
        }

        mTeacherRecommendAdapter?.addHeaderView(header)

        mTeacherRecommendAdapter?.setOnItemClickListener { _, _, position ->
            IntentUtil.toVideoDetail(mTeacherRecommendAdapter!!.data[position].cid,
                mTeacherRecommendAdapter!!.data[position].course_position)
        }

        // Expands or collapses one course group; the clicked view's String tag is read as the
        // group's parent_id, and its text chooses the action.
        mTeacherRecommendAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_show_more) {
                if (view.tag != null && view.tag is String){
                    val parent_id = view.tag as String
                    var count = 0
                    if ((view as TextView).text == "查看全部") {
                        // 查看全部，标签置为点击收起，展开条目
                        for (item in mTeacherRecommendAdapter!!.data.indices){
                            if (parent_id == mTeacherRecommendAdapter!!.data[item].parent_id){
                                mTeacherRecommendAdapter!!.data[item].isShow = true
                                mTeacherRecommendAdapter!!.data[item].showMoreTag = false
                                if (item+1 < mTeacherRecommendAdapter!!.data.size){
                                    if (mTeacherRecommendAdapter!!.data[item].parent_id != mTeacherRecommendAdapter!!.data[item+1].parent_id){
                                        mTeacherRecommendAdapter!!.data[item].showMoreTag = true
                                        mTeacherRecommendAdapter!!.data[item].showMoreText = "点击收起"
                                    }
                                }else if (item == mTeacherRecommendAdapter!!.data.size-1){
                                    mTeacherRecommendAdapter!!.data[item].showMoreTag = true
                                    mTeacherRecommendAdapter!!.data[item].showMoreText = "点击收起"
                                }
                            }
                        }
                        mTeacherRecommendAdapter?.notifyDataSetChanged()
                    }
                    else if (view.text == "点击收起") {
                        // Collapsing keeps only the group's first course in list order visible
                        // with "查看全部"; count marks that the first course has been handled.
                        for (item in mTeacherRecommendAdapter!!.data.indices){
                            if (parent_id == mTeacherRecommendAdapter!!.data[item].parent_id){
                                if (count == 0){
                                    // 只展示分组第一条，并展示查看全部按钮
                                    mTeacherRecommendAdapter!!.data[item].isShow = true
                                    mTeacherRecommendAdapter!!.data[item].showMoreTag = true
                                    mTeacherRecommendAdapter!!.data[item].showMoreText = "查看全部"
                                    count++
                                }else{
                                    mTeacherRecommendAdapter!!.data[item].isShow = false
                                    mTeacherRecommendAdapter!!.data[item].showMoreTag = false
                                }
                            }
                        }
                        mTeacherRecommendAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Tapping the header row opens the teacher's homepage route with did set to the uid, unless
     * the uid is "0"; the bar's left text closes the screen.
     */
    override fun click(v: View) {
        when (v.id) {
            R.id.head_layout ->{
                if (teacherBean?.uid != "0"){
                    mARouter.build("/com/MHomepageActivity")
                        .withString("did",teacherBean?.uid)
                        .navigation()
                }
            }
            R.id.bar_left_text -> {
                finish()
            }
        }
    }
}
