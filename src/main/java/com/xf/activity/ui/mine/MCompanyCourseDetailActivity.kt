/*
 * Shows the detail page of one staff course for a company. It requests the details by comid and
 * courseid, and then fills the header, the check-in card, the exam card and the learning-report
 * section from the returned bean. Clicks on those sections open other screens through ARouter, and
 * each route passes the same two ids. The flag isCanJumpReportDetail is set only while the result
 * is applied, so report taps do nothing until a report with text or images has arrived.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.CompanyCourseDetailBean
import com.xf.activity.mvp.presenter.CompanyCourseDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.URLDecoderUtil
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.mine_activity_staff_course_detail.*

class MCompanyCourseDetailActivity : BaseShortActivity<CompanyCourseDetailPresenter>(), BaseContract.View<CompanyCourseDetailBean> {

    // Plain public field; it is sent with the detail request and passed along on every route
    // opened from this screen.
    @JvmField
    var comid = ""


    @JvmField
    var courseid = ""

    // Starts false and turns true in setResultData only when the report has content or images; the
    // report click handler checks it.
    private var isCanJumpReportDetail = false

    init {
        // The presenter is created and attached when the activity is constructed, so it exists
        // before startRequest calls it.
        mPresenter = CompanyCourseDetailPresenter()
        mPresenter?.attachView(this)
    }


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_staff_course_detail
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.course_detail), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        mLayoutStatusCLView = multipleStatusCLView
    }


    override fun startRequest() {
        // Both ids are forwarded as they stand, which means empty strings if they were never set.
        mPresenter?.companyStaffCourseDetail(comid, courseid)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.cl_study_report, R.id.tv_more_learn_report -> {
                // A tap before any result arrives, or after an empty report, does nothing.
                if (isCanJumpReportDetail)
                    ARouter.getInstance().build("/com/MCompanyCReportDetailActivity")
                            .withString("comid", comid)
                            .withString("courseid", courseid)
                            .navigation()
            }
            // The card, its "view more" text and one further view id all open the full check-in
            // list.
            R.id.tv_more_daka, R.id.cl_daka, 2131299564 -> {//查看更多和卡片本身都能跳到更多
                ARouter.getInstance().build("/com/MAllDakaActivity")
                        .withString("comid", comid)
                        .withString("courseid", courseid)
                        .navigation()
            }
            R.id.cl_ks, R.id.tv_more_ks -> {//考试或查看更多
                ARouter.getInstance().build("/com/MExamDetailActivity")
                        .withString("comid", comid)
                        .withString("courseid", courseid)
                        .navigation()
            }
            else -> {
            }
        }
    }

    override fun setResultData(response: BaseResponse<CompanyCourseDetailBean>) {
        val data = response.data
        // A state of "2" shows the tip that the course has been taken down; any other value hides
        // it.
        ViewUtils.setImageLoadUrl(iv_img, data.course_img)
                .setText(tv_name, data.tnameposition)
                .visibility(tv_course_down_tip, data.state == "2")

        //设置大师和微课堂标签样式
        UtilHelper.setMasterOrVipText(iv_vip_or_cgk_tag, tv_desc, response.data.course_name, response.data.course_type, response.data.course_type_word, response.data.course_icon)


        //打卡
        ViewUtils.visibility(data.card_display == "1", cl_daka)
                .setText(tv_daka_course_title, data.card_title)
                .setText(tv_daka_content, URLDecoderUtil.decode(data.card_content))
                .visibility(!data.card_title.isNullOrBlank(), tv_daka_course_title)
                .visibility(!data.card_content.isNullOrBlank(), tv_daka_content)
        //打卡查看更多 标题和内容都为空 就不显示
        if (data.card_title.isNullOrBlank() && data.card_content.isNullOrBlank()) {
            // The "view more" link is hidden only when both title and content are blank, whatever
            // card_display says about the card itself.
            ViewUtils.visibility(tv_more_daka, false)
        }

        //考试
        ViewUtils.visibility(data.exam_display == "1", cl_ks)
                .setText(tv_exam_num, data.exam_num)
                .setText(tv_true_num, data.true_num)
                .setText(tv_point, data.point)

        //学习报告
        if (data.report_content.isNullOrBlank() && data.img_array.isNullOrEmpty()) {
            //报告和图片都为空，即显示空布局
            ViewUtils.visibility(cl_report_empty, true)
            // An empty report hides its "view more" link, so the remaining report taps stay
            // ignored because the flag is still false.
            ViewUtils.visibility(tv_more_learn_report, false)//查看更多
        } else {
            //报告或图片不为空，设置为可跳到详情
            isCanJumpReportDetail = true
            //报告
            ViewUtils.setText(tv_learn_report_content, URLDecoderUtil.decode(data.report_content))
            //图片
            if (!data.img_array.isNullOrEmpty()) {
                // The images fill the layout by count. With 1 image the single large view is used;
                // with 2 the first two slots; with 3 or more three slots are filled.
                when (data.img_array!!.size) {
                    1 -> {
                        ViewUtils.setImageLoadUrl(iv_learn_report_only1, data.img_array!![0])
                                .visibility(iv_learn_report_only1, true)
                    }
                    2 -> {
                        ViewUtils.setImageLoadUrl(iv_learn_report_1, data.img_array!![0])
                                .setImageLoadUrl(iv_learn_report_2, data.img_array!![1])
                                .visibility(iv_learn_report_1, true)
                                .visibility(iv_learn_report_2, true)

                    }
                    else -> {
                        ViewUtils.setImageLoadUrl(iv_learn_report_1, data.img_array!![0])
                                .setImageLoadUrl(iv_learn_report_2, data.img_array!![1])
                                .setImageLoadUrl(iv_learn_report_3, data.img_array!![2])
                                .visibility(iv_learn_report_1, true)
                                .visibility(iv_learn_report_2, true)
                                .visibility(iv_learn_report_3, true)
                        // Images beyond three are shown as a counter, so 5 images display "+2".
                        if (data.img_array!!.size > 3) {
                            ViewUtils.setText(tv_learn_report_img_num, "+${data.img_array!!.size - 3}")
                                    .visibility(tv_learn_report_img_num, true)
                        }
                    }
                }
            }
        }

        //打卡和考试都不显示时，隐藏最下面的分割线
        if (cl_daka.visibility == View.GONE && cl_ks.visibility == View.GONE) {
            // This check reads the visibility set earlier in this same method, so it must stay
            // after the check-in and exam sections are applied.
            ViewUtils.visibility(view_line_3, false)
        }

        if (cl_daka.visibility == View.GONE) {
            // The middle divider depends only on the check-in card being gone.
            ViewUtils.visibility(view_line_2, false)
        }

    }
}
