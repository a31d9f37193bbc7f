/*
 * Binds each purchase on the live screen to one of two layouts in the same row. When live equals
 * the live-now label, layout_living_buy shows head_img, viewer count, title, publisher and a
 * running frame animation. Otherwise layout_normul_buy shows img, status, title and publisher.
 * Each branch sets the visibility of both layouts, so a recycled row never keeps the other state
 * showing.
 */
package com.xf.activity.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.BuyLiveBean
import com.xf.activity.util.GlideHelper

/**
 * desc：直播界面的购买
 */

class BuyLiveAdapter(
    layoutResId: Int,
    data: MutableList<BuyLiveBean>
) : BaseQuickAdapter<BuyLiveBean, BaseVH>(layoutResId, data) {

    override fun convert(helper: BaseVH?, item: BuyLiveBean?) {
        //直播购买页面
        if (item?.live.equals("直播中")) {
            helper?.setVisible(R.id.layout_normul_buy, false)
            helper?.setVisible(R.id.layout_living_buy, true)
           if (item!=null) item.head_img?.let {
                GlideHelper.load(

                    MyApplication.context,
                    it, helper?.getView<ImageView>(R.id.image_icon), GlideHelper.TYPE_5_TO_3
                )
            }

            helper?.setText(R.id.tv_live_numb, "直播中 "+item?.seeNum+"人参与")
            helper?.setText(R.id.name_text_living, item?.title)
            helper?.setText(R.id.lecturer_text, item?.publisher)

            //图片动画
            val LiveImg: ImageView? = helper?.getView(R.id.image_liveing)
            // The background of image_liveing must be an AnimationDrawable for this cast, and
            // start() runs its frames again on every bind.
            val mAnimationDrawable = LiveImg?.background as AnimationDrawable
            mAnimationDrawable.start()


        } else {
            // This branch is reached for any live value other than the live-now text, including a
            // null item or null live, since the String?.equals extension returns false for null.
            helper?.setVisible(R.id.layout_normul_buy, true)
            helper?.setVisible(R.id.layout_living_buy, false)
            if (item!=null) item.img?.let {
                GlideHelper.load(

                    MyApplication.context,
                    it, helper?.getView<ImageView>(R.id.head_image), GlideHelper.TYPE_5_TO_3
                )
            }
            helper?.setText(R.id.tv_live_time, item?.status)
            helper?.setText(R.id.name_text, item?.title)
            helper?.setText(R.id.lecturer_text, item?.publisher)
        }


    }
}
