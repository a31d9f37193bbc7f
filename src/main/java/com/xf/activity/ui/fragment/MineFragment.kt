/*
 * Shows the signed-in user's profile header and, below it, one of five role-specific child
 * fragments. onResume, onStart, broadcasts and MineRefreshEvent all call lazyLoad, which asks the
 * presenter for user-center and agent-center data whenever a uid is stored. setResultData fills
 * the header, stores many profile values with saveData, and picks the child position from
 * userType. showFragment and switchFragment then run a child transaction in fl_container. The
 * fields flag, bean, agentCenterBean and userType, plus the stored "currentFlag" and "ordinary"
 * keys, carry the chosen role between calls. initUI must run first because it registers EventBus
 * and the broadcast receiver, which onDestroy unregisters.
 */
package com.xf.activity.ui.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.support.v7.widget.CardView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.AgentCenterBean
import com.xf.activity.bean.UserCenterBean
import com.xf.activity.bean.event.HomeUserInfoEvent
import com.xf.activity.bean.event.MineRefreshEvent
import com.xf.activity.bean.event.UserHeadEvent
import com.xf.activity.im.ImUtils
import com.xf.activity.mvp.contract.UserCenterContract
import com.xf.activity.mvp.presenter.UserCenterPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.eqian.H5Activity
import com.xf.activity.ui.main.CommonWebViewActivity
import com.xf.activity.ui.mine.MMemberCenterActivity
import com.xf.activity.ui.mine.fragment.AgentFragment
import com.xf.activity.ui.mine.fragment.PromoterYFragment
import com.xf.activity.ui.mine.fragment.PromoterZFragment
import com.xf.activity.ui.mine.fragment.TeacherFragment
import com.xf.activity.ui.mine.fragment.UserFragment
import com.xf.activity.ui.vip.VipOpenActivity
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.LocationUtil
import com.xf.activity.util.LogUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

