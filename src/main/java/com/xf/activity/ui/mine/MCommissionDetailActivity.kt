/*
 * Shows the details of one money record. The presenter created in init loads the record by logId
 * in startRequest, and setResultData renders the returned MoneyInfoBean. Rendering branches on the
 * record's status string. Each branch sets a top icon, a two-line text made of the description and
 * the amount, and up to three label/value rows. The third row is shown only for statuses "3" and
 * "4".
 */
package com.xf.activity.ui.mine

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.xf.activity.R
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.MoneyInfoBean
import com.xf.activity.mvp.presenter.MCommissionDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.TvUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.mine_activity_commission_share_detail.*

@Route(path = "/com/MCommissionDetailActivity")
class MCommissionDetailActivity : BaseShortActivity<MCommissionDetailPresenter>(), BaseContract.View<MoneyInfoBean> {


    // Filled by the ARouter injector from the "logId" extra, and @JvmField exposes it as a public
    // Java field. If the extra is missing, it stays empty and the empty id is still requested.
    @JvmField
    var logId = ""


    // The presenter is created and attached during construction, so it already exists before
    // initUI or startRequest can run.
    init {
        mPresenter = MCommissionDetailPresenter()
        mPresenter?.attachView(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_commission_share_detail
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.commission_detail), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        mLayoutStatusCLView = findViewById(R.id.multipleStatusCLView)
    }

    override fun startRequest() {
        // Results come back through setResultData, the BaseContract.View callback this class
        // implements.
        mPresenter?.moneyInfo(logId)
    }

    // A status other than the four strings below matches no branch, so the views keep their layout
    // defaults.
    override fun setResultData(data: BaseResponse<MoneyInfoBean>) {
        val moneyInfo = data.data
        when (moneyInfo.status) {
            "1" -> {
                // Only the top slot of the compound drawables is set, so the icon sits above the
                // amount text.
                tv_price_status.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.mipmap.icon_tixian_examine), null, null)
                // Builds one spanned text: the description, then a newline and the amount with a
                // 30dp size, colour c_33 and bold span. For example, money "12.00" becomes the
                // large second line.
                TvUtils.create()
                        .addSsb(moneyInfo.description)
                        .addSsbSizeColorAndBold("\n" + moneyInfo.money, UtilHelper.dip2px(mActivity, 30f), resources.getColor(R.color.c_33))
                        .showIn(tv_price_status)
                // Row 1 shows the status text and row 2 the application time. Row 3 is hidden
                // because this status has no third value.
                ViewUtils.setText(tv_content_desc_1, moneyInfo.status_text)
                        .setText(tv_content_2, "申请时间")
                        .setText(tv_content_desc_2, moneyInfo.time)
                        .visibility(false, tv_content_3, tv_content_desc_3)
            }
            "2" -> {
                // Same rendering as status "1", differing only in the icon.
                tv_price_status.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.mipmap.icon_tixian_success), null, null)
                TvUtils.create()
                        .addSsb(moneyInfo.description)
                        .addSsbSizeColorAndBold("\n" + moneyInfo.money, UtilHelper.dip2px(mActivity, 30f), resources.getColor(R.color.c_33))
                        .showIn(tv_price_status)
                ViewUtils.setText(tv_content_desc_1, moneyInfo.status_text)
                        .setText(tv_content_2, "申请时间")
                        .setText(tv_content_desc_2, moneyInfo.time)
                        .visibility(false, tv_content_3, tv_content_desc_3)
            }

            "3" -> {
                tv_price_status.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.mipmap.icon_tixian_fail), null, null)
                TvUtils.create()
                        .addSsb(moneyInfo.description)
                        .addSsbSizeColorAndBold("\n" + moneyInfo.money, UtilHelper.dip2px(mActivity, 30f), resources.getColor(R.color.c_33))
                        .showIn(tv_price_status)
                // Row 3 is reused here as a labelled reason taken from moneyInfo.reason and made
                // visible.
                ViewUtils.setText(tv_content_desc_1, moneyInfo.status_text)
                        .setText(tv_content_2, "申请时间")
                        .setText(tv_content_desc_2, moneyInfo.time)
                        .setText(tv_content_3, "失败原因") //失败原因
                        .setText(tv_content_desc_3, moneyInfo.reason) //内容
                        .visibility(true, tv_content_3, tv_content_desc_3)
            }
            "4" -> {
                // Uses the same icon as status "2", but the rows below carry different data.
                tv_price_status.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.mipmap.icon_tixian_success), null, null)
                // The amount is drawn at 26dp here instead of the 30dp used by the other statuses.
                TvUtils.create()
                        .addSsb(moneyInfo.description)
                        .addSsbSizeColorAndBold("\n" + moneyInfo.money, UtilHelper.dip2px(mActivity, 26f), resources.getColor(R.color.c_33))
                        .showIn(tv_price_status)
                // Row 2 is relabelled to the invited user and row 3 to the arrival time, and both
                // rows are shown.
                ViewUtils.setText(tv_content_desc_1, moneyInfo.status_text)
                        .setText(tv_content_2, "邀请用户")
                        .setText(tv_content_desc_2, moneyInfo.invite_user)
                        .setText(tv_content_3, "到账时间")
                        .setText(tv_content_desc_3, moneyInfo.receive_time) //内容
                        .visibility(true, tv_content_3, tv_content_desc_3)
            }
        }
    }

    // Empty, so clicks routed here by the base class do nothing on this screen.
    override fun click(v: View) {


    }
}
