/*
 * Routes taps on live course items: users who are logged in go to a detail screen chosen by the
 * tapped course's type and share_auth, with the course id passed as liveId. Everyone else is sent
 * to the login screen.
 */
package com.xf.activity.ui.fragment

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.SPUtils

internal class HomeFragmentLiveCourseClickListener(private val liveData: HomeNewBean.LiveData?) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View?,
        i: Int
    ) {

        if (SPUtils.isLogin()) {
            // The !! throws when liveData, live_course, the tapped item or its type is null, and
            // types other than "1" and "2" do nothing.
            when (liveData?.live_course?.get(i)?.type!!) {
                "1" -> {
                    ARouter.getInstance().build("/com/LiveDescDetailActivity")
                        .withString("liveId", liveData?.live_course?.get(i)?.id).navigation()
                }

                "2" -> {
                    // A share_auth of true opens the live detail page and false opens the
                    // description page; a null value throws.
                    if (liveData?.live_course?.get(i)?.share_auth!!) {
                        ARouter.getInstance().build("/com/TrainingCampLiveDetailActivity")
                            .withString("liveId", liveData?.live_course?.get(i)?.id).navigation()
                    } else {
                        ARouter.getInstance().build("/com/TrainingCampLiveDescDetailActivity")
                            .withString("liveId", liveData?.live_course?.get(i)?.id).navigation()
                    }

                }

            }
        } else {
            ARouter.getInstance().build("/com/LoginNewActivity").navigation()
        }


    }
}
