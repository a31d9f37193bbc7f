/*
 * Lets the user pick courses, grouped by category, for the account identified by comid, and then
 * submit the picked set. initUI reads the intent extras and seeds the selected list. startRequest
 * first loads the category bar. setBarResultData then requests the first category's courses.
 * setResultData renders them and caches them by category index. Tapping a course toggles its
 * isCheck flag, updates selCourseData and the category's num, and re-caches the list. Submitting
 * calls addAuthorCourse or addNewStaff depending on flag. Going back either shows a confirm dialog
 * or sends a check request whose result or error closes the screen.
 */
package com.xf.activity.ui.mine

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ccr.achengdialoglibrary.animation.BounceEnter.BounceEnter
import com.ccr.achengdialoglibrary.animation.ZoomExit.ZoomOutExit
import com.ccr.achengdialoglibrary.dialog.listerner.OnButtonClickListener
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.classic.common.MultipleStatusView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.AuthorCourseBarBean
import com.xf.activity.bean.AuthorCourseBean
import com.xf.activity.bean.CheckCourseBean
import com.xf.activity.bean.StaffEditInfoBean
import com.xf.activity.bean.event.SelectCourseDateEvent
import com.xf.activity.mvp.contract.AuthorCourseContract
import com.xf.activity.mvp.presenter.AuthorCoursePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.AddCourseAdapter
import com.xf.activity.ui.adapter.AddCourseBarAdapter
import com.xf.activity.ui.adapter.AddCourseSelectAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MAddCourseActivity() : BaseActivity<AuthorCoursePresenter>(), AuthorCourseContract.View {

    /**
     * Stays "0" when no "id" extra is given, and is sent with every presenter request.
     */
    private var comid: String = "0"
    /**
     * Upper limit on selCourseData.size; stays 0 when "num" is missing or empty, so then any
     * attempt to check a course hits the limit (0 >= 0).
     */
    private var MaxNumber: Int = 0
    /**
     * "2" makes submit call addAuthorCourse; "1" makes back show the confirm dialog; any other
     * value submits through addNewStaff and checks back directly.
     */
    private var flag: String = ""
    /**
     * Working copy of the current category's num, reloaded from the bar item on each course click,
     * then adjusted and written back.
     */
    private var currentNum: Int = 0
    /**
     * Index of the highlighted category in mBarData; also the suffix of the cache key and an
     * argument to AddCourseAdapter.
     */
    private var currentPosition = 0
    /**
     * True until a category is tapped; startRequest uses it to choose between loading the bar and
     * reloading the current category.
     */
    private var isLoadBar = true
    /**
     * 1 for course-click checks, 2 once back was pressed; showError and setCheckResultData close
     * the screen only at 2.
     */
    private var isCheck = 1
    /**
     * tel, realname, phone_areacodeid, position and avart are sent to addNewStaff; tel is also
     * passed with each course query.
     */
    private var tel = ""
    private var realname = ""
    private var phone_areacodeid = ""
    private var position = ""
    private var avart = ""

    private var mAddCourseBarAdapter: AddCourseBarAdapter? = null
    private var mBarData = ArrayList<AuthorCourseBarBean>()

    private var mAddCourseAdapter: AddCourseAdapter? = null
    private var mCourseData = ArrayList<AuthorCourseBean>()

    private var mSelectAdapter: AddCourseSelectAdapter? = null
    /**
     * Selection across all categories; its items become the cids sent on submit and are matched by
     * cname when unchecked.
     */
    private var selCourseData = ArrayList<AuthorCourseBean>()
    /**
     * Parcelable items from the "select" extra, copied field by field into selCourseData.
     */
    private var sendData = ArrayList<StaffEditInfoBean.AuthData>()
    private var deDialog: NormalDialog? = null

    /**
     * The presenter is created and attached at construction, so it exists before any lifecycle
     * callback uses it.
     */
    init {
        mPresenter = AuthorCoursePresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        findViewById<TextView>(R.id.bar_title).text = "添加课程"
        findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_seach_durk)
        mLayoutStatusView = findViewById<MultipleStatusView>(R.id.multipleStatusView)
        // The id is also persisted through saveData under the key "comid".
        if (intent.hasExtra("id")) {
            comid = intent.getStringExtra("id").toString()
            saveData("comid", comid.toString())
            LogUtil.d("Tracer", "comid:" + comid)
        }
        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag").toString()
        }
        // Only six fields are copied; the copies carry no isCheck value from the extra.
        if (intent.hasExtra("select")) {
            sendData = intent.getParcelableArrayListExtra("select")
            for (i in 0 until sendData.size) {
                var mAuthorCourseBean = AuthorCourseBean()
                mAuthorCourseBean.cname = sendData.get(i).cname
                mAuthorCourseBean.courseid = sendData.get(i).courseid
                mAuthorCourseBean.minimg = sendData.get(i).minimg
                mAuthorCourseBean.position = sendData.get(i).position
                mAuthorCourseBean.tname = sendData.get(i).tname
                mAuthorCourseBean.tnameposition = sendData.get(i).tnameposition
                selCourseData.add(mAuthorCourseBean)
            }
            findViewById<TextView>(R.id.num_text).text = "已选择 " + selCourseData.size + " 门课程"
        }
        // toInt throws NumberFormatException if the extra is not a whole number.
        if (intent.hasExtra("num")) {
            var mNum = intent.getStringExtra("num")
            if (!TextUtils.isEmpty(mNum)) {
                MaxNumber = mNum.toInt()
            }
        }
        if (intent.hasExtra("tel")) {
            tel = intent.getStringExtra("tel").toString()
        }
        if (intent.hasExtra("realname")) {
            realname = intent.getStringExtra("realname").toString()
        }
        if (intent.hasExtra("phone_areacodeid")) {
            phone_areacodeid = intent.getStringExtra("phone_areacodeid").toString()
        }
        if (intent.hasExtra("position")) {
            position = intent.getStringExtra("position").toString()
        }
        if (intent.hasExtra("avartPath")) {
            // Falls back to an empty string when imgToBase64 returns null.
            avart = PhotoHelper.imgToBase64(intent.getStringExtra("avartPath")) ?: ""
        }
        // The select list is built even when no "select" extra was passed, giving an empty list.
        setSelectData(selCourseData)
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_add_course
    }

    /**
     * Before any category tap this loads the bar; afterwards it reloads the highlighted category's
     * courses.
     */
    override fun startRequest() {
        if (isLoadBar) {
            mPresenter?.getAuthorCourseBar(comid)
        } else {
            mPresenter?.getAuthorCourse(SPUtils.getUid(), mBarData.get(currentPosition).id!!, comid, tel)
        }
    }


    /**
     * Receives a replacement selection and uses that same list object for both selCourseData and
     * the adapter, so later notifyDataSetChanged calls reflect edits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(it: SelectCourseDateEvent) {
        selCourseData = it.date
        setSelectData(it.date)

        // When the bar has not loaded yet, size is 0 and 0 < 0 is false, so no index is read.
        if (currentPosition < mBarData.size) {
            mPresenter?.getAuthorCourse(SPUtils.getUid(), mBarData.get(currentPosition).id!!, comid, tel)
        }

        findViewById<TextView>(R.id.num_text).text = "已选择 " + selCourseData.size + " 门课程"
    }


    override fun showLoading() {
        // Submit sets refresh to false, so during saving the progress dialog shows instead of the
        // status view.
        if (isRefresh()) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
        }
    }

    override fun dismissLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
        // After back was pressed the screen closes even if the check request failed.
        if (isCheck == 2) {
            finish()
        }
    }

    /**
     * Replaces the bar list, highlights item 0, wires tap handling, blanks each category's cache,
     * then requests category 0.
     */
    override fun setBarResultData(data: BaseResponse<ArrayList<AuthorCourseBarBean>>) {
        mBarData = data.data
        if (mBarData.size > 0) {
            mBarData.get(0).isCheck = true
        }

        findViewById<RecyclerView>(R.id.mRecyclerView1).layoutManager = LinearLayoutManager(this)
        mAddCourseBarAdapter = AddCourseBarAdapter(R.layout.mine_activity_add_course_bar_item, mBarData)
        findViewById<RecyclerView>(R.id.mRecyclerView1).adapter = mAddCourseBarAdapter
        mAddCourseBarAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            isLoadBar = false
            setRefresh(true)
            currentNum = 0

            currentPosition = position
            // Clears all highlights so exactly one item is marked after the tap.
            for (i in 0 until mBarData.size) {
                mBarData.get(i).isCheck = false
            }
            mBarData.get(position).isCheck = true
            mAddCourseBarAdapter?.notifyDataSetChanged()


            mPresenter?.getAuthorCourse(SPUtils.getUid(), mBarData.get(position).id!!, comid, tel)
        })
        if (mBarData.size > 0) {
            // Each "data<i>" key is reset to an empty string, so no stale course list survives a
            // bar reload.
            for (i in 0 until mBarData.size) {
                saveData("data" + i, "")
            }
        }

        if (mBarData.size > 0) {
            currentPosition = 0
            mPresenter?.getAuthorCourse(SPUtils.getUid(), mBarData.get(0).id!!, comid, tel)
        }
    }

    /**
     * Renders the fetched list and caches it under the current category's key.
     */
    override fun setResultData(data: BaseResponse<ArrayList<AuthorCourseBean>>) {
        mCourseData = data.data
        setCourseListData()
        saveLocal(mCourseData)
    }

    /**
     * A new adapter is built on each call, and a new click listener is attached to it.
     */
    private fun setCourseListData() {
        findViewById<RecyclerView>(R.id.mRecyclerView2).layoutManager = LinearLayoutManager(this)
        mAddCourseAdapter = AddCourseAdapter(R.layout.mine_activity_add_course_list_item, mCourseData,currentPosition)
        findViewById<RecyclerView>(R.id.mRecyclerView2).adapter = mAddCourseAdapter
        if (mCourseData.isEmpty()) {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
        } else {
            findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
        }

        if (mAddCourseAdapter != null) {
            mAddCourseAdapter?.notifyDataSetChanged()
        }
        mAddCourseAdapter!!.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            isCheck = 1
            mPresenter?.checkCourse(comid, mCourseData?.get(position)?.courseid.toString(), "1", tel)
            // Starts from the category's stored count, e.g. num "3" becomes currentNum 3.
            currentNum = Integer.valueOf(mBarData.get(currentPosition).num)
            if (mCourseData.get(position).isCheck == "0") {
                // For example, with MaxNumber 5 and five courses selected, this shows the limit
                // toast and changes nothing. currentNum stays 3 but is still written back.
                if (selCourseData.size >= MaxNumber) {
                    ToastUtils.showCustomToast("最多只能添加" + MaxNumber + "门课程!")
                } else {
                    mCourseData.get(position).isCheck = "1"
                    mAddCourseAdapter?.notifyDataSetChanged()
                    // Checking raises the count, e.g. 3 to 4, which is then written to the
                    // category's num.
                    currentNum++

                    selCourseData.add(mCourseData.get(position))
                }
            } else {
                // Any isCheck other than "0" is reset to "0" and lowers the count; only "1" also
                // removes the entry from the selection.
                if (mCourseData.get(position).isCheck == "1") {
                    for (i in 0 until selCourseData.size) {
                        // Matches by cname, and break stops after the first match so the loop
                        // index stays valid after remove.
                        if (mCourseData.get(position).cname == selCourseData.get(i).cname) {
                            selCourseData.remove(selCourseData.get(i))
                            break
                        }
                    }
                }
                mCourseData.get(position).isCheck = "0"
                mAddCourseAdapter?.notifyDataSetChanged()
                currentNum--
            }
            mBarData.get(currentPosition).num = currentNum.toString()

            // Refreshes only the highlighted category's row to show its new count.
            mAddCourseBarAdapter?.notifyItemChanged(currentPosition)

            mSelectAdapter?.notifyDataSetChanged()

            // Re-caches so the stored list holds the updated check flags.
            saveLocal(mCourseData)

            findViewById<TextView>(R.id.num_text).text = "已选择 " + selCourseData.size + " 个视频"

        })
    }

    // Caches the course list of the current category under "data<position>"
    private fun saveLocal(data: ArrayList<AuthorCourseBean>) {
        val toJson = Gson().toJson(data)
        // currentPosition is read at call time, so after a bar tap the fetched list lands in the
        // tapped category's slot.
        val key = "data" + currentPosition
        saveData(key, toJson)
    }

    /**
     * Reads the cached JSON for pos and re-renders it; nothing happens when the key has no value.
     */
    private fun getLocalData(pos: Int) {
        val getData = getData("data" + pos)
        if (getData != null) {
            val gson = Gson()
            mCourseData = (gson.fromJson(getData, object : TypeToken<ArrayList<AuthorCourseBean>>() {}.type))
            setCourseListData()
        }

    }

    /**
     * Reports success, sets "refStaff" to "true" through saveData, and closes the screen.
     */
    override fun setAddResultData(msg: String) {
        ToastUtils.showCustomToast(msg)
        saveData("refStaff", "true")
        finish()
    }

    override fun setCheckResultData(data: BaseResponse<CheckCourseBean>) {
        // Closes only for the check sent from back; checks sent by course taps fall through.
        if (isCheck == 2) {
            finish()
        }
    }

    override fun setDealBack() {
        finish()
    }

    /**
     * The adapter wraps the given list itself, so mutations to that list show after
     * notifyDataSetChanged.
     */
    private fun setSelectData(data: ArrayList<AuthorCourseBean>) {
        findViewById<RecyclerView>(R.id.select_recycler).layoutManager = LinearLayoutManager(this)
        mSelectAdapter = AddCourseSelectAdapter(R.layout.mine_activity_select_course_list_item, data)

        findViewById<RecyclerView>(R.id.select_recycler).adapter = mSelectAdapter
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_layout -> {
                onBackPressed()
            }
            R.id.select_layout -> {
                // select_layout and hide_layout call UtilHelper.isShow with true and false on the
                // same panel.
                UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.select_layout), true)
            }
            R.id.text1 -> {
                // Opens the search screen with comid, the limit, the selected ids, tel and the
                // selection itself.
                val mCids = UtilHelper.dataToStringCourse(selCourseData)
                LogUtil.d("Tracer", "cids:" + mCids)
                mARouter.build("/com/MCourseSearchActivity").withString("comid", comid).withInt("max", MaxNumber).withString("cids", mCids).withString("tel", tel).withParcelableArrayList("selCourseData", selCourseData).navigation()
            }
            R.id.collect -> {
                // Submitting with nothing selected only shows a toast.
                if (selCourseData.size <= 0) {
                    ToastUtils.showCustomToast("你还没有选着任何课程呢")
                } else {
                    val mCids = UtilHelper.dataToStringCourse(selCourseData)
                    LogUtil.d("Tracer", "cids:" + mCids)
                    // Turning refresh off keeps showLoading from covering the content while the
                    // progress dialog is up.
                    setRefresh(false)
                    CustomProgressDialog.showLoading(this, "正在保存。。。")

                    if (flag == "2") {
                        mPresenter?.addAuthorCourse(comid, mCids)
                    } else {
                        mPresenter?.addNewStaff(2, SPUtils.getUid(), realname, tel, position, avart, phone_areacodeid, mCids)
                    }
                }
            }
            R.id.hide_layout -> {
                UtilHelper.isShow(this, findViewById<RelativeLayout>(R.id.select_layout), false)
            }
        }
    }

    /**
     * super is not called; the screen closes through the check callbacks or the dialog instead.
     */
    override fun onBackPressed() {
        if (flag == "1") {
            cancelDialog()
        } else {
            // Marks the pending check as the back check, so its result or error closes the screen.
            isCheck = 2
            mPresenter?.checkCourse(comid.toString(), "", "2", tel)
        }
    }

    /**
     * Created once and reused; its content, style and buttons are set again on each call.
     */
    private fun cancelDialog() {
        if (deDialog == null) {
            deDialog = NormalDialog(getMActivity())
        }
        deDialog!!.content("您还没有完成选课，现在退出，子账号将不能创建成功")
            ?.contentTextColor(Color.parseColor("#7d7d80"))
            ?.style(1)
            ?.titleTextSize(18f)
            ?.contentTextSize(14f)
            ?.titleTextColor(Color.parseColor("#323233"))
            ?.title("退出提示")
            ?.btnText("放弃选课", "继续选课")
            ?.btnTextColor(Color.parseColor("#999999"), Color.parseColor("#CA1F2B"))
            ?.btnTextSize(18f, 18f)
            ?.showAnim(BounceEnter())
            ?.dismissAnim(ZoomOutExit())
            ?.show()
        // The first button dismisses the dialog and sends checkCourseBack; the second only
        // dismisses it.
        deDialog!!.setOnButtonClickListener(OnButtonClickListener {
            deDialog!!.dismiss()
            mPresenter?.checkCourseBack(comid.toString(), "", "2", tel)

        }, OnButtonClickListener {
            deDialog!!.dismiss()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        CustomProgressDialog.stopLoading()
        // Matches the register call in initUI, so events stop reaching this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }


}
