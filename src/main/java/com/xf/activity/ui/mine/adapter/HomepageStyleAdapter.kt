/*
 * Lists homepage styles by name, each with a set-advertise button. A click logs the name to
 * standard output, then picks an ARouter path by matching the item's name.
 */
package com.xf.activity.ui.mine.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.HomepageStyleDate

class HomepageStyleAdapter(layoutId: Int = R.layout.mine_home_page_style_recycle_item) : BaseQuickAdapter<HomepageStyleDate, BaseVH>(layoutId) {


    override fun convert(helper: BaseVH?, item: HomepageStyleDate?) {
        helper?.setText(R.id.tv_style_name, item?.name)


        // The listener is set again on each bind and captures this row's item, so a recycled
        // button routes by the current name.
        helper?.setOnClickListener(R.id.tv_set_advertise,object : View.OnClickListener{
            override fun onClick(v: View?) {
                println("----看一段人世风光---" + item?.name + "--")
                // Only four exact names lead anywhere. The first opens
                // /com/AdvertiseSilideActivity, and the other three all open
                // /com/TrainingCampLiveDescDetailActivity. Any other name, or a null item, does
                // nothing.
                when (item?.name) {
                    "李小红" -> {
                        ARouter.getInstance().build("/com/AdvertiseSilideActivity").navigation()
                    }
                    "王小明" -> {
                        ARouter.getInstance().build("/com/TrainingCampLiveDescDetailActivity").navigation()
                    }
                    "赵小刚" -> {
                        ARouter.getInstance().build("/com/TrainingCampLiveDescDetailActivity").navigation()
                    }
                    "陈小丽" -> {
                        ARouter.getInstance().build("/com/TrainingCampLiveDescDetailActivity").navigation()
                    }
                }
            }

        })

    }


}
