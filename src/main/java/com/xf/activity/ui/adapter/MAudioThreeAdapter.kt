/*
 * Shows audio entries as cards with a title and a cover sized to a third of the screen. Tapping
 * the cover reads the login flag right then, and opens the audio detail page for that row's id or
 * starts the login flow.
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
import com.xf.activity.bean.ArticleListBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper

class MAudioThreeAdapter(layoutResId: Int,data: List<ArticleListBean.College.Viocedata>) : BaseQuickAdapter<ArticleListBean.College.Viocedata, BaseViewHolder>(layoutResId, data) {
    private var coverImg: ImageView? = null
    private var isLogin: Boolean? = false

    override fun convert(helper: BaseViewHolder, item: ArticleListBean.College.Viocedata) {
        coverImg = helper.getView(R.id.cover_img)
        helper.setText(R.id.content, item.viocetitle)
        // A cover is loaded only when vioceimg is non-null, and the unexplained type constant 11
        // is passed to GlideHelper.
        item.vioceimg?.let { GlideHelper.load(MyApplication.getContext(), it, coverImg!!, 11) }

        var lp = coverImg?.layoutParams
        // Each cover is a third of the screen wide and 5/4 of that tall. On a 1080-pixel screen
        // that gives 360 by 450.
        lp?.width = MyApplication.width / 3
        if (lp != null) lp.height = lp.width*5/4
        coverImg?.layoutParams =lp

        // The click reads the current login flag when tapped. Logged-out taps go to login
        // instead of the audio detail page.
        isLogin = SPUtils.getLogin("login")
        coverImg?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                isLogin = SPUtils.getLogin("login")
                if (isLogin==true){
                    // Each card routes with its own item.id, unlike MArticleThreeAdapter, where
                    // every image shares one id.
                    ARouter.getInstance().build("/com/AudioDetailActivity").withString("id", item.id).navigation()

                }else{
                    UtilHelper.login(mContext as Activity, ARouter.getInstance());

                }
            }
        })
    }

}
