/*
 * Builds a task screen: a title bar whose contents depend on the source value, and a ViewPager
 * with three tabs, each backed by a TaskInExecutionFragment. getInstance fills the plain fields
 * before the fragment is attached, and initUI reads them once to set up the title bar and the
 * pages. Tab labels are restyled by walking TabLayout's child views, both for the starting tab and
 * on every selection change. onClick handles the title (switch dialog), the calendar icon (month
 * picker that posts a sticky event) and the submit button (navigation).
 */
package com.xf.activity.ui.ceo.fragment

import android.support.v4.app.Fragment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.event.SelectActiveDateEvent
import com.xf.activity.ui.ceo.CEOActiveOrTaskActivity
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.util.WheelPickerDialogUtil
import android.support.design.widget.TabLayout
import kotlinx.android.synthetic.main.ceo_mine_active_layout.*

import org.greenrobot.eventbus.EventBus

class CEOTaskFragment:BaseFragment<EmptyPresenter>() {
    /**
     * Checked against SOURCE_CEO and SOURCE_NEXT_CEO in initUI; any other value takes the default
     * branch with the arrange-task button.
     */
    private var source:Int = 1
    /**
     * Index of the tab shown first. It sets mViewPager.currentItem and picks which label gets the
     * selected style, so it has to be 0, 1 or 2.
     */
    private var position = 0
    /**
     * Only shown in the SOURCE_CEO title, e.g. sum 5 gives "全部任务（5）".
     */
    private var sum = 0

    /**
     * These three ids are passed unchanged to every tab fragment.
     */
    private var sheng_id = 0
    private var shi_id = 0
    private var qu_id = 0

    companion object {
        /**
         * Values go into fields through the setters rather than an arguments bundle, so they must
         * be set here before initUI runs.
         */
        fun getInstance(source:Int,position:Int,sum:Int,sheng_id:Int,shi_id:Int,qu_id:Int) : CEOTaskFragment {
            val ceoTaskFragment = CEOTaskFragment()
            ceoTaskFragment.setSource(source)
            ceoTaskFragment.setPosition(position)
            ceoTaskFragment.setSum(sum)
            ceoTaskFragment.setSheng_id(sheng_id)
            ceoTaskFragment.setShi_id(shi_id)
            ceoTaskFragment.setQu_id(qu_id)
            return ceoTaskFragment
        }
    }

    fun getSource(): Int {
        return source
    }

    fun setSource(source: Int) {
        this.source = source
    }

