/*
 * Lets the user pick courses from two tabbed fragments, one for VIP courses and one for master
 * classes, and then submit them either for a staff account or for the user's own plan. Selections
 * arrive as EventBus events: AddCourseEvent edits the selected list, and BuyAddCourseEvent edits a
 * separate purchase list with a running total. Each of these handlers also switches which of the
 * two bottom bars is visible. Intent extras read in initUI set the staff mode, company id, course
 * cap and staff profile fields that the save button later hands to the presenter. The two
 * fragments are created lazily and swapped by hide and show in one container.
 */
package com.xf.activity.ui.study

import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.achengdialoglibrary.animation.BounceEnter.BounceEnter
import com.ccr.achengdialoglibrary.animation.ZoomExit.ZoomOutExit
import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.AuthorCourseBean
import com.xf.activity.bean.Bar
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.bean.PersonBarNew
import com.xf.activity.bean.StaffEditInfoBean
import com.xf.activity.bean.event.AddCourseEvent
import com.xf.activity.bean.event.BuyAddCourseEvent
import com.xf.activity.bean.event.CancelCourseEvent
import com.xf.activity.bean.event.ChangeMasterVipBottomEvent
import com.xf.activity.bean.event.RefreshSAddCourseMasterEvent
import com.xf.activity.bean.event.SelectCourseDateEvent
import com.xf.activity.bean.event.SettleItData
import com.xf.activity.mvp.contract.SAddCourseNewContract
import com.xf.activity.mvp.presenter.SAddCourseNewPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.AddPersonCourseSelectNewAdapter
import com.xf.activity.ui.study.fragment.SAddCourseMasterFragment
import com.xf.activity.ui.study.fragment.SAddCourseVipFragment
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the contract's View with PersonBarNew as the response type, which is what
 * setResultData receives.
 */
class SAddCourseNewNewActivity : BaseShortActivity<SAddCourseNewPresenter>(), SAddCourseNewContract.View<PersonBarNew> {

    /**
     * Mode read from the "flag" extra. "1" labels the save button as the next step, makes back
     * show a confirmation dialog and, for non-staff users, makes save navigate onward. "2" makes a
     * staff save call addAuthorCourse, and any other value takes the remaining branches.
     */
    private var flag = ""

    /**
     * Created on first use and kept, so switching tabs shows the same instance again; the master
     * fragment is only replaced by onRefreshSAddCourseMasterEvent.
     */
    private var sAddCourseVipFragment: SAddCourseVipFragment? = null
    private var sAddCourseMasterFragment: SAddCourseMasterFragment? = null
    /**
     * Fragment last shown by switchFragment, hidden at the next switch; null until the first
     * switch.
     */
    private var mCurrentFragment: Fragment? = null   //标记当前 Fragment

    /**
     * Holds the chosen courses behind select_layout and the save button; created lazily by the
     * first event that needs it, or replaced outright by setSelectData.
     */
    private var mSelectAdapter: AddPersonCourseSelectNewAdapter? = null
    /**
     * Separate list of courses to buy, shown behind buy_select_layout and sent on settlement; its
     * prices make up the displayed total.
     */
    private var mBuySelectAdapter: AddPersonCourseSelectNewAdapter? = null
    /**
     * True only when the "isStaff" extra says so; it gates the course cap, the search icon, the
     * staff fields and the staff save path.
     */
    private var isStaff = false
    /**
     * Company id passed to both fragments, the presenter and the search screen; stays "0" unless
     * the "id" extra is present in staff mode.
     */
    private var comid = "0"
    private var tel = ""
    /**
     * Cap on selected courses in staff mode. It stays 0 when no "num" extra is given, and then
     * every staff add is rejected because size >= 0 always holds.
     */
    private var maxNumber = 0
    /**
     * Built on the first back press with flag "1" and reused afterwards.
     */
    private var deDialog: NormalDialog? = null

    /**
     * Staff profile values taken from the intent in staff mode and sent unchanged to addNewStaff
     * on save.
     */
    private var realname = ""
    private var position = ""
    private var avart = ""
    private var phone_areacodeid = ""
    private var department_id = ""
    private var is_manage = 0

