/*
 * Opens a detail screen for a tapped live-course item, chosen by its type, but only while
 * SPUtils.isLogin(true) holds. The item is read as live_course[position] from the liveData
 * captured at construction, so adapter positions must match that list.
 */
package com.xf.activity.ui.fragment

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.SPUtils

internal class HomeNewRefleshFragmentLiveCourseClickListener(private val liveData: HomeNewBean.LiveData?) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View, position: Int) {
        // There is no else branch, so while this check is false a tap navigates nowhere from here.
        if (SPUtils.isLogin(true))
            // A null liveData, list, item or type makes the !! throw. Types besides "1" and "2"
            // are ignored.
            when (liveData?.live_course?.get(position)?.type!!) {
                "1" -> {
                    ARouter.getInstance().build("/com/LiveDescDetailActivity").withString("liveId", liveData?.live_course?.get(position)?.id).navigation()
                }
                "2" -> {
                    // For type "2", share_auth must be non-null: true opens the live detail screen
                    // and false opens its description screen.
                    if (liveData?.live_course?.get(position)?.share_auth!!) {
                        ARouter.getInstance().build("/com/TrainingCampLiveDetailActivity").withString("liveId", liveData?.live_course?.get(position)?.id).navigation()
                    } else {
                        ARouter.getInstance().build("/com/TrainingCampLiveDescDetailActivity").withString("liveId", liveData?.live_course?.get(position)?.id).navigation()
                    }
                }
            }
    }
}
