package com.xf.activity.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ccr.achengimagesilderlibrary.Animations.DescriptionAnimation
import com.ccr.achengimagesilderlibrary.SliderLayout
import com.ccr.achengimagesilderlibrary.SliderTypes.BaseSliderView
import com.ccr.achengimagesilderlibrary.Tricks.ViewPagerEx
import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.annotation.BindView
import com.xf.activity.base.BaseNewFragment
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.mvp.contract.HomeContract
import com.xf.activity.mvp.presenter.HomePresenter
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.CCourseLikeAdapter
import com.xf.activity.ui.adapter.CTopAdapter
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.RoundSliderView

class HomeNewRefleshFragment : BaseNewFragment<HomePresenter>(), HomeContract.View, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    @BindView(id = R.id.slider)
    private var slider : SliderLayout? = null
    private     var headerPage: Int    = 1

    //Banner
    private var mBannerList : ArrayList<HomeNewBean.WonderfulSpecial>?= null
    private var mCourseLikeAdapter : CCourseLikeAdapter?= null
    private var mCTopAdapter       : CTopAdapter?= null
    private var about_course_url   : String?= "2"
    private var about_us_url       : String?= null

    private var mHomeCustomz       : HomeNewBean.HomeCustomz?= null
    private var mHomeCustomy       : HomeNewBean.HomeCustomy?= null
    private var MtopData           : HomeNewBean.TopData?= null


    /**
     * 先排偶数位置的元素，再排奇数位置的元素
     */
    private fun getNewcatalog(catalog:ArrayList<HomeNewBean.CateData>):List<HomeNewBean.CateData>{
        val liResult = ArrayList<HomeNewBean.CateData>()
        val liBefore = ArrayList<HomeNewBean.CateData>() // 前
        var liOdd = ArrayList<HomeNewBean.CateData>()   // 奇
        val fpage = catalog.size/2


        // Even indices go first, then odd, each in original order: [a,b,c,d,e] becomes
        // [a,c,e,b,d]. An empty list gives an empty result.
        for (i in 0 until catalog.size){
            if (i % 2 == 0) liBefore.add(catalog[i])
        }
        for (i in 0 until catalog.size){
            if (i % 2 == 1) liOdd.add(catalog[i])
        }

        liResult.addAll(liBefore)
        liResult.addAll(liOdd)
        for (i in 0 until liResult.size){
        }

        return liResult
    }

    private fun setTopData(topData: HomeNewBean.TopData?){
        // A null top block hides the strip and returns, so the existing adapter and its old data
        // stay in place.
        if(topData == null) {
            view?.findViewById<RecyclerView>(R.id.top_recycler)?.visibility = View.GONE
            return
        }
        view?.findViewById<RecyclerView>(R.id.top_recycler)?.visibility = View.VISIBLE
        MtopData = topData
        // The layout manager and item decoration are set up only on the first call. Adding the
        // decoration again would stack the offsets.
        if(mCTopAdapter==null) {
            val linearLayoutManager = LinearLayoutManager(getMActivity())
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            view?.findViewById<RecyclerView>(R.id.top_recycler)?.layoutManager =
                    linearLayoutManager
            //为每一项添加左右间距
            view?.findViewById<RecyclerView>(R.id.top_recycler)?.addItemDecoration(object : RecyclerView.ItemDecoration() {

                // Every item gets 16dp on both sides, so neighbouring items end up 32dp apart.
                override fun getItemOffsets(outRect: Rect, itemPosition: Int,
                                            parent: RecyclerView) {
                    super.getItemOffsets(outRect, itemPosition, parent)
                    if (itemPosition === 0) {
                        outRect.left = UtilHelper.dip2px(this@HomeNewRefleshFragment.getMActivity(), 16f)
                    } else {
                        outRect.left = UtilHelper.dip2px(this@HomeNewRefleshFragment.getMActivity(), 16f)

                    }
                    if (itemPosition === parent.adapter!!.itemCount - 1) { // 最后一个
                        outRect.right = UtilHelper.dip2px(this@HomeNewRefleshFragment.getMActivity(), 16f)

                    } else {
                        outRect.right = UtilHelper.dip2px(this@HomeNewRefleshFragment.getMActivity(), 16f)
                    }
                }
            })

            mCTopAdapter = CTopAdapter(R.layout.fragment_home_top_item, topData.top_course)
            view?.findViewById<RecyclerView>(R.id.top_recycler)?.adapter  = mCTopAdapter

        }else{
            mCTopAdapter!!.setNewData(topData.top_course)
        }

        // The listener is replaced on every call so that it reads the latest topData. A click
        // routes only once SPUtils.isLogin(true) passes, and a null link does nothing.
        mCTopAdapter?.setOnItemClickListener { _, _, i ->
            if(SPUtils.isLogin(true)) {
                topData.top_course[i].link?.let { switchRouter(it) }
            }
        }



    }


    override fun setLikeData(data: ArrayList<HomeNewBean.CourseLike>) {
        // On page 1 the adapter and header are built only once. Later page-1 loads replace the
        // data and drop the slogan footer so it can be added again at the end.
        if(getPage() == 1) {
           
            if(mCourseLikeAdapter == null) {
                view?.findViewById<RecyclerView>(R.id.common_recycler)?.layoutManager =
                        LinearLayoutManager(getMActivity())
                mCourseLikeAdapter = CCourseLikeAdapter(R.layout.fragment_home_course_like_item,
                        data)
                mCourseLikeAdapter!!.addHeaderView(getHeader())
                mCourseLikeAdapter?.openLoadAnimation(2)
                view?.findViewById<RecyclerView>(R.id.common_recycler)?.adapter = mCourseLikeAdapter
                mCourseLikeAdapter?.setOnItemClickListener { _, _, i ->
                    IntentUtil.toVideoDetail(mCourseLikeAdapter!!.data[i].id,
                            mCourseLikeAdapter!!.data[i].course_position)
                }
            }else{
                mCourseLikeAdapter?.setNewData(data)
                mCourseLikeAdapter?.removeAllFooterView()
            }

        }else {
            // An empty later page means nothing more to load. The slogan footer is added only when
            // none is present and the list has items, so repeated empty pages never stack footers.
            if(data.size > 0) {
                mCourseLikeAdapter?.addData(data)
            }else{
                if(headerPage >= 3){
                    if(mCourseLikeAdapter?.footerLayoutCount == 0 &&
                            mCourseLikeAdapter?.data != null &&
                            mCourseLikeAdapter?.data!!.isNotEmpty()) {
                        mCourseLikeAdapter?.addFooterView(UtilHelper.addFooterAppSlogan(getMActivity()!!,
                                view!!.findViewById<RecyclerView>(R.id.common_recycler),16f))
                    }
                }
            }
        }
    }

    override fun showLoading() {
        // The full-screen loading state shows only before the first data arrives. Later refreshes
        // keep the list visible.
        if(mCourseLikeAdapter == null )
        view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    override fun dismissLoading() {
        // Switching to content happens only when the view is in another state.
        if( view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.viewStatus != MultipleStatusView.STATUS_CONTENT )
            view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // The status page replaces the screen only when nothing has loaded yet. Otherwise the
        // toast alone reports the error and the list stays.
        if(null == mCourseLikeAdapter) {
            if(errorCode === ErrorStatus.NETWORK_ERROR)
                view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
            else
                view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    /**
     * 显示关于我们模块并记录跳转链接
     */
    private fun setAboutUs(homeCustomz : HomeNewBean.HomeCustomz?, homeCustomy : HomeNewBean.HomeCustomy?) {
        mHomeCustomy = homeCustomy
        mHomeCustomz = homeCustomz
        // A null homeCustomz, or any show value other than "1", hides the section. The stored URLs
        // are updated only when it is shown.
        if (homeCustomz?.show != "1") {
            getHeader()?.findViewById<View>(R.id.layout_about_us)?.visibility = View.GONE
        } else {
            getHeader()?.findViewById<View>(R.id.layout_about_us)?.visibility = View.VISIBLE
            getHeader()?.findViewById<TextView>(R.id.tv_about_us_context)?.text = homeCustomz?.title
            getHeader()?.findViewById<TextView>(R.id.tv_about_crouse_context)?.text = homeCustomy?.title
            // homeCustomz cannot be null here, because show equalled "1".
            about_us_url = homeCustomz!!.url
            about_course_url = homeCustomy?.url
        }
    }

    private fun setBanner(bannerList: ArrayList<HomeNewBean.WonderfulSpecial>?) {
        // A null or empty list returns early and keeps the current slides.
        if (bannerList.isNullOrEmpty()) return
        if (mBannerList == null)
            mBannerList = ArrayList()
        mBannerList!!.clear()
        for (index in 0 until bannerList.size) {
            // Entries with a blank image are skipped. If every entry is skipped, the old slides
            // stay.
            if (bannerList[index].img.isNullOrBlank()) continue
            mBannerList!!.add(bannerList[index])
        }
        if (mBannerList.isNullOrEmpty()) return
        if(null == slider)
            return
        // Old slides are cleared before adding, so a reload does not duplicate them.
        slider!!.removeAllSliders()
        //多张图片滚动
        for (i in 0 until mBannerList!!.size) {
            val banner = RoundSliderView(MyApplication.context)
            banner
                    .description(mBannerList!![i].name)
                    .image(mBannerList!![i].img)
                    .setOnSliderClickListener(this)
            //add your extra information
            banner.bundle(Bundle())
            // Each slide carries its banner under "extra" for the click handler.
            banner.bundle.putParcelable("extra", mBannerList!![i])
            slider!!.addSlider(banner)
        }

        // Slider styling and auto-cycling run only while the fragment is attached.
        if (isAdded) {

            slider!!.setPresetTransformer(
                    MyApplication.context!!.resources.getStringArray(R.array.silder)[0])
            slider!!.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom)
            slider!!.setCustomAnimation(DescriptionAnimation(false))
            slider!!.setDuration(3000)
            slider!!.startAutoCycle()
            slider!!.addOnPageChangeListener(this)
        }
    }

}
