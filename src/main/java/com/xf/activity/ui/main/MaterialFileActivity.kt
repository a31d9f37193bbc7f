/*
 * Lists material files grouped under label tabs. The presenter is created and attached in the
 * instance initializer. startRequest then fetches the labels, and setDatumLabelData hands them to
 * MaterialFilePageAdapter and binds the SlidingTabLayout to the same ViewPager. The papers-list,
 * loading and error callbacks have empty bodies here.
 */
package com.xf.activity.ui.main

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import com.flyco.tablayout.SlidingTabLayout
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.DatumLabelBean
import com.xf.activity.bean.PapersListItemBean
import com.xf.activity.mvp.contract.MaterialFileContract
import com.xf.activity.mvp.presenter.MaterialFilePresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.adapter.MaterialFilePageAdapter

/**
 * @Description:     资料文件
 */
class MaterialFileActivity : BaseActivity<MaterialFilePresenter>(), MaterialFileContract.View {

    /**
     * Holds the most recent label list, one entry per tab page given to the adapter.
     */
    private var mPapersLabelData = ArrayList<DatumLabelBean>()

    var fid:String? = null

    init {
        mPresenter = MaterialFilePresenter()
        mPresenter?.attachView(this)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_material_file
    }

    override fun initUI() {
        val titleView = findViewById<TextView>(R.id.bar_title)
        titleView.text = "资料文件"
    }

    override fun startRequest() {
        mPresenter?.getDatumLabel()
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

    override fun setPapersListData(data: BaseResponse<ArrayList<PapersListItemBean>>) {
    }

    override fun setDatumLabelData(data: BaseResponse<ArrayList<DatumLabelBean>>) {
        // The list is taken straight from the response and replaces any earlier one.
        mPapersLabelData = data.data
        val vp = findViewById<ViewPager>(R.id.view_pager)
        vp.adapter = MaterialFilePageAdapter(supportFragmentManager,mPapersLabelData)
        // Three pages on each side of the current tab stay alive, so switching between nearby tabs
        // does not rebuild their fragments.
        vp.offscreenPageLimit = 3//缓存3个
        //绑定TabLayout
        findViewById<SlidingTabLayout>(R.id.sliding).setViewPager(findViewById(R.id.view_pager))
    }


}
