/*
 * Shows the VIP course page for one fid in three sections (recommended, latest and most studied),
 * plus a link to the full course list. The constructor attaches VipCoursePresenter, onCreate
 * restores fid, type and title from the arguments, and lazyLoad asks the presenter for data. The
 * presenter hands the data back through setResultData, which fills or hides each section. While
 * the view exists the fragment is registered on EventBus, so a VipCourseListRefreshEvent carrying
 * the same fid reloads the page. onDestroyView unregisters and drops all three adapters, so a
 * rebuilt view gets fresh ones.
 */
package com.xf.activity.ui.vip.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.xf.activity.R
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseShortFragment
import com.xf.activity.bean.VipHomeListBean
import com.xf.activity.bean.event.VipCourseListRefreshEvent
import com.xf.activity.mvp.presenter.VipCoursePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.vip.adapter.VipCourseAdapter
import com.xf.activity.ui.vip.adapter.VipCourseRecommendAdapter
import com.xf.activity.util.ClickUtil
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.MultipleStatusCLView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implementing BaseContract.View<VipHomeListBean> is what lets the attached presenter deliver
 * results to setResultData.
 */
class VipCourseListFragment : BaseShortFragment<VipCoursePresenter>(), BaseContract.View<VipHomeListBean> {
    /**
     * Used for every fetch, for matching refresh events and for the navigation extras, so it must
     * be non-null before lazyLoad or a refresh event runs.
     */
    private var fid: String? = null
    /**
     * Chooses the branch in onClick and is handed to every course adapter; it is null when the
     * one-argument factory was used.
     */
    private var type: String? = null
    private var title: String? = null


    private var vipCourseRecommendAdapter: VipCourseRecommendAdapter? = null //推荐课程
    private var vipCourseNewAdapter: VipCourseRecommendAdapter? = null  //新课程
    private var vipCourseAdapter: VipCourseAdapter? = null //最多学习

    companion object {
        // The values are kept in fields and in the arguments Bundle, which onCreate reads back when
        // the system recreates the fragment.
        fun newInstance(fid: String) = VipCourseListFragment().apply {
            arguments = Bundle().apply { putString("fid", fid) }
            this.fid = fid
        }

        fun newInstance(fid: String, type: String?, title: String?) =
                VipCourseListFragment().apply {
                    arguments = Bundle().apply { putString("fid", fid); putString("type", type); putString("title", title) }
                    this.fid = fid
                    this.type = type
                    this.title = title
                }
    }

