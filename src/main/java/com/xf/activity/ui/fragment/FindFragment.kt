/*
 * Builds a discovery screen with three parts: a two-tab pager of child fragments, a header row of
 * icons loaded through the presenter, and a drop-down panel of publish actions. The presenter is
 * attached when the fragment is constructed. lazyLoad asks it for the icons, and the reply arrives
 * in setFindIcon, which builds a grid whose click routing depends on each icon's y_name.
 * initListener sends taps on seven views to onClick. onClick either toggles or hides the
 * drop-down, or navigates through the router, and it sends users who are not logged in to the
 * login flow.
 */
package com.xf.activity.ui.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.bean.FindIconBean
import com.xf.activity.mvp.contract.FindIconContract
import com.xf.activity.mvp.presenter.FindIconPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.FCatalogAdapter
import com.xf.activity.ui.find.fragment.FollowMerchantFragment
import com.xf.activity.ui.find.fragment.RecommendMerchantFragment
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.tablayout.TabLayout
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList

class FindFragment : BaseFragment<FindIconPresenter>(), FindIconContract.View {

    private var mTitle: String? = null
    private var manager: FragmentManager? = null
    /**
     * tabList and fragments run in parallel: the title at index i labels the page at index i.
     * initUI appends to both lists.
     */
    private val tabList = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    /**
     * The presenter is created and attached before any view exists, so it is ready by the time
     * lazyLoad calls it.
     */
    init {
        mPresenter = FindIconPresenter()
        mPresenter?.attachView(this)
    }


    override fun lazyLoad() {
        // The result comes back asynchronously through setFindIcon.
        mPresenter?.getFindIcon()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_find
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
    }