    /**
     * Runs at construction, so the presenter is attached before initUI or any event handler can
     * call it.
     */
    init {
        // 在构造函数中将 Presenter 初始化
        mPresenter = SAddCourseNewPresenter()
        // 必须调用该方法
        mPresenter?.attachView(this)
    }

    /**
     * Adds or removes one course in the selected list, creating the adapter over an empty list on
     * the first event. It then refreshes the count labels and shows the normal bottom bar in place
     * of the buy bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddCourseNewEvent(addCourseEvent: AddCourseEvent) {
        LogUtil.i("onItemClick", "onAddCourseEvent")
        if (mSelectAdapter == null) {
            val selectRecycler = findViewById<RecyclerView>(R.id.select_recycler)
            selectRecycler.layoutManager = LinearLayoutManager(this@SAddCourseNewNewActivity)
            val list = mutableListOf<PersonBarBean.Course>()
            mSelectAdapter = AddPersonCourseSelectNewAdapter(R.layout.mine_activity_select_course_list_item, list)
            selectRecycler.adapter = mSelectAdapter
        }
        if (addCourseEvent.isAdd) {
            var isAdd = true
            if (isStaff) {
                //员工选课
                if (mSelectAdapter!!.data.size >= maxNumber) {
                    isAdd = false
                    ToastUtils.showCustomToast("最多只能添加" + maxNumber + "门课程!")
                    EventBus.getDefault().post(CancelCourseEvent(addCourseEvent.courseBean.courseid!!))
                    mPresenter?.checkCourse(comid, addCourseEvent.courseBean.courseid
                            ?: "", "1", tel)
                }
            }
            if (isAdd) {
                // Adds are idempotent by courseid, so a repeated event for an already listed
                // course leaves the list unchanged.
                val selected = mSelectAdapter!!.data.any {
                    it.courseid == addCourseEvent.courseBean.courseid
                }
                if (!selected) {
                    mSelectAdapter!!.addData(addCourseEvent.courseBean)
                }
            }

        } else {
            val memberList = mSelectAdapter!!.data
            val bean = memberList.firstOrNull { it.courseid == addCourseEvent.courseBean.courseid }
            if (bean != null) {
                // The item is removed from the adapter's backing list directly, which does not
                // notify the RecyclerView, so the full refresh that follows is what redraws it. A
                // removal for a course that is not listed changes nothing.
                mSelectAdapter!!.data.remove(bean)
                mSelectAdapter!!.notifyDataSetChanged()
            }
        }
        val numText = findViewById<TextView>(R.id.num_text)
        // Both labels show the same count; the badge is hidden when it is zero.
        numText.text = "已选择 " + mSelectAdapter!!.data.size + " 门课程"
        val numTextS = findViewById<TextView>(R.id.s_number_text)
        numTextS.text = mSelectAdapter!!.data.size.toString()
        numTextS.visibility = if (mSelectAdapter!!.data.size > 0) View.VISIBLE else View.GONE

        ViewUtils.visibility(findViewById<LinearLayout>(R.id.bottom_layout_buy), false)
        ViewUtils.visibility(findViewById<LinearLayout>(R.id.bottom_layout), true)
    }

    /**
     * Same add-or-remove logic as onAddCourseNewEvent but on the purchase list and with no cap;
     * afterwards it recomputes the total and shows the buy bar instead of the normal bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyAddCourseNewEvent(addCourseEvent: BuyAddCourseEvent) {
        LogUtil.i("onItemClick", "onAddCourseEvent")
        if (mBuySelectAdapter == null) {
            val buySelectRecycler = findViewById<RecyclerView>(R.id.buy_select_recycler)
            buySelectRecycler.layoutManager = LinearLayoutManager(this@SAddCourseNewNewActivity)
            val list = mutableListOf<PersonBarBean.Course>()
            mBuySelectAdapter = AddPersonCourseSelectNewAdapter(R.layout.mine_activity_select_course_list_item, list)
            buySelectRecycler.adapter = mBuySelectAdapter
        }
        if (addCourseEvent.isAdd) {
            val selected = mBuySelectAdapter!!.data.any {
                it.courseid == addCourseEvent.courseBean.courseid
            }
            if (!selected) {
                mBuySelectAdapter!!.addData(addCourseEvent.courseBean)
            }
        } else {
            val memberList = mBuySelectAdapter!!.data
            val bean = memberList.firstOrNull { it.courseid == addCourseEvent.courseBean.courseid }
            if (bean != null) {
                mBuySelectAdapter!!.data.remove(bean)
                mBuySelectAdapter!!.notifyDataSetChanged()
            }
        }
        //计算总价格
        var sumPrice = BigDecimal("0.00")
        // The total is rebuilt from scratch on every event. Null or blank prices count as zero,
        // and any other price must parse as a decimal or the BigDecimal constructor throws.
        // Example: prices "19.90", "" and "5" give 24.90, shown as "¥24.90" because the sum keeps
        // the larger scale.
        mBuySelectAdapter!!.data.forEach {
            sumPrice = if (it.price.isNullOrBlank()) sumPrice.add(BigDecimal("0.00")) else sumPrice.add(BigDecimal(it.price))
        }
        // The amount part is drawn larger and in red, at 20dp converted to pixels, after a plain
        // prefix.
        TvUtils.create().addSsb("共计 ").addSsb("¥" + sumPrice, UtilHelper.dip2px(mActivity, 20f), mActivity!!.resources.getColor(R.color.m_red_one))
                .showIn(findViewById<TextView>(R.id.buy_sum_price_text))
        val numTextS = findViewById<TextView>(R.id.buy_number_text)
        numTextS.text = mBuySelectAdapter!!.data.size.toString()
        numTextS.visibility = if (mBuySelectAdapter!!.data.size > 0) View.VISIBLE else View.GONE

        ViewUtils.visibility(findViewById<LinearLayout>(R.id.bottom_layout_buy), true)
        ViewUtils.visibility(findViewById<LinearLayout>(R.id.bottom_layout), false)
    }

    /**
     * Registers for events first, then reads the intent extras and builds the two tabs. Fragments
     * created by the tab listener take isStaff, comid and tel at creation time, so they see the
     * values read here.
     */
    override fun initUI() {
        EventBus.getDefault().register(this)
        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag").toString()
            flag.let {
                when (it) {
                    "1" -> findViewById<TextView>(R.id.save_button).text = "下一步"
                    else -> findViewById<TextView>(R.id.save_button).text = "确定"
                }
            }
        }
        if (intent.hasExtra("isStaff"))
            isStaff = intent.getBooleanExtra("isStaff", true)
        // The search icon, cap, preselected courses and profile fields are read only in staff
        // mode; for other users these keep their defaults.
        if (isStaff) {
            findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_seach_durk)
            if (intent.hasExtra("id"))
                comid = intent.getStringExtra("id").toString()

