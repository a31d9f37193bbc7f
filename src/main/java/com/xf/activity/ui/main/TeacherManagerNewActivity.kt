/*
 * Shows a lecturer's profile page. startRequest asks the presenter for the intro using tuid and
 * tid, and the presenter reports back through setResultData. That method fills the header views
 * and builds a two-tab pager holding the lecturer's courses and introduction. infoUid comes from
 * the response and is what the profile button passes to the homepage route.
 */
package com.xf.activity.ui.main

import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.base.BaseShortFragment
import com.xf.activity.bean.FamousIntroBean
import com.xf.activity.mvp.presenter.TeacherManagerNewPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.main.fragment.TeacherCourseFragment
import com.xf.activity.ui.main.fragment.TeacherIntroduceFragment
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import kotlinx.android.synthetic.main.activity_teacher_recommend_new.*

class TeacherManagerNewActivity : BaseShortActivity<TeacherManagerNewPresenter>(), BaseContract.View<FamousIntroBean> {

    // @JvmField exposes a plain field so the generated injector can assign it from the "tuid"
    // extra; tid works the same way.
    @JvmField
    var tuid: String? = ""

    @JvmField
    var tid: String? = ""

    var infoUid: String? = ""


    override fun getLayoutId() = R.layout.activity_teacher_recommend_new

    // The presenter is created and attached during construction, which comes before any lifecycle
    // callback calls through mPresenter.
    init {
        mPresenter = TeacherManagerNewPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.teacher_recommend), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        setMLayoutStatusCLView(multipleStatusCLView)
        ShapeUtils.setShapeCorner2Color(tv_to_user_info, R.color.c_10_fa6400, UtilHelper.dip2pxBackFloat(mActivity, 16F))
    }

    override fun startRequest() {
        mPresenter?.famousIntro(tuid, tid)

    }


    override fun click(v: View) {
        when (v.id) {

            // infoUid stays empty until setResultData runs, and setResultData shows this button
            // only when have_app is "1".
            R.id.tv_to_user_info -> mARouter.build("/com/MHomepageActivity").withString("did", infoUid).navigation()


        }
    }


    override fun setResultData(data: BaseResponse<FamousIntroBean>) {
        val data = data.data
        infoUid = data.uid
        ViewUtils.setImageLoadCircleUrl(iv_head, data.img).setText(tv_name, data.name).setText(tv_position, data.position)



        ViewUtils.setText(tv_all_course, "所有课程:" + data.course_num).setText(tv_friends, "粉丝:" + data.fans_num).setText(tv_follow, "关注:" + data.follow_num)
        // These local copies shadow the fields, so the precedence rule below never changes the
        // stored tuid and tid.
        var tuid = tuid

        var tid = tid
        // Only one id is used for the course list; tuid takes precedence over tid
        if (!tuid.isNullOrBlank()) {
            tid = ""
        } else if (!tid.isNullOrBlank()) {
            tuid = ""
        }

        // The course tab gets whichever id is non-blank, with tuid taking precedence. For example,
        // tuid "" and tid "7" gives "7", while tuid "3" and tid "7" gives "3".
        vp_pager_data.adapter = BaseFragmentAdapter(supportFragmentManager, mutableListOf<BaseShortFragment<*>>(TeacherCourseFragment.newInstance(if (tuid.isNullOrBlank()) tid else tuid), TeacherIntroduceFragment.newInstance(data.details)),
                mutableListOf("讲师课程", "讲师简介"))
        stl_data.setViewPager(vp_pager_data)
        // A limit of 2 keeps both tabs alive while the user switches between them.
        vp_pager_data.offscreenPageLimit = 2


        ViewUtils.visibility(tv_to_user_info, data.have_app == "1")

    }


}
