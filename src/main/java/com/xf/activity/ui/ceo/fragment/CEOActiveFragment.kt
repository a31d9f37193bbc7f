/*
 * A fragment that lists CEO-area activities in three tabbed child fragments: pending execution,
 * pending review and reviewed. The caller sets its fields through getInstance before the view is
 * built, because initUI reads them to pick the title-bar layout and to create the children.
 * Title-bar clicks go to onClick. The calendar icon posts the chosen month as a sticky event, and
 * the title dropdown can ask the host activity to switch to its task view.
 */
package com.xf.activity.ui.ceo.fragment

import android.support.v4.app.Fragment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.event.SelectActiveDateEvent
import com.xf.activity.ui.ceo.CEOActiveOrTaskActivity
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.util.WheelPickerDialogUtil
import android.support.design.widget.TabLayout
import kotlinx.android.synthetic.main.ceo_mine_active_layout.*
import org.greenrobot.eventbus.EventBus

class CEOActiveFragment : BaseFragment<EmptyPresenter>() {

    /**
     * Chooses the title-bar branch in initUI and is passed on to every child fragment; any value
     * other than SOURCE_CEO or SOURCE_NEXT_CEO takes the default branch.
     */
    var source = 1
    /**
     * Index of the tab shown first, expected to be 0 to 2 to match the three tabs.
     */
    var position = 0
    /**
     * Appears only in the SOURCE_CEO title; for example, 5 gives "全部活动（5）".
     */
    var sum = 0
    /**
     * These region ids, together with shi_id and qu_id, are passed unchanged to each child
     * fragment.
     */
    var sheng_id = 0
    var shi_id = 0
    var qu_id = 0
    /**
     * Filled in the same order as fragments, so tab title i labels page i.
     */
    private val tabList = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    override fun getLayoutId(): Int = R.layout.ceo_mine_active_layout

    override fun initListener() {
    }

