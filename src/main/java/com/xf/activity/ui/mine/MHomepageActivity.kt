/*
 * Shows a user's personal homepage, with profile details, follow and fan counts, a follow button
 * and two tabbed fragments. initUI takes the visited user's id from the "did" extra, stores it
 * under "dUid", and builds the two tabs. startRequest asks the presenter for that profile on
 * behalf of the logged-in user from SPUtils, and setResultData fills the header. Tapping the
 * follow button calls followDynamic, and setFollowResultData sets the button label from the
 * returned state. The remaining clicks route to other screens through mARouter.
 */
package com.xf.activity.ui.mine

import android.support.v4.app.Fragment
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.DynamicFollowBean
import com.xf.activity.bean.HomePageBean
import com.xf.activity.mvp.contract.HomePageContract
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.mine.fragment.ArticleFragment
import com.xf.activity.ui.mine.fragment.DynamicFragment
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.TabLayoutHelper
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_homepage.*

//个人主页
class MHomepageActivity : BaseActivity<HomePagePresenter>(), HomePageContract.View {

    // Id of the user whose page is shown; it stays null without a "did" extra, and startRequest
    // and the follow click both require it through !!.
    private var be_visit_uid: String? = null

    init {
        mPresenter = HomePagePresenter()
        mPresenter?.attachView(this)
    }

    // Titles and fragments are added in the same order, so index 0 is 动态 with DynamicFragment and
    // index 1 is 文章 with ArticleFragment.
    private val tabList = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    override fun initUI() {
        if (intent.hasExtra("did")) {
            be_visit_uid = intent.getStringExtra("did")
            // Saved under the key "dUid" in its string form.
            saveData("dUid", be_visit_uid.toString())

            // The follow button is made visible only when the visited id differs from the
            // logged-in uid; on the user's own page it keeps the visibility set in the layout.
            if (be_visit_uid != SPUtils.getUid()) {
                add_follow_text.visibility=View.VISIBLE
            }
        }
        bar_title.text = "个人主页"
        bar_right_image.setImageResource(R.mipmap.icon_personal_news)

        tabList.add("动态")
        tabList.add("文章")
        fragments.add(DynamicFragment.getInstance("动态"))
        fragments.add(ArticleFragment.getInstance("文章"))

        // The adapter must be set before setupWithViewPager so that the tabs are created from its
        // pages.
        mViewPager.adapter = BaseFragmentAdapter(supportFragmentManager, fragments, tabList)
        tabLayout.setupWithViewPager(mViewPager)

        TabLayoutHelper.setUpIndicatorWidth(tabLayout, 50f)

    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_homepage
    }

    override fun startRequest() {
        // The logged-in uid comes first and the visited uid second.
        mPresenter?.getHomePage(SPUtils.getUid(), be_visit_uid!!)
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.bar_right_image -> {
                mARouter.build("/com/MCooperationNewsActivity")
                        .navigation()
            }
            R.id.bar_back -> {
                finish()
            }
            //关注
            R.id.add_follow_text -> {
                // The last two arguments are sent as empty strings.
                mPresenter?.followDynamic(SPUtils.getUid(), be_visit_uid!!, "", "")
            }
            //关注者
            R.id.follow_layout -> {
                // flag "1" opens the follow list, and flag "2" below opens the fans list on the
                // same screen.
                mARouter.build("/com/MFollowFansActivity")
                        .withString("flag", "1")
                        .navigation()
            }
            //粉丝
            R.id.fans_layout -> {
                mARouter.build("/com/MFollowFansActivity")
                        .withString("flag", "2")
                        .navigation()
            }
            R.id.bt_card -> {
                mARouter.build("/com/MBusinessCardActivity").navigation()
            }
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }

    override fun setResultData(data: BaseResponse<HomePageBean>) {
        val img = data.data.img
        // The avatar loads as a circle only when img is non-null; otherwise the image view keeps
        // what the layout gives it.
        if (img != null) {
            GlideHelper.load(MyApplication.context, img, iv_head, GlideHelper.TYPE_CIRCLE)
        }
        name_text.text = data.data.nickname
        company_text.text = data.data.company
        position_text.text = data.data.position
        follow_text.text = data.data.follow_num
        fans_text.text = data.data.fans_num
        // Only "1" changes the label; any other value leaves the layout's text in place.
        when (data.data.is_follow) {
            "1" -> {
                add_follow_text.text = "已关注"
            }
        }
    }

    override fun setFollowResultData(data: BaseResponse<DynamicFollowBean>) {
        ToastUtils.showCustomToast(data.message)
        // State "1" shows 已关注 and any other value shows "+ 关注", so the label always follows the
        // server's reply after a follow tap.
        when (data.data.state) {
            "1" -> {
                add_follow_text.text = "已关注"
            }
            else -> {
                add_follow_text.text = "+ 关注"
            }
        }
    }
}
