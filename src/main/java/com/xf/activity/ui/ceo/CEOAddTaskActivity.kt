/*
 * Lets the user pick a task type from a paged two-column grid, enter a time range and figures, and
 * then forward everything to the "/com/CEOContactsActivity" route. The presenter is created and
 * attached at construction, and startRequest asks it for task types. Its results reach
 * setResultData, which builds the adapter on page 1 and appends later pages to finalData. A tap on
 * a type marks a single selection, records task_id and type, and relabels the form. The text
 * watcher and the time pickers both call setEnable, which copies the field texts into the string
 * fields and gates next_button; the click handler then sends those fields to the route.
 */
package com.xf.activity.ui.ceo

import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CEOTaskTypeBean
import com.xf.activity.iface.ItemSelectListener
import com.xf.activity.mvp.contract.CEOAddTaskContract
import com.xf.activity.mvp.presenter.CEOAddTaskPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.ceo.adapter.CeoTaskTypeAdapter
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.AndroidWorkaround
import com.xf.activity.util.DateTimeUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import kotlinx.android.synthetic.main.ceo_mine_add_task.*
import java.net.URLEncoder

class CEOAddTaskActivity : BaseActivity<CEOAddTaskPresenter>(), CEOAddTaskContract.View {

    /**
     * Holds only the most recent page; finalData accumulates every page and is the list the
     * adapter is built on, so later pages appear by appending to finalData and notifying.
     */
    private var mData = ArrayList<CEOTaskTypeBean>()
    private var mCeoTaskTypeAdapter: CeoTaskTypeAdapter? = null
    private var finalData = ArrayList<CEOTaskTypeBean>()
    /**
     * These strings are refreshed only inside setEnable, so navigation sends the field values as
     * they stood at the last text change or time pick.
     */
    private var task_id = ""
    private var start_time = ""
    private var end_time = ""
    private var task_number = ""
    private var place_times = ""
    private var people_number = ""
    private var word = ""
    /**
     * Stays -1 until page 1 loads or a type is tapped; any value other than 1 falls under the
     * non-type-1 rule in setEnable.
     */
    private var type = -1

    /**
     * Creating and attaching the presenter here means it already holds this view whenever
     * startRequest or a click uses it.
     */
    init {
        mPresenter = CEOAddTaskPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        back_button.setImageResource(R.mipmap.icon_left_white)
        status_bar_view.visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(status_bar_view, mActivity)
        action_bar.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        status_bar_view.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        bar_title.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        bar_submit.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        bar_title.text = getString(R.string.ceo_add_task)
        // Two columns with spacing 30 including edges; all three watched inputs funnel into the
        // same watcher, so any keystroke re-evaluates the next button.
        task_recycler.addItemDecoration(GridSpacingItemDecoration(2, 30, true))
        task_recycler.layoutManager = GridLayoutManager(mActivity, 2)
        number_text.addTextChangedListener(textWatcher)
        scene_text.addTextChangedListener(textWatcher)
        more_text.addTextChangedListener(textWatcher)

        AndroidWorkaround.assistActivity(this)
    }

