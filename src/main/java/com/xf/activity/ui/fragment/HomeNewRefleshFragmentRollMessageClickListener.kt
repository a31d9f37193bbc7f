/*
 * Handles a tap on one rolling notice. The notice is fixed by index i into buyData.notice, given
 * at construction. While SPUtils.isLogin(true) holds, the notice's type picks a target screen, and
 * its related_id is passed under the key that screen reads.
 */
package com.xf.activity.ui.fragment

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.SPUtils

/**
 * The value of i is not checked here. notice[i] is read only at click time, so i must still be in
 * range when the tap happens.
 */
internal class HomeNewRefleshFragmentRollMessageClickListener(private val buyData: HomeNewBean.BuyData, private val i: Int) : View.OnClickListener {


    override fun onClick(v: View?) {
        if (SPUtils.isLogin(true)) {
            // Only the four codes below navigate, and any other type does nothing. Example: type
            // "1001" opens MainMessageActivity with related_id passed as notice_id.
            when (buyData.notice[i].type) {
                "1000" -> {
                    val related_id = buyData.notice[i].related_id
                    ARouter.getInstance().build("/com/FArticleDetailActivity").withString("id", related_id)
                        .navigation()
                }
                "1001" -> {
                    val related_id = buyData.notice[i].related_id
                    ARouter.getInstance().build("/com/MainMessageActivity").withString("notice_id", related_id)
                        .navigation()
                }
                "1002" -> {
                    val related_id = buyData.notice[i].related_id
                    ARouter.getInstance().build("/com/TrainingCampLiveDescDetailActivity")
                        .withString("liveId", related_id).navigation()
                }
                "23" -> {
                    val related_id = buyData.notice[i].related_id
                    ARouter.getInstance().build("/com/LiveDescDetailActivity")
                        .withString("liveId", related_id).navigation()
                }
            }
        }
    }
}
