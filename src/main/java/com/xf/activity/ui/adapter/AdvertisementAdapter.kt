/*
 * Pages article entries for a ViewPager, each page an inflated banner with a GlideHelper image and
 * a title. instantiateItem adds the page view to the container and returns that view as the page
 * key. So isViewFromObject compares by identity and destroyItem removes the same view. Tapping a
 * page opens the article route with the entry's id or starts login.
 */
package com.xf.activity.ui.adapter

import android.app.Activity
import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ArticleListBean
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper

class AdvertisementAdapter(var mList: List<ArticleListBean.College.Heatdata>, private val mContext: Context) : PagerAdapter() {

    private var isLogin: Boolean? = false
    override fun getCount(): Int {
        return mList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With a null parent, the root's XML layout params are not applied; the view is attached
        // below with addView.
        val view = LayoutInflater.from(mContext).inflate(R.layout.find_activity_article_banner_item, null)
        val imageView: ImageView? = view.findViewById(R.id.image_view)
        val titleText: TextView = view.findViewById(R.id.title_text)
        mList[position].img?.let { GlideHelper.load(mContext, it, imageView, GlideHelper.TYPE_5_TO_3) }
        val layoutParams: ViewGroup.LayoutParams? = imageView?.layoutParams
        // Width is MyApplication.width minus 70, and height keeps 16:9 by integer division. For
        // example, a width of 1080 gives 1010 wide and 1010*9/16 = 568 high.
        layoutParams?.width = MyApplication.width - 70
        layoutParams?.height = layoutParams!!.width * 9 /16
        imageView?.layoutParams = layoutParams
        titleText.text = mList[position].title
        isLogin = SPUtils.getLogin("login")
        container.addView(view)
        view.setOnClickListener {
            // Login is re-read at tap time, so a page built before logging in still opens the
            // article afterwards.
            isLogin = SPUtils.getLogin("login")
            if(isLogin == true){
                ARouter.getInstance()
                        .build("/com/FArticleDetailActivity")
                        .withString("id",mList[position].id).navigation()
            }
            else{
                // mContext is cast to Activity, so the adapter must be built with an Activity
                // context for this tap to work.
                UtilHelper.login(mContext as Activity,ARouter.getInstance())
            }
        }
        return view
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View?)

    }
}