    override fun startRequest() {
        // Passes "100" together with the current page number held by the base class.
        mPresenter?.getTaskType("100", page)
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_button -> finish()
            R.id.start_time_parent -> {
                closeKeyBord(start_time_text, this)
                // When timeContrast of today against the picked value returns true, the pick is
                // rejected: the text is cleared and a toast shown; setEnable runs either way, so
                // the button reflects a cleared field.
                AddressUtil.currentTimeSelect(this, start_time_text, object :
                    ItemSelectListener {
                    override fun itemClick(string: String) {
                        if (DateTimeUtil.timeContrast(
                                DateTimeUtil.GetToday(),
                                string
                            )
                        ) {
                            ToastUtils.showCustomToast("当前所选时间无效")
                            start_time_text.text = ""
                        }
                        setEnable()
                    }
                })
            }
            R.id.end_time_parent -> {
                closeKeyBord(end_time_text, this)
                // Same validation as the start time, applied to the end-time field.
                AddressUtil.currentTimeSelect(this, end_time_text, object :
                    ItemSelectListener {
                    override fun itemClick(string: String) {
                        if (DateTimeUtil.timeContrast(
                                DateTimeUtil.GetToday(),
                                string
                            )
                        ) {
                            ToastUtils.showCustomToast("当前所选时间无效")
                            end_time_text.text = ""
                        }
                        setEnable()
                    }
                })
            }
            R.id.next_button -> {
                // Only word is URL-encoded as UTF-8, so a space becomes "+"; task_number and
                // people_number are both read from number_text and therefore carry the same value,
                // and flag is always "2".
                mARouter.build("/com/CEOContactsActivity")
                    .withString("task_id", task_id)
                    .withString("start_time", start_time)
                    .withString("end_time", end_time)
                    .withString("task_number", task_number)
                    .withString("place_times", place_times)
                    .withString("people_number", people_number)
                    .withString("word", URLEncoder.encode(word, "utf-8"))
                    .withString("flag", "2")
                    .navigation()
            }
        }
    }

    override fun setResultData(data: BaseResponse<ArrayList<CEOTaskTypeBean>>) {
        //这里处理业务逻辑
        mData = data.data
        // On page 1 only, the first item of a non-empty page is marked checked and its id and type
        // become current.
        if (page == 1 && mData.isNotEmpty()) {
            mData[0].isCheck = true
            // The bean's type must be non-null here; `!!` throws otherwise.
            type = mData[0].type!!
            task_id = mData[0].id.toString()
        }
        // Page 1 replaces the whole list and rebuilds the adapter; a later page appends, and an
        // empty later page calls loadFinish instead.
        if (page == 1) {
            finalData.clear()
            finalData.addAll(mData)
            setData(finalData)
        } else {
            if (mData.size > 0) {
                finalData.addAll(mData)
                mCeoTaskTypeAdapter?.notifyDataSetChanged()
            } else {
                loadFinish()
            }
        }
    }

    /**
     * Each call creates a new adapter on the given list; the click listener indexes finalData, so
     * positions match only because setData is passed finalData itself.
     */
    fun setData(data: ArrayList<CEOTaskTypeBean>) {
        mCeoTaskTypeAdapter = CeoTaskTypeAdapter(R.layout.ceo_mine_task_type_item, data)
        task_recycler.adapter = mCeoTaskTypeAdapter
        mCeoTaskTypeAdapter?.notifyDataSetChanged()
        mCeoTaskTypeAdapter?.setOnItemClickListener { _, _, i ->
            for (j in finalData.indices) {
                finalData[j].isCheck = false
            }
            finalData[i].isCheck = true
            task_id = finalData[i].id.toString()
            mCeoTaskTypeAdapter?.notifyDataSetChanged()
            type = finalData[i].type!!
            // Labels change only here, on a tap; a type other than 1, 2 or 3 leaves every view as
            // it was.
            when (finalData[i].type) {
                // Type 1 is the only case that shows scene_text and its two labels, so it is also
                // the only case in which setEnable requires scene_text.
                1 -> {
                    desc_text3.visibility = View.VISIBLE
                    scene_text.visibility = View.VISIBLE
                    desc_text4.visibility = View.VISIBLE
                    desc_text.text = "任务时间"
                    desc_text1.text = "活动规模"
                    number_text.hint = "请输入人数"
                    desc_text2.text = "人"
                }
                // Types 2 and 3 both hide the scene row and differ only in the hint and the unit
                // label.
                2 -> {
                    desc_text3.visibility = View.GONE
                    scene_text.visibility = View.GONE
                    desc_text4.visibility = View.GONE
                    desc_text.text = "任务时间"
                    desc_text1.text = "任务量"
                    number_text.hint = "请输入业绩说明"
                    desc_text2.text = "元"
                }
                3 -> {
                    desc_text3.visibility = View.GONE
                    scene_text.visibility = View.GONE
                    desc_text4.visibility = View.GONE
                    desc_text.text = "任务时间"
                    desc_text1.text = "任务量"
                    number_text.hint = "请输入人数"
                    desc_text2.text = "人"
                }
            }

        }
    }

    /**
     * Only onTextChanged acts; the other two callbacks are required by the interface.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            setEnable()
        }
    }

    /**
     * For type 1, start, end, number and scene must all be non-empty; for other types the scene
     * text is ignored, e.g. type 2 with both times set and number "5" enables the button even when
     * scene is empty; more_text never affects it.
     */
    private fun setEnable() {
        start_time = start_time_text.text.toString()
        end_time = end_time_text.text.toString()
        task_number = number_text.text.toString()
        place_times = scene_text.text.toString()
        people_number = number_text.text.toString()
        word = more_text.text.toString()
        if (type == 1) {
            next_button.isEnabled =
                !(TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time) || TextUtils.isEmpty(
                    people_number
                ) || TextUtils.isEmpty(place_times))
        } else {
            next_button.isEnabled =
                !(TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time) || TextUtils.isEmpty(
                    task_number
                ))
        }
    }

    /**
     * Supplies the layout whose views the synthetic imports bind.
     */
    override fun getLayoutId(): Int {
        return R.layout.ceo_mine_add_task
    }

    override fun isUserLightMode(): Boolean {
        return false
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    /**
     * Errors reported by the presenter leave this screen unchanged.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
    }
}
