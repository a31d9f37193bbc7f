/*
 * Shows "search all" results as one section per content type, each with its own nested
 * RecyclerView fed by a CourseSearchResultListAdapter. That adapter gets the section's items, type
 * and imgroupId. convert adds a spacing decoration once per nested list view, picks the header
 * text and row layout from item.type, and wires the count label to post a CourseSearchTypeEvent
 * for that type on the default EventBus.
 */
package com.xf.activity.ui.adapter

import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.SearchAllLocalBean
import com.xf.activity.bean.event.CourseSearchTypeEvent
import com.xf.activity.util.UtilHelper
import org.greenrobot.eventbus.EventBus

/**
 * imgroupId is handed unchanged to every nested adapter, where a non-blank value turns row taps
 * into sending the item to that group.
 */
class CourseSearchResultAllListAdapter(layoutResId: Int,data: MutableList<SearchAllLocalBean.ItemBean>,val imgroupId: String? = "") : BaseQuickAdapter<SearchAllLocalBean.ItemBean, BaseVH>(layoutResId, data) {
    /**
     * When true, convert stops adding the decoration to nested lists not yet tagged; decorations
     * already attached stay.
     */
    private var isAddItemDecoration  = false
    override fun convert(helper: BaseVH, item: SearchAllLocalBean.ItemBean) {
        helper.setRvLayoutManager(R.id.rv_type,LinearLayoutManager(mContext))
        // The tag keyed by R.id.rv_type marks a nested list that already has the decoration, so
        // rebinding a recycled row does not stack another gap.
        if(!isAddItemDecoration && helper.getView<RecyclerView>(R.id.rv_type)?.getTag(R.id.rv_type) == null){
            helper.getView<RecyclerView>(R.id.rv_type)?.setTag(R.id.rv_type, true)
            helper.getView<RecyclerView>(R.id.rv_type)?.addItemDecoration(object : RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // Every nested row, the last included, gets a 16dp bottom gap.
                    outRect.bottom = UtilHelper.dip2px(mContext, 16f)
                }
            })
        }

        // Each branch assumes item.items is non-null; a total of 12 in a course section reads
        // 查看12个视频, and types outside these five set no header or adapter.
        when(item.type){
            "course"->{
                helper.setText(R.id.tv_type_name,"视频")
                helper.setRvAdapter(R.id.rv_type, CourseSearchResultListAdapter(R.layout.mian_activity_search_result_video_item, item.items!!,item.type,imgroupId))
                helper.setText(R.id.tv_type_number,"查看${item.total}个视频")
            }
            "offline_class"->{
                helper.setText(R.id.tv_type_name,"活动")
                helper.setRvAdapter(R.id.rv_type, CourseSearchResultListAdapter(R.layout.mian_activity_search_result_active_item, item.items!!,item.type,imgroupId))
                helper.setText(R.id.tv_type_number,"查看${item.total}个活动")
            }
            "polyv"->{
                helper.setText(R.id.tv_type_name,"直播")
                helper.setRvAdapter(R.id.rv_type, CourseSearchResultListAdapter(R.layout.mian_activity_search_result_live_item, item.items!!,item.type,imgroupId))
                helper.setText(R.id.tv_type_number,"查看${item.total}个直播")
            }
            "voice_class"->{
                helper.setText(R.id.tv_type_name,"音频")
                helper.setRvAdapter(R.id.rv_type, CourseSearchResultListAdapter(R.layout.mian_activity_search_result_audio_item, item.items!!,item.type,imgroupId))
                helper.setText(R.id.tv_type_number,"查看${item.total}个音频")
            }
            "college"->{
                helper.setText(R.id.tv_type_name,"文章")
                helper.setRvAdapter(R.id.rv_type, CourseSearchResultListAdapter(R.layout.mian_activity_search_result_article_item, item.items!!,item.type,imgroupId))
                helper.setText(R.id.tv_type_number,"查看${item.total}个文章")
            }
        }
        // The listener is replaced on each bind and captures this row's item, so the event carries
        // this section's type.
        helper.getView<TextView>(R.id.tv_type_number)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                EventBus.getDefault().post(CourseSearchTypeEvent(item.type))
            }
        })
    }

    public fun isAddItemDecoration(isAdd : Boolean){
        isAddItemDecoration = isAdd
    }

}
