/*
 * Shows one article's images as uniformly sized thumbnails in a three-column grid. Every thumbnail
 * opens the same article detail page, using the id given to the constructor. If the stored login
 * flag isn't true, a tap starts the login flow instead.
 */
package com.xf.activity.ui.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper

class MArticleThreeAdapter(layoutResId: Int, data: List<String>,  var id:String) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    private var coverImg: ImageView? = null
    private var isLogin: Boolean? = false

    override fun convert(helper: BaseViewHolder, item: String) {
        coverImg = helper.getView(R.id.cover_img)
        GlideHelper.load(MyApplication.getContext(), item, coverImg!!, GlideHelper.TYPE_5_TO_3)
        var lp = coverImg?.layoutParams
        // A third of the screen width, less UtilHelper.dip2px(mContext, 35f), at 4:3. For example,
        // with 1080 and 105, that gives 975/3 = 325 wide and 243 tall.
        lp!!.width = (MyApplication.width - UtilHelper.dip2px(mContext, 35f))/3
        lp.height = lp.width*3/4
        coverImg!!.layoutParams =lp

        // The login flag is stored in one field on each bind, and a click reads it again so the
        // current login state is used.
        isLogin = SPUtils.getLogin("login")
        if (coverImg!=null){
            coverImg!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    isLogin = SPUtils.getLogin("login")
                    if (isLogin==true){
                        // The "id" extra is the constructor's article id, so it is the same for
                        // every image in this grid.
                        ARouter.getInstance().build("/com/FArticleDetailActivity").withString("id", id).navigation()

                    }else{
                        // The adapter's context has to be an Activity for this cast to succeed.
                        UtilHelper.login(mContext as Activity, ARouter.getInstance());
                    }
                }
            })
        }

    }

}
