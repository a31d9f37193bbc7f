package com.xf.activity.ui.fragment

import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseNewFragment
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.ui.adapter.CCourseHeavyAdapter
import com.xf.activity.ui.adapter.CCourseOutlineAdapter
import com.xf.activity.ui.adapter.CNewCourseAdapter
import com.xf.activity.ui.adapter.CVoiceAreaAdapter
import com.xf.activity.util.DataServer
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx

/**
 * This home fragment fills the weekly new-course, heavy-course, offline-course, voice and daiding
 * sections. Each setter hides its section when it has no data, and it reuses one adapter per
 * section across refreshes.
 */
class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    private var mCNewCourseAdapter: CNewCourseAdapter? = null
    private var mCCourseOutlineAdapter: CCourseOutlineAdapter? = null
    private var mCourseHeavyAdapter: CCourseHeavyAdapter? = null
    private var mDaidingCourseAdapter: CNewCourseAdapter? = null
    private var mCVoiceAreaAdapter: CVoiceAreaAdapter? = null
    @BindView(id = R.id.ll_course_outline)
    private var ll_course_outline: View? = null
    @BindView(id = R.id.ll_course_heavy)
    private var ll_course_heavy: View? = null
    @BindView(id = R.id.cl_voice_area)
    private var cl_voice_area: ConstraintLayout? = null
    @BindView(id = R.id.cl_course_every_week)
    private var cl_course_every_week: View? = null
    @BindView(id = R.id.tv_course_every_week_title)
    private var tv_course_every_week_title: TextView? = null
    @BindView(id = R.id.tv_voice_area_title)
    private var tv_voice_area_title: TextView? = null
    @BindView(id = R.id.tv_course_heavy_title)
    private var tv_course_heavy_title: TextView? = null
    @BindView(id = R.id.outline_recycler)
    private var outline_recycler: RecyclerView? = null
    @BindView(id = R.id.recycler_voice_area)
    private var recycler_voice_area: RecyclerView? = null
    @BindView(id = R.id.heavy_recycler)
    private var heavy_recycler: RecyclerView? = null
    @BindView(id = R.id.new_recycler)
    private var new_recycler: RecyclerView? = null
    @BindView(id = R.id.cl_course_daiding)
    private var cl_course_daiding: ConstraintLayout? = null
    @BindView(id = R.id.tv_course_daiding_title)
    private var tv_course_daiding_title: TextView? = null
    @BindView(id = R.id.new_recycler_daiding)
    private var new_recycler_daiding: RecyclerView? = null
    @BindView(clickable = true, id = R.id.more_new)
    private var more_new_Text: TextView? = null
    @BindView(clickable = true, id = R.id.more_new_daiding)
    private var more_new_daiding: TextView? = null

    private fun setHeavyCourse(heavyRecommend: java.util.ArrayList<HomeNewBean.OldCourse>?, title: String?) {
        // A null or empty list only hides the section. The adapter keeps its old data until the
        // next non-empty call.
        if (heavyRecommend.isNullOrEmpty()) ll_course_heavy?.visibility = View.GONE else {
            ViewUtils.setText(tv_course_heavy_title, title)
            // The adapter, layout manager and click listener are set up once. Later calls only
            // swap the data, so the listener is never registered twice.
            if (mCourseHeavyAdapter == null) {
                heavy_recycler?.layoutManager = LinearLayoutManager(mActivity)
                mCourseHeavyAdapter = CCourseHeavyAdapter(DataServer.getMultipleItemData(heavyRecommend))
                heavy_recycler?.adapter = mCourseHeavyAdapter

                mCourseHeavyAdapter?.onItemClickListener = object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, i: Int) {
                        // The item is looked up at click time, so after setNewData the click
                        // follows the replaced data.
                        IntentUtil.toVideoDetail(mCourseHeavyAdapter!!.getItem(i)!!.cid, mCourseHeavyAdapter!!.getItem(i)!!.course_position)
                    }
                }
            } else {
                mCourseHeavyAdapter!!.setNewData(DataServer.getMultipleItemData(heavyRecommend))
            }
            // The section is shown only after its data is in place, on both the first and the
            // later paths.
            ll_course_heavy?.visibility = View.VISIBLE
        }
    }

    /**
     * 线下课程
     */
    private fun setOutLineCourse(offLineClassList: java.util.ArrayList<HomeNewBean.OfflineClas>?) {
        if (offLineClassList.isNullOrEmpty()) ll_course_outline?.visibility = View.GONE else {
            if (mCCourseOutlineAdapter == null) {
                outline_recycler?.layoutManager = LinearLayoutManager(mActivity)
                mCCourseOutlineAdapter = CCourseOutlineAdapter(R.layout.fragment_home_course_outline_item, offLineClassList)
                outline_recycler?.adapter = mCCourseOutlineAdapter
                mCCourseOutlineAdapter?.onItemClickListener = object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, i: Int) {
                        // Navigation happens only when SPUtils.isLogin(true) returns true.
                        // Otherwise the click does nothing here.
                        if (SPUtils.isLogin(true)) {
                            mARouter.build("/com/FActiveNewDetailActivity")
                                    .withString("id", mCCourseOutlineAdapter!!.getItem(i)!!.id)
                                    .navigation()
                        }
                    }
                }
            } else {
                mCCourseOutlineAdapter?.setNewData(offLineClassList)
            }
            ll_course_outline?.visibility = View.VISIBLE
        }
    }

    /**
     * 带定专区
     */
    private fun setDaidingCourse(newCourseData: HomeNewBean.HomeDaidingBlock?) {
        // The zone is hidden when the block is null, its display flag is not "1", or it has no
        // courses.
        if (newCourseData == null || newCourseData.daiding_block_display != "1" || newCourseData.daiding_course.isNullOrEmpty()) ViewUtils.visibility(cl_course_daiding, false) else {
            // The check above already requires the flag to be "1", so this always shows the block.
            ViewUtils.visibility(cl_course_daiding, newCourseData.daiding_block_display == "1")
            ViewUtils.visibility(more_new_daiding, newCourseData.daiding_more_display == "1")
            ViewUtils.setText(tv_course_daiding_title, newCourseData.daiding_block_name)
            // The block name and id are stored as view tags on the "more" button and the
            // container.
            more_new_daiding?.tag = newCourseData.daiding_block_name
            cl_course_daiding?.tag = newCourseData.daiding_block_id
            if (mDaidingCourseAdapter == null) {
                new_recycler_daiding?.layoutManager = LinearLayoutManager(mActivity)
                mDaidingCourseAdapter = CNewCourseAdapter(R.layout.fragment_home_course_new_item_two, newCourseData.daiding_course, true)
                new_recycler_daiding?.adapter = mDaidingCourseAdapter
                mDaidingCourseAdapter?.onItemClickListener = object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, i: Int) {
                        IntentUtil.toVideoDetail(mDaidingCourseAdapter!!.getItem(i)!!.id, mDaidingCourseAdapter!!.getItem(i)!!.course_position)
                    }
                }
            } else {
                mDaidingCourseAdapter!!.setNewData(newCourseData.daiding_course)
            }
        }
    }

    /**
     * 语音专区
     */
    private fun setVoiceArea(voice_area: java.util.ArrayList<HomeNewBean.VoiceArea>?, title: String?) {
        if (voice_area.isNullOrEmpty()) ViewUtils.visibility(cl_voice_area, false) else {
            ViewUtils.setText(tv_voice_area_title, title)
            if (mCVoiceAreaAdapter == null) {
                val mLayoutManager = LinearLayoutManager(mActivity)
                // The voice area scrolls sideways. The other sections use the default vertical
                // layout.
                mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                recycler_voice_area?.layoutManager = mLayoutManager
                mCVoiceAreaAdapter = CVoiceAreaAdapter(R.layout.fragment_home_voice_area_item, voice_area)
                recycler_voice_area?.adapter = mCVoiceAreaAdapter
                // The decoration is added only when the adapter is first created. Adding it on
                // every refresh would stack the offsets.
                recycler_voice_area?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    // Every item gets a 16dp left gap, and only the last item also gets a 16dp
                    // right gap. The last index is read from the adapter's current data on each
                    // layout, so it still holds after setNewData changes the list size.
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView?) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        outRect.left = UtilHelper.dip2px(mActivity, 16f)
                        if (itemPosition == mCVoiceAreaAdapter!!.data.size - 1) {
                            outRect.right = UtilHelper.dip2px(mActivity, 16f)
                        }
                    }
                })
                mCVoiceAreaAdapter?.onItemClickListener = object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
                        // The audio detail page opens only when the login check passes.
                        if (SPUtils.isLogin(true)) {
                            ARouter.getInstance().build("/com/AudioDetailActivity").withString("id", mCVoiceAreaAdapter!!.getItem(position)!!.id).navigation()
                        }
                    }
                }
            } else {
                mCVoiceAreaAdapter!!.setNewData(voice_area)
            }
            ViewUtils.visibility(cl_voice_area, true)
        }
    }

    /**
     * 新课专区
     */
    private fun setNewCourse(newCourseData: ArrayList<HomeNewBean.NewestCourse>?, allDayCourseCount: String?, newestCourseArray: HomeNewBean.NewestCourseArray?) {
        // Visibility follows the list's emptiness, but the adapter below is still created or
        // refreshed with a null or empty list.
        ViewUtils.visibility(cl_course_every_week, !newCourseData.isNullOrEmpty())

        //当为2时隐藏更多按钮
        if (newestCourseArray?.newest_course_more_display == "2") {
            more_new_Text?.visibility = View.GONE
        } else if (!newestCourseArray?.newest_course_more_word.isNullOrBlank()) {
            ViewUtils.setText(more_new_Text, newestCourseArray?.newest_course_more_word)
            more_new_Text?.visibility = View.VISIBLE
        }

        // A blank title leaves the previous title text and tag in place.
        if (!newestCourseArray?.newest_course_title.isNullOrBlank()) {
            more_new_Text?.tag = newestCourseArray?.newest_course_title
            ViewUtils.setText(tv_course_every_week_title, newestCourseArray?.newest_course_title)
        }
        if (mCNewCourseAdapter == null) {
            new_recycler?.layoutManager = LinearLayoutManager(mActivity)
            mCNewCourseAdapter = CNewCourseAdapter(R.layout.fragment_home_course_new_item_two, newCourseData)
            new_recycler?.adapter = mCNewCourseAdapter
            mCNewCourseAdapter?.onItemClickListener = object : com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, i: Int) {
                    IntentUtil.toVideoDetail(mCNewCourseAdapter!!.getItem(i)!!.id, mCNewCourseAdapter!!.getItem(i)!!.course_position)
                }
            }
        } else {
            mCNewCourseAdapter!!.setNewData(newCourseData)
        }
    }
}
