/*
 * Renders a list of card lists. Each outer row holds a nested RecyclerView with its own vertical
 * LinearLayoutManager and a new AllDakaInAdapter over that row's cards.
 */
package com.xf.activity.ui.mine.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.R
import com.xf.activity.base.BaseVH
import com.xf.activity.bean.Card

class AllDakaOutAdapter(layoutId: Int = R.layout.item_daka_out_content) :
        BaseQuickAdapter<List<Card>, BaseVH>(layoutId) {

    override fun convert(helper: BaseVH, item: List<Card>) {
        // Both the layout manager and the adapter are replaced on every bind, so a recycled row
        // never shows the previous row's cards.
        helper.getView<RecyclerView>(R.id.rv_daka)?.layoutManager= LinearLayoutManager(mContext)
        helper.getView<RecyclerView>(R.id.rv_daka)?.adapter = AllDakaInAdapter(data = item)
    }

}
