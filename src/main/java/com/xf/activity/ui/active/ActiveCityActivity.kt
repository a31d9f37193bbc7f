/*
 * Shows one city's activity list. The title bar shows city, and initUI puts an ActiveListFragment
 * into fl_content, set up either for nearby results from the location fields or for a named city.
 * initUI reads the injected fields, so injection has to run before it for the extras to take
 * effect.
 */
package com.xf.activity.ui.active

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.contract.ActiveCityContract
import com.xf.activity.mvp.presenter.ActiveCityPresenter
import com.xf.activity.ui.active.fragment.ActiveListFragment

class ActiveCityActivity : BaseActivity<ActiveCityPresenter>(), ActiveCityContract.View {
    /**
     * The key CITY matches the "city" extra that the injector reads; the default city applies when
     * no extra is given.
     */
    @JvmField
    @Autowired(name = CITY)
    var city = "广州"

    @JvmField
    @Autowired(name = "locationCity")
    var locationCity = ""

    @JvmField
    @Autowired(name = "longitude")
    var longitude = ""

    @JvmField
    @Autowired(name = "latitude")
    var latitude = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_active_city
    }

    override fun startRequest() {
    }

    override fun initUI() {
        findViewById<TextView>(R.id.bar_title).text = city
        // commit() throws IllegalStateException if it runs after the activity state is saved.
        // mActivity must be non-null for the nearby comparison below, or the !! throws.
        val transaction = supportFragmentManager.beginTransaction()
        // When the city equals the nearby label, the list gets the location data with FROM_NEARBY;
        // otherwise it gets the city name with FROM_CITY.
        if (city == mActivity!!.getString(R.string.active_nearby)) {
            transaction.replace(R.id.fl_content, ActiveListFragment.getInstance(locationCity,longitude,latitude,ActiveListFragment.FROM_NEARBY))
        } else {
            transaction.replace(R.id.fl_content, ActiveListFragment.getInstance(city,ActiveListFragment.FROM_CITY))
        }
        transaction.commit()
    }

    override fun click(v: View) {
        when (v.id) {
            // Only the left title icon is handled, and it closes the screen.
            R.id.iv_left_icon -> finish()
            else -> {
            }
        }
    }

    companion object {
        const val CITY="city"
    }

    override fun showError(errorMsg: String, errorCode: Int) {

    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }
}
