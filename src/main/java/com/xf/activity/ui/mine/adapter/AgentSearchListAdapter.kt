/*
 * Fills each agent row with a circular avatar and the name. The call icon is shown only when tel
 * is neither null nor blank.
 */
package com.xf.activity.ui.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CEOSonAllowanceBean

class AgentSearchListAdapter(layoutId: Int = R.layout.mine_agent_search_item) :
        BaseQuickAdapter<CEOSonAllowanceBean.Item, BaseVH>(layoutId) {

    override fun convert(helper: BaseVH, item: CEOSonAllowanceBean.Item) {
        helper.setImageCircleLoadUrl(R.id.iv_add_user_head, item.img)
                .setText(R.id.tv_add_user_name, item.name)
                .setVisible(R.id.iv_call_user, !item.tel.isNullOrBlank())
        helper.getView<ImageView>(R.id.iv_call_user)?.run {
            // The phone number is kept in the icon's tag so a click handler can read it from the
            // view. A hidden icon still gets the tag.
            tag = item.tel
        }
    }

}
