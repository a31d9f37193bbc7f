/*
 * Binds CEOTaskDetailBean rows for a task list in four steps: common text fields, then a publisher
 * label, then quantity fields that depend on the type, then a state badge. The badge is chosen by
 * the adapter-wide taskState, not by the item.
 */
package com.xf.activity.ui.ceo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CEOTaskDetailBean
import com.xf.activity.util.URLDecoderUtil

/**
 * isMyTask hides the publisher avatar and name. taskState is fixed for the whole adapter, so every
 * row shows the same state badge.
 */
class CeoTaskAdapter(layout: Int = R.layout.ceo_mine_task_item, var isMyTask: Boolean = false,var taskState:Int = 1) :
    BaseQuickAdapter<CEOTaskDetailBean, BaseVH>(layout) {
    override fun convert(helper: BaseVH, item: CEOTaskDetailBean) {
//        type 1活动规模 2任务量 3任务量
        helper.setText(R.id.task_level, item.type_name)
            .setVisible(R.id.id_text_avatar, !isMyTask)
            .setVisible(R.id.publish_name, !isMyTask)
            .setText(R.id.task_time, item.times)
            .setText(R.id.task_desc, URLDecoderUtil.decode(item.word))
            .setText(R.id.bili_text, "${item.per_cent}%")
        // A null or blank place_name gives just real_name; otherwise real_name A and place_name B
        // yield "A-B".
        val placeName = item.place_name
        if (placeName.isNullOrBlank()) {
            helper.setText(R.id.publish_name, item.real_name)
        } else {
            helper.setText(R.id.publish_name, "${item.real_name}-${item.place_name}")
        }
        // Type 1 shows the activity-scale label with people_number and shows the voting views with
        // place_times. Types 2 and 3 show the task-volume label with task_number and hide the
        // voting views. Any other type leaves these views as the recycled row had them.
        when (item.type) {
            1 -> {
                helper.setText(R.id.people_number_tip, "活动规模")
                helper.setText(R.id.people_number, item.people_number)
                helper.setVisible(R.id.voting_dot, true)
                    .setVisible(R.id.voting_Text, true)
                    .setText(R.id.voting_Text, item.place_times)
                helper.setText(R.id.scribe_text, item.finish_place_times)
            }
            2 -> {
                helper.setText(R.id.people_number_tip, "任务量")
                helper.setText(R.id.people_number, item.task_number)
                helper.setVisible(R.id.voting_dot, false)
                    .setVisible(R.id.voting_Text, false)
                helper.setText(R.id.scribe_text, item.finish_task_number)
            }
            3 -> {
                helper.setText(R.id.people_number_tip, "任务量")
                helper.setText(R.id.people_number, item.task_number)
                helper.setVisible(R.id.voting_dot, false)
                    .setVisible(R.id.voting_Text, false)
                helper.setText(R.id.scribe_text, item.finish_task_number)
            }
        }
        // State 1 shows the success icon and sets the text color to c_33. State 3 shows the
        // failure icon without resetting the text color. Any other state only hides
        // task_undone_text, so the icon and state text keep whatever the recycled row had.
        when (taskState) {
            1 -> {
                helper.setImageResource(R.id.task_state_icon, R.mipmap.icon_task_success)
                    .setText(R.id.task_state_text, "任务完成")
                    .setTextColor(R.id.task_state_text,mContext.resources.getColor(R.color.c_33))
                    .setVisible(R.id.task_undone_text, true)
            }
            3 -> {
                helper.setImageResource(R.id.task_state_icon, R.mipmap.icon_task_failure)
                    .setText(R.id.task_state_text, "任务失败")
                    .setVisible(R.id.task_undone_text, true)
            }
            else -> {
                helper.setVisible(R.id.task_undone_text, false)
            }
        }
    }
}
