package com.xf.activity.ui.fragment

import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.bean.LimitTimeBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.adapter.CCourseLabelAdapter
import com.xf.activity.ui.adapter.CFreeTimeAdapter
import com.xf.activity.ui.adapter.CFreeTimeContentAdapter
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

class HomeFragment : BaseFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    @BindView(id = R.id.invite_img)
    private var invite_img: ImageView? = null//设置第一屏邀请翻译
    @BindView(id = R.id.recycler_hot_label)
    private var label_recycler: RecyclerView? = null//热门标签
    @BindView(id = R.id.tv_hot_label_title)
    private var tv_hot_label_title: TextView? = null//热门标签title
    //2个广告位
    @BindView(id = R.id.cl_ad_two)
    private var cl_ad_two: ConstraintLayout? = null
    @BindView(id = R.id.invite_img_1)
    private var invite_img_1: ImageView? = null
    @BindView(id = R.id.invite_img_2)
    private var invite_img_2: ImageView? = null
    @BindView(id = R.id.cl_free_limit)
    private var cl_free_limit: ConstraintLayout? = null
    @BindView(id = R.id.tv_free_limit_time_title)
    private var tv_free_limit_time_title: TextView? = null
    @BindView(id = R.id.rv_free_limit_time)
    private var rv_free_limit_time: RecyclerView? = null
    @BindView(id = R.id.rv_free_limit_content)
    private var rv_free_limit_content: RecyclerView? = null
    @BindView(clickable = true, id = R.id.tv_free_limit_order)
    private var tv_free_limit_order: TextView? = null
    @BindView(id = R.id.ll_course_label)
    private var ll_course_label: View? = null

    private var mCCourseLabelAdapter: CCourseLabelAdapter? = null//热门标签
    private var freeLimitTimeAdapter: CFreeTimeAdapter? = null
    private var freeLimitContentAdapter: CFreeTimeContentAdapter? = null

    private fun setTwoAd(banners: ArrayList<HomeNewBean.WonderfulSpecial>?) {
        // A null or empty list hides the whole two-ad block.
        if (banners == null || banners.isEmpty()) {//为空不显示
            ViewUtils.visibility(cl_ad_two, false)
            return
        }
        // With one banner, a blank image hides only the first image; the block itself is still
        // shown at the end.
        if (banners.size == 1) {
            val url = banners[0].img
            if (url == null || url.isBlank()) {
                ViewUtils.visibility(invite_img_1, false)
            } else {
                ViewUtils.setImageLoadUrlNoDefault(invite_img_1, banners[0].img)
                ViewUtils.visibility(invite_img_1, true)
                invite_img_1?.setOnClickListener { view -> boutiqueIntent(banners[0])}
            }
            ViewUtils.visibility(invite_img_2, false)
        } else if (banners.size == 2) {
            ViewUtils.setImageLoadUrlNoDefault(invite_img_1, banners[0].img)
            ViewUtils.setImageLoadUrlNoDefault(invite_img_2, banners[1].img)
            invite_img_1?.setOnClickListener { view -> boutiqueIntent(banners[0])}
            invite_img_2?.setOnClickListener { view -> boutiqueIntent(banners[1])}
            ViewUtils.visibility(invite_img_1, true)
            ViewUtils.visibility(invite_img_2, true)
        }
        ViewUtils.visibility(cl_ad_two, true)
    }

    /**
     * Both paths hide the two-ad block, so it never stays visible alongside this single invite
     * image.
     */
    private fun setInvite(shareBean: HomeNewBean.WonderfulSpecial?) {
        if (shareBean == null
                || shareBean.img == null || shareBean.img!!.isBlank()) {
            invite_img?.visibility = View.GONE
            ViewUtils.visibility(cl_ad_two, false)
            return
        }
        GlideHelper.load(MyApplication.getContext(), shareBean.img!!, invite_img!!, 14)
        invite_img?.visibility = View.VISIBLE
        invite_img?.setOnClickListener { view -> boutiqueIntent(shareBean) }
        ViewUtils.visibility(cl_ad_two, false)
    }

    //免费限时
    private fun setFreeLimitTime(courseTimeLimit: ArrayList<HomeNewBean.courseTimeLimit>?, title: String) {
        // Runs before the empty check, so the button is styled on every call, even when the
        // section ends up hidden.
        ShapeUtils.setShapeCorner2Color(tv_free_limit_order, R.color.c_f44336, UtilHelper.dip2pxBackFloat(context, 12f))
        if (courseTimeLimit == null || courseTimeLimit.isEmpty()) {
            cl_free_limit?.visibility = View.GONE
            return
        }
        ViewUtils.setText(tv_free_limit_time_title, title)
        val mData = ArrayList<LimitTimeBean>()
        courseTimeLimit.indices.forEach {
            // Only the first entry starts selected, matching the content, button text and tag set
            // from index 0 further down.
            mData.add(LimitTimeBean(courseTimeLimit[it].id, courseTimeLimit[it].day, courseTimeLimit[it].date, courseTimeLimit[it].is_mark, it == 0))
        }
        // Layout manager, decoration and listener are set up only on the first call. Later calls
        // only swap the data, so the decoration is never added twice.
        if (freeLimitTimeAdapter == null) {
            rv_free_limit_time?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rv_free_limit_time?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect?, itemPosition: Int, parent: RecyclerView?) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // With three cells per row, positions 3, 6, 9… return before any offset is
                    // set. For example, 0 and 1 get a 10dp left inset, 2 gets 10dp on both sides,
                    // 3 gets none, 4 gets left only and 5 gets left and right.
                    if (itemPosition > 0 && itemPosition % 3 == 0) return
                    outRect?.let { it.left = UtilHelper.dip2px(context, 10f) }
                    if ((itemPosition + 1) % 3 == 0) {
                        outRect?.let { it.right = UtilHelper.dip2px(context, 10f) }
                    }
                }
            })
            freeLimitTimeAdapter = CFreeTimeAdapter(R.layout.fragment_home_course_free_time_item, mData)
            rv_free_limit_time?.adapter = freeLimitTimeAdapter
            freeLimitTimeAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    // Selection is exclusive: only the tapped index stays selected.
                    freeLimitTimeAdapter!!.data.indices.forEach {
                        (freeLimitTimeAdapter!!.data[it] as LimitTimeBean).setSelect(it == i)
                    }
                    freeLimitTimeAdapter!!.notifyDataSetChanged()
                    setFreeLimitContent(courseTimeLimit[i].course)
                    if (tv_free_limit_order != null) {
                        // is_mark "1" shows the already-ordered text; any other value, including
                        // null, shows the order text.
                        tv_free_limit_order!!.text = if ((freeLimitTimeAdapter!!.data[i] as LimitTimeBean).is_mark == "1") context!!.getString(R.string.free_had_order) else context!!.getString(R.string.free_order)
                    }
                    if (tv_free_limit_order != null) {
                        // The tag follows the selected entry's id, so it always matches the day
                        // shown.
                        tv_free_limit_order!!.tag = (freeLimitTimeAdapter!!.data[i] as LimitTimeBean).id
                    }
                }
            }
        } else {
            freeLimitTimeAdapter?.setNewData(mData)
        }
        // Every refresh resets to the first entry, whatever was tapped before.
        setFreeLimitContent(courseTimeLimit[0].course)
        if (tv_free_limit_order != null) {
            tv_free_limit_order!!.text = if (courseTimeLimit[0].is_mark == "1") context!!.getString(R.string.free_had_order) else context!!.getString(R.string.free_order)
        }
        if (tv_free_limit_order != null) {
            // Reads from the adapter, whose data at this point is mData, so index 0 is the same
            // entry as courseTimeLimit[0].
            tv_free_limit_order!!.tag = (freeLimitTimeAdapter!!.data[0] as LimitTimeBean).id
        }
        cl_free_limit?.visibility = View.VISIBLE
    }

    private fun setFreeLimitContent(data: ArrayList<HomeNewBean.CidOne>?) {

        // The data may be null; it is passed to the adapter as it is.
        if (freeLimitContentAdapter == null) {
            rv_free_limit_content?.layoutManager = GridLayoutManager(context, 2)
            rv_free_limit_content?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect?, itemPosition: Int, parent: RecyclerView?) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // Two-column grid: even positions (left column) get 7dp on the right and odd
                    // positions get 7dp on the left, which makes a 14dp gap between columns. Every
                    // cell gets a 10dp bottom gap.
                    if (itemPosition % 2 == 0) {
                        outRect?.let { it.right = UtilHelper.dip2px(context, 7f) }
                    }
                    if (itemPosition % 2 != 0) {
                        outRect?.let { it.left = UtilHelper.dip2px(context, 7f) }
                    }
                    outRect?.let { it.bottom = UtilHelper.dip2px(context, 10f) }
                }
            })
            freeLimitContentAdapter = CFreeTimeContentAdapter(R.layout.fragment_home_course_free_limit_content_item, data)
            rv_free_limit_content?.adapter = freeLimitContentAdapter
            freeLimitContentAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    IntentUtil.toVideoDetail((freeLimitContentAdapter!!.data[i] as HomeNewBean.CidOne).id, (freeLimitContentAdapter!!.data[i] as HomeNewBean.CidOne).course_position)
                }
            }
        } else {
            freeLimitContentAdapter?.setNewData(data)
        }
    }

    //热门标签
    private fun setLabelCourse(hotLabel: ArrayList<HomeNewBean.CourseLable>?, title: String) {
        // A null or empty list hides the label section instead of showing an empty grid.
        if (hotLabel == null || hotLabel.isEmpty()) {
            ll_course_label?.visibility = View.GONE
            return
        }
        ViewUtils.setText(tv_hot_label_title, title)
        // The four-column grid and click handling are created once; later calls only replace the
        // labels.
        if (mCCourseLabelAdapter == null) {
            label_recycler?.layoutManager = GridLayoutManager(mActivity, 4)
            mCCourseLabelAdapter = CCourseLabelAdapter(R.layout.fragment_home_course_label_item, hotLabel)
            label_recycler?.adapter = mCCourseLabelAdapter
            mCCourseLabelAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    // Opens the label page with the tapped label's id passed as "fid".
                    mARouter.build("/com/AllClassifyActivity")//标签详情
                            .withString("fid", (mCCourseLabelAdapter!!.data[i] as HomeNewBean.CourseLable).id)
                            .navigation()
                }
            }
        } else {
            mCCourseLabelAdapter!!.setNewData(hotLabel)
        }
        ll_course_label?.visibility = View.VISIBLE
    }
}
