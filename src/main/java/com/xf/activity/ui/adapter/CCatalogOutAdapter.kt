/*
 * Shows pages of categories: each outer item is a list of categories, drawn by its own nested
 * CCatalogAdapter in the holder's inner RecyclerView. The outer adapter adds spacing to each inner
 * RecyclerView once and then swaps in a new inner adapter on every bind.
 */
package com.xf.activity.ui.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.util.UtilHelper

class CCatalogOutAdapter(layoutResId: Int, data: List<List<HomeNewBean.CateData>>,val isHome:Boolean=false) :
    BaseQuickAdapter<List<HomeNewBean.CateData>, BaseVH>(layoutResId, data) {
    private var isAdd: Boolean = false
    override fun convert(helper: BaseVH, item: List<HomeNewBean.CateData>) {
        // A fresh inner adapter is built on each bind with isHome fixed to true, so inner rows are
        // always one-fifth width whatever this adapter's own isHome is.
        val cCatalogAdapter = CCatalogAdapter(R.layout.fragment_home_course_catalog_item, item,true)
        val rCatalog: RecyclerView? = helper.getView(R.id.catalog_recycler_in)
        // The view tag marks an inner RecyclerView that already has the decoration. Recycled
        // holders are bound many times, and without this check each bind would stack one more
        // decoration and make the gaps grow.
        if(!isAdd&&rCatalog!=null&&rCatalog.getTag(R.id.catalog_recycler_in)==null) {
            rCatalog.setTag(R.id.catalog_recycler_in, true)
            rCatalog.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    itemPosition: Int,
                    parent: RecyclerView
                ) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    // This gives each category cell 15dp below it and 4dp on each side, converted
                    // to pixels on every layout pass.
                    outRect?.bottom = UtilHelper.dip2px (mContext,15f)
                    outRect?.left = UtilHelper.dip2px (mContext,4f)
                    outRect?.right = UtilHelper.dip2px (mContext,4f)
                }
            })
        }
        rCatalog?.adapter = cCatalogAdapter
    }
}
