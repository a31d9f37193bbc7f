/*
 * Shows every city as one flat list: startRequest asks the presenter for the cities, and
 * onCityData, called back with the result, flattens the hot cities and the lettered groups into
 * RecBean.CityListBean rows for SelectCityAdapter. The adapter is attached in initUI and only gets
 * data when onCityData replaces its list.
 */
package com.xf.activity.ui.mine

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.CityAllBean
import com.xf.activity.bean.RecBean
import com.xf.activity.mvp.contract.MSelectCityContract
import com.xf.activity.mvp.presenter.MSelectCityPresenter
import com.xf.activity.ui.adapter.SelectCityAdapter
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_select_city.*

/**
 * 选择城市: hot cities first, then every city grouped by letter (tage = group number, 0 for hot).
 * A tapped city opens its activities through SelectCityAdapter.
 */
class MSelectCityActivity : BaseActivity<MSelectCityPresenter>(), MSelectCityContract.View {

    private val adapter = SelectCityAdapter(R.layout.mine_activity_select_city_item)

    init {
        mPresenter = MSelectCityPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId() = R.layout.mine_activity_select_city

    override fun initUI() {
        initDefaultTitle(getString(R.string.select_city), R.color.white, true, R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        city_recycler.layoutManager = LinearLayoutManager(mActivity)
        city_recycler.adapter = adapter
    }

    override fun startRequest() {
        mPresenter?.getCityList()
    }

    override fun onCityData(cityAllBean: CityAllBean) {
        val cities = mutableListOf<RecBean.CityListBean>()
        // A null hot_city adds nothing, so the list starts with group 1.
        cityAllBean.hot_city?.forEach { cities.add(city(it, 0)) }
        // Groups are numbered from 1 by position: hot [A] with groups [[B], [C, D]] gives A 0, B
        // 1, C 2, D 2.
        cityAllBean.city.forEachIndexed { i, group -> group.citylist.forEach { cities.add(city(it, i + 1)) } }
        // Replaces the whole list, so a repeated response does not duplicate rows.
        adapter.setNewData(cities)
    }

    private fun city(name: String, tage: Int) = RecBean.CityListBean().also {
        it.name = name
        it.tage = tage
    }

    override fun click(v: View) {
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
    }
}
