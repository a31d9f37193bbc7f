/*
 * Renders a personal-center screen from a UserCenterBean and sends taps on its entries to other
 * screens by ARouter path. The bean arrives through getInstance or setUser. setUser stores it and
 * calls initUI, which sets section visibility, fills the counters and balance text, and registers
 * a broadcast receiver on the host activity. initListener points the clickable views at this
 * fragment, and onClick picks a route for each view id; most entries send a user who is not logged
 * in to UtilHelper.login instead. onResume rewrites the balance from stored data, the receiver
 * blanks the stats on an "OUT_LOGIN" broadcast, and onDestroy unregisters it.
 */
package com.xf.activity.ui.mine.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.UserCenterBean
import com.xf.activity.mvp.presenter.UserCenterPresenter
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.RoundedImageView

/**
 * 个人中心界面
 * */
class UserFragment : BaseFragment<UserCenterPresenter>(){

    companion object {
        /**
         * Attaches an empty arguments Bundle and assigns the bean straight to the field. The bean
         * is held only in that field and is never written into the Bundle.
         */
        fun getInstance(title: UserCenterBean?): UserFragment {
            val sf = UserFragment()
            sf.arguments = Bundle()
            sf.bean = title
            return sf
        }
    }

    /**
     * Data for the current user. It stays null until getInstance or setUser supplies it. While it
     * is null, initUI skips all field binding, and the onClick routes read null for every bean
     * value.
     */
    private var bean: UserCenterBean? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_user
    }

    override fun lazyLoad() {}

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // mActivity, set here, is the activity on which addReceiver registers and onDestroy
        // unregisters the receiver. It is also the activity handed to UtilHelper.login.
        setMActivity(context as Activity)
    }

    /**
     * Pushes fresh data and rebinds at once. If the fragment has no view yet, every
     * view?.findViewById lookup in initUI yields null and binds nothing, but addReceiver still
     * runs.
     */
    fun setUser(bean: UserCenterBean?) {
        this.bean = bean
        initUI()
    }

    override fun initUI() {
        // Runs on each initUI call, before the bean null check, so the receiver is registered even
        // when no bean is set.
        addReceiver()
        bean?.let {
            // Only "0" hides the activity-management row. Any other value, including a null field
            // on a non-null bean, shows it.
            when (bean?.huoDongShenFen) {
                "0" -> {
                    view?.findViewById<LinearLayout>(R.id.user_activity_layout)?.visibility = View.GONE
                }

                else -> {
                    view?.findViewById<LinearLayout>(R.id.user_activity_layout)?.visibility = View.VISIBLE
                }
            }
            // Shows the business row only for "1". The ViewUtils.visibility call that follows acts
            // on the same row using company_display == "1", and it runs after this choice.
            when (bean?.company_manage) {
                "1" -> {
                    view?.findViewById<LinearLayout>(R.id.user_business_layout)?.visibility = View.VISIBLE
                }

                else -> {
                    view?.findViewById<LinearLayout>(R.id.user_business_layout)?.visibility = View.GONE
                }
            }
            ViewUtils.visibility(view?.findViewById<LinearLayout>(R.id.user_business_layout), bean?.company_display == "1")
            view?.findViewById<TextView>(R.id.time_text)?.text = bean?.total
            view?.findViewById<TextView>(R.id.num_text)?.text = bean?.number
            view?.findViewById<TextView>(R.id.day_text)?.text = bean?.days
            view?.findViewById<TextView>(R.id.user_badge_text)?.text = bean?.badge_count
            // onResume later overwrites this text: with "¥" plus the stored "yu_e" value when
            // logged in, or with "¥0" otherwise.
            view?.findViewById<TextView>(R.id.user_wallet_yue)?.text = "¥${bean?.yue}"
            // recommend_word replaces the share text only when SPUtils.isLogin(false) is true.
            // Otherwise onResume puts a fixed promotional text there.
            if (SPUtils.isLogin(false)) {
                view?.findViewById<TextView>(R.id.share_text)?.text = bean?.recommend_word
            }
            if (SPUtils.isLogin()) {
                // For a logged-in user, a count of "0" makes the contract row INVISIBLE, so it
                // keeps its space. Any other count, for example "3", shows the row with that
                // number and hides the arrow image. A logged-out user gets GONE, which removes the
                // row's space entirely.
                if (bean?.pactCount == "0") {
                    view?.findViewById<LinearLayout>(R.id.layout_contract_text)?.visibility = View.INVISIBLE

                }else {
                    view?.findViewById<LinearLayout>(R.id.layout_contract_text)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.user_contract_text)?.text = bean?.pactCount
                    view?.findViewById<ImageView>(R.id.contract_rig_image)?.visibility = View.INVISIBLE
                }
            } else {
                view?.findViewById<LinearLayout>(R.id.layout_contract_text)?.visibility = View.GONE
            }
            // Only "1" shows the not-verified label; every other value clears the text.
            when (bean?.weiRenZheng) {
                "1" -> {
                    ViewUtils.setText(view?.findViewById<TextView>(R.id.user_authentication_status), "未认证")
                }
                else -> {
                    ViewUtils.setText(view?.findViewById<TextView>(R.id.user_authentication_status), "")
                }
            }
            // The privilege image is only loaded when tequan_img is present.
            bean?.tequan_img?.let { img -> GlideHelper.load(MyApplication.getContext(),img,view?.findViewById<RoundedImageView>(R.id.invite_img),19) }
            // The share entry is made visible whenever a bean is present, whatever its fields
            // hold.
            view?.findViewById<View>(R.id.share_layout)?.visibility = View.VISIBLE
            // The CEO row needs a non-blank ceoId whose integer value is above zero. For example,
            // "12" shows the row, while "0" or "" hides it. The && stops before toInt() when ceoId
            // is blank.
            ViewUtils.visibility(view?.findViewById<LinearLayout>(R.id.ceo_layout), !bean?.ceoId.isNullOrBlank() && bean?.ceoId?.toInt()!! > 0)
        }
        // Runs whether or not a bean is set. It hands the scroll view to
        // AudioUtil.isShowAudioFromScrollView only when the layout contains one.
        if (view?.findViewById<NestedScrollView>(R.id.user_NestedScrollView) != null) {
            AudioUtil.isShowAudioFromScrollView(view!!.findViewById<NestedScrollView>(R.id.user_NestedScrollView))
        }
    }

    /**
     * Uses view!!, so it must run only after the fragment's view exists, or it throws a
     * NullPointerException. Every listener here is this fragment, so each tap ends up in onClick.
     */
    override fun initListener() {
        view!!.findViewById<View>(R.id.share_layout).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.user_study).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.user_badge).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.user_wallet_yue).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.user_business).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.user_coupon).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.user_invite).setOnClickListener(this)
        view!!.findViewById<RoundedImageView>(R.id.invite_img).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.share_text).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.share_text_right).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.user_member).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.user_activity).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.user_record).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.user_collection).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.user_cooperation).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.user_help).setOnClickListener(this)
        // Passes this fragment and six more views to ClickUtil.clickViews. Each of those ids has a
        // branch in onClick.
        ClickUtil.clickViews(this,
                view!!.findViewById<TextView>(R.id.user_feedback),
                view!!.findViewById<TextView>(R.id.user_setting),
                view!!.findViewById<TextView>(R.id.user_authentication),
                view!!.findViewById<TextView>(R.id.user_authentication_status),
                view!!.findViewById<TextView>(R.id.user_wallet),
                view!!.findViewById<TextView>(R.id.tv_ceo))
        view!!.findViewById<TextView>(R.id.user_contract)?.setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.contract_rig_image)?.setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.layout_contract)?.setOnClickListener(this)
    }

    /**
     * Needs the view to exist because of view!!. When not logged in, it resets the balance to "¥0"
     * and replaces the share text with the fixed promotional text, overriding what initUI bound.
     */
    override fun onResume() {
        super.onResume()
        if (SPUtils.isLogin(false)) {
            ViewUtils.setText(view!!.findViewById<TextView>(R.id.user_wallet_yue), "¥"+getData("yu_e"))
        }else {
            ViewUtils.setText(view!!.findViewById<TextView>(R.id.user_wallet_yue), "¥"+("0"))
            view!!.findViewById<TextView>(R.id.share_text)?.text = "送100元奖学金"
        }
    }

    override fun onClick(v: View?) {
        // Stores the value from SPUtils.getLogin("login") through setLogin before the branches
        // consult isLogin(), so each tap is judged against the value stored at click time.
        setLogin(SPUtils.getLogin("login"))
        when (v?.id) {
            // Opens the common web view with the privilege URL, title and share fields taken from
            // the bean. The URL is built with a string template, so it is always passed as a
            // String.
            R.id.invite_img, R.id.share_layout -> {
                if (isLogin()) {
                    getMARouter().build("/com/CommonWebViewActivity").withString("url", "${bean?.privilegeUrl}").withString("shareTitle", bean?.privilegeShareTitle).withString("shareUrl", bean?.privilegeShareUrl).withString("shareContent", bean?.privilegeShareWord)
                            .withString("title", bean?.privilegeTitle).withString("shareImage", bean?.privilegeShareImg).navigation()
                }else {
                    UtilHelper.login(mActivity, getMARouter())
                }
            }
            R.id.user_authentication, R.id.user_authentication_status ->
                if (isLogin()) {
                    getMARouter().build("/com/MAuthenticationActivity").navigation()
                } else {
                    UtilHelper.login(mActivity, getMARouter())
                }

            // Opens the invite web page only when invite_url is non-blank and
            // SPUtils.isLogin(false) is true. Otherwise it falls back to the invite-friends
            // screen, and this fallback has no login redirect.
            R.id.share_text, R.id.share_text_right, R.id.user_invite ->// 邀请有礼
                if (!bean?.invite_url.isNullOrBlank() && SPUtils.isLogin(false)) {
                    ARouter.getInstance().build("/com/CommonWebViewActivity").withString("title", "邀请有礼").withString("url", bean?.invite_url).withString("shareTitle", "")
                            .withString("shareUrl", "").withString("shareContent", "").navigation()
                }else {
                    getMARouter().build("/com/MInviteFriendsActivity").navigation()
                }

            // Acts only when SPUtils.isLogin(true) is true; it has no login fallback of its own.
            // With a blank url, userApplyState "0" leads to the apply-status screen, and any other
            // value, null included, leads to the apply form. A non-blank url opens the web view
            // titled with agentTitle.
            R.id.user_cooperation ->
                if (SPUtils.isLogin(true)) {
                    if (bean?.url.isNullOrBlank()) {
                        when (bean?.userApplyState) {
                            "0" -> {
                                getMARouter().build("/com/MCooperationApplyStatusActivity").navigation()
                            }

                            else -> {
                                getMARouter().build("/com/MCooperationApplyActivity").navigation()
                            }
                        }
                    } else {
                        ARouter.getInstance().build("/com/CommonWebViewActivity").withString("title", bean?.agentTitle).withString("url", bean?.url).navigation()
                    }
                }

            R.id.user_member -> {
                if (isLogin()) {
                    ARouter.getInstance().build("/com/VipOpenActivity").navigation()
                }else {
                    UtilHelper.login(mActivity, getMARouter())
                }
            }

            R.id.user_coupon ->// 我的订单
                if (isLogin()) {
                    getMARouter().build("/com/MOrderActivity").navigation()
                }else {
                    UtilHelper.login(mActivity, getMARouter())
                }

            R.id.user_wallet, R.id.user_wallet_yue ->// 我的钱包
                if (isLogin()) {
                    getMARouter().build("/com/MWalletActivity").navigation()
                }else {
                    UtilHelper.login(mActivity, getMARouter())
                }

            R.id.user_study ->// 我的学习
                if (isLogin()) {
                    getMARouter().build("/com/MStudyActivity").navigation()
                }else {
                    UtilHelper.login(mActivity, getMARouter())
                }

            R.id.user_badge ->// 我的证书
                if (isLogin()) {
                    getMARouter().build("/com/MBadgeActivity").navigation()
                }else {
                    UtilHelper.login(mActivity, getMARouter())
                }

            R.id.user_contract, R.id.contract_rig_image, R.id.layout_contract ->// 合同列表
                if (isLogin()) {
                    getMARouter().build("/com/MContractActivity").navigation()
                } else {
                    UtilHelper.login(mActivity, getMARouter())
                }

            R.id.user_record ->// 播放记录
                if (isLogin()) {
                    getMARouter().build("/com/MPlayRecordActivity").navigation()
                }else {
                    UtilHelper.login(mActivity, getMARouter())
                }

            R.id.user_collection ->// 我的收藏
                if (isLogin()) {
                    getMARouter().build("/com/SCollectionActivity").navigation()
                }else {
                    UtilHelper.login(mActivity, getMARouter())
                }

            R.id.user_business ->// 企业管理
                if (isLogin()) {
                    // company_link "2" with a non-blank company_url opens that URL in the web
                    // view. A value of "2" with a blank URL, or any other company_link value,
                    // opens the enterprise-manager screen.
                    when (bean?.company_link) {
                        "2" -> {
                            if (!bean?.company_url.isNullOrBlank()) {
                                ARouter.getInstance().build("/com/CommonWebViewActivity").withString("title", "企业商学院").withString("url", bean?.company_url).withString("shareTitle", "").withString("shareUrl", "").withString("shareContent", "").navigation()
                            }else {
                                getMARouter().build("/com/MEnterpriseManagerActivity").navigation()
                            }
                        }

                        else -> {
                            getMARouter().build("/com/MEnterpriseManagerActivity").navigation()
                        }
                    }
                }else {
                    UtilHelper.login(mActivity, getMARouter())
                }

            R.id.user_activity ->// 活动管理
                if (isLogin()) {
                    // Forwards huoDongShenFen as the "active" extra. This is the same value that
                    // decided in initUI whether the row is visible.
                    getMARouter().build("/com/MActivityManagerActivity").withString("active", bean?.huoDongShenFen).navigation()
                }else {
                    UtilHelper.login(mActivity, getMARouter())
                }

            // Settings, like help below, opens with no login check.
            R.id.user_setting ->// 设置
                getMARouter().build("/com/MSettingActivity").navigation()

            R.id.user_feedback ->// 反馈、帮助
                if (isLogin()) {
                    getMARouter().build("/com/MHelpOrFreedBackActivity").navigation()
                }else {
                    UtilHelper.login(mActivity, getMARouter())
                }

            R.id.user_help ->// 使用帮助
                getMARouter().build("/com/MHelpActivity").navigation()

            // Opens the CEO screen only when SPUtils.isLogin(true) is true; otherwise the tap does
            // nothing here.
            R.id.tv_ceo ->// 跳转CEO
                if (SPUtils.isLogin(true)) {
                    getMARouter().build("/com/CEOMainActivity").navigation()
                }
        }
    }

    /**
     * Listens for three actions on the host activity through Context.registerReceiver. Only
     * "OUT_LOGIN" changes anything in mReceiver.
     */
    private fun addReceiver() {
        val filter = IntentFilter()
        filter.addAction("MINE")
        filter.addAction("OUT_LOGIN")
        filter.addAction("NOT_RED_CONTRACT")
        mActivity?.registerReceiver(mReceiver, filter)
    }

    /**
     * This property is initialized during construction, before any lifecycle callback. It is
     * therefore already set when initUI calls addReceiver, even though it is declared below that
     * method.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "MINE" -> {

                }
                "OUT_LOGIN" -> {
                    // Resets the shared MyApplication.showMeLocationDepr flag and blanks the
                    // stats, badge, balance and verification label. The bean field is left as it
                    // was, so later taps still read its old values.
                    MyApplication.showMeLocationDepr = false
                    view?.findViewById<TextView>(R.id.time_text)?.text = "--"
                    view?.findViewById<TextView>(R.id.num_text)?.text = "--"
                    view?.findViewById<TextView>(R.id.day_text)?.text = "--"
                    view?.findViewById<TextView>(R.id.user_badge_text)?.text = ""
                    view?.findViewById<TextView>(R.id.user_wallet_yue)?.text = ""
                    view?.findViewById<TextView>(R.id.user_authentication_status)?.text = ""
                }
                else ->
                {
                }
            }
        }
    }

    /**
     * Unregisters the receiver from the same activity that addReceiver registered it on.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mReceiver != null) {
            mActivity?.unregisterReceiver(mReceiver)
        }
    }

}