    /**
     * Runs after the factory and again after recreation, so the fields always end up holding the
     * argument values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A key the one-argument factory never put, such as "type" or "title", reads back as null
        // here.
        arguments?.let { fid = it.getString("fid"); type = it.getString("type"); title = it.getString("title") }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_header
    }

    /**
     * Runs at construction, before onCreate, so the presenter is attached before lazyLoad or an
     * event can use it.
     */
    init {
        mPresenter = VipCoursePresenter()
        mPresenter?.attachView(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipCourseListRefreshEvent(event: VipCourseListRefreshEvent) {
        // Several fragments may be registered at once, one per fid, and only the one whose fid
        // matches reloads.
        if (event.fid == fid) {
            // Differs from lazyLoad only in the third argument it passes to getVipV2Home.
            mPresenter?.getVipV2Home(fid!!, type, false)
        }
    }

    override fun initUI() {
        // view!! needs the view to exist, so this must run only after the layout has been created.
        mLayoutStatusCLView = view!!.findViewById<MultipleStatusCLView>(R.id.multipleStatusCLView)
        // Paired with the unregister in onDestroyView. The handler uses view lookups only through the
        // presenter callback.
        EventBus.getDefault().register(this)

    }

    override fun initListener() {
        ClickUtil.clickViews(this, view!!.findViewById<TextView>(R.id.tv_more_course_jump))
    }

    override fun lazyLoad() {
        // fid!! needs fid set, and both newInstance factories always set it (and keep it in the arguments).
        mPresenter?.getVipV2Home(fid!!, type, true)
    }


    /**
     * With type "1" the extras are fid, type and isFromVip true; with type null they are fid and
     * isFromVip true; with any other type, e.g. "2", they are fid, title and the isFromVip field.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_more_course_jump) {
            if (type != null && type.equals("1")) {
                isFromVip = true
                mARouter.build("/com/StartBusinessActivity").withString("fid", fid)
                        .withBoolean("isFromVip", isFromVip).withString("type", type).navigation()
            } else if (type == null) {
                mARouter.build("/com/StartBusinessActivity").withString("fid", fid).withBoolean("isFromVip", true).navigation()
            } else {
                mARouter.build("/com/StartBusinessActivity").withString("fid", fid)
                        .withString("title", title).withBoolean("isFromVip", isFromVip).navigation()
            }
        }

    }

    /**
     * Only the type "1" branch of onClick sets this to true; the last branch sends whatever it
     * holds.
     */
    private var isFromVip = false

    /**
     * Each section is hidden when its list is null or empty. For example, recommend [] with latest
     * [a] and more [b, c] hides the recommended block and shows the other two along with the jump
     * link.
     */
    override fun setResultData(data: BaseResponse<VipHomeListBean>) {
        //精选课程
        if (data.data.recommend.isNullOrEmpty()) {
            ViewUtils.visibility(view!!.findViewById<ConstraintLayout>(R.id.cl_vip_recommend), false)
        } else {
            ViewUtils.visibility(view!!.findViewById<ConstraintLayout>(R.id.cl_vip_recommend), true)
            // Each adapter is built once per view (onDestroyView drops them). Later results only call
            // setNewData, so the layout manager and item decoration are added just once and offsets
            // do not stack on refresh.
            if (vipCourseRecommendAdapter == null) {
                view!!.findViewById<RecyclerView>(R.id.rv_vip_recommend)?.apply {
                    layoutManager = GridLayoutManager(mActivity, 2)
                }
                // In this two-column grid, positions alternate left and right, so even positions
                // get right padding and odd ones left padding, making a 15dp gap between the
                // columns.
                view!!.findViewById<RecyclerView>(R.id.rv_vip_recommend)?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        // Example: position 0 (left cell) gets right = 7.5dp, and position 1
                        // (right cell) gets left = 7.5dp.
                        if (itemPosition % 2 == 0) {
                            //左边第一个
                            outRect.right = (UtilHelper.dip2px(mActivity, 7.5f))
                        } else {
                            outRect.left = (UtilHelper.dip2px(mActivity, 7.5f))
                        }
                        // 底部宽度自己定...
                        outRect.bottom = (UtilHelper.dip2px(mActivity, 15f))
                    }
                })
                vipCourseRecommendAdapter = VipCourseRecommendAdapter(R.layout.item_vip_course_h, data.data.recommend, type)
                view!!.findViewById<RecyclerView>(R.id.rv_vip_recommend)?.adapter = vipCourseRecommendAdapter
                // The listener reads the adapter's current data, so after setNewData a click opens
                // the refreshed item's cid and course_position.
                vipCourseRecommendAdapter?.setOnItemClickListener { adapter, view, position ->
                    IntentUtil.toVideoDetail(vipCourseRecommendAdapter!!.data[position].cid, vipCourseRecommendAdapter!!.data[position].course_position)
                }
            } else {
                // Replaces the list shown in the already-configured RecyclerView.
                vipCourseRecommendAdapter!!.setNewData(data.data.recommend)
            }
        }

