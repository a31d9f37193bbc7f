/*
 * Binds each radar entry into a row: a circular avatar, nickname, privilege, labelled study time
 * and latest time. Each row also holds a nested vertical list of the entry's studyData, shown
 * through RadarItemAdapter. The call button is exposed as a child click for the outer list's
 * listener.
 */
package com.xf.activity.ui.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.RadarBean
import com.xf.activity.util.GlideHelper

class RadarAdapter(layoutResId: Int, data: MutableList<RadarBean>)
    : BaseQuickAdapter<RadarBean, BaseViewHolder>(layoutResId, data){

    /**
     * Overwritten on each bind, so they refer only to the last bound row.
     */
    private var mRadarItemAdapter: RadarItemAdapter? = null
    private var mRecyclerView: RecyclerView? = null

    override fun convert(helper: BaseViewHolder, item: RadarBean) {
        mRecyclerView = helper.getView(R.id.radar_recycler_view)

        item.img?.let {
            helper.getView<ImageView>(R.id.head_icon).let { it1 ->
                GlideHelper.load(
                    MyApplication.context,
                    it,
                    it1,
                    GlideHelper.TYPE_CIRCLE
                )
            }
        }
        helper.setText(R.id.nickname_text, item.nickname)
        helper.setText(R.id.type_text, item.privilege)
        helper.setText(R.id.learn_time_text, "学习时长："+ item.studyTime)
        helper.setText(R.id.lately_time_text, "最近时间："+ item.his)
        helper.addOnClickListener(R.id.call_phone_button)
        // A new layout manager and inner adapter are created on every bind, replacing whatever the
        // recycled row's nested list showed before.
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView?.layoutManager = linearLayoutManager
        // The !! throws NullPointerException when studyData is null.
        mRadarItemAdapter= RadarItemAdapter(R.layout.mine_activity_all_member_radar_content_item, item.studyData!!)
        mRecyclerView?.adapter =mRadarItemAdapter
    }
}
