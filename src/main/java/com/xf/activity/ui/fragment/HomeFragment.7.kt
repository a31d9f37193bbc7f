package com.xf.activity.ui.fragment

import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.adapter.CBigShotCourseAdapter
import com.xf.activity.ui.adapter.CCourseHeavyAdapter
import com.xf.activity.ui.adapter.CCourseOutlineAdapter
import com.xf.activity.ui.adapter.CNewCourseAdapter
import com.xf.activity.ui.adapter.CVoiceAreaAdapter
import com.xf.activity.util.DataServer
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.recyclerview.MultipleItem

/**
 * Home screen sections. Each setter hides its section when the data is null or empty. Otherwise it
 * builds the list's adapter on the first call and only swaps the data on later calls.
 */
class HomeFragment : BaseFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener {

    @BindView(id = R.id.tv_voice_area_title)
    private var tv_voice_area_title: TextView? = null

    @BindView(id = R.id.more_big, clickable = true)
    private var more_big: TextView? = null

    @BindView(id = R.id.more_new_daiding, clickable = true)
    private var more_new_daiding: TextView? = null

    @BindView(id = R.id.tv_course_big_title)
    private var tv_course_big_title: TextView? = null

    @BindView(id = R.id.tv_course_heavy_title)
    private var tv_course_heavy_title: TextView? = null

    @BindView(id = R.id.tv_course_daiding_title)
    private var tv_course_daiding_title: TextView? = null

    @BindView(id = R.id.big_recycler)
    private var big_recycler: RecyclerView? = null

    @BindView(id = R.id.heavy_recycler)
    private var heavy_recycler: RecyclerView? = null

    @BindView(id = R.id.new_recycler_daiding)
    private var new_recycler_daiding: RecyclerView? = null

    @BindView(id = R.id.outline_recycler)
    private var outline_recycler: RecyclerView? = null


    @BindView(id = R.id.ll_course_big_shot)
    private var ll_course_big_shot: View? = null

    @BindView(id = R.id.ll_course_heavy)
    private var ll_course_heavy: View? = null

    @BindView(id = R.id.ll_course_outline)
    private var ll_course_outline: View? = null

    @BindView(id = R.id.cl_course_daiding)
    private var cl_course_daiding: ConstraintLayout? = null

    @BindView(id = R.id.recycler_voice_area)
    private var recycler_voice_area: RecyclerView? = null

    @BindView(id = R.id.cl_voice_area)
    private var cl_voice_area: ConstraintLayout? = null

    private var mDaidingCourseAdapter: CNewCourseAdapter? = null

    private var mCVoiceAreaAdapter: CVoiceAreaAdapter? = null
    private var mCBigShotCourseAdapter: CBigShotCourseAdapter? = null
    private var mCourseHeavyAdapter: CCourseHeavyAdapter? = null
    private var mCCourseOutlineAdapter: CCourseOutlineAdapter? = null

