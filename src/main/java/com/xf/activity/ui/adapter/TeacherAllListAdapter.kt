/*
 * Builds the teacher search result page as sections, one for each content type, and each section
 * holds its own vertical nested list. The item's type string picks the section heading and the row
 * layout for a nested TeacherAllResultListAdapter, which also receives the item's entries, the
 * type and imgroupId. Each section's view-all label posts a TeacherSearchTypeEvent with that type
 * on the default EventBus.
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
import com.xf.activity.bean.TeacherAllLocalBean
import com.xf.activity.bean.event.TeacherSearchTypeEvent
import com.xf.activity.util.UtilHelper
import org.greenrobot.eventbus.EventBus

class TeacherAllListAdapter(layoutId: Int, datas: List<TeacherAllLocalBean.ItemBean>, val imgroupId: String? = "") : BaseQuickAdapter<TeacherAllLocalBean.ItemBean, BaseVH>(layoutId, datas) {
    /**
     * Only the caller sets this flag. While it is false, each nested list gets one decoration.
     */
    private  var isAddItemDecoration :Boolean = false
    override fun convert(helper: BaseVH, item: TeacherAllLocalBean.ItemBean) {
        // A new vertical layout manager is set on every bind.
        helper.setRvLayoutManager(R.id.rv_type, LinearLayoutManager(mContext))
        val rvType = helper.getView<RecyclerView>(R.id.rv_type)
        // Rows are recycled, so the view tag marks a nested list that already has the decoration.
        // RecyclerView adds up the offsets of all its decorations, so without this mark each
        // rebind would add another 16dp gap.
        if(!isAddItemDecoration && rvType != null && rvType.getTag(R.id.rv_type) == null) {
            rvType.setTag(R.id.rv_type, true)
            rvType.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // Every nested row gets a 16dp bottom gap, converted to pixels for the screen
                    // density.
                    outRect.bottom = UtilHelper.dip2px(mContext, 16f)
                }
            })
        }
        // Types other than voice, course and activity leave the heading and the nested adapter
        // unchanged.
        when (item.type) {
            "voice" -> {
                helper.setText(R.id.tv_type, "音频")
                // A null items list throws here; voice sections use the audio row layout.
                helper.setRvAdapter(R.id.rv_type, TeacherAllResultListAdapter(R.layout.main_activity_audio_list_teacher_all_item, item.items!!, item.type, imgroupId))
                helper.setText(R.id.tv_type_number, "查看全部")
            }

            "course" -> {
                helper.setText(R.id.tv_type, "视频")
                helper.setRvAdapter(R.id.rv_type, TeacherAllResultListAdapter(R.layout.main_activity_teacher_recommend_all_item_new, item.items!!, item.type, imgroupId))
                helper.setText(R.id.tv_type_number, "查看全部")
            }

            "activity" -> {
                helper.setText(R.id.tv_type, "活动")
                helper.setRvAdapter(R.id.rv_type, TeacherAllResultListAdapter(R.layout.fragment_main_active_teacher_all_item, item.items!!, item.type, imgroupId))
                helper.setText(R.id.tv_type_number, "查看全部")
            }
        }

        // The listener captures this item, so the event carries the type of the section it was
        // bound for.
        helper.getView<TextView>(R.id.tv_type_number)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {

                EventBus.getDefault().post(TeacherSearchTypeEvent(item.type))

            }
        })
    }

    fun isAddItemDecoration(isAdd :Boolean){
        this.isAddItemDecoration = isAdd
    }

}
