/*
 * Binds one comment row of an activity detail view: author name, level name, time, decoded content
 * and a circular avatar, then colours the level label by the numeric level.
 */
package com.xf.activity.ui.ceo.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ReplayActiveDetailBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.URLDecoderUtil

class CeoActiveDetailCommentAdapter(layoutResId: Int, data: MutableList<ReplayActiveDetailBean.Comment>) : BaseQuickAdapter<ReplayActiveDetailBean.Comment, BaseViewHolder>(layoutResId, data) {

    /**
     * Holds the level TextView of whichever row was bound last; each convert call overwrites it
     * first, so it refers to the current row only within that call.
     */
    private var levelText: TextView? = null

    override fun convert(helper: BaseViewHolder, item: ReplayActiveDetailBean.Comment) {
        this.levelText = helper.getView(R.id.level_text);
        helper.setText(R.id.title_text,item.real_name);
        helper.setText(R.id.level_text,item.level_name);
        helper.setText(R.id.time_text,item.created_at);
        // The content passes through URLDecoderUtil.decode before it is shown.
        helper.setText(R.id.content_text, URLDecoderUtil.decode(item.content));
        // Clearing first stops a recycled row from keeping the previous comment's avatar when img
        // is null.
        helper.getView<ImageView>(R.id.head_image).setImageDrawable(null)
        item.img?.let { GlideHelper.load(MyApplication.context,it,helper.getView<ImageView>(R.id.head_image),GlideHelper.TYPE_CIRCLE) };

        // 按等级设置文字颜色和边框
        when (item.level) {
            // Levels 0 to 3 each get their own text colour and outline drawable; any other level
            // leaves the colour and background the recycled view last had.
            0 -> {
                levelText?.setTextColor(Color.parseColor("#6CA13D"))
                levelText?.background = mContext.resources.getDrawable(R.drawable.m_ceo_radius2_green_line_style)
            }
            1 -> {
                levelText?.setTextColor(Color.parseColor("#83568D"))
                levelText?.background = mContext.resources.getDrawable(R.drawable.m_ceo_radius2_s_blue_line_style)
            }
            2 -> {
                levelText?.setTextColor(Color.parseColor("#FFBA49"))
                levelText?.background = mContext.resources.getDrawable(R.drawable.m_ceo_radius2_yellow_line_style)
            }
            3 -> {
                levelText?.setTextColor(Color.parseColor("#32D8FF"))
                levelText?.background = mContext.resources.getDrawable(R.drawable.m_ceo_radius2_blue_line_style)
            }
        }
    }
}