    /**
     * 设置大咖课程
     */
    private fun setBigShotCourse(bigStaData: HomeNewBean.HomeBigBlock?) {
        // The section is hidden only when big_block_display is exactly "2". Any other value,
        // including null, shows it as long as big_course has items.
        if (bigStaData == null || bigStaData.big_course == null || bigStaData.big_course!!.isEmpty() ||
                bigStaData.big_block_display == "2") {
            ll_course_big_shot?.visibility = View.GONE
        } else {
            ViewUtils.visibility(more_big, bigStaData.big_more_display == "1").setText(tv_course_big_title, bigStaData.big_block_name)
            // The tag is overwritten on every call, so it always holds the latest block name.
            more_big?.tag = bigStaData.big_block_name
            // The layout manager, decoration and click listener are set only when the adapter is
            // first made. addItemDecoration adds each time it is called, so running it on every
            // refresh would stack the offsets.
            if (mCBigShotCourseAdapter == null) {
                big_recycler?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
                big_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        // First item gets 16dp on the left and the rest 8dp. With the matching
                        // right offsets, three items give 16|item|8+8|item|8+8|item|16, so items
                        // sit 16dp apart with 16dp at both edges.
                        if (itemPosition == 0) {
                            outRect.left = UtilHelper.dip2px(mActivity, 16f)
                        } else {
                            outRect.left = UtilHelper.dip2px(mActivity, 8f)
                        }
                        // A single item is both first and last, so it gets 16dp on each side.
                        if (itemPosition == parent.adapter.itemCount - 1) {
                            outRect.right = UtilHelper.dip2px(mActivity, 16f)
                        } else {
                            outRect.right = UtilHelper.dip2px(mActivity, 8f)
                        }
                        outRect.bottom = UtilHelper.dip2px(mActivity, 10f)
                    }
                })
                mCBigShotCourseAdapter = CBigShotCourseAdapter(R.layout.fragment_home_course_big_shot_item, bigStaData.big_course)
                big_recycler?.adapter = mCBigShotCourseAdapter
                // The item is read from the adapter's current data at click time, so it stays
                // correct after setNewData replaces the list.
                mCBigShotCourseAdapter?.setOnItemClickListener { adapter, view, position -> IntentUtil.toVideoDetail(mCBigShotCourseAdapter!!.data[position].id, mCBigShotCourseAdapter!!.data[position].course_position) }
            } else {
                mCBigShotCourseAdapter!!.setNewData(bigStaData.big_course)
            }
            ll_course_big_shot?.visibility = View.VISIBLE
        }
    }


    /**
     * 设置重磅课程
     */
    private fun setHeavyCourse(heavyRecommend: ArrayList<HomeNewBean.OldCourse>?, title: String?) {
        if (heavyRecommend == null || heavyRecommend.isEmpty()) {
            ll_course_heavy?.visibility = View.GONE
        } else {
            // Only the list is checked for emptiness. A null or empty title still leaves the
            // section visible.
            ViewUtils.setText(tv_course_heavy_title, title)
            if (mCourseHeavyAdapter == null) {
                heavy_recycler?.layoutManager = LinearLayoutManager(mActivity)
                // Items are wrapped as MultipleItem for the multi-type adapter, which is why the
                // click handler below casts back to MultipleItem.
                mCourseHeavyAdapter = CCourseHeavyAdapter(DataServer.getMultipleItemData(heavyRecommend))
                heavy_recycler?.adapter = mCourseHeavyAdapter
                mCourseHeavyAdapter?.setOnItemClickListener { adapter, view, position -> IntentUtil.toVideoDetail((mCourseHeavyAdapter!!.data[position] as MultipleItem).getCid(), (mCourseHeavyAdapter!!.data[position] as MultipleItem).getCourse_position()) }
            } else {
                mCourseHeavyAdapter!!.setNewData(DataServer.getMultipleItemData(heavyRecommend))
            }
            ll_course_heavy?.visibility = View.VISIBLE
        }
    }

    /**
     * 设置课程下线
     */
    private fun setOutLineCourse(offLineClassList: ArrayList<HomeNewBean.OfflineClas>?) {
        if (offLineClassList == null || offLineClassList.isEmpty()) {
            ll_course_outline?.visibility = View.GONE
        } else {
            if (mCCourseOutlineAdapter == null) {
                outline_recycler?.layoutManager = LinearLayoutManager(mActivity)
                mCCourseOutlineAdapter = CCourseOutlineAdapter(R.layout.fragment_home_course_outline_item, offLineClassList)
                outline_recycler?.adapter = mCCourseOutlineAdapter
                mCCourseOutlineAdapter?.setOnItemClickListener { adapter, view, position ->
                    if (SPUtils.isLogin(true)) {
                        mARouter.build("/com/FActiveNewDetailActivity")
                                .withString("id", mCCourseOutlineAdapter!!.data[position].id)
                                .navigation()
                    }
                }
            } else if (mCCourseOutlineAdapter != null) {
                mCCourseOutlineAdapter!!.setNewData(offLineClassList)
            }
            ll_course_outline?.visibility = View.VISIBLE
        }


    }


    /**
     * 设置带鼎课程
     */
    private fun setDaidingCourse(newCourseData: HomeNewBean.HomeDaidingBlock?) {
        // Unlike the big-shot block, this block shows only when daiding_block_display is exactly
        // "1". This makes the visibility check below always true.
        if (newCourseData == null || newCourseData.daiding_block_display != "1" ||
                newCourseData.daiding_course == null || newCourseData.daiding_course!!.isEmpty()) {
            ViewUtils.visibility(cl_course_daiding, false)
        } else {
            // Both the block and its "more" button follow their own display flags, and "more" is
            // shown only for "1".
            ViewUtils.visibility(cl_course_daiding, newCourseData.daiding_block_display == "1")
            ViewUtils.visibility(more_new_daiding, newCourseData.daiding_more_display == "1")
            ViewUtils.setText(tv_course_daiding_title, newCourseData.daiding_block_name)
            // The tag is refreshed with the block name on each call, like the big-shot "more"
            // button.
            more_new_daiding?.tag = newCourseData.daiding_block_name
            if (mDaidingCourseAdapter == null) {
                new_recycler_daiding?.layoutManager = LinearLayoutManager(mActivity)
                mDaidingCourseAdapter = CNewCourseAdapter(R.layout.fragment_home_course_new_item_two, newCourseData.daiding_course, true)
                new_recycler_daiding?.adapter = mDaidingCourseAdapter
                mDaidingCourseAdapter?.setOnItemClickListener { parent, view, position -> IntentUtil.toVideoDetail((mDaidingCourseAdapter!!.data[position]).id, mDaidingCourseAdapter!!.data[position].course_position) }
            } else {
                mDaidingCourseAdapter!!.setNewData(newCourseData.daiding_course)
            }
        }
    }

    /**
     * 设置语音专区
     * @param voice_area 语音集合
     */
    private fun setVoiceArea(voice_area: ArrayList<HomeNewBean.VoiceArea>?, title: String?) {
        if (voice_area == null || voice_area.isEmpty()) {
            ViewUtils.visibility(cl_voice_area, false)
        } else {
            ViewUtils.setText(tv_voice_area_title, title)
            if (mCVoiceAreaAdapter == null) {
                val linearLayoutManager = LinearLayoutManager(mActivity)
                linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                recycler_voice_area?.layoutManager = linearLayoutManager//创建布局管理
                mCVoiceAreaAdapter = CVoiceAreaAdapter(R.layout.fragment_home_voice_area_item, voice_area)
                recycler_voice_area?.adapter = mCVoiceAreaAdapter
                recycler_voice_area?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        // Every item gets 16dp on the left and only the last one gets 16dp on the
                        // right. With three items that is 16|item|16|item|16|item|16.
                        outRect.left = UtilHelper.dip2px(mActivity, 16f)

                        //最后一项需要 right
                        if (itemPosition == mCVoiceAreaAdapter!!.getData().size - 1) {
                            outRect.right = UtilHelper.dip2px(mActivity, 16f)
                        }
                    }
                })
                mCVoiceAreaAdapter?.setOnItemClickListener { adapter, view, position ->
                    when {
                        // The single branch means navigation runs only for a logged-in user. There
                        // is no else action.
                        SPUtils.isLogin(true) -> {
                            ARouter.getInstance().build("/com/AudioDetailActivity")
                                    .withString("id", mCVoiceAreaAdapter!!.data[position].id)
                                    .navigation()
                        }
                    }
                }
            } else {
                mCVoiceAreaAdapter!!.setNewData(voice_area)
            }
            ViewUtils.visibility(cl_voice_area, true)
        }
    }

}
