/*
 * Shows a member's detail screen, with the member id and a flag read from the launching intent.
 * `startRequest` asks the presenter for header data using the id set in `initUI`. When
 * `setResultData` receives that data, it fills the avatar, name and a text field, and keeps the
 * phone number for the call dialog. It then builds a tab pager of four fragments, plus a fifth
 * when `company_manage` is "1". The back button and the hardware back key both go through
 * `ActivityUtils.dealPushBack`.
 */
package com.xf.activity.ui.mine

import android.app.Dialog
import android.content.Context
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.FollowUpRecordBean
import com.xf.activity.bean.MemberBuyInfoBean
import com.xf.activity.bean.MemberHeaderBean
import com.xf.activity.bean.MemberInfoBean
import com.xf.activity.mvp.contract.MemberDetailContract
import com.xf.activity.mvp.presenter.MemberDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.fragment.BusinessLearnFragment
import com.xf.activity.ui.mine.fragment.BuyStatusFragment
import com.xf.activity.ui.mine.fragment.FollowRecordFragment
import com.xf.activity.ui.mine.fragment.LearnStatusFragment
import com.xf.activity.ui.mine.fragment.MemberInfoFragment
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.TabLayoutHelper
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.DialogList

import java.util.ArrayList

/**DESC: 会员详情
 */
class MMemberDetailActivity : BaseActivity<MemberDetailPresenter>(), MemberDetailContract.View {

    /**
     * Stays null when the intent has no "id" extra; `memberId.toString()` then yields the string
     * "null", which is what reaches the presenter and the fragments.
     */
    private var memberId: String? = null
    /**
     * Filled only by the header response, so taps on the phone button do nothing before it
     * arrives.
     */
    private var phoneNumber: String? = null

    /**
     * `tabList` and `fragments` are parallel lists: the title at index i labels the fragment at
     * index i, so both must be appended in the same order.
     */
    private val tabList = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    /**
     * Defaults to "1" unless the intent carries "flag"; only `FollowRecordFragment` receives it.
     */
    private var flag = "1"

    /**
     * The presenter is created and attached at construction, so it exists before any lifecycle
     * callback calls it.
     */
    init {
        mPresenter = MemberDetailPresenter()
        mPresenter?.attachView(this)
    }


    override fun isUseFullScreenMode(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_member_detail
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = "会员详情"

        if (intent.hasExtra("id")) {
            memberId = intent.getStringExtra("id")
            // Stores the id under the key "be_id" through the base class's `saveData`.
            saveData("be_id", memberId!!)
        }
        if(intent.hasExtra("flag")){
            // `getStringExtra` may return null, and `toString()` would then turn it into "null".
            flag = intent.getStringExtra("flag").toString()
        }

        UtilHelper.setStatusBarHeight(findViewById(R.id.status_bar_view), this)
    }

    override fun startRequest() {
        mPresenter?.getMemberHeader(memberId.toString())
    }

    override fun setResultData(data: BaseResponse<MemberHeaderBean>) {

        data.data.img?.let {
            GlideHelper.load(MyApplication.context, it, findViewById<ImageView>(R.id.iv_head), GlideHelper.TYPE_CIRCLE)
        }

        findViewById<TextView>(R.id.name_text).text=data.data.nickname
        findViewById<TextView>(R.id.time_text).text=data.data.word.toString()

        phoneNumber = data.data.tel

        tabList.add("跟进记录")
        tabList.add("会员资料")
        tabList.add("购买情况")
        tabList.add("学习情况")

        // Tab positions follow this order: 0 follow-up, 1 member info, 2 purchases, 3 learning,
        // and the optional company tab at 4.
        fragments.add(FollowRecordFragment.getInstance(memberId, flag))
        fragments.add(MemberInfoFragment.getInstance(memberId))
        fragments.add(BuyStatusFragment.getInstance(memberId))
        fragments.add(LearnStatusFragment.getInstance(memberId))

        // Only the value "1" adds the fifth tab; any other value, including null, leaves four.
        when(data.data.company_manage){
            "1"->{
                tabList.add("企业学习")
                fragments.add(BusinessLearnFragment.newInstance(memberId.toString()))
            }
        }

        findViewById<ViewPager>(R.id.mViewPager).adapter =
            BaseFragmentAdapter(supportFragmentManager, fragments, tabList)
        // Setting the limit to the tab count keeps every page alive. With 5 tabs the limit is 5,
        // so no fragment is torn down while swiping.
        findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = tabList.size
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.mViewPager))
        TabLayoutHelper.setUpIndicatorWidth(findViewById<TabLayout>(R.id.tabLayout), 12f)

        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            // Position 1 is `MemberInfoFragment`, given the order in which the fragments were
            // added.
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The submit (edit) button is only shown on the member info tab
                when {
                    tab.position != 1 -> {
                        findViewById<TextView>(R.id.bar_submit).visibility = View.INVISIBLE
                    }
                    else -> {
                        findViewById<TextView>(R.id.bar_submit).visibility = View.VISIBLE
                    }
                }
            }
        })

    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_back-> {
                ActivityUtils.dealPushBack(mActivity)
            }
            R.id.bar_submit -> {
                // Opens the edit screen by router path and passes the same member id.
                mARouter.build("/com/MMemberEditActivity")
                    .withString("id", memberId)
                    .navigation()
            }
            R.id.phone_button -> {
                call()
            }
        }
    }

    private fun call(){
        // Does nothing while phoneNumber is still null.
        val number = phoneNumber ?: return
        // Confirm shows a toast, then dials through `PermissionsUtil.toCallTel`; cancel only
        // dismisses the dialog.
        DialogList.CallPhone(mActivity as Context, number, "取消", "呼叫", object : DialogList.DialogClickListener{
            override fun confirm(dialog: Dialog?) {
                ToastUtils.showCustomToast("正在呼叫中。。。", Gravity.CENTER)
                PermissionsUtil.toCallTel(mActivity, phoneNumber)
            }
            override fun cancel(dialog: Dialog?) {
                dialog?.dismiss()
            }
        })
    }

    /**
     * The loading, error and other contract result callbacks are left empty; `setResultData` is
     * the only result this screen handles.
     */
    override fun showLoading() {

    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun setInfoResultData(data: BaseResponse<MemberInfoBean>) {

    }

    override fun setBuyResultData(data: BaseResponse<ArrayList<MemberBuyInfoBean>>) {
    }

    override fun setFollowResultData(data: BaseResponse<ArrayList<FollowUpRecordBean>>) {
    }

    override fun setCallResultData(data: BaseResponse<Any>) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key takes the same route as the bar's back button, and returning true consumes
        // the event so the default back handling does not run.
        if(keyCode === KeyEvent.KEYCODE_BACK){
            ActivityUtils.dealPushBack(mActivity)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
