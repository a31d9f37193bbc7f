/*
 * Runs a course-picking screen: the user browses course categories on a tab list and a pager,
 * builds a selection, then saves it or moves to a next step. initUI reads intent extras into
 * fields and registers with EventBus. startRequest asks the presenter for categories, and the
 * presenter answers through setResultData or onCompanyBar, which build the category list and
 * pager. AddCourseEvent and SelectCourseDateEvent then update mSelectAdapter and the count badges.
 * save_button picks a presenter call or a route from isStaff and flag; onDestroy unregisters from
 * EventBus.
 */
package com.xf.activity.ui.study

import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.ccr.achengdialoglibrary.animation.BounceEnter.BounceEnter
import com.ccr.achengdialoglibrary.animation.ZoomExit.ZoomOutExit
import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog
import com.xf.activity.R
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.AuthorCourseBean
import com.xf.activity.bean.Bar
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.bean.PersonBarNew
import com.xf.activity.bean.StaffEditInfoBean
import com.xf.activity.bean.event.AddCourseEvent
import com.xf.activity.bean.event.CancelCourseEvent
import com.xf.activity.bean.event.SelectCourseDateEvent
import com.xf.activity.mvp.contract.SAddCourseNewContract
import com.xf.activity.mvp.presenter.SAddCourseNewPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.AddPersonCourseBarNewAdapter
import com.xf.activity.ui.adapter.AddPersonCourseSelectNewAdapter
import com.xf.activity.ui.study.fragment.SAddCourseInFragment
import com.xf.activity.ui.study.fragment.SAddCourseListFragment
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.mine_activity_add_course_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the view contract typed on PersonBarNew, which is the payload setResultData receives
 * from the personal request.
 */
class SAddCourseNewActivity : BaseShortActivity<SAddCourseNewPresenter>(), SAddCourseNewContract.View<PersonBarNew> {

    /**
     * Adapter for the left-hand category list; it is rebuilt each time category data arrives.
     */
    private var mAddCourseBarAdapter: AddPersonCourseBarNewAdapter? = null

    /**
     * Adapter holding the chosen courses; stays null until an event or preselected data creates
     * it, so each creation site checks for null first.
     */
    private var mSelectAdapter: AddPersonCourseSelectNewAdapter? = null

    /**
     * Set only from the "isStaff" extra; it picks the company or personal request, the save
     * action, the back behaviour and whether the course cap applies.
     */
    private var isStaff = false

    /**
     * Cap on selected courses, read from the "num" extra; also passed as "max" to the search
     * screen.
     */
    private var maxNumber = 0

    /**
     * Mode from the "flag" extra: "1" turns save into a next-step route for non-staff users and
     * makes back show a confirm dialog; "2" makes a staff save call addAuthorCourse; empty when
     * the extra is missing.
     */
    private var flag = ""