    companion object {
        /**
         * The title is stored in a field rather than in the arguments bundle, which stays empty.
         */
        fun getInstance(title: String): FindFragment {
            val fragment = FindFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }

    override fun initListener() {
        // The drop-down layout is also registered as a target, so a tap anywhere on it reaches the
        // drop_down_layout branch and closes it.
        view?.findViewById<ImageView>(R.id.bar_right_image)?.setOnClickListener(this)
        view?.findViewById<LinearLayout>(R.id.drop_down_layout)?.setOnClickListener(this)
        //发布图文
        view?.findViewById<TextView>(R.id.image_layout)?.setOnClickListener(this)
        //发布视频
        view?.findViewById<TextView>(R.id.video_layout)?.setOnClickListener(this)
        //发布小视频
        view?.findViewById<TextView>(R.id.small_video_layout)?.setOnClickListener(this)
        //发布链接
        view?.findViewById<TextView>(R.id.link_layout)?.setOnClickListener(this)
        view?.findViewById<ImageView>(R.id.bj_image)?.setOnClickListener(this)

    }

    override fun onClick(v: View?) {

        when (v?.id) {
            // Each publish branch ends by hiding the drop-down, whatever happened before:
            // navigation, the login flow or a permission prompt.
            R.id.image_layout -> {
                //发布图文
                if (isLogin) {
                    mARouter.build("/com/FReleaseDynamicActivity").navigation()
                } else {
                    UtilHelper.login(mActivity, mARouter)
                }
                val dropLayout = view?.findViewById<LinearLayout>(R.id.drop_down_layout)
                dropLayout?.visibility = View.GONE
            }

            R.id.video_layout -> {
                //发布视频
                if (isLogin) {
                    // Without photoPerms, the tap shows a tips dialog listing those permissions
                    // instead of navigating, so the user must tap again once the permissions are
                    // granted.
                    if (!EasyPermissions.hasPermissions(
                            mActivity!!,
                            *PermissionsUtil.photoPerms
                        )
                    ) {
                        val mess = getString(R.string.select_video_permission)
                        showTipsDialog(mess, PermissionsUtil.photoPerms)
                    } else {
                        mARouter.build("/com/FReleaseVideoActivity").navigation()
                    }

                } else {
                    UtilHelper.login(mActivity, mARouter)
                }
                val dropLayout = view?.findViewById<LinearLayout>(R.id.drop_down_layout)
                dropLayout?.visibility = View.GONE
            }

            R.id.small_video_layout -> {
                //发布小视频
                if (isLogin) {
                    // Unlike the video branch, this one asks for CAMERA_RECORD_STORAGE directly
                    // with requestCode, and it does not navigate on this tap.
                    if (!EasyPermissions.hasPermissions(mActivity!!, *PermissionsUtil.CAMERA_RECORD_STORAGE)) {
                        EasyPermissions.requestPermissions(
                            this, mActivity!!.getString(R.string.publish_video_permission),
                            requestCode, *PermissionsUtil.CAMERA_RECORD_STORAGE
                        )
                    } else {

                        // A non-empty value under either edit_small_video or edit_small_text sends
                        // the user to the preview screen. Only when both are null or empty does
                        // the release screen open.
                        if (!TextUtils.isEmpty(getData("edit_small_video")) || !TextUtils.isEmpty(getData("edit_small_text"))) {
                            mARouter.build("/com/FVideoPreviewActivity").navigation()
                        } else {
                            mARouter.build("/com/FReleaseSmallVideoActivity").navigation()
                        }

                    }
                } else {
                    UtilHelper.login(mActivity, mARouter)
                }

                val dropLayout = view?.findViewById<LinearLayout>(R.id.drop_down_layout)
                dropLayout?.visibility = View.GONE
            }

            R.id.link_layout -> {
                //发布链接
                if (isLogin) {
                    mARouter.build("/com/FReleaseLinkActivity").navigation()
                } else {
                    UtilHelper.login(mActivity, mARouter)
                }
                val dropLayout = view?.findViewById<LinearLayout>(R.id.drop_down_layout)
                dropLayout?.visibility = View.GONE
            }

            // Both images toggle the panel. The !! throws if the view or the layout is missing,
            // and an INVISIBLE panel matches neither case and stays as it is.
            R.id.bar_right_image, R.id.bj_image -> {

                //下拉事件
                when (view?.findViewById<LinearLayout>(R.id.drop_down_layout)!!.visibility) {
                    View.GONE -> {
                        view?.findViewById<LinearLayout>(R.id.drop_down_layout)?.visibility = View.VISIBLE
                    }
                    View.VISIBLE -> {
                        view?.findViewById<LinearLayout>(R.id.drop_down_layout)?.visibility = View.GONE
                    }
                }
            }

            R.id.drop_down_layout -> {
                //关闭弹层
                val dropLayout = view?.findViewById<LinearLayout>(R.id.drop_down_layout)
                dropLayout?.visibility = View.GONE

            }
        }
    }

    /**
     * Makes the status bar spacer visible and sizes it. The toolbar is styled and titled, then
     * hidden a few lines later, and bar_right_image gets the edit icon that initListener wires to
     * the toggle.
     */
    override fun initUI() {
        view?.findViewById<View>(R.id.status_bar_view)?.visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(view?.findViewById<View>(R.id.status_bar_view)!!, mActivity)
        view?.findViewById<Toolbar>(R.id.action_bar)
            ?.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        view?.findViewById<View>(R.id.status_bar_view)?.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.white))
        view?.findViewById<TextView>(R.id.bar_title)?.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        view?.findViewById<ImageView>(R.id.back_button)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.bar_title)?.text = getString(R.string.find)
        view?.findViewById<Toolbar>(R.id.action_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.bar_under_line)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.bar_right_image)?.setImageResource(R.mipmap.icon_find_edit)

        // Titles and fragments are added in the same order, so tab 0 "同学圈" pairs with
        // RecommendMerchantFragment and tab 1 "关注" pairs with FollowMerchantFragment.
        tabList.add("同学圈")
        tabList.add("关注")

        fragments.add(RecommendMerchantFragment.getInstance("同学圈"))
        fragments.add(FollowMerchantFragment.getInstance("关注"))


        //调用适配器，获取数据显示
        view?.findViewById<ViewPager>(R.id.mViewPager)?.adapter = BaseFragmentAdapter(
            childFragmentManager, fragments, tabList
        )

        // Links the tab strip to the pager whose adapter was assigned just above.
        view?.findViewById<TabLayout>(R.id.tabLayout)?.setupWithViewPager(view?.findViewById(R.id.mViewPager))
    }

    /**
     * Every error, whatever its code, is shown to the user as a toast.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }


    /**
     * Replaced with a new adapter each time icon data arrives.
     */
    private var mFCatalogAdapter: FCatalogAdapter? = null


    override fun setFindIcon(data: BaseResponse<ArrayList<FindIconBean>>) {
        // Only the payload list is used; the rest of the response is ignored.
        setIconData(data.data)
    }


    private fun setIconData(data: ArrayList<FindIconBean>) {

        // The span count equals the icon count, so all icons share one row; for example, 5 icons
        // give 5 columns. GridLayoutManager rejects a span count below 1, so an empty list still
        // gets one column.
        val gridLayout = GridLayoutManager(this.mActivity, data.size.coerceAtLeast(1))

        view?.findViewById<RecyclerView>(R.id.find_header_recyclerView)
            ?.layoutManager = gridLayout

        // The adapter and the click listener below share the same list, so position i in the grid
        // is data[i].
        mFCatalogAdapter = FCatalogAdapter(
            R.layout.fragment_find_header_item,
            data
        )
        view?.findViewById<RecyclerView>(R.id.find_header_recyclerView)
            ?.adapter = mFCatalogAdapter

        mFCatalogAdapter?.setOnItemClickListener(object :
            BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, i: Int) {
                val name = data[i].y_name
                // The login state is read again at click time because it may have changed since
                // the fragment was created; only the scan entry uses it.
                isLogin = SPUtils.getLogin("login")

                // Any y_name outside the five known values shows the update-version toast instead
                // of navigating.
                when (name) {
                    "article" -> mARouter.build("/com/FArticleActivity").navigation()

                    "dynamic" -> mARouter.build("/com/FMerchantAreaActivity").navigation()

                    "videoconferencing" -> mARouter.build("/com/FMeetingActivity").navigation()

                    "latestrelease" -> ToastUtils.showCustomToast("师资委派")

                    "scan" -> {
                        if (isLogin) mARouter.build("/com/FCaptureActivity").navigation()
                        else UtilHelper.login(mActivity, mARouter)
                    }

                    else -> ToastUtils.showCustomToast("请更新到最新版本")
                }
            }


        })
    }


    override fun showLoading() {
    }

    override fun dismissLoading() {
    }
}
