/*
 * Binds each live course's title and status text into tv_title and tv_live_state, using ids
 * resolved from io.rong.imkit's R class rather than the app's.
 */
package com.xf.activity.ui.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.bean.HomeNewBean

import io.rong.imkit.R

import java.util.ArrayList

class MaterialFileHeaderAdapter(layoutResId: Int, data: ArrayList<HomeNewBean.LiveCourse>?) : BaseQuickAdapter<HomeNewBean.LiveCourse, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: HomeNewBean.LiveCourse?) {

        // With a null helper nothing is bound; with a null item, setText receives null.
        helper?.setText(R.id.tv_title, item?.title)
        helper?.setText(R.id.tv_live_state, item?.status)
    }
}
