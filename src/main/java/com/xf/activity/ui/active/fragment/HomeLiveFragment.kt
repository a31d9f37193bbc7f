/*
 * Shows a list of live courses, handed in through newInstance, in a vertical RecyclerView using
 * CCourseLiveAdapter. The inflated layout is itself the RecyclerView. Tapping an item opens the
 * live detail route with that course's id, but only when SPUtils.isLogin(true) returns true.
 */
package com.xf.activity.ui.active.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.ui.adapter.CCourseLiveAdapter
import com.xf.activity.util.SPUtils

/**
 * 首页直播列表
 */
class HomeLiveFragment  : Fragment(){
    private lateinit var mContext: Context
    /**
     * Set only by newInstance and not stored in the fragment arguments.
     */
    private var activeList: MutableList<HomeNewBean.LiveCourse>? = null
    private var rvActiveRecommend: RecyclerView? = null

    companion object {
        fun newInstance(activeList: MutableList<HomeNewBean.LiveCourse>): HomeLiveFragment {
            val f  = HomeLiveFragment()
            f.activeList = activeList
            return f
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Kept for the layout manager built in onActivityCreated; a null context throws here.
        mContext = context!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rvActiveRecommend = LayoutInflater.from(context).inflate(R.layout.active_recommend_rv, container, false) as RecyclerView
        return rvActiveRecommend
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rvActiveRecommend?.layoutManager = LinearLayoutManager(mContext)
        // With a null or empty list, no adapter or click listener is set, so the RecyclerView
        // stays blank.
        if (activeList != null && activeList!!.isNotEmpty()) {
            rvActiveRecommend?.adapter = CCourseLiveAdapter(data = activeList!!)
            (rvActiveRecommend!!.adapter!! as BaseQuickAdapter<*, *>).setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // position indexes activeList, the same list given to the adapter, so it names
                    // the tapped course.
                    if(SPUtils.isLogin(true)){
                        ARouter.getInstance().build("/com/LiveDescDetailActivity")
                                .withString("liveId", activeList!![position].getId())
                                .navigation()
                    }
                }
            })
        }
    }
}
