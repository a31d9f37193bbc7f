/*
 * Hosts help and feedback fragments in two tabs of a ViewPager. A header button offers to call a
 * service number. Tab titles and fragments are added in the same order, so title i labels fragment
 * i.
 */
package com.xf.activity.ui.mine

import android.app.Dialog
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.ui.mine.fragment.FreedBackFragment
import com.xf.activity.ui.mine.fragment.NewHelpFragment
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.DialogList
import kotlinx.android.synthetic.main.find_activity_merchant_area.*

/**
 * Description: 个人中心 帮助+反馈
 */
class MHelpOrFreedBackActivity: BaseActivity<HomePagePresenter>() {

    // Kept parallel to fragments, since BaseFragmentAdapter receives both lists together.
    private val tabList: ArrayList<String> = ArrayList()
    private val fragments: ArrayList<Fragment> = ArrayList()
    private var phoneNumber: String ?= null

    override fun initUI() {
        bar_right_image.setImageResource(R.mipmap.icon_service_l_reb)
        //Tab:帮助+反馈
        tabList.add("帮助")
        tabList.add("反馈")
        fragments.add(NewHelpFragment.getInstance("帮助"))
        fragments.add(FreedBackFragment.getInstance("反馈"))
        //设置VP的适配器
        mViewPager.adapter = BaseFragmentAdapter(supportFragmentManager, fragments, tabList)
        //设置Tab跟随ViewPager滑动
        bar_tabLayout.setupWithViewPager(mViewPager)
    }

    // Empty, because the fragments load their own content and this screen makes no request.
    override fun startRequest() {}

    override fun click(v: View) {
        when(v.id){
            R.id.bar_back -> finish()
            R.id.bar_right_image ->{
                // The number is read again on every tap; without one the default service number is used.
                phoneNumber = getData("service_phone").takeUnless { it.isNullOrBlank() } ?: getString(R.string.kefu_phone)
                call()
            }
        }
    }

    // phoneNumber is always set in click before this runs, so the non-null assertion holds.
    // Confirming shows a toast and starts the call through PermissionsUtil; cancelling dismisses
    // the dialog.
    private fun call() {
        DialogList.CallPhone(mActivity, phoneNumber!!, "取消", "呼叫", object :DialogList.DialogClickListener{
            override fun confirm(dialog: Dialog?) {
                ToastUtils.showCustomToast("正在呼叫中。。。", Gravity.CENTER)
                PermissionsUtil.toCallTel(mActivity, phoneNumber)
            }
            override fun cancel(dialog: Dialog?) {if (dialog != null) dialog.dismiss()}
        })
    }

    override fun getLayoutId(): Int { return R.layout.find_activity_merchant_area }

}