        //最新上架
        if (data.data.latest.isNullOrEmpty()) {
            ViewUtils.visibility(view!!.findViewById<ConstraintLayout>(R.id.cl_vip_new), false)
        } else {
            ViewUtils.visibility(view!!.findViewById<ConstraintLayout>(R.id.cl_vip_new), true)
            if (vipCourseNewAdapter == null) {
                view!!.findViewById<RecyclerView>(R.id.rv_vip_new)?.apply {
                    layoutManager = LinearLayoutManager(mActivity)
                }
                view!!.findViewById<RecyclerView>(R.id.rv_vip_new)?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        // 底部宽度自己定...
                        outRect.bottom = (UtilHelper.dip2px(mActivity, 20f))
                    }
                })
                // The same adapter class as the recommended section, but with the vertical item
                // layout inside a linear list.
                vipCourseNewAdapter = VipCourseRecommendAdapter(R.layout.item_vip_course_v, data.data.latest, type)
                view!!.findViewById<RecyclerView>(R.id.rv_vip_new)?.adapter = vipCourseNewAdapter
                vipCourseNewAdapter?.setOnItemClickListener { adapter, view, position ->
                    IntentUtil.toVideoDetail(vipCourseNewAdapter!!.data[position].cid, vipCourseNewAdapter!!.data[position].course_position)
                }
            } else {
                // Replaces the list shown in the already-configured RecyclerView.
                vipCourseNewAdapter!!.setNewData(data.data.latest)
            }
        }

        //最多学习
        if (data.data.more.isNullOrEmpty()) {
            ViewUtils.visibility(view!!.findViewById<ConstraintLayout>(R.id.cl_vip_more), false)
        } else {
            // This reads the visibility set earlier in this same call, so it has to stay after the
            // recommended and latest blocks.
            if (view!!.findViewById<ConstraintLayout>(R.id.cl_vip_recommend).visibility==View.GONE
                    && view!!.findViewById<ConstraintLayout>(R.id.cl_vip_new).visibility==View.GONE){
                //精选课程和最新上架没数据的话隐藏标题
                ViewUtils.visibility(view!!.findViewById<TextView>(R.id.tv_fine_title), false)
            }
            ViewUtils.visibility(view!!.findViewById<ConstraintLayout>(R.id.cl_vip_more), true)
            if (vipCourseAdapter == null) {
                view!!.findViewById<RecyclerView>(R.id.rv_vip_more)?.apply {
                    layoutManager = LinearLayoutManager(mActivity)
                }
                view!!.findViewById<RecyclerView>(R.id.rv_vip_more)?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                        super.getItemOffsets(outRect, itemPosition, parent)
                        // 底部宽度自己定...
                        outRect.bottom = (UtilHelper.dip2px(mActivity, 15f))
                    }
                })
                // Named arguments leave the layout at VipCourseAdapter's default.
                vipCourseAdapter = VipCourseAdapter(data = data.data.more, type = type)

                view!!.findViewById<RecyclerView>(R.id.rv_vip_more)?.adapter = vipCourseAdapter
                vipCourseAdapter?.setOnItemClickListener { adapter, view, position ->
                    IntentUtil.toVideoDetail(vipCourseAdapter!!.data[position].cid, vipCourseAdapter!!.data[position].course_position)
                }

            } else {
                // Replaces the list shown in the already-configured RecyclerView.
                vipCourseAdapter!!.setNewData(data.data.more)
            }
        }
        // Runs after all three sections have been decided. If every section is gone, the jump link
        // is hidden and the empty view is shown.
        if (view!!.findViewById<ConstraintLayout>(R.id.cl_vip_recommend).visibility == View.GONE && view!!.findViewById<ConstraintLayout>(R.id.cl_vip_new).visibility == View.GONE
                && view!!.findViewById<ConstraintLayout>(R.id.cl_vip_more).visibility == View.GONE
        ) {
            ViewUtils.visibility(view!!.findViewById<TextView>(R.id.tv_more_course_jump), false).visibility(view!!.findViewById<LinearLayout>(R.id.layout_empty_view), true)
        } else {
            // The jump link follows the most-studied section: it is hidden when that section is
            // gone, even if the other sections have data.
            if (view!!.findViewById<ConstraintLayout>(R.id.cl_vip_more).visibility == View.GONE) {
                ViewUtils.visibility(view!!.findViewById<TextView>(R.id.tv_more_course_jump), false)
            } else {
                // Only this branch hides the empty view again, so a later result with most-studied
                // data clears an earlier empty state.
                ViewUtils.visibility(view!!.findViewById<TextView>(R.id.tv_more_course_jump), true).visibility(view!!.findViewById<LinearLayout>(R.id.layout_empty_view), false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops refresh events from reaching a fragment that no longer has a view for
        // setResultData to fill.
        EventBus.getDefault().unregister(this)
        // A rebuilt view has new RecyclerViews, so the next result sets them up with new adapters.
        vipCourseRecommendAdapter = null
        vipCourseNewAdapter = null
        vipCourseAdapter = null
    }
}
