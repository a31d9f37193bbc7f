/*
 * Binds a collected article into a row: the avatar as a circle, then name, position, title, label,
 * time and text, then picks which cover view shows from the item's type. The view fields are
 * reassigned from the holder at the start of each bind and read only after that, so each bind uses
 * its own row's views. One child click is registered on a view given by a raw resource id.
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

class CollectArticleAdapter : BaseQuickAdapter<CollectionBean,BaseViewHolder>{
    constructor(layoutResId: Int, data: List<CollectionBean>) : super(layoutResId, data)
    var contentText: TextView?=null
    var smallImg: ImageView?=null
    var bigImg: ImageView?=null
    private var imgList:List<String>?=null
    override fun convert(helper: BaseViewHolder, item: CollectionBean) {
        var imgstr = item.user_img

        // A null avatar URL skips the load, so the avatar view keeps what the reused row last
        // showed.
        if (imgstr != null) {
            GlideHelper.load(MyApplication.getContext(), imgstr, helper!!.getView(R.id.user_img), GlideHelper.TYPE_CIRCLE)
        }
        helper!!.setText(R.id.name_text, item.nickname)
        helper!!.setText(R.id.site_text, item.position)
        helper!!.setText(R.id.title_text1, item.title)

        helper!!.setText(R.id.lab_text, item.label)
        helper!!.setText(R.id.time_text, item.time)
        helper!!.setText(R.id.content_text, item.content)
        helper!!.addOnClickListener(2131297043)

         // college_img is read once per bind into imgList, which each type branch then checks for
         // null.
         imgList=item?.college_img

        contentText=helper!!.getView(R.id.content)
        smallImg=helper.getView(R.id.cover_img1)
        bigImg=helper.getView(R.id.big_img)
        // The plain content view starts hidden on every bind, and only type "4", which carries no
        // media, shows it again.
        contentText?.visibility = View.GONE
        // Types "1" and "2" load the first entry of college_img into cover_img1, and type "3" into
        // big_img, when the list is non-null, so a non-null list needs at least one entry. Any type
        // outside "1" to "4" leaves the cover views as the recycled row had them.
        when(item?.type){
            "1"->{
                if (imgList != null) {
                    smallImg?.visibility = View.VISIBLE
                    bigImg?.visibility = View.GONE
                    GlideHelper.load(MyApplication.getContext(), imgList?.get(0),
                        helper.getView(R.id.cover_img1), GlideHelper.TYPE_5_TO_3)
                }
            }
            "2"->{
                if (imgList != null) {
                    smallImg?.visibility = View.GONE
                    bigImg?.visibility = View.GONE
                    GlideHelper.load(MyApplication.getContext(), imgList?.get(0),
                        helper.getView(R.id.cover_img1), GlideHelper.TYPE_5_TO_3)
                }
            }
            "3"->{
                // Type "3" switches visibility before its null check, so the big image view shows
                // even when there is no image list.
                smallImg?.visibility = View.GONE
                bigImg?.visibility = View.VISIBLE
                if (imgList != null) {
                    GlideHelper.load(MyApplication.getContext(), imgList?.get(0),
                        helper.getView(R.id.big_img), GlideHelper.TYPE_5_TO_3)
                }
            }
            "4"->{//无多媒体
                smallImg?.visibility = View.GONE
                bigImg?.visibility = View.GONE
                contentText?.visibility = View.VISIBLE
            }
        }

    }
}
