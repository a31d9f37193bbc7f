/*
 * Lets the user pick courses grouped by category ("bar") and submit the selection. The presenter
 * first loads the bars together with the courses already chosen. setResultData then builds the bar
 * list, clears the per-bar cache and requests the first bar's courses. Each course response is
 * cached under "p_data" plus the bar index, and later bar clicks read that cache before going to
 * the network. Toggling a course updates both the bar's course list and selCourseData, which the
 * selection panel displays. The save button either navigates onward or asks the presenter to
 * change the plan, depending on the flag extra.
 */
package com.xf.activity.ui.study

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.ccr.achengdialoglibrary.animation.BounceEnter.BounceEnter
import com.ccr.achengdialoglibrary.animation.ZoomExit.ZoomOutExit
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.mvp.contract.CustomizedContract
import com.xf.activity.mvp.presenter.CustomizedPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.AddPersonCourseBarAdapter
import com.xf.activity.ui.adapter.AddPersonCourseSelectAdapter
import com.xf.activity.ui.adapter.SelectCourseAdapter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.mine_activity_add_course.*

class SAddCourseActivity : BaseActivity<CustomizedPresenter>(), CustomizedContract.View {

    // "1" means the step-by-step flow, with a "next" button, navigation onward and an exit
    // confirmation; any other value, including the empty default when the extra is absent, submits
    // directly and closes on back.
    private var flag: String = ""
    private var mAddCourseAdapter: SelectCourseAdapter? = null
    private var mAddCourseBarAdapter: AddPersonCourseBarAdapter? = null
    private var mSelectAdapter: AddPersonCourseSelectAdapter? = null

    // mBarData holds the categories, mCourseData the courses of the bar on screen, and
    // selCourseData the chosen courses across all bars; selCourseData is the list handed to the
    // selection adapter.
    private var mBarData = ArrayList<PersonBarBean.Bar>()
    private var mCourseData = ArrayList<PersonBarBean.Course>()
    private var selCourseData = ArrayList<PersonBarBean.Course>()

    private var deDialog: NormalDialog? = null
    // Stays true until a bar is clicked, so startRequest fetches bars first and only afterwards
    // re-fetches the current bar's courses.
    private var isLoadBar = true
    // currentPosition is the bar on screen and requestPosition the bar whose course request was
    // last sent; if the user taps bar 2 while bar 1's request is pending, bar 1's late response is
    // dropped.
    private var currentPosition = 0
    private var requestPosition = 0

