/*
 * Shows the enterprise academy screen: the company logo, the holder's name, the service period and
 * study counts, with taps routed to related screens. startRequest sends two presenter requests.
 * The enterprise result fills the header in setResultData, and the academy result fills the counts
 * in setResultTopData. Each callback writes only its own views. The help link and title from the
 * enterprise result are kept in fields until the top-right icon is tapped. The loading and error
 * callbacks are empty, so a failed request leaves the views as laid out.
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

import kotlinx.android.synthetic.main.activity_m_new_enterprise_manager.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MNewEnterpriseManagerActivity : BaseActivity<EnterpriseManagePresenter>(), EnterpriseManageContract.View {

	override fun getLayoutId(): Int = R.layout.activity_m_new_enterprise_manager
	private var help_url: String? = null
	/**
	 * Both values are null until setResultData runs and are read only by the help icon's tap
	 * handler.
	 */
	private var new_help_url: String? = null
	private var help_url_title: String? = null

	init {
		setMPresenter(EnterpriseManagePresenter())
		mPresenter?.attachView(this)
	}

	override fun initUI() {
		// EventBus requires at least one @Subscribe method on a registered object, which
		// onSubAccountNumEvent supplies. Registration is paired with the unregister in onDestroy.
		EventBus.getDefault().register(this)
		mActivity?.let { UtilHelper.setStatusBarHeight(status_bar_view, it) }

		bar_title.text = "企业商学院"

	}

	override fun startRequest() {
		mPresenter?.getEnterprise(SPUtils.getUid())
		mPresenter?.academyData(SPUtils.getUid(), page, false, true)
	}


	override fun showLoading() {

	}

	override fun dismissLoading() {
	}

	override fun showError(errorMsg: String, errorCode: Int) {

	}

	override fun setResultData(data: BaseResponse<BusinessManagementBean>) {
		val headUrl = data.data.companylogo
        // The logo is loaded as a circle only when a URL is present; otherwise iv_head keeps its
        // layout content.
        if (headUrl != null){

			GlideHelper.load(MyApplication.getContext(), headUrl!!, iv_head, GlideHelper.TYPE_CIRCLE)
		}
		name_text.text = data.data.truename
		// The opening time and deadline are joined with 至 between them, so "A" and "B" display as
		// "A至B".
		time_text.text = data.data.opentime + "至" + data.data.deadlinetime

		new_help_url = data.data.new_help_url
		help_url_title = data.data.help_url_title
		// The help icon is shown only when the URL is non-blank. A null, empty or whitespace-only
		// value hides it, so the help screen is reachable only with a usable link.
		if (new_help_url.isNullOrBlank()){
			ViewUtils.visibility(bar_right_image, false)
		}else{
			ViewUtils.visibility(bar_right_image, true)
			ViewUtils.setImageSrc(bar_right_image, R.mipmap.gz_icon)
		}

	}

	override fun setResultTopData(data: BaseResponse<AcademyData>) {
		// Each count is converted to a string before it is shown.
		ViewUtils.setText(tv_study_time,data.data.timeNum.toString())
				.setText(tv_study_num,data.data.studyNum.toString())
				.setText(tv_jieye_num,data.data.windNum.toString())
	}

	override fun click(v: View) {
		when (v.id) {
			R.id.back -> finish()
			R.id.college_data -> {
				getMARouter().build("/com/MCollegeDataActivity").withString("collegeId", SPUtils.getUid()).navigation()
			}
			R.id.message_public -> {
				getMARouter().build("/com/MCollegeMessageListActivity").navigation()
			}
			R.id.enterprise_customized -> {
				getMARouter().build("/com/MNewEnterpriseAddActivity").navigation()
			}

			R.id.college_data4 -> {
				getMARouter().build("/com/HomepageStyleActivity") .navigation()
			}
			// Both ids open the same departments screen.
			R.id.manager,
			R.id.college_data5 -> {
				ARouter.getInstance().build("/com/MDepartmentsActivity").navigation()
			}
			R.id.knowledge -> {
				ARouter.getInstance().build("/com/MKnowLedgeListActivity").navigation()
			}
			R.id.bar_right_image ->{
              //帮助
				ARouter.getInstance().build("/com/CommonWebViewActivity")
						.withString("title", help_url_title)
						.withString("url",new_help_url)
						.withString("shareTitle","")
						.withString("shareUrl","")
						.withString("shareContent","")
						.navigation()
			}
			R.id.mine_course -> {
				getMARouter().build("/com/MineNewTwoCourseActivity")
						.navigation()
			}


		}
	}

	/**
	 * The handler body is empty. It exists so the object has a subscriber method and can be
	 * registered.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onSubAccountNumEvent(it: SubAccountNumEvent) {
	}

	override fun onDestroy() {
		super.onDestroy()
		UtilHelper.unregisterEventBus(this)
	}


}
