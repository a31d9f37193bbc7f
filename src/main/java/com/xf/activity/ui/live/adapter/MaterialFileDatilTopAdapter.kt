/*
 * Binds a file-list row: the file name, a line of times and size, and an icon chosen by matching
 * the layout field exactly against known extensions.
 */
package com.xf.activity.ui.live.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.bean.FileDatum

class MaterialFileDatilTopAdapter(layoutResId:Int, data:List<FileDatum>):BaseQuickAdapter<FileDatum, BaseViewHolder>(layoutResId,data)
{

    /**
     * Both parameters are nullable, and every call goes through a safe call, so a null helper
     * binds nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: FileDatum?) {
        var type:String ?= item?.layout
        helper?.setText(R.id.name,item?.name)
        // Times and size are joined by three spaces; times 3 with size "2MB" shows "3   2MB". A
        // null item shows "null   null" because toString and string concatenation both render null
        // as "null".
        helper?.setText(R.id.age,item?.times.toString()+"   "+item?.size)
        // Matching is case-sensitive: only the listed upper-case variants match. Other
        // extensions and null all get the unknown icon.
        when(type){

            "doc","docx"->helper?.setImageResource(R.id.iv_icon,R.mipmap.icon_doc)
            "xls","xlx","xlsx"->helper?.setImageResource(R.id.iv_icon,R.mipmap.icon_xlx)
            "pdf"->helper?.setImageResource(R.id.iv_icon,R.mipmap.icon_pdf)
            "jpg","jpeg","JPEG","png","gif","GIF"->helper?.setImageResource(R.id.iv_icon,R.mipmap.icon_png)
            "txt"->helper?.setImageResource(R.id.iv_icon,R.mipmap.icon_txt)
            "ppt","pptx"->helper?.setImageResource(R.id.iv_icon,R.mipmap.icon_ppt)
            else->helper?.setImageResource(R.id.iv_icon,R.mipmap.icon_unkwons)
        }
    }
}
