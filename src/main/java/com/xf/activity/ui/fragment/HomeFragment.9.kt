package com.xf.activity.ui.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.achengimagesilderlibrary.Animations.DescriptionAnimation
import com.ccr.achengimagesilderlibrary.SliderLayout
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.CCourseLikeAdapter
import com.xf.activity.ui.adapter.CTopAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.ArcHeaderView
import com.xf.activity.view.RoundSliderView

class HomeFragment : BaseFragment<HomePresenter>(), BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener
    , HomeContract.View{
    /**
    * 首页精品推荐
    */
    @BindView(id = R.id.top_recycler)
    private var top_recycler: RecyclerView? = null
    private var mCTopAdapter:CTopAdapter?= null

    /**
     * 首页轮播图
     */
    @BindView(id = R.id.slider)
    private var slider: SliderLayout? = null
    private var mBannerList: ArrayList<HomeNewBean.WonderfulSpecial>? = null
    /**
     * 首页顶部弧形背景，颜色随轮播图切换
     */
    @BindView(id = R.id.arc_head_home)
    private var arc_head_home: ArcHeaderView? = null
    private var headerPage:Int = 1

    private var mCourseLikeAdapter: CCourseLikeAdapter? = null
    private var mHomeCustomy: HomeNewBean.HomeCustomy? = null
    private var mHomeCustomz: HomeNewBean.HomeCustomz? = null
    private var about_us_url: String? = null
    private var about_course_url: String? = "2"
    private fun setTopData(top2: HomeNewBean.TopData)
    {
        // The adapter and item decoration are created only on the first call, and later calls just
        // swap the data. Decorations stack, so adding one on every call would grow the spacing
        // each time.
        if(mCTopAdapter == null)
        {
            val linearLayoutManager = LinearLayoutManager(getMActivity())
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            top_recycler?.setLayoutManager(linearLayoutManager)

            top_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // Both branches give 16dp on each side, so the first and last items sit 16dp
                    // from the edges and neighbouring items sit 32dp apart.
                    outRect.left = if (itemPosition == 0) {
                        UtilHelper.dip2px(getMActivity(), 16f)
                    } else {
                        UtilHelper.dip2px(getMActivity(), 16f)
                    }
                    outRect.right = if (itemPosition == (parent.adapter.itemCount - 1)) {
                        UtilHelper.dip2px(getMActivity(), 16f)
                   } else {
                        UtilHelper.dip2px(getMActivity(), 16f)
                  }
                }
            } )
            mCTopAdapter =  CTopAdapter(R.layout.fragment_home_top_item, top2.top_course)
            top_recycler?.setAdapter(mCTopAdapter)
            mCTopAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>?, v: View?, position: Int) {
                    // Users who are not logged in go to the login screen, and the clicked course
                    // is not opened.
                    if (!SPUtils.isLogin()) {
                        ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                        return
                    }
                    top2.let {
                        val link = top2.top_course[position].link
                        link?.run {
                            switchRouter(link)
                        }
                    }
                }
            })
        }
        else
        {
           mCTopAdapter?.setNewData(top2.top_course)
        }
    }

    // Page 1 replaces the list and later pages append to it. An empty later page ends loading only
    // once headerPage is at least 3.
    override fun setLikeData(data: ArrayList<HomeNewBean.CourseLike>) {
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        System.out.println("----" + page + "-------" + headerPage + "------")
        if (page == 1) {
            if (mCourseLikeAdapter == null) {
                view!!.findViewById<RecyclerView>(R.id.common_recycler).setLayoutManager(LinearLayoutManager(getMActivity()));
                mCourseLikeAdapter =  CCourseLikeAdapter(R.layout.fragment_home_course_like_item, data)
                // The header is attached only when the adapter is created, so refreshing page 1
                // never adds it a second time.
                mCourseLikeAdapter?.addHeaderView(header)
                mCourseLikeAdapter?.openLoadAnimation(BaseQuickAdapter.SCALEIN)
                view!!.findViewById<RecyclerView>(R.id.common_recycler).setAdapter(mCourseLikeAdapter)
                mCourseLikeAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>?, view: View?, position: Int) {
                        // The item is read from the adapter's current data, so the click still
                        // matches the row after setNewData or addData.
                        val videoId = mCourseLikeAdapter!!.data[position].id
                        IntentUtil.toVideoDetail(
                                videoId,
                                mCourseLikeAdapter!!.data[position].course_position)
                    }
                })
            } else {
                mCourseLikeAdapter?.let {
                    mCourseLikeAdapter?.setNewData(data)
                }
                // The footer is removed on refresh so it can be added again after the new pages
                // run out.
                mCourseLikeAdapter?.removeAllFooterView()
            }

        } else {
            if (!data.isEmpty()) {
                mCourseLikeAdapter?.let {
                    mCourseLikeAdapter?.addData(data)
                    val scrollPosition = mCourseLikeAdapter!!.itemCount
                    // This scrolls to itemCount - 5. For example, 30 items scroll to position 25.
                    view!!.findViewById<RecyclerView>(R.id.common_recycler).scrollToPosition(scrollPosition - Integer.parseInt("10") + 5)
                }
            } else if (headerPage >= 3) {
                loadFinish()
                // The slogan footer is added at most once, and only when the list has items.
                if(mCourseLikeAdapter?.footerLayoutCount == 0 && !(mCourseLikeAdapter?.data.isNullOrEmpty()))
                {
                    mCourseLikeAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(getMActivity()!!, view!!.findViewById<RecyclerView>(R.id.common_recycler), 16F))
                }
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading view appears only before the first list exists. After that the
        // refresh indicator is the only feedback.
        if (mCourseLikeAdapter == null) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showLoading()
        }
    }

    override fun dismissLoading() {
        if (view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).viewStatus != MultipleStatusView.STATUS_CONTENT) {
            view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
        }
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setRefreshing(false)
        // Once content exists, errors show only a toast and the list stays visible.
        if (mCourseLikeAdapter == null) {
            if (errorCode == ErrorStatus.NETWORK_ERROR) {
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showNoNetwork()
            } else {
                view!!.findViewById<MultipleStatusView>(R.id.multipleStatusView).showError()
            }
        }
    }
    private fun setAboutUs(data_l:HomeNewBean.HomeCustomz?,data_r:HomeNewBean.HomeCustomy?)
    {
        mHomeCustomy = data_r
        mHomeCustomz = data_l

        // The about section is shown only when show is exactly "1". A null data_l hides it.
        when (data_l?.show) {
            "1" -> {
                header?.findViewById<View>(R.id.layout_about_us)?.visibility = View.VISIBLE
                header?.findViewById<TextView>(R.id.tv_about_us_context)?.text = data_l?.title
                header?.findViewById<TextView>(R.id.tv_about_crouse_context)?.text = data_r?.title
                about_us_url = data_l!!.url
                // If data_r is null, about_course_url becomes null.
                about_course_url = data_r?.run {
                    data_r!!.url
                }
            }
            else -> {
                header?.findViewById<View>(R.id.layout_about_us)?.visibility = View.GONE
            }
        }

    }
    private fun setBanner(mBanner: ArrayList<HomeNewBean.WonderfulSpecial>?)
    {
        // Null or empty input keeps the banners already shown.
        if (mBanner.isNullOrEmpty()) return
        if (mBannerList == null) {
            mBannerList = ArrayList()
        }
        // mBannerList must hold exactly the added sliders in the same order, because
        // onPageSelected indexes it by page position.
        mBannerList!!.clear()
        var i = 0
        while (i < mBanner!!.size) {
            if (!mBanner[i].img.isNullOrBlank()) {

                mBannerList!!.add(mBanner[i])
            }
            ++i
        }

        // If no banner has a non-blank image, the slider keeps its previous slides.
        if (mBannerList.isNullOrEmpty()) return
        if (slider == null || mBannerList.isNullOrEmpty()) return
        slider?.removeAllSliders()
        var i1 = 0
        while (i1 < mBannerList!!.size) {
            val textSliderView = RoundSliderView(MyApplication.context)
            // initialize a slider view
            textSliderView
                    .description(mBannerList!![i1].name)
                    .image(mBannerList!![i1].img)
                    .setOnSliderClickListener(this)
            textSliderView.bundle(Bundle())
            // The "extra" key must match the one read in onSliderClick.
            textSliderView.bundle.putParcelable("extra", mBannerList!![i1])
            slider?.addSlider(textSliderView)
           ++ i1
        }
        // The transformer, indicator, animation, duration and listener are applied only while the
        // fragment is attached. The first entry of R.array.silder is used.
        if (isAdded) {
            val transformers = MyApplication.context?.let { it.resources.getStringArray(R.array.silder) }
            slider?.setPresetTransformer(transformers!![0])
            slider?.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
            slider?.setCustomAnimation(DescriptionAnimation(false))
            slider?.setDuration(3000)
            slider?.addOnPageChangeListener(this)
        }
    }
    //首页广告位跳转
    override fun onSliderClick(baseSliderView: BaseSliderView?) {
        slider?.startAutoCycle()
        // This cast expects the parcelable stored in setBanner.
        val extra = baseSliderView?.bundle?.get("extra") as HomeNewBean.WonderfulSpecial
        boutiqueIntent(extra)
    }
    override fun onPageSelected(position: Int) {
        if(mBannerList.isNullOrEmpty())return
        // A blank color leaves the arc unchanged. A non-blank color must parse with
        // Color.parseColor, which throws IllegalArgumentException otherwise.
        if(!mBannerList!![position].color.isNullOrBlank())
            arc_head_home?.setColor(Color.parseColor(mBannerList!![position].color))
    }

    // 拖动轮播图时禁用下拉刷新
    override fun onPageScrollStateChanged(state: Int) {
        val refreshLayout = view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout)
        if (refreshLayout == null) {
            return
        }
        // Refresh is disabled at state 1 and re-enabled only at state 2. State 0 leaves it as it
        // is.
        if (state == 1) {
            refreshLayout.isEnabled = false
        } else if (state == 2) {
            refreshLayout.isEnabled = true
        }
    }

}
