/*
 * Shows a given list of activities in a two-column grid; the list comes from getInstance rather
 * than a request. onCreateView inflates the RecyclerView, and onActivityCreated then sets its
 * grid, spacing and adapter. Tapping an item routes to the detail screen with that item's id, but
 * only when SPUtils.isLogin(true) returns true.
 */
package com.xf.activity.ui.active.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.ActiveNewBean
import com.xf.activity.ui.adapter.ActiveNearbyAdapter
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper

class ActiveRecommendFragment : Fragment() {

    /**
     * Set in onAttach, so it is valid for the grid setup in onActivityCreated, which runs after
     * attach.
     */
    private lateinit var mContext: Context
    /**
     * Held only in this field, not in the arguments Bundle. An instance created without
     * getInstance has it null, and the grid then stays without an adapter.
     */
    private var activeList: List<ActiveNewBean.Koubei>? = null
    private var rvActiveRecommend: RecyclerView? = null

    companion object {
        fun getInstance(activeList: List<ActiveNewBean.Koubei>) : ActiveRecommendFragment {
            val fragment = ActiveRecommendFragment()
            fragment.activeList = activeList
            return fragment
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mContext = context!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must itself be a RecyclerView, or this cast throws.
        rvActiveRecommend = LayoutInflater.from(context).inflate(R.layout.active_recommend_rv, container, false) as RecyclerView
        return rvActiveRecommend as View
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rvActiveRecommend?.layoutManager = GridLayoutManager(mContext, 2)
        // Two columns are assumed: items 0 and 1 form the top row and get a 16dp top margin, and
        // every item gets 24dp below. Even positions sit in the left column (16dp left, 8dp right)
        // and odd ones in the right column (8dp left, 16dp right). Position 3, for example, gets
        // 8dp left, 16dp right and no top, so the outer edges are 16dp and the gap between columns
        // is 8 + 8 = 16dp.
        rvActiveRecommend?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0 || itemPosition == 1) {
                    outRect.top = UtilHelper.dip2px(context, 16f)
                }
                outRect.bottom = UtilHelper.dip2px(context, 24f)
                if (itemPosition % 2 == 0) {
                    outRect.right = UtilHelper.dip2px(context, 8f)
                    outRect.left = UtilHelper.dip2px(context, 16f)
                } else {
                    outRect.left = UtilHelper.dip2px(context, 8f)
                    outRect.right = UtilHelper.dip2px(context, 16f)
                }
            }

        })
        // A null or empty list leaves the grid without an adapter, so nothing is shown and no
        // click handler is set.
        if (!activeList.isNullOrEmpty()) {
            rvActiveRecommend?.adapter = ActiveNearbyAdapter(R.layout.fragment_active_nearby_item, activeList)
            (rvActiveRecommend!!.adapter!! as BaseQuickAdapter<*, *>).setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                    // The id is taken from the element at the clicked index and sent as a string
                    // under the "id" key.
                    if (SPUtils.isLogin(true)){
                        ARouter.getInstance()
                                .build("/com/FActiveNewDetailActivity")
                                .withString("id", activeList!![i].id.toString())
                                .navigation()
                    }
                }
            })
        }
    }
}