    /**
     * The presenter is created and attached in the constructor, so it exists before initUI or
     * startRequest use it.
     */
    init {
        mPresenter = SAddCourseNewPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int = R.layout.mine_activity_add_course_new

    /**
     * Runs on the main thread; adds or removes one course from the selection, then refreshes the
     * counter text and badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddCourseNewEvent(it: AddCourseEvent) {
        LogUtil.i("onItemClick", "onAddCourseEvent")
        // An add or remove can arrive before any selection data exists, so an empty adapter is
        // created on demand.
        if (mSelectAdapter == null) {
            select_recycler.layoutManager = LinearLayoutManager(this)
            val mData = ArrayList<PersonBarBean.Course>()
            mSelectAdapter = AddPersonCourseSelectNewAdapter(R.layout.mine_activity_select_course_list_item, mData)
            select_recycler.adapter = mSelectAdapter
       }

        if (it.isAdd) {
            if (isStaff) {
                // The cap check rejects an add once the selection holds maxNumber or more
                // courses. If no "num" extra was given, maxNumber stays 0, so every staff add is
                // rejected.
                if (mSelectAdapter!!.data.size >= maxNumber) {
                    ToastUtils.showCustomToast("最多只能添加${maxNumber}门课程!")
                    // Posts the rejected course id back as CancelCourseEvent, so subscribers learn
                    // the add did not happen.
                    EventBus.getDefault().post(CancelCourseEvent(it.courseBean.courseid!!))
                } else {
                    mSelectAdapter!!.addData(it.courseBean)
                }
            } else {
                // Non-staff adds have no cap.
                mSelectAdapter!!.addData(it.courseBean)
            }
        } else {
            // Removes only the first entry with a matching courseid; the break is required because
            // changing the list inside a for-each would throw ConcurrentModificationException on
            // the next step.
            if (!mSelectAdapter!!.data.isNullOrEmpty()) {
                for (data in mSelectAdapter!!.data) {
                    if (data.courseid == it.courseBean.courseid) {
                        mSelectAdapter!!.data.remove(data)
                        mSelectAdapter!!.notifyDataSetChanged()
                        break
                    }
                }
            }
        }


        LogUtil.i("onItemClick", mSelectAdapter!!.data.size.toString())
        // Counter text and badge are refreshed after every add or remove; the badge is hidden when
        // the count is zero.
        num_text.text = "已选择 ${mSelectAdapter!!.data.size} 门课程"

        s_number_text.text = "${mSelectAdapter!!.data.size}"
        if (mSelectAdapter!!.data.size > 0){
            s_number_text.visibility = View.VISIBLE
        }else{
            s_number_text.visibility = View.GONE
        }
    }


    /**
     * Registers with EventBus here, and onDestroy unregisters. isStaff is read before the
     * staff-only extras, so non-staff launches ignore them.
     */
    override fun initUI() {
        EventBus.getDefault().register(this)
        bar_title.text = "添加课程"
        setMLayoutStatusCLView(multipleStatusCLView)
        // With no "flag" extra, the button keeps its layout text and flag stays empty.
        if (intent.hasExtra("flag")){
            flag = intent.getStringExtra("flag").toString()
            if (flag == "1"){
                save_button.text = "下一步"
            }else{
                save_button.text = "确定"
            }
        }
        if (intent.hasExtra("isStaff")) {
            isStaff = intent.getBooleanExtra("isStaff", true)
        }
        if (isStaff) {
            bar_right_image.setImageResource(R.mipmap.icon_seach_durk)
            // comid keeps its default "0" when no "id" extra is given, and that value is then sent
            // to companyBar.
            if (intent.hasExtra("id")){
                comid = intent.getStringExtra("id").toString()
            }
            if (intent.hasExtra("select")){
                // Converts each AuthData into a Course bean field by field, so courses already
                // chosen show in the selection list.
                val select : ArrayList<StaffEditInfoBean.AuthData> = intent.getParcelableArrayListExtra("select")!!
                val data : MutableList<PersonBarBean.Course> = ArrayList()
                for (list in select){
                    val bean = PersonBarBean.Course()
                    bean.cname = list.cname
                    bean.courseid = list.courseid
                    bean.minimg = list.minimg
                    bean.position = list.position
                    bean.tname = list.tname
                    bean.tnameposition = list.tnameposition
                    data.add(bean)
                }
                // An empty "select" list leaves mSelectAdapter null until an event creates it.
                if (data.size > 0){
                    setSelectData(data)
                }
            }
            if (intent.hasExtra("num")){
                val num = intent.getStringExtra("num")
                if (!TextUtils.isEmpty(num)){
                    // For example "5" gives a cap of 5; a non-numeric value makes toInt throw.
                    maxNumber = num.toInt()
                }
            }
            if (intent.hasExtra("tel")){
                tel = intent.getStringExtra("tel").toString()
            }
            if (intent.hasExtra("realname")){
                realname = intent.getStringExtra("realname").toString()
            }
            if (intent.hasExtra("phone_areacodeid")){
                phone_areacodeid = intent.getStringExtra("phone_areacodeid").toString()
            }
            if (intent.hasExtra("position")){
                position = intent.getStringExtra("position").toString()
            }
            if (intent.hasExtra("avartPath")){
                // The avatar file is sent as a Base64 string in addNewStaff; a null result becomes
                // an empty string.
                avart = PhotoHelper.imgToBase64(intent.getStringExtra("avartPath")) ?: ""
            }
            if (intent.hasExtra("department_id")){
                department_id = intent.getStringExtra("department_id").toString()
            }
            if (intent.hasExtra("is_manage")){
                is_manage = intent.getIntExtra("is_manage",0)
            }
        }
    }


    /**
     * Replaces the whole selection with the event's list, converted into Course beans. A null or
     * empty list changes nothing, not even the counters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: SelectCourseDateEvent) {
        val date = event.date
        if (!date.isNullOrEmpty()) {
            val data : MutableList<PersonBarBean.Course> = ArrayList()
            for (list in date){
                val bean = PersonBarBean.Course()
                bean.cname = list.cname
                bean.courseid = list.courseid
                bean.minimg = list.minimg
                bean.position = list.position
                bean.tname = list.tname
                bean.tnameposition = list.tnameposition
                data.add(bean)
            }
            if (data.size > 0){
                // Reuses the adapter through setNewData when it exists, so the same adapter stays
                // attached to select_recycler.
                if (mSelectAdapter == null){
                    select_recycler.layoutManager = LinearLayoutManager(this)
                    mSelectAdapter = AddPersonCourseSelectNewAdapter(R.layout.mine_activity_select_course_list_item, data)
                    select_recycler.adapter = mSelectAdapter
                }else{
                    mSelectAdapter!!.setNewData(data)
                }
            }
            // mSelectAdapter is non-null here: a non-empty date list always yields non-empty data,
            // and that creates or fills the adapter above.
            num_text.text = "已选择 ${mSelectAdapter!!.data.size} 门课程"

            s_number_text.text = "${mSelectAdapter!!.data.size}"
            if (mSelectAdapter!!.data.size > 0){
                s_number_text.visibility = View.VISIBLE
            }else{
                s_number_text.visibility = View.GONE
            }
        }
    }


    /**
     * Staff load company categories for comid, with "1" passed as the second argument; other users
     * load their personal categories.
     */
    override fun startRequest() {
        if (isStaff) {
            mPresenter?.companyBar(comid,"1")
        } else {
            mPresenter?.personBar()
        }
    }


    /**
     * Staff-only values filled in initUI and sent by addNewStaff, checkCourse or the search route;
     * all keep their defaults for non-staff launches.
     */
    private var comid = "0"
    private var tel = ""
    private var realname = ""
    private var phone_areacodeid = ""
    private var position = ""
    private var avart = ""
    private var department_id = ""
    private var is_manage = 0

    /**
     * Created on first use and reused for later back presses.
     */
    private var deDialog: NormalDialog? = null

    /**
     * Always builds a fresh adapter around the given list, replacing any earlier one, so later
     * adds and removes change that same list.
     */
    private fun setSelectData(data: MutableList<PersonBarBean.Course>) {
        num_text.text = "已选择 ${data.size} 门课程"

        s_number_text.text = "${data.size}"
        if (data.size > 0){
            s_number_text.visibility = View.VISIBLE
        }else{
            s_number_text.visibility = View.GONE
        }

        select_recycler.layoutManager = LinearLayoutManager(this)
        mSelectAdapter = AddPersonCourseSelectNewAdapter(R.layout.mine_activity_select_course_list_item, data)
        select_recycler.adapter = mSelectAdapter
    }


    /**
     * Routes clicks from the title bar, the selection panel and the save button.
     */
    override fun click(v: View) {
        when (v.id) {
            R.id.back_image -> {
                onBackPressed()
            }
            R.id.delete_image -> {
                // Hides the selection panel; tapping num_text shows it again.
                UtilHelper.isShow(this, select_layout, false)
            }
            R.id.save_button -> {
                // Saving needs at least one selected course; otherwise only a toast is shown.
                if (mSelectAdapter != null && mSelectAdapter!!.data.size > 0) {
                    // cids is the selection joined by UtilHelper and is the course payload of
                    // every save path.
                    val cids = UtilHelper.dataToStringPCourse2(mSelectAdapter!!.data)
                    if (isStaff){
                        CustomProgressDialog.showLoading(this,"正在保存。。。")
                        // Staff with flag "2" add courses to an existing author with comid; any
                        // other staff flag creates a new staff account, using type 3 and the
                        // fields gathered in initUI.
                        if (flag == "2"){
                            mPresenter?.addAuthorCourse(mActivity!!,comid,cids)
                        }else{
                            mPresenter?.addNewStaff(mActivity!!,3,SPUtils.uid,realname,tel,position,avart,phone_areacodeid,cids, department_id,is_manage)
                        }
                    }else{
                        // Non-staff users with flag "1" move on to SDrawPlanActivity with cids and
                        // no loading dialog; any other flag calls changePlan right away.
                        if (flag != "1"){
                            CustomProgressDialog.showLoading(this,"正在调整课程。。。")
                            mPresenter?.changePlan(this, SPUtils.uid, "2", cids, "", "", "")
                        }else{
                            getMARouter().build("/com/SDrawPlanActivity").withString("cid", cids).withString("type", "1").navigation()
                        }
                    }
                } else {
                    ToastUtils.showCustomToast("你还没有选着任何课程呢")
                }
            }
            R.id.num_text -> {
                UtilHelper.isShow(this, select_layout, true)
            }
            R.id.bar_right_layout -> {
                // Opens course search with the current selection sent twice: as the joined cids
                // string and as an AuthorCourseBean list. An empty or missing selection sends ""
                // and an empty list.
                val cids = if (mSelectAdapter == null){
                    ""
                }else{
                    UtilHelper.dataToStringPCourse2(mSelectAdapter!!.data)
                }
                LogUtil.d("Acheng", "cids:$cids")
                val data = ArrayList<AuthorCourseBean>()
                if (mSelectAdapter != null) {
                    if (mSelectAdapter!!.data.isNotEmpty()) {
                        for (cdata in mSelectAdapter!!.data) {
                            val bean = AuthorCourseBean()
                            bean.cname = cdata.cname
                            bean.courseid = cdata.courseid
                            bean.minimg = cdata.minimg
                            bean.position = cdata.position
                            bean.tname = cdata.tname
                            bean.tnameposition = cdata.tnameposition
                            data.add(bean)
                        }
                    }
                }
                getMARouter()
                        .build("/com/MCourseSearchActivity")
                        .withString("comid", comid)
                        .withInt("max", maxNumber)
                        .withString("cids", cids)
                        .withString("tel",tel)
                        .withParcelableArrayList("selCourseData",data)
                        .navigation()
            }
        }
    }

    /**
     * In flag "1" mode, back asks for confirmation instead of leaving. Otherwise staff call
     * checkCourse before finish, and finish is called directly, not through the superclass.
     */
    override fun onBackPressed() {
        LogUtil.i("onBackPressed","onBackPressed\t$flag")
        if (flag == "1"){
            cancelDialog()
        }else{
            if (isStaff){
                mPresenter?.checkCourse(comid,"","2",tel)
            }
            finish()
        }
    }


    /**
     * Shows the exit confirmation, with text chosen by isStaff. The same dialog object is reused
     * and its button listeners are set again on each call.
     */
    private fun cancelDialog(){
        if (deDialog == null){
            deDialog = NormalDialog(mActivity)
        }
        if (isStaff){
            deDialog!!.content("您还没有完成选课，现在退出，子账号将不能创建成功")
                    .contentTextColor(Color.parseColor("#7d7d80"))
                    .style(1)
                    .titleTextSize(18f)
                    .contentTextSize(14f)
                    .titleTextColor(Color.parseColor("#323233"))
                    .title("退出提示")
                    .btnText("放弃选课","继续选课")
                    .btnTextColor(Color.parseColor("#999999"),Color.parseColor("#CA1F2B"))
                    .btnTextSize(18f,18f)
                    .showAnim(BounceEnter())
                    .dismissAnim(ZoomOutExit())
                    .show()
        }else{
            deDialog!!.content("您还没有完成个人定制呢")
                    .contentTextColor(Color.parseColor("#7d7d80"))
                    .style(1)
                    .titleTextSize(18f)
                    .contentTextSize(14f)
                    .titleTextColor(Color.parseColor("#323233"))
                    .title("退出提示")
                    .btnText("放弃定制","继续定制")
                    .btnTextColor(Color.parseColor("#999999"),Color.parseColor("#CA1F2B"))
                    .btnTextSize(18f,18f)
                    .showAnim(BounceEnter())
                    .dismissAnim(ZoomOutExit())
                    .show()
        }
        // The first listener belongs to the first btnText label: it runs checkCourse for staff and
        // then finishes. The second one only dismisses the dialog.
        deDialog!!.setOnButtonClickListener(object : OnButtonClickListener {
            override fun onButtonClick() {
                if (isStaff){
                    mPresenter?.checkCourse(comid,"","2",tel)
                }
                finish()
            }
        },object : OnButtonClickListener {
            override fun onButtonClick() {
                deDialog!!.dismiss()
            }
        })
    }

    /**
     * Handles the personal category response: it builds the category list and one pager page per
     * category, then loads any courses already chosen.
     */
    override fun setResultData(data: BaseResponse<PersonBarNew>) {
        val barData = data.data.bar
        if (!barData.isNullOrEmpty()) {
            if (barData.size > 0) {
                // The first category starts highlighted, to match the pager's first page.
                barData[0].isCheck = true
            }
            mRecyclerView1.layoutManager = LinearLayoutManager(this)
            mAddCourseBarAdapter = AddPersonCourseBarNewAdapter(R.layout.mine_activity_add_course_bar_item, barData)
            mRecyclerView1.adapter = mAddCourseBarAdapter
            // A tap marks only the tapped category as checked and moves the pager to the same
            // index, which keeps list and pager in step.
            mAddCourseBarAdapter!!.setOnItemClickListener { adapter, view, position ->
                for (i in 0 until mAddCourseBarAdapter!!.data.size) {
                    mAddCourseBarAdapter!!.data[i].isCheck = i == position
                }
                mAddCourseBarAdapter!!.notifyDataSetChanged()
                add_course_out.currentItem = position
            }

            val list = ArrayList<Fragment>()
            val titles = ArrayList<String>()
            for (bean in barData) {
                // Each page gets its category's children; the three null arguments are the staff
                // values the company path passes.
                list.add(SAddCourseInFragment.newInstance(bean.children,null,null,null,"1"))
                titles.add(bean.name ?: "")
            }

            val adapter = BaseFragmentAdapter(supportFragmentManager, list, titles)
            add_course_out.adapter = adapter
            // Keeping every page off screen alive keeps each fragment's state when the user
            // switches categories.
            add_course_out.offscreenPageLimit = barData.size
        }


        // A null or empty course list keeps the existing selection.
        val selectData = data.data.course
        if (!selectData.isNullOrEmpty()) {
           setSelectData(selectData)
        }
    }

    /**
     * Intentionally empty.
     */
    override fun setDealBack() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initUI, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles the company category response in the same way as setResultData, but the fragments
     * receive comid and tel, and nothing is preselected from here.
     */
    override fun onCompanyBar(bars: MutableList<Bar>?) {
        if (!bars.isNullOrEmpty()){
            bars[0].isCheck = true
            mRecyclerView1.layoutManager = LinearLayoutManager(this)
            mAddCourseBarAdapter = AddPersonCourseBarNewAdapter(R.layout.mine_activity_add_course_bar_item, bars)
            mRecyclerView1.adapter = mAddCourseBarAdapter
            mAddCourseBarAdapter!!.setOnItemClickListener { adapter, view, position ->
                for (i in 0 until mAddCourseBarAdapter!!.data.size) {
                    mAddCourseBarAdapter!!.data[i].isCheck = i == position
                }
                mAddCourseBarAdapter!!.notifyDataSetChanged()
                add_course_out.currentItem = position
            }

            val list = ArrayList<Fragment>()
            val titles = ArrayList<String>()
            for (bean in bars) {
                // The category with id "0" gets a list fragment loaded by that id; every other
                // category gets an in-category fragment built from its children.
                if (bean.id == "0"){
                    list.add(SAddCourseListFragment.newInstance(bean.id,true,comid,tel,true,"1"))
                }else{
                    list.add(SAddCourseInFragment.newInstance(bean.children,true,comid,tel,"1"))
                }
                titles.add(bean.name ?: "")
            }

            val adapter = BaseFragmentAdapter(supportFragmentManager, list, titles)
            add_course_out.adapter = adapter
            add_course_out.offscreenPageLimit = bars.size
        }
    }

}
