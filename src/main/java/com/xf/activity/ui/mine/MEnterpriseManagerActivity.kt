/*
 * Shows the enterprise academy home screen. startRequest asks the presenter for enterprise data
 * keyed by the stored uid, and the presenter answers through setResultData, which fills in the
 * logo, name, validity period, sub-account count and help-centre link. The help icon gets its
 * image only when a non-blank help URL arrives, and tapping it opens a web view with the stored
 * title and URL. A SubAccountNumEvent posted on EventBus later overwrites the count. The
 * subscription is registered in initUI and released in onDestroy, and click sends every other tap
 * to an ARouter route.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.AcademyData
import com.xf.activity.bean.BusinessManagementBean
import com.xf.activity.bean.event.SubAccountNumEvent
import com.xf.activity.mvp.contract.EnterpriseManageContract
import com.xf.activity.mvp.presenter.EnterpriseManagePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

import kotlinx.android.synthetic.main.mine_activity_enterprise_manager.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *   企业商学院主页
 */
class MEnterpriseManagerActivity : BaseActivity<EnterpriseManagePresenter>(), EnterpriseManageContract.View {
    /**
     * The presenter is created and attached during construction, so it already exists when
     * lifecycle callbacks such as startRequest call through mPresenter.
     */
    init {
        mPresenter = EnterpriseManagePresenter()
        mPresenter?.attachView(this)
    }
    //帮助中心地址及标题
    private var new_help_url: String? = null
    /**
     * Both fields stay null until setResultData runs, and the help click passes them on exactly as
     * stored.
     */
    private var help_url_title: String? = null

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_enterprise_manager
    }

    override fun initUI() {
        // This registration is what lets onSubAccountNumEvent receive events, and it is paired
        // with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        mActivity?.let { UtilHelper.setStatusBarHeight(status_bar_view, it) }
        bar_title.text = "企业商学院"

    }


    //请求数据
    override fun startRequest() {
        // The stored uid is the only key sent, and the response comes back through setResultData.
        mPresenter?.getEnterprise(SPUtils.getUid())
    }

    /**
     * MAIN mode makes the tv_num update run on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubAccountNumEvent(it: SubAccountNumEvent) {
        // This overwrites the count written by setResultData, so whichever of the two arrives last
        // is what the screen shows.
        ViewUtils.setText(tv_num, it.num.toString())
    }

    override fun setResultData(data: BaseResponse<BusinessManagementBean>) {
        val companylogo = data.data.companylogo
        // A null logo skips loading, so iv_head keeps whatever it showed before.
        if (companylogo != null) {
            GlideHelper.load(MyApplication.getContext(), companylogo, iv_head, GlideHelper.TYPE_CIRCLE)
        }
        name_text.text = data.data.truename
        // With opentime "A" and deadlinetime "B", the text reads "A至B".
        time_text.text = data.data.opentime + "至" + data.data.deadlinetime
        new_help_url = data.data.new_help_url
        help_url_title = data.data.help_url_title
        // isNullOrBlank treats null, an empty string and whitespace alike, and the icon image is
        // only set in the non-blank branch.
        if (new_help_url.isNullOrBlank()) {
            ViewUtils.visibility(bar_right_image, false)
        } else {
            ViewUtils.visibility(bar_right_image, true)
            ViewUtils.setImageSrc(bar_right_image, R.mipmap.gz_icon)
        }
        ViewUtils.setText(tv_num, data.data.number)
    }

    override fun setResultTopData(data: BaseResponse<AcademyData>) {

    }


    override fun click(v: View) {
        when (v.id) {
            //部门管理
            R.id.manager, 2131299709 -> ARouter.getInstance().build("/com/MDepartmentsActivity").navigation()
            //返回
            R.id.bar_left_image -> finish()
            //帮助中心
            R.id.bar_right_image -> ARouter.getInstance().build("/com/CommonWebViewActivity")
                    .withString("title", help_url_title)
                    .withString("url", new_help_url)
                    .withString("shareTitle", "")//分享标题
                    .withString("shareUrl", "")//分享链接
                    .withString("shareContent", "")//分享内容
                    .navigation()

            //我的课程
            R.id.mine_course -> mARouter.build("/com/MineNewTwoCourseActivity").navigation()
            //企业定制
            R.id.enterprise_customized -> mARouter.build("/com/MEnterpriseAddActivity").navigation()
            //知识库
            R.id.knowledge -> ARouter.getInstance().build("/com/MKnowLedgeListActivity").navigation()
            //学习报告
            R.id.report -> mARouter.build("/com/MStudyReportActivity").navigation()
            //数据资料
            R.id.college_data -> mARouter.build("/com/MCollegeDataActivity").withString("collegeId", SPUtils.getUid()).navigation()
        }
    }

    override fun showLoading() {}

    override fun dismissLoading() {}

    override fun showError(errorMsg: String, errorCode: Int) {}

    override fun onDestroy() {
        super.onDestroy()
        // This releases the registration made in initUI.
        UtilHelper.unregisterEventBus(this)
    }

}