class MineFragment : BaseFragment<UserCenterPresenter>(), UserCenterContract.View {
    private var mTitle: String? = null
    private var bean: UserCenterBean? = null
    private var mUserFragment: UserFragment? = null
    private var mPromoterZFragment: PromoterZFragment? = null
    private var mAgentFragment: AgentFragment? = null
    private var mTeacherFragment:TeacherFragment?=null
    private var mPromoterYFragment:PromoterYFragment?=null
    /**
     * Position of the visible child: 1 is the user view, 2 to 5 are the role views matching
     * userType "2" to "5".
     */
    private var flag: Int = 1
    private var agentCenterBean: AgentCenterBean? = null
    /**
     * Raw role string from the last user-center response, expected to be "1" to "5". It is null
     * until the first response arrives.
     */
    private var userType: String? = null
    private var mReceiver: BroadcastReceiver? = null
    companion object {
        /**
         * Creates the fragment with an empty argument bundle and keeps the title only in the
         * mTitle field.
         */
        fun getInstance(title: String): MineFragment {
            val fragment = MineFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }

    /**
     * The presenter is created and attached at construction, before onAttach, so any later
     * lazyLoad finds it. The receiver is built here but is registered only later, in addReceiver.
     */
    init {
        mPresenter = UserCenterPresenter()
        mPresenter?.let {
            it.attachView(this)
        }
        mReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // "MINE" re-reads uid and login state from storage before refetching, so the fetch
                // uses the new session.
                if ("MINE" == intent.action) {
                    uid = getData("uid")
                    isLogin = SPUtils.getLogin("login")
                    lazyLoad()
                } else if ("OUT_LOGIN" == intent.action) {
                    uid = getData("uid")
                    isLogin = SPUtils.getLogin("login")
                   view!!.findViewById<ImageView>(R.id.user_head).setImageResource(R.mipmap.icon_default_head)
                  view!!.findViewById<TextView>(R.id.personal_homepage_layout).visibility = View.GONE
                  view!!.findViewById<TextView>(R.id.no_login_layout).visibility = View.VISIBLE
                  view!!.findViewById<TextView>(R.id.name_text).text = ""
                  view!!.findViewById<CardView>(R.id.mCardView).visibility = View.GONE
                  view!!.findViewById<ImageView>(R.id.user_role_switch).visibility = View.GONE
                    switchFragment(1)
                }

                // Only the PAY_SUCCRESS test is tied to the first three activity checks. The
                // H5Activity check is OR'ed outside it, so any of the three actions reloads while
                // an H5Activity exists. A "MINE" broadcast in that case calls lazyLoad twice.
                if (("PAY_SUCCRESS" == intent.action
                            && (ActivityUtils.isActivityExist(CommonWebViewActivity::class.java) || ActivityUtils.isActivityExist(MMemberCenterActivity::class.java) || ActivityUtils.isActivityExist(VipOpenActivity::class.java)))
                    || ActivityUtils.isActivityExist(H5Activity::class.java)) {
                    lazyLoad()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * The fragment itself is the click listener for all seven views, and onClick dispatches on the
     * view id.
     */
    override fun initListener() {
      view!!.findViewById<ImageView>(R.id.user_news).setOnClickListener(this)
      view!!.findViewById<ImageView>(R.id.user_role_switch).setOnClickListener(this)
      view!!.findViewById<TextView>(R.id.personal_homepage_layout).setOnClickListener(this)
      view!!.findViewById<ImageView>(R.id.user_head).setOnClickListener(this)
      view!!.findViewById<TextView>(R.id.no_login_layout).setOnClickListener(this)
      view!!.findViewById<CardView>(R.id.mCardView).setOnClickListener(this)
      view!!.findViewById<LinearLayout>(R.id.vip_layout).setOnClickListener(this)
    }

    /**
     * Registers for EventBus events, then sets up the header. With no uid it shows the logged-out
     * header and restores the last child position from "currentFlag", defaulting to 1. For
     * example, a stored "3" calls isShowCard(3) and then switchFragment(3). The stored value is
     * always the number written by switchFragment.
     */
    override fun initUI() {
        EventBus.getDefault().register(this)
        if (TextUtils.isEmpty(uid)) {
          view!!.findViewById<ImageView>(R.id.user_head).setImageResource(R.mipmap.icon_default_head)
            view!!.findViewById<TextView>(R.id.personal_homepage_layout).visibility = View.GONE
          view!!.findViewById<TextView>(R.id.no_login_layout).visibility = View.VISIBLE
            val currentFlag = if (TextUtils.isEmpty(getData("currentFlag"))) {
                1
            } else {
                getData("currentFlag").toInt()
            }
            isShowCard(currentFlag)
            switchFragment(currentFlag)
        } else {
          view!!.findViewById<TextView>(R.id.personal_homepage_layout).visibility = View.VISIBLE
        }
        // The receiver is registered on the host activity and unregistered in onDestroy.
        addReceiver()
    }

    /**
     * Runs on the main thread because it touches views. The image is loaded only when a URL is
     * present, but the name is always set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserHeadEvent(event: UserHeadEvent) {
        event.headImgUrl?.let {
            GlideHelper.load(MyApplication.context, it, view!!.findViewById<ImageView>(R.id.user_head), GlideHelper.TYPE_CIRCLE)
        }
        ViewUtils.setText(view!!.findViewById<TextView>(R.id.name_text), event.userName)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMineRefreshEvent(it: MineRefreshEvent) {
        if (it.isRefresh) {
            lazyLoad()
        }
    }

    /**
     * If location permission is missing, only the request is made here and location does not
     * start. If permission is already granted, a fix is taken at once.
     */
    fun getLoctionPermission() {
        if (!EasyPermissions.hasPermissions(mActivity!!, *PermissionsUtil.location)) {
            EasyPermissions.requestPermissions(
                this,
                mActivity!!.getString(R.string.active_location_permission),
                getRequestCode(),
                *PermissionsUtil.location)
        } else {
            startLocation()
        }
    }

    /**
     * Requests a single fix. With errorCode 0 it sends province, city and district with the stored
     * uid. On a null result or an error it sends three empty strings, so the presenter still
     * receives a submission.
     */
    private fun startLocation() {
        LocationUtil()
        LocationUtil.startOnceLocation(object : LocationUtil.AllLocationInfoListener {
            override fun onAllInfoResult(al: AMapLocation?) {
                if (al != null && al.errorCode == 0) {
                    mPresenter?.submitLoctionInfo(SPUtils.getUid(), al.province!!, al.city!!, al.district!!)
                } else {
                    mPresenter?.submitLoctionInfo(SPUtils.getUid(), "", "", "")
                }
            }
        })
    }

    /**
     * Refetches both user-center and agent-center data each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must be an Activity, or this cast throws.
        mActivity = context as Activity
    }

    /**
     * Reads the uid from SPUtils rather than the uid field. The two requests are independent, so
     * setResultData and setAgentResultData may arrive in either order. With no stored uid nothing
     * happens and the logged-out header stays.
     */
    override fun lazyLoad() {
        if (!TextUtils.isEmpty(SPUtils.getUid())) {
            mPresenter?.getUserCenter(SPUtils.getUid())
            mPresenter?.getAgentCenter(SPUtils.getUid())
            view!!.findViewById<TextView>(R.id.no_login_layout).visibility = View.GONE
        }
    }


    override fun onStart() {
        super.onStart()
        // One-shot reload: "refUser" is reset to "false" after loading, so only the first start
        // after it becomes "true" reloads.
        if(getData("refUser").equals("true")){
            lazyLoad()
            saveData("refUser","false")
        }
    }
    /**
     * Forces the agent view, position 3, and records the choice as "other". Because flag was just
     * set to 3, the card is made visible.
     */
    fun changeToAgentFragment(){
        flag=3
        saveData("ordinary", "other")
        if ( flag ==5) {
            view!!.findViewById<CardView>(R.id.mCardView).visibility = View.GONE
        } else {
            view!!.findViewById<CardView>(R.id.mCardView).visibility = View.VISIBLE
        }
        switchFragment(flag)

    }
    override fun onClick(v: View?) {
        // Login state is re-read first so that the vip_layout branch sees the current session.
        isLogin = SPUtils.getLogin("login")
        when (v?.id) {
            // Toggles between the user view and the role view. From 1, flag moves to the position
            // for userType "2" to "5"; for example, userType "5" gives flag 5, which hides the
            // card and shows PromoterYFragment. With userType "1" or null, flag stays 1, but
            // "ordinary" is still saved as "other".
            R.id.user_role_switch -> {
                LogUtil.d("Acheng", "角色：$flag")
                when (flag) {
                    1 -> {
                        when (userType) {
                            "2" -> {
                                flag = 2
                            }
                            "3" -> {
                                flag = 3
                            }
                            "4" -> {
                                flag = 4
                            }
                            "5" -> {
                                flag = 5
                            }
                        }

                        // The "ordinary" key keeps this choice, so showFragment restores it after
                        // the next data load.
                        saveData("ordinary", "other")
                        if ( flag ==5) {
                            view!!.findViewById<CardView>(R.id.mCardView).visibility = View.GONE
                        } else {
                            view!!.findViewById<CardView>(R.id.mCardView).visibility = View.VISIBLE
                        }
                        switchFragment(flag)
                    }
                    // From any role view the user view returns, and "ordinary" makes the next load
                    // keep it.
                    2, 3, 4, 5 -> {
                        flag = 1
                        saveData("ordinary", "ordinary")
                        view!!.findViewById<CardView>(R.id.mCardView).visibility = View.GONE
                        switchFragment(flag)
                    }
                }

            }
            R.id.user_head, R.id.no_login_layout -> {
                if (SPUtils.isLogin(true)){
                    mARouter.build("/com/MUserInfoActivity").navigation()
                }

            }
            R.id.mCardView->{
                mARouter.build("/com/MProfitActivity").navigation()
            }
            R.id.vip_layout -> { //个人开通VIP
                if(isLogin){
                    mARouter.build("/com/VipOpenActivity").withInt("position",1).navigation()
                }else{
                    UtilHelper.login(mActivity, mARouter)
                }
            }
            // Scanning needs the photo permissions; without them a tips dialog asks for them
            // instead.
            R.id.user_news -> {
                if(SPUtils.isLogin(true)){
                    if (EasyPermissions.hasPermissions(
                            mActivity!!,
                            *PermissionsUtil.photoPerms
                        )
                    ) {
                        mARouter.build("/com/FCaptureActivity").navigation()
                    } else {
                        showTipsDialog(
                            getString(R.string.code_video_permission),
                            PermissionsUtil.photoPerms
                        )
                    }
                }

            }
            // Passes the uid field, set by the base class and the receiver, as the "did" extra.
            R.id.personal_homepage_layout->{
                mARouter.build("/com/MHomepageActivity").withString("did",uid).navigation()
            }


        }
    }


    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    /**
     * Any error from either request falls back to the user view.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        flag = 1
        switchFragment(flag)
    }

    /**
     * Requires data.data to be non-null. The header is filled, and HomeUserInfoEvent carries the
     * image and name to other subscribers. The IM user cache is refreshed under the IM account
     * derived from the stored uid.
     */
    override fun setResultData(data: BaseResponse<UserCenterBean>) {
      view!!.findViewById<TextView>(R.id.personal_homepage_layout).visibility = View.VISIBLE
        bean = data.data!!
        bean?.img?.let {
            GlideHelper.load(MyApplication.context, it, view!!.findViewById<ImageView>(R.id.user_head), GlideHelper.TYPE_CIRCLE)
        }
      view!!.findViewById<TextView>(R.id.name_text).setText(bean!!.name)
       EventBus.getDefault().post(HomeUserInfoEvent(bean!!.img,bean!!.name))
        if (!SPUtils.getUid().isNullOrBlank()) {
            RongIM.getInstance().refreshUserInfoCache(
                UserInfo(
                    ImUtils.uidToIMUserAccount(SPUtils.getUid()),
                    bean!!.name,
                    data.data?.img?.let { Uri.parse(it) }
                )
            )
        }
      view!!.findViewById<ImageView>(R.id.iv_grade_img).visibility = View.VISIBLE
        // isPrivilege "1" sets the label to "续费" (renew), shows the focused VIP icon and shows the
        // expiry time. Any other value shows the server's privilege_word and hides the time.
        if (bean?.isPrivilege=="1"){//显示“续费”
         view!!.findViewById<TextView>(R.id.role_text).text="续费"
        view!!.findViewById<TextView>(R.id.role_text).setBackground(mActivity?.resources?.getDrawable(R.drawable.m_white_50_line_style))
          view!!.findViewById<ImageView>(R.id.iv_grade_img).setImageResource(R.mipmap.icon_personalcenter_vip_foc)
          view!!.findViewById<TextView>(R.id.time_text).text="${bean?.privilege_time}到期"
          view!!.findViewById<TextView>(R.id.time_text).visibility = View.VISIBLE
      }else{
          view!!.findViewById<ImageView>(R.id.iv_grade_img).setImageResource(R.mipmap.icon_personalcenter_vip_def)
          view!!.findViewById<TextView>(R.id.role_text).text=data.data!!.privilege_word
          view!!.findViewById<TextView>(R.id.role_text).setBackground(
              mActivity?.resources?.getDrawable(
                  R.drawable.m_white_50_line_style))
          view!!.findViewById<TextView>(R.id.time_text).visibility = View.GONE
      }

        // Each value is stored as a string template, so a null field is stored as the text "null";
        // for example, a missing wx_nickname becomes "null". Only company_manage falls back to
        // "0".
        userType = bean!!.userType
        LogUtil.d("Acheng", "用户类型：${userType}")
        saveData("head", "${bean?.img}")
        saveData("offStatus", "${bean?.offStatus}")
        saveData("userType", "${userType}")
        saveData("isBangWx", "${bean?.isBangWx}")
        saveData("wx_nickname", "${bean?.wx_nickname}")
        saveData("isBangQQ", "${bean?.isBangQQ}")
        saveData("vipTime", "${bean?.privilege_time}")
        saveData("isPrivilege", "${bean?.isPrivilege}")
        saveData("grade", "${bean?.vip}")
        saveData("name", "${bean?.name}")
        saveData("p_price", "${bean?.privilege_price}")
        saveData("user_privacy","${bean?.userxieyiUrl}")
        saveData("service_phone","${bean?.fourZeroZero}")
        saveData("yu_e","${bean?.yue}")
        saveData("plan","${bean?.plan}")
        saveData("company_manage",data?.data?.company_manage?:"0")

        // ceoLevel is stored only when ceoId parses to a positive integer. For example, "12"
        // stores the level, while "0" or blank skips it.
        SPUtils.setCeoId("${bean?.ceoId}")
        if (!bean?.ceoId.isNullOrBlank() && bean?.ceoId!!.toInt()>0){
            SPUtils.setCeoLevel("${bean?.ceoLevel}")
        }
        System.out.println("-------定位----" +bean?.is_upd_area+"---"+MyApplication.showMeLocationDepr )

        // Asks for location at most once per process: the MyApplication flag is cleared before
        // asking, and only when the server sets is_upd_area.
        if (bean?.is_upd_area==true&&MyApplication.showMeLocationDepr){
                MyApplication.showMeLocationDepr=false
                getLoctionPermission()
        }

        // userType "1" goes straight to the user view. Types "2" to "5" go through showFragment,
        // which honours a stored "ordinary" choice. updateShow writes a default only when no
        // choice is stored yet. Any other userType leaves the current child unchanged.
        when (userType) {
            "1" -> {

                flag = 1
                updateShow("ordinary")
                switchFragment(flag)
            }
            "2" -> {
                flag = 2
                updateShow("other")
                showFragment(flag)
            }
            "3" -> {
                flag = 3
                updateShow("other")
                showFragment(flag)
            }
            "4" -> {
                flag = 4
                updateShow("other")
                showFragment(flag)
            }
            "5" -> {
                flag = 5
                updateShow("other")
                showFragment(flag)
            }
        }
    }

    /**
     * Writes the default only once, so a later manual choice made with the role switch survives
     * reloads.
     */
    private fun updateShow(str: String) {
        if (TextUtils.isEmpty(getData("ordinary"))) {
            saveData("ordinary", str)
        }
    }

    /**
     * Decides visibility from the stored userType. An empty value changes nothing. "1" hides both
     * the role switch and the card. Any other role hides the card for positions 1 and 5, shows it
     * otherwise, and shows the switch.
     */
    private fun isShowCard(position: Int) {
        if(TextUtils.isEmpty(getData("userType"))){}else if (getData("userType") == "1") {
            view!!.findViewById<ImageView>(R.id.user_role_switch).visibility = View.GONE
          view!!.findViewById<CardView>(R.id.mCardView).visibility = View.GONE
        }else{
            when (position) {
                1 -> view!!.findViewById<CardView>(R.id.mCardView).visibility = View.GONE
                5 -> view!!.findViewById<CardView>(R.id.mCardView).visibility = View.GONE
                else -> view!!.findViewById<CardView>(R.id.mCardView).visibility = View.VISIBLE
            }
            view!!.findViewById<ImageView>(R.id.user_role_switch).visibility = View.VISIBLE
        }

    }


    /**
     * Pushes agent data straight into an existing AgentFragment. The other role fragments get it
     * only on their next switchFragment. The header income texts are updated on every response.
     */
    override fun setAgentResultData(data: BaseResponse<AgentCenterBean>) {
        agentCenterBean = data.data
        if (mAgentFragment != null) {
            mAgentFragment!!.setAgent(agentCenterBean)
        }
      view!!.findViewById<TextView>(R.id.month_income_text).setText(agentCenterBean?.thisMonthShouYi)
      view!!.findViewById<TextView>(R.id.total_income_text).setText(agentCenterBean?.totalShouYi)

    }


    /**
     * A stored "ordinary" value of "ordinary" overrides the role and shows position 1 with the
     * card hidden. For example, userType "3" with "other" stored gives flag 3 and AgentFragment.
     */
    private fun showFragment(position: Int) {
        view!!.findViewById<ImageView>(R.id.user_role_switch).visibility = View.VISIBLE
        view!!.findViewById<CardView>(R.id.mCardView).visibility = View.VISIBLE
        if (position == 5) {
            view!!.findViewById<CardView>(R.id.mCardView).visibility = View.GONE
        }
        LogUtil.d("Acheng", "显示：${getData("ordinary")}")
        if (getData("ordinary") == "ordinary") {
            flag = 1
            view!!.findViewById<CardView>(R.id.mCardView).visibility = View.GONE
            switchFragment(flag)
        } else {
            flag = position
            switchFragment(flag)
        }

    }


    /**
     * Hides every created child in one transaction, then shows the requested child or creates it
     * once with a fixed tag. A child that already exists is refreshed with the latest bean or
     * agent data; the teacher child receives neither. A child created before the first response
     * gets null data. The position is saved for initUI to restore.
     */
    private fun switchFragment(position: Int) {
        val transaction = childFragmentManager.beginTransaction()
        hideFragments(transaction)
        when (position) {
            1 -> {
                if (mUserFragment != null) {
                    transaction.show(mUserFragment!!)
                    mUserFragment?.setUser(bean)
                } else {
                    mUserFragment = UserFragment.getInstance(bean)
                    transaction.add(R.id.fl_container, mUserFragment!!, "user")
                }
            }
            2 -> {
                if (mPromoterZFragment != null) {
                    transaction.show(mPromoterZFragment!!)
                    mPromoterZFragment?.setAgent(agentCenterBean)
                } else {
                    mPromoterZFragment = PromoterZFragment.getInstance("promoter_z", agentCenterBean)
                    transaction.add(R.id.fl_container, mPromoterZFragment!!, "promoter_z")
                }
            }
            3 -> {
                if (mAgentFragment != null) {
                    transaction.show(mAgentFragment!!)
                    mAgentFragment?.setAgent(agentCenterBean)
                } else {
                    mAgentFragment = AgentFragment.getInstance(agentCenterBean)
                    transaction.add(R.id.fl_container, mAgentFragment!!, "agent")
                }
            }
            4->{
                if (mTeacherFragment != null) {
                    transaction.show(mTeacherFragment!!)
                } else {
                    mTeacherFragment = TeacherFragment.getInstance("teacher")
                    transaction.add(R.id.fl_container, mTeacherFragment!!, "teacher")
                }
            }
            5->{
                if (mPromoterYFragment!= null) {
                    transaction.show(mPromoterYFragment!!)
                    mPromoterYFragment?.setAgent(agentCenterBean)
                } else {
                    mPromoterYFragment = PromoterYFragment.getInstance("promoter_y",agentCenterBean)
                    transaction.add(R.id.fl_container, mPromoterYFragment!!, "promoter_y")
                }
            }
        }
        saveData("currentFlag", "$position")
        // Commits without the state-saved check, so calls made from broadcasts or network
        // callbacks after onSaveInstanceState do not throw. The cost is that such a change may be
        // lost on restore.
        transaction.commitAllowingStateLoss()

    }

    /**
     * Only children that have already been created are hidden. Those never created are skipped.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if (mUserFragment != null) {
            transaction.hide(mUserFragment!!)
        }
        if (mPromoterZFragment != null) {
            transaction.hide(mPromoterZFragment!!)
        }
        if (mAgentFragment != null) {
            transaction.hide(mAgentFragment!!)
        }
        if (mTeacherFragment != null) {
            transaction.hide(mTeacherFragment!!)
        }
        if (mPromoterYFragment != null) {
            transaction.hide(mPromoterYFragment!!)
        }
    }

    /**
     * All three actions share one receiver, whose onReceive branches on the action string.
     */
    private fun addReceiver() {
        val filter = IntentFilter()

        filter.addAction("MINE")
        filter.addAction("OUT_LOGIN")
        filter.addAction("PAY_SUCCRESS")
        activity?.registerReceiver(mReceiver, filter)
    }

    /**
     * Undoes both registrations made in initUI. The receiver is unregistered only when an activity
     * reference is held.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (mReceiver != null && mActivity!=null) {
            mActivity?.unregisterReceiver(mReceiver)
        }
    }
}