    init {
        mPresenter = CustomizedPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        bar_title.text = "添加课程"
        mLayoutStatusView = multipleStatusView

        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag").toString()

            when (flag) {
                "1" -> {
                    save_button.text = "下一步"
                }
                else -> {
                    save_button.text = "确定"
                }
            }
        }

    }

    override fun startRequest() {
        if (isLoadBar) {
            mPresenter?.getPersonBar(SPUtils.getUid())
        } else {
            // Marks the request as belonging to the shown bar so setCourseResultData accepts its
            // response.
            requestPosition = currentPosition
            mPresenter?.getPersonCourseList(SPUtils.getUid(), mBarData[currentPosition].id!!)
        }

    }

    override fun setResultData(data: BaseResponse<PersonBarBean>) {
        // Both lists are force-unwrapped, so a response missing either one throws here.
        mBarData = data.data.bar!!
        selCourseData = data.data.course!!

        if (mBarData.size > 0) {
            // The first bar is highlighted because its courses are requested automatically below.
            mBarData[0].isCheck = true
        }

        mRecyclerView1.layoutManager = LinearLayoutManager(this)
        mAddCourseBarAdapter = AddPersonCourseBarAdapter(R.layout.mine_activity_add_course_bar_item, mBarData)
        mRecyclerView1.adapter = mAddCourseBarAdapter
        // Moves the highlight to the tapped bar, then serves its courses from the cache when
        // possible; isRefresh lets showLoading cover the page during the request.
        mAddCourseBarAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            isLoadBar = false
            isRefresh = true
            currentPosition = i
            for (i1 in mBarData.indices) {
                mBarData[i1].isCheck = false
            }
            mBarData[i].isCheck = true
            mAddCourseBarAdapter?.notifyDataSetChanged()
            // A cache value of "" (cleared at load) or "[]" (an empty list was saved) counts as
            // "not cached" and goes to the network.
            if (getData("p_data" + i) == "[]" || TextUtils.isEmpty(getData("p_data" + i))) {
                requestPosition = i
                mPresenter?.getPersonCourseList(SPUtils.getUid(), mBarData[i].id!!)
                LogUtil.d("Acheng", "network")
            } else {
                getLocalData(i)
                LogUtil.d("Acheng", "local")
            }
        }

        // Resets every bar's cache on each bar load, so entries keyed by index from an earlier
        // response are never reused.
        if (mBarData.size > 0) {
            for (i in mBarData.indices) {
                saveData("p_data" + i, "")
            }
        }
        if (mBarData.size > 0) {
            currentPosition = 0
            requestPosition = 0
            mPresenter?.getPersonCourseList(SPUtils.getUid(), mBarData[0].id!!)
        }

        num_text.text = "已选择 ${selCourseData.size} 门课程"
        s_number_text.text = "${selCourseData.size}"

        if (selCourseData.size > 0) {
            s_number_text.visibility = View.VISIBLE
        } else {
            s_number_text.visibility = View.GONE
        }
        setSelectData(selCourseData)
    }

    override fun setCourseResultData(data: BaseResponse<ArrayList<PersonBarBean.Course>>) {
        // Ignores responses for a bar the user has already left, so they cannot overwrite the
        // visible list or be cached under the wrong index.
        if (requestPosition != currentPosition) {
            return
        }
        mCourseData = data.data
        setCourseListData()
        // Caches under currentPosition, which equals requestPosition after the check above.
        saveLocal(mCourseData)
    }


    override fun setChangeResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
        // Stores the "f_customized" marker after the screen is told to finish.
        saveData("f_customized", "true")
    }

    override fun showLoading() {
        // The full-page loading view appears only when isRefresh is set, as after a bar click;
        // other requests load without it.
        if (isRefresh) {
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            multipleStatusView?.showNoNetwork()
        } else {
            multipleStatusView?.showError()
        }
    }

    private fun setCourseListData() {
        mRecyclerView2.layoutManager = LinearLayoutManager(this)
        // A new adapter is built on each call, because mCourseData is replaced with a new list by
        // each response or cache read.
        mAddCourseAdapter = SelectCourseAdapter(R.layout.study_activity_add_course_list_item, mCourseData)
        mRecyclerView2.adapter = mAddCourseAdapter

        if (mCourseData.isEmpty()) {
            multipleStatusView?.showEmpty()
        } else {
            multipleStatusView?.showContent()
        }

        mAddCourseAdapter?.notifyDataSetChanged()
        mAddCourseAdapter!!.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            if (mCourseData[i].isCheck == "0") {
                mCourseData[i].isCheck = "1"
                mAddCourseAdapter?.notifyDataSetChanged()
                selCourseData.add(mCourseData[i])
            } else {
                if (mCourseData[i].isCheck == "1") {
                    run {
                        for (i1 in selCourseData.indices) {
                            // Removes the first selected course with the same cname. Courses
                            // restored from the cache are new objects after Gson parsing, so
                            // matching by name still finds their entry.
                            if (mCourseData[i].cname == selCourseData[i1].cname) {
                                selCourseData.remove(selCourseData[i1])
                                break
                            }
                        }
                    }
                }
                mCourseData[i].isCheck = "0"
                mAddCourseAdapter?.notifyDataSetChanged()
            }

            mSelectAdapter?.notifyDataSetChanged()
            // Saving the toggled list keeps the ticks when the user comes back to this bar from
            // the cache.
            saveLocal(mCourseData)
            num_text.text = "已选择 ${selCourseData.size} 门课程"
            s_number_text.text = "${selCourseData.size}"

            if (selCourseData.size > 0) {
                s_number_text.visibility = View.VISIBLE
            } else {
                s_number_text.visibility = View.GONE
            }
        }
    }

    // Writes to the key of the bar on screen, not of any bar passed in, so it must run only while
    // the data belongs to currentPosition.
    private fun saveLocal(data: ArrayList<PersonBarBean.Course>) {
        val json = Gson().toJson(data).toString()
        saveData("p_data$currentPosition", json)
    }

    private fun getLocalData(pos: Int) {
        val json = getData("p_data$pos")
        if (null != json) {
            // The TypeToken supplies the generic list type so that Gson builds Course objects
            // rather than untyped maps.
            val cardInfos = Gson().fromJson<ArrayList<PersonBarBean.Course>>(json, object : TypeToken<ArrayList<PersonBarBean.Course>>() {

            }.type)
            mCourseData = cardInfos
            setCourseListData()
        }
    }

    // 设置选择课程列表显示
    private fun setSelectData(data: List<PersonBarBean.Course>) {
        select_recycler.layoutManager = LinearLayoutManager(this)
        // Receives the same list that course clicks change, which is why the click handler only
        // needs to notify mSelectAdapter.
        mSelectAdapter = AddPersonCourseSelectAdapter(R.layout.mine_activity_select_course_list_item, data)
        select_recycler.adapter = mSelectAdapter

        mSelectAdapter?.notifyDataSetChanged()
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.cancel_button -> {
                onBackPressed()
            }
            R.id.show_course_img -> {
                UtilHelper.isShow(this@SAddCourseActivity, select_layout, true)
            }
            R.id.are_show_text -> {
                UtilHelper.isShow(this@SAddCourseActivity, select_layout, false)
            }
            R.id.save_button -> {
                // Submitting needs at least one selected course; the ids string comes from
                // UtilHelper.dataToStringPCourse.
                if (selCourseData.size > 0) {
                    val cid = UtilHelper.dataToStringPCourse(selCourseData)
                    LogUtil.d("Acheng", "cids:" + cid)
                    when (flag) {
                        "1" -> {
                            // In the flag "1" flow the ids go to the plan-drawing route with type
                            // "1" and no request is sent here.
                            mARouter.build("/com/SDrawPlanActivity").withString("cid", cid).withString("type", "1").navigation()
                        }
                        else -> {
                            CustomProgressDialog.showLoading(this@SAddCourseActivity, "正在调整课程。。。")
                            // Otherwise the plan is changed at once with type "2";
                            // setChangeResultData then shows the message and closes the screen.
                            mPresenter?.changePlan(SPUtils.getUid(), "2", cid.toString(), "", "", "")
                        }
                    }

                } else {
                    ToastUtils.showCustomToast("你还没有选着任何课程呢")
                }
            }

        }
    }

    override fun onBackPressed() {
        LogUtil.i("onBackPressed", "onBackPressed\t" + flag)
        // Only the flag "1" flow asks for confirmation before leaving; every other flow closes at
        // once.
        if (flag == "1") {
            cancelDialog()
        } else {
            finish()
        }
    }

    private fun cancelDialog() {

        // The dialog is created once and reused, and each back press sets its content and shows it
        // again.
        if (deDialog == null) {
            deDialog = NormalDialog(mActivity)
        }

        deDialog!!.content("您还没有完成个人定制呢")
                .contentTextColor(Color.parseColor("#7d7d80"))
                .style(1)
                .titleTextSize(18f)
                .contentTextSize(14f)
                .titleTextColor(Color.parseColor("#323233"))
                .title("退出提示")
                .btnText("放弃定制", "继续定制")
                .btnTextColor(Color.parseColor("#999999"), Color.parseColor("#CA1F2B"))
                .btnTextSize(18f, 18f)
                .showAnim(BounceEnter())
                .dismissAnim(ZoomOutExit())
                .show()

        // The first button, "放弃定制", closes the screen; the second, "继续定制", only dismisses the
        // dialog.
        deDialog!!.setOnButtonClickListener({ finish() }) { deDialog!!.dismiss() }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_add_course
    }
}
