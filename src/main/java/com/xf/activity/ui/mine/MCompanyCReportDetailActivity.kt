/*
 * Shows one staff member's study report for a company course. The init block creates the presenter
 * and attaches this activity. The injector fills comid and courseid, and startRequest sends both
 * to companyStaffReportDetail. The presenter then calls setResultData, which fills the course
 * image, name and type tag, the report text and the photo grid.
 */
package com.xf.activity.ui.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ccr.achenglibrary.photopicker.widget.CCRNinePhotoLayout
import com.xf.activity.R
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.ReportDetailBean
import com.xf.activity.mvp.presenter.CompanyCourseReportDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.URLDecoderUtil
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.RoundedImageView

class MCompanyCReportDetailActivity : BaseShortActivity<CompanyCourseReportDetailPresenter>(), BaseContract.View<ReportDetailBean> {

    init {
        mPresenter = CompanyCourseReportDetailPresenter()
        mPresenter?.attachView(this)
    }
    override fun getLayoutId(): Int = R.layout.mine_activity_study_report_detail_new
    /**
     * Plain JVM fields let the generated injector assign these ids. They stay empty when the
     * intent lacks the extras.
     */
    @JvmField
    var comid: String = ""
    @JvmField
    var courseid: String = ""
    override fun initUI() {
        initDefaultTitle(getString(R.string.report_detail), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        mLayoutStatusCLView = findViewById(R.id.multipleStatusCLView)
    }

    override fun startRequest() {
        mPresenter?.companyStaffReportDetail(comid,courseid)
    }

    override fun setResultData(data: BaseResponse<ReportDetailBean>) {
        val item = data.data
        ViewUtils.setImageLoadUrl(findViewById<RoundedImageView>(R.id.iv_img), item.course_img)
            .setText(findViewById<TextView>(R.id.tv_name), item.tnameposition)
            .visibility(findViewById<TextView>(R.id.tv_course_down_tip),(item.state == "2")) //是否是下架课程
        UtilHelper.setMasterOrVipText(findViewById<ImageView>(R.id.iv_vip_or_cgk_tag),findViewById<TextView>(R.id.tv_desc),data.data.course_name,data.data.course_type,data.data.course_type_word,data.data.course_icon)
        // The report content is URL-decoded before display.
        ViewUtils.setText(findViewById<TextView>(R.id.content_text),URLDecoderUtil.decode(item.report_content))
        // The photo grid is filled only when img_array has items; otherwise it is left as the
        // layout defines it.
        if (!item.img_array.isNullOrEmpty()) {
            findViewById<CCRNinePhotoLayout>(R.id.photo_layout).run {
                setData(item.img_array)//初始化图片
                setDelegate(object : CCRNinePhotoLayout.Delegate {
                    override fun onClickNinePhotoItem(layout: CCRNinePhotoLayout?, view: View?, position: Int, model: String?, models: MutableList<String>?) {
                        // Tapping any photo opens a preview built from the whole layout. The
                        // non-null assertions throw if the activity or layout is null.
                        PhotoHelper.photoPreviewWrapper(mActivity!!, layout!!)
                    }
                })
            }
        }
    }


    override fun click(v: View) {
    }
}
