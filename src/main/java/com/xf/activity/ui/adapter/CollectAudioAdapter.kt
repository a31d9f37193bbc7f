/*
 * Binds a collected audio item into a row with its title, speaker line, play count and a 5:3
 * cover, and registers a child click on a view given by a raw resource id. The up_text marker is
 * hidden when up is "1" and shown otherwise.
 */
package com.xf.activity.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.CollectionBean
import com.xf.activity.util.GlideHelper

class CollectAudioAdapter : BaseQuickAdapter<CollectionBean,BaseViewHolder>{
    constructor(layoutResId: Int, data: List<CollectionBean>) : super(layoutResId, data)
    private var upText:TextView?=null
    override fun convert(helper: BaseViewHolder, item: CollectionBean) {
        upText=helper!!.getView(R.id.up_text)

        helper!!.setText(R.id.title_text,item.title)
        helper!!.setText(R.id.site_text,item.namePosition)
        helper!!.setText(2131298141,item.paly_num)
        var stringImg=item.img
        if (stringImg != null) {
            GlideHelper.load(MyApplication.getContext(), stringImg, helper!!.getView(R.id.cover_img), GlideHelper.TYPE_5_TO_3)
        }
        helper!!.addOnClickListener(2131297043)

        // INVISIBLE keeps the marker's space in the layout, so rows stay aligned, and a null up
        // falls to else and shows it.
        when(item.up){
            "1"->upText?.visibility=View.INVISIBLE
            else-> upText?.visibility=View.VISIBLE
        }
    }

}
