/*
 * Binds an agent row with an avatar, a name and a call icon that is shown only when tel is not
 * blank.
 */
package com.xf.activity.ui.ceo.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.CEOSonAllowanceBean

class CeoAgentListAdapter(layoutId: Int= R.layout.ceo_add_user_item):
    BaseQuickAdapter<CEOSonAllowanceBean.Item,BaseVH>(layoutId){

    override fun convert(helper: BaseVH, item: CEOSonAllowanceBean.Item) {
        helper.setImageCircleLoadUrl(R.id.iv_add_user_head,item.img).setText(R.id.tv_add_user_name,item.name).setVisible(R.id.iv_call_user,!item.tel.isNullOrBlank())
        var use_item=helper.getView<ImageView>(R.id.iv_call_user);
        // The phone number is kept in the icon's tag. The icon is also registered for the
        // adapter's child-click callback, which receives that view.
        use_item?.tag = item.tel;

        helper.addOnClickListener(R.id.iv_call_user);
    }
}