            if (intent.hasExtra("select")) {
                // Copies the preselected authorised courses into Course beans field by field; the
                // !! throws if the extra exists but holds null. A non-empty result replaces the
                // selected adapter via setSelectData.
                val selected = intent.getParcelableArrayListExtra<StaffEditInfoBean.AuthData>("select")!!
                val list = mutableListOf<PersonBarBean.Course>()
                selected.forEach {
                    val bean = PersonBarBean.Course()
                    bean.cname = it.cname
                    bean.courseid = it.courseid
                    bean.minimg = it.minimg
                    bean.position = it.position
                    bean.tname = it.tname
                    bean.tnameposition = it.tnameposition
                    list.add(bean)
                }
                if (list.size > 0) {
                    setSelectData(list)
                }
            }
            if (intent.hasExtra("num")) {
                val max = intent.getStringExtra("num")
                // An empty "num" leaves the cap at 0; a non-numeric one makes toInt throw.
                if (!TextUtils.isEmpty(max))
                    maxNumber = max.toInt()
            }
            if (intent.hasExtra("tel"))
                tel = intent.getStringExtra("tel").toString()
            if (intent.hasExtra("realname"))
                realname = intent.getStringExtra("realname").toString()

            if (intent.hasExtra("phone_areacodeid"))
                phone_areacodeid = intent.getStringExtra("phone_areacodeid").toString()
            if (intent.hasExtra("position"))
                position = intent.getStringExtra("position").toString()
            if (intent.hasExtra("avartPath"))
                // Stores whatever PhotoHelper.imgToBase64 returns for the given path, or an empty
                // string when it returns null.
                avart = PhotoHelper.imgToBase64(intent.getStringExtra("avartPath")) ?: ""
            if (intent.hasExtra("department_id"))
                department_id = intent.getStringExtra("department_id").toString()
            if (intent.hasExtra("is_manage"))
                is_manage = intent.getIntExtra("is_manage", 0)
        }
        // Tab 0 is the VIP tab and tab 1 the master tab; both icon ids are 0, so only the titles
        // are shown.
        val mTabEntities = ArrayList<CustomTabEntity>()
        mTabEntities.add(object : CustomTabEntity {
            override fun getTabTitle(): String {
                return "VIP课程"
            }

            override fun getTabSelectedIcon(): Int {
                return 0
            }

            override fun getTabUnselectedIcon(): Int {
                return 0
            }
        })
        mTabEntities.add(object : CustomTabEntity {
            override fun getTabTitle(): String {
                return "大师课"
            }

            override fun getTabSelectedIcon(): Int {
                return 0
            }

            override fun getTabUnselectedIcon(): Int {
                return 0
            }
        })
        findViewById<CommonTabLayout>(R.id.common_tabLayout).setTabData(mTabEntities)
        findViewById<CommonTabLayout>(R.id.common_tabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab 0 always hides the buy bar. Tab 1 shows it only when the master fragment
                // reports a current position other than 0, so the bottom bar follows that
                // fragment's inner state.
                if (position == 0) {
                    if (sAddCourseVipFragment == null)
                        sAddCourseVipFragment = SAddCourseVipFragment.newInstance(isStaff, comid, tel)
                    switchFragment(sAddCourseVipFragment)
                    //隐藏购买清单
                    EventBus.getDefault().post(ChangeMasterVipBottomEvent(false))
                } else if (position == 1) {
                    if (sAddCourseMasterFragment == null)
                        sAddCourseMasterFragment = SAddCourseMasterFragment.newInstance(isStaff, comid, tel)
                    switchFragment(sAddCourseMasterFragment)
                    EventBus.getDefault().post(ChangeMasterVipBottomEvent(sAddCourseMasterFragment?.getCurrentPosition() != 0))
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
        //初始化一波价格显示
        TvUtils.create().addSsb("共计 ").addSsb("¥0.0", UtilHelper.dip2px(mActivity, 20f), mActivity!!.resources.getColor(R.color.m_red_one))
                .showIn(findViewById<TextView>(R.id.buy_sum_price_text))
    }


    /**
     * Optionally rebuilds the master fragment, then in every case empties the purchase list,
     * resets the total to zero, hides the buy badge and shows the normal bottom bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSAddCourseMasterEvent(event: RefreshSAddCourseMasterEvent) {
        if (event.refresh) {
            // A new instance replaces the reference. The old one is removed first, then
            // switchFragment adds this one.
            val oldMaster = sAddCourseMasterFragment
            if (oldMaster != null) {
                supportFragmentManager.beginTransaction().remove(oldMaster).commitAllowingStateLoss()
                // Clearing the reference keeps switchFragment from hiding a fragment that has
                // already been removed.
                if (mCurrentFragment === oldMaster) mCurrentFragment = null
            }
            sAddCourseMasterFragment = SAddCourseMasterFragment.newInstance(isStaff, comid, tel)
            switchFragment(sAddCourseMasterFragment)
        }
        // The buy adapter may not exist yet if no purchase event arrived; then only the labels are
        // reset.
        if (mBuySelectAdapter != null) {
            mBuySelectAdapter!!.data.clear()
            mBuySelectAdapter!!.notifyDataSetChanged()
        }
        TvUtils.create().addSsb("共计 ").addSsb("¥0.0", UtilHelper.dip2px(mActivity, 20f), mActivity!!.resources.getColor(R.color.m_red_one))
                .showIn(findViewById<TextView>(R.id.buy_sum_price_text))
        findViewById<TextView>(R.id.buy_number_text).visibility = View.GONE

        ViewUtils.visibility(findViewById<LinearLayout>(R.id.bottom_layout_buy), false)
        ViewUtils.visibility(findViewById<LinearLayout>(R.id.bottom_layout), true)
    }

    /**
     * isMaster true shows the buy bar and hides the normal one; false does the reverse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeMasterVipBottomEvent(event: ChangeMasterVipBottomEvent) {
        if (event.isMaster) {
            ViewUtils.visibility(findViewById<LinearLayout>(R.id.bottom_layout_buy), true)
            ViewUtils.visibility(findViewById<LinearLayout>(R.id.bottom_layout), false)
        } else {
            ViewUtils.visibility(findViewById<LinearLayout>(R.id.bottom_layout_buy), false)
            ViewUtils.visibility(findViewById<LinearLayout>(R.id.bottom_layout), true)
        }
    }

    /**
     * Replaces the whole selected list with the courses from event.date, without applying
     * maxNumber or removing duplicates. A null or empty date leaves the selection and labels as
     * they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(event: SelectCourseDateEvent) {
        if (event.date != null && event.date?.isNotEmpty() == true) {
            val list = mutableListOf<PersonBarBean.Course>()
            event.date?.forEach {
                val bean = PersonBarBean.Course()
                bean.cname = it.cname
                bean.courseid = it.courseid
                bean.minimg = it.minimg
                bean.position = it.position
                bean.tname = it.tname
                bean.tnameposition = it.tnameposition
                list.add(bean)
            }
            if (list.size > 0) {
                if (mSelectAdapter == null) {
                    val selectRecycler = findViewById<RecyclerView>(R.id.select_recycler)
                    selectRecycler.layoutManager = LinearLayoutManager(this@SAddCourseNewNewActivity)
                    // On first use the new list itself becomes the adapter's data; otherwise
                    // setNewData swaps it in.
                    mSelectAdapter = AddPersonCourseSelectNewAdapter(R.layout.mine_activity_select_course_list_item, list)
                    selectRecycler.adapter = mSelectAdapter
                } else {
                    mSelectAdapter!!.setNewData(list)
                }
                val numText = findViewById<TextView>(R.id.num_text)
                numText.text = "已选择 " + mSelectAdapter!!.data.size + " 门课程"
                val numTextS = findViewById<TextView>(R.id.s_number_text)
                numTextS.text = mSelectAdapter!!.data.size.toString()
                numTextS.visibility = if (mSelectAdapter!!.data.size > 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Shows the VIP fragment, creating it with the isStaff, comid and tel values current at the
     * time of the call.
     */
    override fun startRequest() {
        if (sAddCourseVipFragment == null)
            sAddCourseVipFragment = SAddCourseVipFragment.newInstance(isStaff, comid, tel)
        switchFragment(sAddCourseVipFragment)
    }

    /**
     * Replaces the selected adapter with a new one over the given list and updates both count
     * labels. The previous adapter and its items are dropped, so this resets the selection rather
     * than merging.
     */
    fun setSelectData(data: List<PersonBarBean.Course>) {
        val numText = findViewById<TextView>(R.id.num_text)
        numText.text = "已选择 " + data.size + " 门课程"
        val numTextS = findViewById<TextView>(R.id.s_number_text)
        numTextS.text = data.size.toString()
        numTextS.visibility = if (data.size > 0) View.VISIBLE else View.GONE
        val selectRecycler = findViewById<RecyclerView>(R.id.select_recycler)
        selectRecycler.layoutManager = LinearLayoutManager(this@SAddCourseNewNewActivity)
        mSelectAdapter = AddPersonCourseSelectNewAdapter(R.layout.mine_activity_select_course_list_item, data)
        selectRecycler.adapter = mSelectAdapter
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.save_button -> {
                // Saving needs at least one selected course; the selection is turned into one id
                // string by UtilHelper.dataToStringPCourse2, and the branch then depends on
                // isStaff and flag.
                if (mSelectAdapter != null && mSelectAdapter!!.data.size > 0) {
                    val cids = UtilHelper.dataToStringPCourse2(mSelectAdapter!!.data)
                    if (isStaff) {
                        // Staff saves show a loading dialog, then call addAuthorCourse when flag
                        // is "2" or otherwise addNewStaff with type 3, the current user id and the
                        // profile fields gathered in initUI.
                        CustomProgressDialog.showLoading(this, "正在保存。。。")
                        if (flag == "2") {
                            mPresenter?.addAuthorCourse(mActivity!!, comid, cids)
                        } else {
                            mPresenter?.addNewStaff(mActivity!!, 3,
                                    SPUtils.getUid(), realname, tel, position, avart, phone_areacodeid,
                                    cids, department_id, is_manage)
                        }
                    } else {
                        // For other users flag "1" only navigates onward with the ids and type
                        // "1"; any other flag shows a loading dialog and calls changePlan with "2"
                        // and the ids.
                        when (flag) {
                            "1" -> mARouter
                                    .build("/com/SDrawPlanActivity")
                                    .withString("cid", cids)
                                    .withString("type", "1")
                                    .navigation()
                            else -> {
                                CustomProgressDialog.showLoading(this, "正在调整课程。。。")
                                mPresenter?.changePlan(this@SAddCourseNewNewActivity, SPUtils.getUid(), "2", cids, "", "", "")
                            }
                        }

                    }
                } else {
                    ToastUtils.showCustomToast("你还没有选着任何课程呢")
                }
            }
            R.id.title_image -> onBackPressed()
            // Opens the search screen with the current selection both as the id string and as
            // AuthorCourseBean copies, plus the cap and tel. With no adapter yet, the id string
            // and the list are both empty.
            R.id.bar_right_image -> {
                val cids = if (mSelectAdapter == null) "" else UtilHelper.dataToStringPCourse2(mSelectAdapter!!.data)
                LogUtil.d("Morgan", "cids:" + cids)
                val list = ArrayList<AuthorCourseBean>()
                if (mSelectAdapter != null && mSelectAdapter!!.data.isNotEmpty()) {
                    mSelectAdapter!!.data.forEach {
                        val authorCourse = AuthorCourseBean()
                        authorCourse.cname = it.cname
                        authorCourse.courseid = it.courseid
                        authorCourse.minimg = it.minimg
                        authorCourse.position = it.position
                        authorCourse.tname = it.tname
                        authorCourse.tnameposition = it.tnameposition
                        list.add(authorCourse)
                    }
                }
                mARouter
                        .build("/com/MCourseSearchActivity")
                        .withString("comid", comid)
                        .withInt("max", maxNumber)
                        .withString("cids", cids)
                        .withString("tel", tel)
                        .withParcelableArrayList("selCourseData", list)
                        .navigation()
            }
            // The badge and its frame open the selected-course panel; close_select hides it again.
            R.id.s_number_text, R.id.fl_s_number_text -> {    //已选课程
                UtilHelper.isShow(this, findViewById(R.id.select_layout), true)
            }
            R.id.close_select -> {
                UtilHelper.isShow(this, findViewById(R.id.select_layout), false)
            }
            // Same pair of actions for the purchase panel.
            R.id.buy_number_text, R.id.fl_buy_number_text -> {    //待提交内容
                UtilHelper.isShow(this, findViewById(R.id.buy_select_layout), true)
            }
            R.id.close_buy_select -> {
                UtilHelper.isShow(this, findViewById(R.id.buy_select_layout), false)
            }
            // Settlement does nothing when the purchase list is missing or empty; otherwise the
            // adapter's list is wrapped in SettleItData and passed to the settlement screen.
            R.id.settlement_text -> {
                if (mBuySelectAdapter != null
                        && mBuySelectAdapter!!.data.size > 0) {

                    val send = SettleItData()
                    send.list = mBuySelectAdapter!!.data
                    ARouter
                            .getInstance()
                            .build("/com/SAddCourseSettleActivity")
                            .withObject("selectSendDatas", send)
                            .navigation()
                }
            }
            else -> {
            }
        }
    }

    /**
     * With flag "1", back only shows the confirmation dialog and the screen stays open. Otherwise
     * a staff user triggers checkCourse with "2" and an empty course id before the screen closes.
     */
    override fun onBackPressed() {
        LogUtil.i("onBackPressed", "onBackPressed\t" + flag)
        if (flag == "1") {
            cancelDialog()
        } else {
            if (isStaff) {
                mPresenter?.checkCourse(comid, "", "2", tel)
            }
            finish()
        }
    }

    /**
     * The message and button labels differ between staff and personal mode. The first button,
     * which gives up, runs the same staff checkCourse call as back and finishes; the second only
     * dismisses the dialog.
     */
    private fun cancelDialog() {
        if (deDialog == null) {
            deDialog = NormalDialog(mActivity)
        }
        deDialog!!.content(if (isStaff) "您还没有完成选课，现在退出，子账号将不能创建成功" else "您还没有完成个人定制呢")
                .contentTextColor(Color.parseColor("#7d7d80"))
                .style(1)
                .titleTextSize(18f)
                .contentTextSize(14f)
                .titleTextColor(Color.parseColor("#323233"))
                .title("退出提示")
                .btnText(if (isStaff) "放弃选课" else "放弃定制", if (isStaff) "继续选课" else "继续定制")
                .btnTextColor(Color.parseColor("#999999"), Color.parseColor("#CA1F2B"))
                .btnTextSize(18f, 18f)
                .showAnim(BounceEnter())
                .dismissAnim(ZoomOutExit())
                .show()
        // The listeners are set again on every show, in the same order as the btnText labels
        // above.
        deDialog!!.setOnButtonClickListener(OnButtonClickListener {
            if (isStaff) {
                mPresenter?.checkCourse(comid, "", "2", tel)
            }
            finish()
        }, OnButtonClickListener { deDialog!!.dismiss() })
    }

    /**
     * A non-empty course list from the response replaces the current selection through
     * setSelectData; a null or empty one leaves it unchanged.
     */
    override fun setResultData(data: BaseResponse<PersonBarNew>) {
        data.data.bar?.isEmpty()
        if (!data.data.course.isNullOrEmpty()) {
            setSelectData(data.data.course)
        }
    }

    override fun setDealBack() {

    }

    /**
     * Pairs with the register call in initUI, so events stop reaching the handlers once the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only a non-null, non-empty bar list shows the VIP fragment; otherwise nothing changes.
     */
    override fun onCompanyBar(bars: MutableList<Bar>?) {
        if (bars != null && bars.isNotEmpty()) {
            if (sAddCourseVipFragment == null)
                sAddCourseVipFragment = SAddCourseVipFragment.newInstance(isStaff, comid, tel)
            switchFragment(sAddCourseVipFragment)
        }
    }

    //切换 Fragment
    private fun switchFragment(tagFragment: Fragment?) {
        // Hides the current fragment, then adds the target to fl_content if it is not added yet or
        // shows it if it is, all in one transaction. Committing with state loss allowed lets this
        // run after state is saved. A null target does nothing and leaves mCurrentFragment as it
        // was.
        if (tagFragment == null) return
        val transaction = supportFragmentManager.beginTransaction()
        //如果有当前 Fragment 先隐藏
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment!!)
        }
        //如果未添加,先添加Fragment
        if (!tagFragment.isAdded) {
            transaction.add(R.id.fl_content, tagFragment)
        } else {//已添加 ，直接显示
            transaction.show(tagFragment)
        }
        // Updated before the commit, so the next switch already hides this fragment.
        mCurrentFragment = tagFragment
        //allowingStateLoss
        transaction.commitAllowingStateLoss()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_add_course_new_new
    }


}
