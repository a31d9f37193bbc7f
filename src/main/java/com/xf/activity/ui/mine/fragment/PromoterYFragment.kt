/*
 * Shows one agent-center panel with a member count and a set of shortcut views that route to other
 * screens. The fragment is its own click listener. Each click re-reads the saved login flag, opens
 * the target route when logged in and sends the user to login otherwise. The settings entry is the
 * one route that needs no login. The member count comes from an AgentCenterBean supplied at
 * creation or later through setAgent. lazyLoad does no loading.
 */
package com.xf.activity.ui.mine.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.AgentCenterBean
import com.xf.activity.mvp.presenter.UserCenterPresenter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.fragment_mine_promoter_y.*

class PromoterYFragment: BaseFragment<UserCenterPresenter>() {

    // Source of the member count; null leaves the text view as the layout set it.
    private var bean: AgentCenterBean? = null
    private var mTitle: String? = null

    companion object {
        /**
         * The bundle stays empty, and the title and bean are stored directly in fields.
         */
        fun getInstance(title: String,agentBean: AgentCenterBean?): PromoterYFragment {
            val fragment = PromoterYFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            fragment.bean = agentBean
            return fragment
        }
    }
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Context is cast to Activity here because UtilHelper.login needs the activity; a
        // non-Activity context would throw.
        mActivity = context as Activity
    }

    override fun initListener() {
        // Seven views share this fragment's onClick, and agent_member, agent_member_text and
        // agent_member_layout all lead to the same member screen.
        agent_bill.setOnClickListener(this)
        agent_extension.setOnClickListener(this)
        agent_member.setOnClickListener(this)
        agent_progress.setOnClickListener(this)
        agent_setting.setOnClickListener(this)
        agent_member_layout.setOnClickListener(this)
        agent_member_text.setOnClickListener(this)
    }

    override fun initUI() {
        if (bean != null){
            // Null bean skips the update, so an earlier count stays on screen.
            ViewUtils.setText(agent_member_text,bean?.memberNum)
        }
    }


    override fun onClick(v: View?) {
        // The flag is read on every click rather than cached, so a login made elsewhere takes
        // effect on the next tap.
        isLogin = SPUtils.getLogin("login")
        when(v?.id){
            R.id.agent_member_layout,R.id.agent_member,R.id.agent_member_text ->{
                if (isLogin){
                    mARouter.build("/com/MAllMemberActivity").navigation()
                }else{
                    UtilHelper.login(mActivity,mARouter)
                }
            }
            R.id.agent_extension ->{
                if (isLogin){
                    mARouter.build("/com/MPromoteMoneyActivity").navigation()
                }else{
                    UtilHelper.login(mActivity,mARouter)
                }
            }
            R.id.agent_bill ->{
                if (isLogin){
                    mARouter.build("/com/MBillActivity").navigation()
                }else{
                    UtilHelper.login(mActivity,mARouter)
                }
            }
            R.id.agent_progress ->{
                if (isLogin){
                    mARouter.build("/com/MPromoteProgressActivity").navigation()
                }else{
                    UtilHelper.login(mActivity,mARouter)
                }
            }
            R.id.agent_setting ->{
                // No login check applies here.
                mARouter.build("/com/MSettingActivity").navigation()
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_promoter_y
    }

    override fun lazyLoad() {
    }

    // Replaces the bean and reruns initUI so the shown member count follows the new data.
    fun setAgent(agentCenterBean: AgentCenterBean?) {
        bean = agentCenterBean
        initUI()
    }
}
