package com.xf.activity.ui.fragment

import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseNewFragment
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.CHomeMoreAdAdapter
import com.xf.activity.ui.adapter.CLiveAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    @BindView(id = R.id.tv_course_live_title)
    private var tv_course_live_title: TextView? = null

    @BindView(id = R.id.live_recycler)
    private var live_recycler: RecyclerView? = null
    private var mCLiveAdapter: CLiveAdapter? = null

    @BindView(id = R.id.cl_course_live)
    private var cl_course_live: View? = null

    @BindView(id = R.id.rv_more_ad)
    private var rv_more_ad: RecyclerView? = null

    @BindView(id = R.id.ll_more_before)
    private var ll_more_before: LinearLayout? = null

    private var cHomeMoreAdAdapter: CHomeMoreAdAdapter? = null

    @BindView(id = R.id.cl_ad_two)
    private var cl_ad_two: ConstraintLayout? = null

    @BindView(id = R.id.invite_img_1)
    private var invite_img_1: ImageView? = null

    @BindView(id = R.id.invite_img_2)
    private var invite_img_2: ImageView? = null

    @BindView(id = R.id.invite_img)
    private var invite_img: ImageView? = null

    private fun setLiveCourse(liveData: HomeNewBean.LiveData?) {

        // The live block shows only when there are live courses and live_block_display is exactly
        // "1". Otherwise it is hidden and nothing else is touched.
        if (liveData == null || liveData.live_course.isNullOrEmpty() || liveData.live_block_display != "1") {
            cl_course_live?.visibility = View.GONE
            return
        }

        ViewUtils.setText(tv_course_live_title, liveData.live_block_name)

        // The layout manager and decoration are attached only when the adapter is first created.
        // Later calls just swap the data, so decorations never pile up on the same RecyclerView.
        if (mCLiveAdapter == null) {

            val linearLayoutManager = LinearLayoutManager(mActivity)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            live_recycler?.layoutManager = linearLayoutManager

            live_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // The outer edges get 8dp and the inner sides 4dp, so two neighbours are
                    // spaced 4 + 4 = 8dp apart, matching the edges.
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(mActivity, 8f)
                    } else {
                        outRect.left = UtilHelper.dip2px(mActivity, 4f)
                    }

                    if (itemPosition == parent.adapter!!.itemCount-1) {
                        outRect.right = UtilHelper.dip2px(mActivity, 8f)
                    } else {
                        outRect.right = UtilHelper.dip2px(mActivity, 4f)
                    }
                }
            })

            mCLiveAdapter = CLiveAdapter(R.layout.fragment_home_course_live_item_new, liveData.live_course)
            live_recycler?.adapter = mCLiveAdapter
        } else {
            mCLiveAdapter!!.setNewData(liveData.live_course)
        }
        // This is re-set on every call so clicks use the latest liveData rather than the data
        // captured when the adapter was made.
        mCLiveAdapter?.setOnItemClickListener(LiveCourseClickListener(liveData))

        cl_course_live?.visibility = View.VISIBLE
    }

    /**
     * Builds pointSize dots, each 6dp square with an 8dp gap before every dot but the first, and
     * marks the first as selected. With pointSize 0 the row is left empty but still visible.
     */
    private fun initPoint(pointSize: Int, ll: LinearLayout) {
        ll.visibility = View.VISIBLE
        ll.removeAllViews()
        for (i in 0 until pointSize) {
            val view = View(context)
            view.setBackgroundResource(R.drawable.active_recommed_point_selector)
            view.isSelected = false
            val params = LinearLayout.LayoutParams(UtilHelper.dip2px(context, 6f), UtilHelper.dip2px(context, 6f))
            if (i != 0) {
                params.leftMargin = UtilHelper.dip2px(context, 8f)
            }
            view.layoutParams = params
            ll.addView(view)
        }
        if (ll.childCount > 0) {
            ll.getChildAt(0).isSelected = true
        }
    }

    private fun setMoreAdAndInviterImg(data: BaseResponse<HomeNewBean>) {

        // The whole section is hidden only when there are no new_cp entries and topic_data is
        // null. Either one alone keeps it shown.
        if (data.data.new_cp.isNullOrEmpty() && data.data.topic_data == null) {
            ViewUtils.visibility(ll_more_before, false)
        } else {

            if (data.data.cq_position=="2" && !data.data.new_cp.isNullOrEmpty()) {
                // For cq_position "2", if the list view was never bound, a fresh layout is
                // inflated and appended to ll_more_before, and rv_more_ad is taken from it.
                if (rv_more_ad == null) {

                    val view = layoutInflater.inflate(R.layout.fragment_home_more_ad, null)
                    rv_more_ad = view.findViewById(R.id.rv_more_ad)
                    ll_more_before?.addView(view)
                }

                setMoreAd(data.data.new_cp)
                ViewUtils.visibility(rv_more_ad, true)

            } else {

                if (!data.data.new_cp.isNullOrEmpty()) {

                    setMoreAd(data.data.new_cp)
                    ViewUtils.visibility(rv_more_ad, true)

                } else {
                    ViewUtils.visibility(rv_more_ad, false)
                }
            }

            ViewUtils.visibility(ll_more_before, true)
        }
    }

    private fun setMoreAd(moreAds: ArrayList<HomeNewBean.WonderfulSpecial>?) {
        if (moreAds.isNullOrEmpty()) {
            ViewUtils.visibility(rv_more_ad, false)
            return
        }

        if (cHomeMoreAdAdapter == null) {

            rv_more_ad?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rv_more_ad?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // A single item takes this branch, getting 16dp left and 8dp right. Items
                    // after the first get only a right offset: 8dp, or 16dp for the last.
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(context, 16f)
                        outRect.right = UtilHelper.dip2px(context, 8f)
                    } else if (itemPosition == cHomeMoreAdAdapter!!.data.size - 1) {
                        outRect.right = UtilHelper.dip2px(context, 16f)
                    } else {
                        outRect.right = UtilHelper.dip2px(context, 8f)
                    }
                }
            })

            cHomeMoreAdAdapter = CHomeMoreAdAdapter(R.layout.item_home_more_ad, moreAds)
            rv_more_ad?.adapter = cHomeMoreAdAdapter
            cHomeMoreAdAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    boutiqueIntent(cHomeMoreAdAdapter!!.getItem(i)!! as HomeNewBean.WonderfulSpecial)
                }
            })
        } else {
            cHomeMoreAdAdapter!!.setNewData(moreAds)
        }

        ViewUtils.visibility(rv_more_ad, true)
    }

    private fun setTwoAd(cq: ArrayList<HomeNewBean.WonderfulSpecial>?) {
        if (cq.isNullOrEmpty()) {
            ViewUtils.visibility(cl_ad_two, false)
        } else {
            // With one entry, the first image shows only when its img is non-blank. With two, both
            // load without that check. With more than two, neither image is changed, yet the
            // container is still shown.
            if (cq.size == 1) {
                if (cq[0].img!= null && !cq[0].img.isNullOrBlank()) {
                    ViewUtils.setImageLoadUrlNoDefault(invite_img_1, cq[0].img)
                    ViewUtils.visibility(invite_img_1, true)

                    invite_img_1?.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(view: View?) {
                            boutiqueIntent(cq[0])
                        }
                    })
                } else {
                    ViewUtils.visibility(invite_img_1, false)
                }
                ViewUtils.visibility(invite_img_2, false)
            } else if (cq.size == 2) {
                ViewUtils.setImageLoadUrlNoDefault(invite_img_1, cq[0].img)
                ViewUtils.setImageLoadUrlNoDefault(invite_img_2, cq[1].img)

                invite_img_1?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        boutiqueIntent(cq[0])
                    }
                })

                invite_img_2?.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        boutiqueIntent(cq[1])
                    }
                })

                ViewUtils.visibility(invite_img_1, true)
                ViewUtils.visibility(invite_img_2, true)
            }
            ViewUtils.visibility(cl_ad_two, true)
        }
    }

    private fun setInvite(shareBean: HomeNewBean.WonderfulSpecial?) {
        if (shareBean == null || shareBean.img== null || shareBean.img!!.isNullOrBlank()) {
            invite_img?.setVisibility(View.GONE)
            ViewUtils.visibility(cl_ad_two, false)
            return
        }

        invite_img?.setVisibility(View.VISIBLE)

        GlideHelper.load(MyApplication.context, shareBean.img!!, invite_img!!, 14)

        invite_img?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                boutiqueIntent(shareBean)
            }
        })

        // The two-ad block ends hidden on this path too, whether or not the invite image is shown.
        ViewUtils.visibility(cl_ad_two, false)
    }
}
