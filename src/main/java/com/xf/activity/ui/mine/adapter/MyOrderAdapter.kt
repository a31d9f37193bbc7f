/*
 * Binds each order group into a row whose cancel text, look text and pay block are shown or hidden
 * by the order's type, and fills a nested vertical list with the group's orderlist through
 * MyOrderChildAdapter. The pay button, cancel button and look text are registered as child clicks,
 * so the host handles them through the adapter's item child click listener.
 */
package com.xf.activity.ui.mine.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.MyOrderBean

class MyOrderAdapter(layoutResId: Int, data:List<MyOrderBean>) : BaseQuickAdapter<MyOrderBean, BaseViewHolder>(layoutResId, data) {
    /**
     * These fields hold views of the row bound last; each convert call reassigns them before use.
     */
    private var myOrderChildAdapter: MyOrderChildAdapter?=null
    private var cancelText: TextView?=null
    private var lookText: TextView?=null
    private var payLayout: LinearLayout?=null
    private var recycler: RecyclerView?=null

    override fun convert(helper: BaseViewHolder, item: MyOrderBean) {
        cancelText=helper.getView(R.id.cancel_text)
        lookText=helper.getView(R.id.look_text)
        payLayout=helper.getView(R.id.item_pay_layout)
        recycler=helper.getView(R.id.recycler_view)
        helper.addOnClickListener(R.id.pay_button)
        helper.addOnClickListener(R.id.cancel_button)
        helper.addOnClickListener(R.id.look_text)

        // Type "2" shows only the look text, "3" shows only the cancel text, and any other type
        // shows the look text and the pay block.
        when(item.type){
            "2" ->{
                cancelText?.visibility=View.GONE
                lookText?.visibility=View.VISIBLE
                payLayout?.visibility=View.GONE
            }
            "3" ->{
                cancelText?.visibility=View.VISIBLE
                lookText?.visibility=View.GONE
                payLayout?.visibility=View.GONE
            }
            else -> {
                cancelText?.visibility=View.GONE
                lookText?.visibility=View.VISIBLE
                payLayout?.visibility=View.VISIBLE
            }
        }


        val manager= LinearLayoutManager(mContext)
        recycler?.layoutManager=manager
        // A fresh layout manager and child adapter are set on every bind, so a recycled row shows
        // its current item's orders; orderlist must be non-null.
        myOrderChildAdapter= MyOrderChildAdapter(R.layout.mine_activity_order_item_new, item.orderlist!!)
        recycler?.adapter=myOrderChildAdapter

    }


}