    fun getPosition(): Int {
        return position
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun getSum(): Int {
        return sum
    }

    fun setSum(sum: Int) {
        this.sum = sum
    }

    fun getSheng_id(): Int {
        return sheng_id
    }

    fun setSheng_id(sheng_id: Int) {
        this.sheng_id = sheng_id
    }

    fun getShi_id(): Int {
        return shi_id
    }

    fun setShi_id(shi_id: Int) {
        this.shi_id = shi_id
    }

    fun getQu_id(): Int {
        return qu_id
    }

    fun setQu_id(qu_id: Int) {
        this.qu_id = qu_id
    }

    /**
     * Parallel lists: the title at index i belongs to the fragment at index i.
     */
    private val tabList = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()


    override fun initUI() {
        initDefaultTitle("任务")
        bar_submit.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        if (source == CEOActiveOrTaskActivity.SOURCE_CEO) {
            bar_title.text = "全部任务（$sum）"
            ViewUtils.visibility(bar_right_image, true).setImageSrc(bar_right_image,R.mipmap.icon_calendar).visibility(bar_submit, false)
        } else if (source == CEOActiveOrTaskActivity.SOURCE_NEXT_CEO) {
            bar_title.text = "任务"
            bar_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_combo_s_down, 0)
        } else {
            bar_title.text = getString(R.string.ceo_mine_task)
            bar_submit.text = getString(R.string.ceo_arrange_task)
            // The submit button is shown only when the stored CEO level is not "3".
            var isCEO = SPUtils.getCeoLevel() != "3"
            ViewUtils.visibility(isCEO,bar_submit)
        }
        tabList.add("执行中")
        tabList.add("未完成")
        tabList.add("已完成")

        // The second argument differs per tab (2, 3, then 1), so tab order does not follow that
        // value's numeric order.
        fragments.add(TaskInExecutionFragment.getInstance(source,2,sheng_id,shi_id,qu_id) )
        fragments.add(TaskInExecutionFragment.getInstance(source,3,sheng_id,shi_id,qu_id) )
        fragments.add(TaskInExecutionFragment.getInstance(source,1,sheng_id,shi_id,qu_id) )
        LogUtil.i("positionT",position.toString())
        // childFragmentManager is used because the pages are nested inside this fragment.
        mViewPager.adapter = BaseFragmentAdapter(childFragmentManager, fragments, tabList)
        mViewPager.currentItem = position
        // A limit equal to the tab count (3) keeps every page alive, so switching tabs does not
        // rebuild them.
        mViewPager?.offscreenPageLimit = tabList.size
        // This must come after the adapter is set, because the tabs are created from the adapter's
        // titles.
        tabLayout.setupWithViewPager(mViewPager)

        // Style the label of the current tab as selected
        var stu_tablayout = tabLayout.getChildAt(0)
        // This assumes TabLayout's first child is a LinearLayout strip and that each tab view is a
        // LinearLayout whose label sits at index 1; the casts throw if that layout differs.
        var stu_ll = (stu_tablayout as LinearLayout).getChildAt(mViewPager.currentItem)
        var stu_tab_label = (stu_ll as LinearLayout).getChildAt(1)
        var stu_tab_txt = stu_tab_label as TextView
        stu_tab_txt.textSize = 16F
        stu_tab_txt.setTextAppearance(mActivity, R.style.OrderTabLayoutTextStyle)

        tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val stu_tablayout = tabLayout.getChildAt(0)
                // Same hierarchy walk as for the starting tab, but indexed by the tab's position so
                // the label of the tab being left is found.
                val stu_ll = (stu_tablayout as LinearLayout).getChildAt(tab.position)
                var stu_tab_label = (stu_ll as LinearLayout).getChildAt(1)
                var stu_tab_txt = stu_tab_label as TextView
                stu_tab_txt.textSize = 16F
                // The size matches the selected state, so selected and unselected labels differ
                // only in text appearance.
                stu_tab_txt.setTextAppearance(mActivity,0)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Keeps the pager in step when a tab is tapped rather than swiped.
                mViewPager.currentItem = tab.position
                val stu_tablayout = tabLayout.getChildAt(0)
                val stu_ll = (stu_tablayout as LinearLayout).getChildAt(tab.position)
                var stu_tab_label = (stu_ll as LinearLayout).getChildAt(1)
                var stu_tab_txt = stu_tab_label as TextView
                stu_tab_txt.textSize = 16F
                stu_tab_txt.setTextAppearance(mActivity,R.style.OrderTabLayoutTextStyle)
            }

        })
        // Registers this fragment as the click handler for the three bar views, so taps reach
        // onClick below.
        ClickUtil.clickViews(this, bar_submit,bar_right_image,bar_title)
    }

    override fun initListener() {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bar_title-> {
                // The arrow points up while the dialog is open and is reset in the callback once a
                // choice is made.
                setTitleArrow(true)
                DialogHelper.showSelectActiveOrTask(mActivity!!, "任务", object : DialogHelper.DialogClickBackListener<String> {
                    override fun onClickBack(t: String) {
                        // Any choice other than the current "任务" asks the host to show the
                        // activity view, but only when the host is CEOActiveOrTaskActivity.
                        if(t != "任务" && mActivity != null && mActivity is CEOActiveOrTaskActivity) {
                            (mActivity as CEOActiveOrTaskActivity).switchFragment(CEOActiveOrTaskActivity.ACTIVE_TYPE)
                        }
                        setTitleArrow(false)
                    }
                })
            }
            R.id.bar_right_image -> {
                WheelPickerDialogUtil.showTwoWheelPicker(mActivity!!, WheelPickerDialogUtil.getCEOYEAR(), WheelPickerDialogUtil.getCEOMONTH(),object:WheelPickerDialogUtil.TwoWheelListener{
                    override fun onOk(year: String, month: String) {
                        // Single-digit months get a leading zero, e.g. "3" becomes "03", so the
                        // posted value always has the form year-MM.
                        val paddedMonth = if (month.length == 1) "0$month" else month
                        // A sticky post is kept by EventBus, so a subscriber that registers later
                        // still receives the last chosen month.
                        EventBus.getDefault().postSticky(SelectActiveDateEvent("$year-$paddedMonth", isTask = true))
                    }
                })
            }
            R.id.bar_submit->{
                // Navigation goes through an ARouter path string, so the target activity must be
                // registered under this exact path.
                ARouter.getInstance().build("/com/CEOAddTaskActivity").navigation()
            }
        }
    }

    /**
     * The null check covers a dialog callback that arrives after the view is gone.
     */
    fun setTitleArrow(isUpArrow: Boolean) {
        if(bar_title!=null) {
            if (isUpArrow)
                bar_title?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_combo_s_up, 0)
            else
                bar_title?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_combo_s_down, 0)
        }
    }

    override fun lazyLoad() {
    }

    /**
     * This layout provides the bar and pager views that the synthetic imports refer to.
     */
    override fun getLayoutId(): Int {
        return R.layout.ceo_mine_active_layout
    }

}
