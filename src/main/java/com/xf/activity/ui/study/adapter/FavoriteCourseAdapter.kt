/*
 * Binds each LiveListData in the favourites list to an image loaded from img and to title and
 * publisher texts. The layout defaults to main_activity_course_favarite_item, which
 * SFavoriteCourseActivity relies on when it builds the adapter with no arguments.
 */
package com.xf.activity.ui.study.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.LiveListData

class FavoriteCourseAdapter(layoutId: Int = R.layout.main_activity_course_favarite_item) :BaseQuickAdapter<LiveListData,BaseVH>(layoutId) {
    override fun convert(helper: BaseVH, item: LiveListData) {
        helper.setImageLoadUrl(2131297535, item.img)
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_group, item.publisher)
    }
}