    override fun lazyLoad() {
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.bar_right_image->{
                WheelPickerDialogUtil.showTwoWheelPicker(mActivity!!, WheelPickerDialogUtil.CEOYEAR, WheelPickerDialogUtil.CEOMONTH, object : WheelPickerDialogUtil.TwoWheelListener {
                    override fun onOk(year: String, month: String) {
                        // Pads a single-digit month to two digits, so year "Y" and month "3" give
                        // "Y-03". The event is posted as sticky so that subscribers registering
                        // later still receive the latest choice.
                        val paddedMonth = if(month.length == 1) "0$month" else month
                        EventBus.getDefault().postSticky(SelectActiveDateEvent("$year-$paddedMonth",true))
                    }
                })
            }
            R.id.bar_submit->{
                mARouter.build("/com/CEOActiveTemplateActivity").navigation()
            }
            R.id.bar_title->{
                // The arrow points up while the dialog is open, and the callback turns it back
                // down.
                setTitleArrow(true)
                DialogHelper.showSelectActiveOrTask(mActivity!!, "活动", object : DialogHelper.DialogClickBackListener<String> {
                    override fun onClickBack(str: String) {
                        // Choosing anything other than the current "活动" option asks the host to
                        // show the task fragment, but only when the host is a
                        // CEOActiveOrTaskActivity.
                        if("活动" != str && mActivity != null && mActivity is CEOActiveOrTaskActivity){
                            (mActivity as CEOActiveOrTaskActivity).switchFragment(CEOActiveOrTaskActivity.TASK_TYPE)
                        }
                        setTitleArrow(false)
                    }
                })
            }
        }
    }

    override fun initUI() {
        this.initDefaultTitle("活动")
        bar_submit.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        when(source){
            CEOActiveOrTaskActivity.SOURCE_CEO->{
                bar_title.text = "全部活动（$sum）"
                ViewUtils.visibility(bar_right_image, true).setImageSrc(bar_right_image, R.mipmap.icon_calendar).visibility(bar_submit, false)
            }
            CEOActiveOrTaskActivity.SOURCE_NEXT_CEO->{
                bar_title.text = "活动"
                // The down arrow hints that tapping the title opens the activity/task switch
                // handled in onClick.
                bar_title.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_combo_s_down,0)
            }
            else->{
                bar_title.text = getString(R.string.ceo_mine_active)
                bar_submit.text = getString(R.string.ceo_add_active)
            }
        }
        tabList.add("待执行")
        tabList.add("待复盘")
        tabList.add("已复盘")
        // Each child gets the same source and region ids, and this order must match tabList.
        fragments.add(ActiveUnExecutedFragment.getInstance(source,sheng_id,shi_id,qu_id))
        fragments.add(ActiveNoReplyFragment.getInstance(source,sheng_id,shi_id,qu_id))
        fragments.add(ActiveHaveReopenedFragment.getInstance(source,sheng_id,shi_id,qu_id))
        mViewPager.adapter = BaseFragmentAdapter(childFragmentManager, fragments, tabList)
        if(null != mViewPager) {
            // A limit equal to the tab count keeps all three pages alive, so moving between tabs
            // does not rebuild them.
            mViewPager.offscreenPageLimit = tabList.size
        }
        if(null != mViewPager) {
            // The current item is set before setupWithViewPager so the tab strip starts on the
            // requested page.
            mViewPager.currentItem = position
        }
        tabLayout.setupWithViewPager(mViewPager)
        // The tab strip is the TabLayout's first child, and each tab's TextView is taken as its
        // child at index 1. This relies on TabLayout's internal view layout.
        val tabLinearLayout = tabLayout.getChildAt(0) as LinearLayout
        // The selection listener is attached only after setupWithViewPager, so the current tab's
        // selected style is applied by hand here.
        val view = tabLinearLayout.getChildAt(mViewPager.currentItem) as LinearLayout
        val tabRootTextView = view.getChildAt(1) as TextView
        tabRootTextView.textSize = 16f
        tabRootTextView.setTextAppearance(mActivity ,R.style.OrderTabLayoutTextStyle)
        // Selected and unselected tabs both keep size 16; only the text appearance changes, and
        // style 0 is applied on unselect.
        tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mViewPager.currentItem = tab.position
                val tabLinearLayout = tabLayout.getChildAt(0) as LinearLayout
                val view = tabLinearLayout.getChildAt(tab.position) as LinearLayout
                val tabRootTextView = view.getChildAt(1) as TextView
                tabRootTextView.textSize = 16f
                tabRootTextView.setTextAppearance(mActivity ,R.style.OrderTabLayoutTextStyle)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tabLinearLayout = tabLayout.getChildAt(0) as LinearLayout
                val view = tabLinearLayout.getChildAt(tab.position) as LinearLayout
                val tabRootTextView = view.getChildAt(1) as TextView
                tabRootTextView.textSize = 16f
                tabRootTextView.setTextAppearance(mActivity,0)

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // Routes clicks on these three title-bar views to onClick above.
        ClickUtil.clickViews(this,bar_submit, bar_right_image, bar_title)

    }

    fun setTitleArrow(isUpArrow: Boolean){
        // The null check skips the update when bar_title is not bound, for example if the dialog
        // callback arrives after the view is gone.
        if(null != bar_title){
            if(isUpArrow){
                bar_title.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_combo_s_up,0)
            }else{
                bar_title.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.icon_combo_s_down,0)
            }
        }
    }

    companion object {
        /**
         * Assigns the values as plain properties, so they must be set before the fragment's initUI
         * runs.
         */
        fun getInstance(source: Int, position: Int, sum: Int,
                        sheng_id : Int, shi_id : Int, qu_id : Int): CEOActiveFragment {
            val fragment = CEOActiveFragment()
            fragment.source = source
            fragment.position = position
            fragment.sum = sum
            fragment.sheng_id = sheng_id
            fragment.shi_id = shi_id
            fragment.qu_id = qu_id
            return fragment
        }
    }

}
