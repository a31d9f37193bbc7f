package com.xf.activity.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseNewFragment
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.adapter.CBigShotCourseAdapter
import com.xf.activity.ui.adapter.CCourseHeavyAdapter
import com.xf.activity.ui.adapter.CCourseHotAdapter
import com.xf.activity.ui.adapter.CSuperCourseAdapter
import com.xf.activity.util.DataServer
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils

class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    @BindView(id = R.id.hot_recycler)
    private var hot_recycler: RecyclerView? = null
    private var mCCourseHotAdapter: CCourseHotAdapter? = null

    @BindView(id = R.id.tv_course_heavy_title)
    private val tv_course_heavy_title: TextView? = null
    @BindView(id = R.id.heavy_recycler)
    private var heavy_recycler: RecyclerView? = null
    private var mCourseHeavyAdapter: CCourseHeavyAdapter? = null
    private var mCBigShotCourseAdapter: CBigShotCourseAdapter? = null

    @BindView(id = R.id.tv_course_more_value_title)
    private val tv_course_more_value_title: TextView? = null
    @BindView(id = R.id.tv_course_big_title)
    private val tv_course_big_title: TextView? = null

    @BindView(id = R.id.big_recycler)
    private var big_recycler: RecyclerView? = null
    @BindView(id = R.id.super_recycler)
    private var super_recycler: RecyclerView? = null

    @BindView(id = R.id.ll_course_hot)
    private val ll_course_hot: View? = null
    @BindView(id = R.id.ll_course_heavy)
    private val ll_course_heavy: View? = null
    @BindView(id = R.id.ll_course_super)
    private val ll_course_super: View? = null
    @BindView(id = R.id.ll_course_big_shot)
    private val ll_course_big_shot: View? = null

    @BindView(id = R.id.more_value, clickable = true)
    private val more_value: TextView? = null
    @BindView(id = R.id.more_big, clickable = true)
    private val more_big: TextView? = null

    @BindView(id = R.id.tv_course_hot_title)
    private val tv_course_hot_title: TextView? = null

    /**
     * Null or empty data hides the whole hot section and leaves any earlier adapter untouched.
     */
    private fun setHotCourse(hotCourseData: ArrayList<HomeNewBean.OldCourse>?, title: String) {
        if (hotCourseData.isNullOrEmpty()) {
            ll_course_hot?.visibility = View.GONE
            return
        }
        ViewUtils.setText(tv_course_hot_title, title)
        // The layout manager, adapter and click listener are set up only on the first non-empty
        // call; later calls only swap the data.
        if (mCCourseHotAdapter == null) {
            hot_recycler?.layoutManager = LinearLayoutManager(mActivity)

            mCCourseHotAdapter = CCourseHotAdapter(DataServer.getMultipleItemData(hotCourseData))
            hot_recycler?.adapter = mCCourseHotAdapter
            mCCourseHotAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    // Reads the adapter's current data at click time, so the position still
                    // matches after a later setNewData.
                    IntentUtil.toVideoDetail(mCCourseHotAdapter!!.data[position].cid, mCCourseHotAdapter!!.data[position].course_position)
                }
            }
        } else {
            mCCourseHotAdapter!!.setNewData(DataServer.getMultipleItemData(hotCourseData))
        }
        ll_course_hot?.visibility = View.VISIBLE
    }

    private fun setSuperCourse(superValueData: HomeNewBean.HomeValueBlock?) {
        if (superValueData == null) {
            ll_course_super?.visibility = View.GONE
            return
        }

        val value_course = superValueData.value_course
        // A display flag of "2" hides the block even when it has courses.
        if (value_course.isNullOrEmpty() || superValueData.value_block_display == "2") {
            ll_course_super?.visibility = View.GONE
            return
        }

        // The more link shows only when value_more_display is "1"; any other value hides it.
        ViewUtils.visibility(more_value, superValueData.value_more_display == "1").setText(tv_course_more_value_title, superValueData.value_block_name)
        if (null != more_value)
            // The tag carries the block name along with the more view.
            more_value.tag = superValueData.value_block_name
        // The decoration is added only here, on first creation, so repeated refreshes do not stack
        // extra offsets.
        if (mCSuperCourseAdapter == null) {
            super_recycler?.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            // Wider spacing at both ends of the horizontal row
            super_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Ends get 16dp and inner sides 8dp, so neighbours sit 8 + 8 = 16dp apart. With
                // one item both sides are 16dp. Every item gets 10dp below.
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(mActivity as Context, 16f)
                    } else {
                        outRect.left = UtilHelper.dip2px(mActivity as Context, 8f)
                    }
                    // Reads the count from the attached adapter, so the last-item check follows
                    // the current data size.
                    if (itemPosition == parent.adapter.itemCount - 1) {
                        outRect.right = UtilHelper.dip2px(mActivity as Context, 16f)
                    } else {
                        outRect.right = UtilHelper.dip2px(mActivity as Context, 8f)
                    }
                    outRect.bottom = UtilHelper.dip2px(mActivity as Context, 10f)
                }
            })

            mCSuperCourseAdapter = CSuperCourseAdapter(R.layout.fragment_home_course_big_shot_item, value_course)
            super_recycler?.adapter = mCSuperCourseAdapter
            mCSuperCourseAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    IntentUtil.toVideoDetail(mCSuperCourseAdapter!!.data[position].id, mCSuperCourseAdapter!!.data[position].course_position)
                }
            }
        } else
            mCSuperCourseAdapter!!.setNewData(value_course)

        ll_course_super?.visibility = View.VISIBLE
    }

    private fun setBigShotCourse(bigStaData: HomeNewBean.HomeBigBlock?) {
        if (bigStaData == null) {
            ll_course_big_shot?.visibility = View.GONE
            return
        }

        val big_course = bigStaData.big_course
        // Same rule as the super block: empty courses or a display flag of "2" hide the section.
        if (big_course.isNullOrEmpty() || bigStaData.big_block_display == "2") {
            ll_course_big_shot?.visibility = View.GONE
            return
        }

        // The more link is visible only for big_more_display "1", and its tag gets the block name.
        ViewUtils.visibility(more_big, bigStaData.big_more_display == "1").setText(tv_course_big_title, bigStaData.big_block_name)
        if (null != more_big)
            more_big.tag = bigStaData.big_block_name

        // Setup and decoration happen once; later calls only replace the list in the existing
        // adapter.
        if (mCBigShotCourseAdapter == null) {
            val manager = LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            big_recycler?.layoutManager = manager
            big_recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    if (itemPosition == 0) {
                        outRect.left = UtilHelper.dip2px(mActivity as Context, 16f)
                    } else {
                        outRect.left = UtilHelper.dip2px(mActivity as Context, 8f)
                    }
                    if (itemPosition == parent.adapter.itemCount - 1) {
                        outRect.right = UtilHelper.dip2px(mActivity as Context, 16f)
                    } else {
                        outRect.right = UtilHelper.dip2px(mActivity as Context, 8f)
                    }
                    outRect.bottom = UtilHelper.dip2px(mActivity as Context, 10f)
                }
            })

            mCBigShotCourseAdapter = CBigShotCourseAdapter(R.layout.fragment_home_course_big_shot_item, big_course)
            big_recycler?.adapter = mCBigShotCourseAdapter

            mCBigShotCourseAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    IntentUtil.toVideoDetail(mCBigShotCourseAdapter!!.data[position].id, mCBigShotCourseAdapter!!.data[position].course_position)
                }
            }
        } else
            mCBigShotCourseAdapter!!.setNewData(big_course)

        ll_course_big_shot?.visibility = View.VISIBLE
    }

    private var mCSuperCourseAdapter: CSuperCourseAdapter? = null

    /**
     * 新课程接口
     */
    private fun setNewHeavyCourse(newOldCourse: HomeNewBean.NewModule?) {
        // The safe call makes a null module count as empty, so the section hides for both.
        if (newOldCourse?.course.isNullOrEmpty()) {
            ll_course_heavy?.visibility = View.GONE
            return
        }
        ViewUtils.setText(tv_course_heavy_title, newOldCourse?.block_name)
        if (mCourseHeavyAdapter == null) {
            heavy_recycler?.layoutManager = LinearLayoutManager(mActivity)

            // The check above means course is non-empty here, so the adapter is always created.
            mCourseHeavyAdapter = newOldCourse?.course?.let { DataServer.getHotMultipleItemData(it) }?.let {
                CCourseHeavyAdapter(it)
            }
            heavy_recycler?.adapter = mCourseHeavyAdapter
            mCourseHeavyAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    IntentUtil.toVideoDetail(mCourseHeavyAdapter!!.data[position].cid, mCourseHeavyAdapter!!.data[position].course_position)
                }
            }
        } else {
            mCourseHeavyAdapter!!.setNewData(newOldCourse?.course?.let { DataServer.getHotMultipleItemData(it) })
        }
        ll_course_heavy?.visibility = View.VISIBLE
        // The more view is only shown and tagged here; no branch hides it when more_display is not
        // "1".
        if ("1" == newOldCourse?.more_display) {
            view!!.findViewById<TextView>(R.id.tv_course_heavy_more).visibility = View.VISIBLE
            // The tag holds the module id.
            view!!.findViewById<TextView>(R.id.tv_course_heavy_more).tag = newOldCourse?.id
        }
    }

}
