/*
 * Shows the agent centre: it copies counts and titles from an AgentCenterBean into the layout and
 * turns taps on its entries into ARouter navigations. The bean arrives from outside, either
 * through getInstance before the view exists or through setAgent later. initUI draws whatever bean
 * is stored and registers the scroll view with AudioUtil. onClick re-reads the saved login flag on
 * every tap. Most entries then navigate when logged in and call UtilHelper.login otherwise.
 */
package com.xf.activity.ui.mine.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.audio.AudioUtil
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.AgentCenterBean
import com.xf.activity.mvp.presenter.UserCenterPresenter
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

class AgentFragment : BaseFragment<UserCenterPresenter>() {

    /**
     * Stays null until getInstance or setAgent supplies a bean; while null, initUI leaves the
     * texts as they are, and the privilege route sends null extras.
     */
    private var bean: AgentCenterBean? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast throws a ClassCastException unless the host context is an Activity;
        // UtilHelper.login relies on mActivity.
        mActivity = context as Activity
    }

    /**
     * Stores the bean and redraws once the view exists (initUI dereferences view with !!); before
     * that, onViewCreated draws the stored bean.
     */
    fun setAgent(agentCenterBean: AgentCenterBean?) {
        bean = agentCenterBean
        //设置UI
        if (view != null) initUI()
    }

    override fun initUI() {
        // With no bean, only the text and visibility updates are skipped; the scroll view step
        // below still runs.
        if (bean != null) {
            //会员数量
            ViewUtils.setText(view!!.findViewById<TextView>(R.id.agent_member_text), bean?.memberNum)
            //推广者数量
            ViewUtils.setText(view!!.findViewById<TextView>(R.id.agent_tgz_text), bean?.tuiguangzheNum)
            //推广员数量
            ViewUtils.setText(view!!.findViewById<TextView>(R.id.agent_tgy_text), bean?.tuiguangyuanNum)
            //是否显示推广者
            ViewUtils.visibility(view!!.findViewById<LinearLayout>(R.id.agent_tgz_layout), bean?.isDisplayTuiGuangZhe == "1")
            //推广员标题
            ViewUtils.setText(view!!.findViewById<TextView>(R.id.agent_tgy), bean?.my_promoter_title)
            //开通特权标题
            ViewUtils.setText(view!!.findViewById<TextView>(R.id.agent_privilege), bean?.open_privilege_title)
        }

        // Registers the scroll view with AudioUtil only when the inflated layout contains one.
        if (view!!.findViewById<NestedScrollView>(R.id.agent_NestedScrollView) != null) {
            val mNestedScrollView: NestedScrollView = view!!.findViewById(R.id.agent_NestedScrollView)
            AudioUtil.isShowAudioFromScrollView(mNestedScrollView)
        }
    }

    /**
     * The fragment is the one listener for all nine views, so onClick tells them apart by id; each
     * id must exist in the layout, or setOnClickListener is called on null.
     */
    override fun initListener() {
        //绑定银行卡
        view!!.findViewById<TextView>(R.id.agent_bank).setOnClickListener(this)
        //提现账单
        view!!.findViewById<TextView>(R.id.agent_bill).setOnClickListener(this)
        //推广攻略/赚钱必备
        view!!.findViewById<TextView>(R.id.agent_extension).setOnClickListener(this)
        //店长全会员
        view!!.findViewById<LinearLayout>(R.id.agent_member_layout).setOnClickListener(this)
        //查看升级进度
        view!!.findViewById<TextView>(R.id.agent_progress).setOnClickListener(this)
        //推广者
        view!!.findViewById<LinearLayout>(R.id.agent_tgz_layout).setOnClickListener(this)
        //推广员
        view!!.findViewById<LinearLayout>(R.id.agent_tgy_layout).setOnClickListener(this)
        //帮人开通代理权限
        view!!.findViewById<TextView>(R.id.agent_privilege).setOnClickListener(this)
        //设置
        view!!.findViewById<TextView>(R.id.agent_setting).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Reloads the flag on each tap so that a login or logout made on another screen after this
        // fragment was created is seen here.
        setLogin(SPUtils.getLogin("login"))
        when (v?.id) {
            R.id.agent_bank -> {
                // The same pattern runs for each guarded entry: navigate when logged in, otherwise
                // start the login flow through UtilHelper.
                if (isLogin()) {
                    mARouter.build("/com/MBankActivity")
                            .withString("from", "teacher")
                            .navigation()
                } else {
                    UtilHelper.login(mActivity, mARouter)
                }
            }
            R.id.agent_bill -> {
                if (isLogin()) {
                    mARouter.build("/com/MBillActivity").navigation()
                } else {
                    UtilHelper.login(mActivity, mARouter)
                }
            }
            R.id.agent_extension -> {
                if (isLogin()) {
                    mARouter.build("/com/MPromoteMoneyActivity").navigation()
                } else {
                    UtilHelper.login(mActivity, mARouter)
                }
            }
            R.id.agent_member_layout -> {
                if (isLogin()) {
                    mARouter.build("/com/MAllMemberActivity").navigation()
                } else {
                    UtilHelper.login(mActivity, mARouter)
                }
            }
            R.id.agent_progress -> {
                if (isLogin()) {
                    mARouter.build("/com/MPromoteProgressActivity").navigation()
                } else {
                    UtilHelper.login(mActivity, mARouter)
                }
            }
            R.id.agent_tgz_layout -> {
                if (isLogin()) {
                    // This layout opens MPromoterActivity with flag "2"; the other promoter layout
                    // below opens it with flag "1".
                    mARouter.build("/com/MPromoterActivity")
                            .withString("flag", "2")
                            .navigation()
                } else {
                    UtilHelper.login(mActivity, mARouter)
                }
            }
            R.id.agent_tgy_layout -> {
                if (isLogin()) {
                    // The title extra is read back from the TextView, which initUI filled from
                    // my_promoter_title, so the next screen shows the same heading.
                    mARouter.build("/com/MPromoterActivity")
                            .withString("flag", "1")
                            .withString("title", view!!.findViewById<TextView>(R.id.agent_tgy).text.toString())
                            .navigation()
                } else {
                    UtilHelper.login(mActivity, mARouter)
                }
            }
            R.id.agent_privilege -> {
                // This entry checks login through SPUtils.isLogin(true) rather than isLogin(), and
                // it has no else branch, so a failed check does nothing here.
                if (SPUtils.isLogin(true)) {
                    LogUtil.i("isOpenHelpVip","true")
                    ARouter.getInstance().build("/com/CommonWebViewActivity")
                            .withInt("flag", 2)
                            .withString("title", bean?.agent_open_tequan_title)
                            .withString("url", bean?.agent_open_tequan_url)
                            .withString("discount_price", bean?.discount_price)
                            .withBoolean("isOpenHelpVip",true)
                            .navigation()
                }
            }
            R.id.agent_setting -> {
                // Settings opens without a login check.
                mARouter.build("/com/MSettingActivity").navigation()
            }
            else -> {
            }
        }
    }

     override fun getLayoutId(): Int = R.layout.fragment_mine_agent

     /**
      * Nothing loads here; the data comes only from getInstance or setAgent.
      */
     override fun lazyLoad() {
    }

    companion object {
        /**
         * The parameter is the bean itself and is kept only in the field; the Bundle attached here
         * stays empty.
         */
        fun getInstance(title: AgentCenterBean?): AgentFragment {
            val fragment = AgentFragment()
            fragment.arguments = Bundle()
            fragment.bean = title
            return fragment
        }
    }

}
