/*
 * Shows a course catalog as swipeable tabs. initUI hides the icon category row and reads the
 * "type" and "title" extras. startRequest asks the presenter for the catalog, and
 * setCatalogResultData builds a pager adapter from the returned list and binds the tab strip to
 * it. The presenter is created and attached in the instance initializer, before any lifecycle
 * callback runs. The hot, new, loading and error callbacks do nothing here.
 */
package com.xf.activity.ui.main

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.flyco.tablayout.SlidingTabLayout
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.ClassifyCatalogBean
import com.xf.activity.bean.CourseClassifyBean
import com.xf.activity.mvp.contract.NewCourseContract
import com.xf.activity.mvp.presenter.NewCoursePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.HotNewCoursePageAdapter

class HotNewCourseActivity : BaseActivity<NewCoursePresenter>(), NewCourseContract.View {


    init {
        mPresenter = NewCoursePresenter()
        mPresenter?.attachView(this)
    }
    private var classifyData = ArrayList<ClassifyCatalogBean>()
    /**
     * Forwarded to HotNewCoursePageAdapter once the catalog arrives. It must have been set from
     * the extra by then, or the !! there throws.
     */
    var type:String? = null
    var title:String? = null
    override fun getLayoutId(): Int {
        return R.layout.main_activity_start_business
    }

    override fun initUI() {
        var icon_category_layout = findViewById<LinearLayout>(R.id.icon_category_layout)
        icon_category_layout.visibility = View.GONE

        if(intent.hasExtra("type")){
            type = intent.getStringExtra("type")
        }
        if(intent.hasExtra("title")){
            title = intent.getStringExtra("title")
        }
        val titleView = findViewById<TextView>(R.id.bar_title)
        // With no "title" extra, title stays null and the bar shows no text.
        titleView.text = title
    }

    override fun startRequest() {
        mPresenter?.getCourseCatalog()
    }

    override fun click(v: View) {
        when(v.id){
            R.id.bar_return->{
                finish()
            }
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
    }

    override fun setHotResultData(data: BaseResponse<ArrayList<CourseClassifyBean>>) {
    }

    override fun setNewResultData(data: BaseResponse<ArrayList<CourseClassifyBean>>) {

    }

    override fun setCatalogResultData(data: BaseResponse<ArrayList<ClassifyCatalogBean>>) {
        // Replaces the stored list with the server list on each response rather than appending to
        // it.
        classifyData = data.data
        val vp = findViewById<ViewPager>(R.id.view_pager)
        // A new adapter is built on every catalog response, and any pages already shown are
        // replaced.
        vp.adapter = HotNewCoursePageAdapter(supportFragmentManager,classifyData,type!!)
        // ViewPager keeps three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        vp.offscreenPageLimit = 3//缓存3个
        //绑定TabLayout
        findViewById<SlidingTabLayout>(R.id.sliding).setViewPager(findViewById(R.id.view_pager))
    }

}
