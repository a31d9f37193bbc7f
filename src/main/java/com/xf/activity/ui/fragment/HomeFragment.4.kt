package com.xf.activity.ui.fragment

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ccr.achengimagesilderlibrary.Animations.BaseAnimationInterface
import com.ccr.achengimagesilderlibrary.Animations.DescriptionAnimation
import com.ccr.achengimagesilderlibrary.Indicators.PagerIndicator
import com.ccr.achengimagesilderlibrary.SliderLayout
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.CCourseLikeAdapter
import com.xf.activity.ui.adapter.CHomeMoreAdAdapter
import com.xf.activity.ui.adapter.CLiveAdapter
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.LiveSliderView

class HomeFragment : BaseFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    @BindView(id = R.id.cl_course_live)
    private var cl_course_live: View? = null

    @BindView(id = R.id.tv_course_live_title)
    private var tv_course_live_title: TextView? = null

    @BindView(id = R.id.slider_live)
    private var slider_live: SliderLayout? = null

    @BindView(id = R.id.ll_live_points)
    private var ll_live_points: LinearLayout? = null

    @BindView(id = R.id.live_recycler)
    private var live_recycler: RecyclerView? = null

    @BindView(id = R.id.more_live, clickable = true)
    private var more_live: TextView? = null

    @BindView(id = R.id.rv_more_ad)
    private var rv_more_ad: RecyclerView? = null
    @BindView(id = R.id.ll_course_outline)
    private var ll_course_outline: View? = null

    @BindView(id = R.id.tv_cn_like_title)
    private var tv_cn_like_title: TextView? = null

    private var mCLiveAdapter: CLiveAdapter? = null

    private var mCourseLikeAdapter: CCourseLikeAdapter? = null

    private var cHomeMoreAdAdapter: CHomeMoreAdAdapter? = null
    private var wonderful_special: ArrayList<HomeNewBean.WonderfulSpecial>? = null
    private var topCourses: ArrayList<HomeNewBean.TopCourse>? = ArrayList()

    /**
     * 是否最后一页
     */
    private var is_end = "0"

    /**
     * Screens "1", "2" and "3" each fill a different group of sections. Any other value is a later
     * page of the guess-you-like list. is_end is overwritten on every response, whatever the
     * screen.
     */
    override fun setHomeData(data: BaseResponse<HomeNewBean>, screen: String) {
        is_end = data.data.is_end.toString()
        if (screen == "1") {
            setUserContent(data.data.user)
            setBanner(data.data.wonderful_special)
            data.data.top_data
                    ?.let { setTopData(it) }
            setAboutUs(data.data.home_customz, data.data.home_customy)
            setCatalog(data.data.cate_data, data.data.other_cate_data)
            setLiveCourse(data.data.live_data)
            setNewTeacher(data.data.home_lecturer, data.data.msjt_title)
            wonderful_special = data.data.wonderful_special
            topCourses = data.data.top_data!!.top_course
            setLikeData(ArrayList())
            view!!.findViewById<TextView>(R.id.search_layout).text = data.data.search_keyword
        } else if (screen == "2") {
            setDaidingCourse(data.data.home_daiding_block)
            setVoiceArea(data.data.voice_area, data.data.ypzq_title)
            ll_course_outline?.visibility = View.GONE
            setHeavyCourse(data.data.old_course, data.data.zbtj_title)
            setFreeLimitTime(data.data.course_time_limit, data.data.xsmf_title)
            setBigShotCourse(data.data.home_big_block)
            setSuperCourse(data.data.home_value_block)
            setLikeData(ArrayList())
        } else if (screen == "3") {
            setHotCourse(data.data.course_hot, data.data.rmph_title)
            setLabelCourse(data.data.course_lable, data.data.rmbq_title)
            setLikeData(data.data.course_like!!)
            ViewUtils.setText(tv_cn_like_title, data.data.cnxh_title)
            ViewUtils.visibility(tv_cn_like_title, true)
        } else {
            if (data.data.course_like != null) {
                setLikeData(data.data.course_like!!)
            } else {
                loadFinish()
                if (mCourseLikeAdapter != null) {
                    if (mCourseLikeAdapter!!.footerLayoutCount == 0) {
                        // 添加没有更多数据的页脚
                        if (mCourseLikeAdapter?.data == null || mCourseLikeAdapter?.data?.isEmpty()!!) {

                        } else {
                            mCourseLikeAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(mActivity!!, view!!.findViewById(R.id.common_recycler), 16F))
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理现场课程数据
     */
    private fun setLiveCourseNew(liveData: HomeNewBean.LiveData?) {
        // The slider section is shown only when the list is non-empty and live_block_display is
        // exactly "1". A null liveData or any other flag hides it.
        if (liveData == null || liveData?.live_course == null || liveData?.live_course!!.isEmpty() || liveData?.live_block_display != "1") {
            // 不显示
            cl_course_live?.visibility = View.GONE
        } else {
            ViewUtils.visibility(this.more_live, liveData.live_more_display == "1")
            ViewUtils.setText(tv_course_live_title, liveData.live_block_name)
            val pointSize = liveData.live_course?.size!!
            initPoint(pointSize, this.ll_live_points!!)
            if (slider_live != null) {
                // Old slides are removed first, so loading the data again replaces the slides
                // instead of appending to them.
                slider_live?.removeAllSliders()
                for (i in 0 until liveData.live_course?.size!!) {
                    val liveSliderView = LiveSliderView(mActivity!!, liveData?.live_course!![i])
                    this.slider_live?.addSlider(liveSliderView)
                }
                // The transformer, indicator and page listener are set only while the fragment is
                // attached. A detached call keeps the slides but skips this setup.
                if (isAdded) {
                    val transformerArray = MyApplication.context?.getResources()!!.getStringArray(R.array.silder)
                    slider_live?.setPresetTransformer(transformerArray[0])
                    slider_live?.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
                    slider_live?.setCustomAnimation(DescriptionAnimation(false) as BaseAnimationInterface)
                    slider_live?.setDuration(3000)
                    slider_live?.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible)
                    slider_live?.addOnPageChangeListener(object : ViewPagerEx.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {
                            if (view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout) != null) {
                                // Pull-to-refresh is switched off on scroll state 1 and back on at
                                // state 2, so a sideways drag on the slider does not also start a
                                // refresh.
                                if (state == 1) {
                                    view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setEnabled(false)
                                } else if (state == 2) {
                                    view!!.findViewById<RefreshLayout>(R.id.mRefreshLayout).setEnabled(true)
                                }
                            }
                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                        }

                        override fun onPageSelected(position: Int) {
                            // Every dot is cleared before one is set, so exactly one stays
                            // selected. A page index beyond the dot count leaves none selected.
                            if (ll_live_points != null) {
                                for (i in 0 until ll_live_points!!.childCount) {
                                    ll_live_points!!.getChildAt(i).isSelected = false
                                }
                            }
                            if (position < ll_live_points!!.childCount) {
                                ll_live_points?.getChildAt(position)?.isSelected = true
                            }
                        }
                    })
                }
            }
            // 显示
            cl_course_live?.visibility = View.VISIBLE
        }
    }

    /**
     * 处理现场课程数据
     */
    private fun setLiveCourse(liveData: HomeNewBean.LiveData?) {
        // Null liveData is tolerated here. The section is still made visible even when live_course
        // is null or empty.
        ViewUtils.visibility(this.more_live, liveData?.live_more_display == "1")
        ViewUtils.setText(tv_course_live_title, liveData?.live_block_name)
        // The layout manager, decoration and adapter are created only on the first call. Later
        // calls only swap the list, so decorations are not added twice.
        if (mCLiveAdapter == null) {
            val linearLayoutManager = LinearLayoutManager(mActivity)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            live_recycler?.layoutManager = linearLayoutManager
            live_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Outer edges get 8dp and each side between items gets 4dp, so neighbours sit 8dp
                // apart. For 3 items the gaps are 8, 8, 8, 8dp.
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(mActivity, 8F)
                    } else {
                        outRect.left = UtilHelper.dip2px(mActivity, 4F)
                    }
                    if (itemPosition == parent.adapter!!.itemCount - 1) {
                        outRect.right = UtilHelper.dip2px(mActivity, 8F)
                    } else {
                        outRect.right = UtilHelper.dip2px(mActivity, 4F)
                    }
                }
            })
            mCLiveAdapter = CLiveAdapter(R.layout.fragment_home_course_live_item_new, liveData?.live_course).apply {
                live_recycler?.adapter = this
            }

            mCLiveAdapter!!.setOnItemClickListener(LiveCourseItemClickListener(liveData))
        } else {
            mCLiveAdapter!!.setNewData(liveData?.live_course)
        }
        cl_course_live?.visibility = View.VISIBLE
    }

    /**
     * Draws one 6dp dot per slide, with an 8dp gap before every dot except the first. For 3 dots
     * the row is 3×6 + 2×8 = 34dp wide. The first dot starts selected.
     */
    private fun initPoint(pointSize: Int, ll: LinearLayout) {
        ll.visibility = View.VISIBLE
        ll.removeAllViews()
        for (position in 0 until pointSize) {
            val view = View(context)
            view.setBackgroundResource(R.drawable.active_recommed_point_selector)
            view.isSelected = false
            val params = LinearLayout.LayoutParams(UtilHelper.dip2px(context, 6F), UtilHelper.dip2px(context, 6F))
            if (position != 0) {
                params.leftMargin = UtilHelper.dip2px(context, 8F)
            }
            view.layoutParams = params
            ll.addView(view)
        }
        if (ll.childCount > 0) {
            ll.getChildAt(0).isSelected = true
        }
    }

    private fun setMoreAd(moreAds: ArrayList<HomeNewBean.WonderfulSpecial>?) {
        // A null or empty list hides the row instead of clearing the adapter.
        if (moreAds == null || moreAds.isEmpty()) {
            ViewUtils.visibility(rv_more_ad, false)
        } else {
            // The adapter is created once. Later calls replace its data through setNewData.
            if (null == cHomeMoreAdAdapter) {
                rv_more_ad?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                rv_more_ad?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    // The first item gets 16dp on the left and 8dp on the right. The last gets
                    // 16dp on the right, and the others get 8dp on the right. For a single item
                    // the first-item rule applies, so its right margin is 8dp.
                    override fun getItemOffsets(outRect: Rect?, itemPosition: Int, parent: RecyclerView?) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        if (itemPosition == 0) {
                            outRect?.left = UtilHelper.dip2px(context, 16F)
                            outRect?.right = UtilHelper.dip2px(context, 8F)
                        } else if (itemPosition == cHomeMoreAdAdapter!!.getData().size - 1) {
                            outRect?.right = UtilHelper.dip2px(context, 16F)
                        } else {
                            outRect?.right = UtilHelper.dip2px(context, 8F)
                        }
                    }
                })
                cHomeMoreAdAdapter = CHomeMoreAdAdapter(R.layout.item_home_more_ad, moreAds)
                rv_more_ad?.adapter = cHomeMoreAdAdapter
                cHomeMoreAdAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                        // 跳转精品活动的通用
                        boutiqueIntent(cHomeMoreAdAdapter!!.getItem(position)!! as HomeNewBean.WonderfulSpecial)
                    }
                })
            } else {
                cHomeMoreAdAdapter?.setNewData(moreAds)
            }
            ViewUtils.visibility(rv_more_ad, true)
        }
    }

}
