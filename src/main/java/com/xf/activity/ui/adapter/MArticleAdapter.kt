/*
 * Binds the current user's article list, choosing one of four media layouts per row from item.type
 * and a review-status label from item.status. Row views are fetched into shared fields at the
 * start of each convert call, and the later steps read them back, so the fields are valid only
 * while that row is being bound. Type "2" rows nest an MArticleThreeAdapter grid that receives the
 * article id. The delete button's visibility comes from ownership first, and a status of "2" can
 * then hide it.
 */
package com.xf.activity.ui.adapter

import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.MineArticleBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.recyclerview.SpaceItemDecoration

class MArticleAdapter : BaseQuickAdapter<MineArticleBean.College, BaseViewHolder> {
    /**
     * Holds views of the row most recently bound, not of every row.
     */
    private var delete_btn: ImageView? = null
    private var contentText: TextView? = null
    private var img_recycler: RecyclerView? = null
    private var bigImg: ImageView? = null
    private var smallImg: ImageView? = null
    private var labelText: TextView? = null
    /**
     * Image URLs of the row being bound. Types "1" and "3" show only the first one, and type "2"
     * shows all of them in the nested grid.
     */
    private var imgList: ArrayList<String>? = null

    private var mMArticleThreeAdapter: MArticleThreeAdapter? = null


    constructor(layoutResId: Int, data: List<MineArticleBean.College>) : super(layoutResId, data)
    override fun convert(helper: BaseViewHolder, item: MineArticleBean.College) {
        helper.setText(R.id.title_text1, item.title)
        helper.setText(R.id.title, item.time)
        helper.setText(R.id.textView2, item.content)
        imgList = item.img
        contentText = helper.getView(R.id.content)
        labelText = helper.getView(R.id.lab_text)
        smallImg = helper.getView(R.id.cover_img1)
        bigImg = helper.getView(R.id.big_img)
        delete_btn = helper.getView(R.id.delete_btn)
        // The delete button shows only on articles whose uid matches the stored user uid. A status
        // of "2" further down hides it again.
        if (item.uid == SPUtils.uid){
            ViewUtils.visibility(delete_btn,true)
        }else{
            ViewUtils.visibility(delete_btn,false)
        }
        // The nested grid's id comes from the picture library's R class, not from the app's own R.
        img_recycler = helper.getView(com.luck.picture.lib.R.id.recyclerView)
        // The text-content view starts hidden on every bind, and only type "4" turns it back on,
        // so recycled rows don't keep stale visibility.
        contentText?.visibility = View.GONE
        // Delete taps go to the adapter's child-click listener, so whoever owns this adapter
        // handles the removal.
        helper.addOnClickListener(R.id.delete_btn)
        // A type outside "1" to "4" changes no media visibility, so the row keeps whatever the
        // recycled view last showed.
        when (item.type) {
            "1" -> {
                smallImg?.visibility = View.VISIBLE
                bigImg?.visibility = View.GONE
                img_recycler?.visibility = View.GONE

                // 设置图片的比例
                 var  lp = smallImg?.layoutParams
                // The small cover is a third of the screen width at a 4:3 ratio. On a 1080-pixel
                // screen that gives 360 by 270.
                lp?.width = MyApplication.width / 3
                lp!!.height = lp!!.width*3/4
                smallImg?.layoutParams =lp
                // A type "1" row needs a non-null image list. An empty list loads no cover.
                var list = imgList!!
                if (list.size>0){
                    GlideHelper.load(MyApplication.getContext(), list[0], helper.getView(R.id.cover_img1), GlideHelper.TYPE_5_TO_3)
                }

            }
            "2" -> {
                smallImg?.visibility = View.GONE
                bigImg?.visibility = View.GONE
                img_recycler?.visibility = View.VISIBLE
                if (imgList!=null){
                    // Three columns, with a new layout manager set on every bind.
                    img_recycler?.layoutManager = GridLayoutManager(mContext, 3)
                    // The spacing decoration is added only once per RecyclerView. Adding it again
                    // on a recycled view would stack the spacing.
                    if (img_recycler?.itemDecorationCount == 0) {
                        img_recycler?.addItemDecoration(SpaceItemDecoration(20,3))
                    }
                    // The article id goes to the nested adapter, so a tap on any thumbnail opens
                    // this article.
                    mMArticleThreeAdapter = MArticleThreeAdapter(
                        R.layout.fragment_mine_article_img_item, imgList!!,  item.id.toString()
                    )
                    img_recycler?.adapter = mMArticleThreeAdapter
                }
            }
            "3" -> {
                img_recycler?.visibility = View.GONE
                smallImg?.visibility = View.GONE
                bigImg?.visibility = View.VISIBLE
                if (imgList?.isNotEmpty() == true) { GlideHelper.load(MyApplication.getContext(), imgList!![0], helper.getView(R.id.big_img), GlideHelper.TYPE_5_TO_3) }

                var  lp = bigImg!!.layoutParams
                // The width is the screen width minus UtilHelper.dip2px(mContext, 25f), and the
                // height follows at 16:9. For example, if that subtraction leaves 1005, the height
                // is 1005*9/16 = 565 after integer division.
                lp!!.width = MyApplication.width - UtilHelper.dip2px(mContext, 25f)
                lp!!.height = lp!!.width*9/16
                bigImg!!.layoutParams =lp
            }
            "4" -> {
                smallImg?.visibility = View.GONE
                bigImg?.visibility = View.GONE
                img_recycler?.visibility = View.GONE
                contentText?.visibility = View.VISIBLE


            }
        }
        //1已发布，2审核中，3审核失败
        when (item?.status) {
            "1" -> {
                labelText?.text = "发布成功"
                labelText?.background =mContext.resources.getDrawable(
                    R.drawable.m_article_audit_success)
                labelText?.setTextColor(Color.parseColor("#2970D2"))
            }
            "2" -> {
                labelText?.text = "审核中"
                labelText?.background = mContext.resources.getDrawable( R.drawable.m_article_audit_in)
                labelText?.setTextColor(Color.parseColor("#F98F22"))
                // Articles under review can't be deleted, and this overrides the ownership check
                // above. Statuses "1" and "3" keep the result of that check.
                delete_btn?.visibility = View.GONE

            }
            "3" -> {
                labelText?.text = "审核失败"
                labelText?.background =mContext.resources.getDrawable(   R.drawable.m_article_audit_fail)
                labelText?.setTextColor(Color.parseColor("#CA2B28"))
            }
            else -> {

            }
        }

    }


}
