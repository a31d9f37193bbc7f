/*
 * Lets the user edit an active and submit it through the presenter. The editable values are a
 * deadline, start and end times, province and city, a region, an address, a lecturer name, a price
 * and a headcount. startRequest loads the selectable regions for the intent's id.
 * setAreaResultData keeps the regions in finalData and their names in options, in the same order,
 * so a picker position maps back to a region id. Each text change or picker selection calls
 * setEnable, which copies the current values into fields and enables submit only when all ten are
 * non-empty. On success it posts a HomeRefreshEvent, finishes the template screens and then
 * itself.
 */
package com.xf.activity.ui.ceo

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.bean.EditActiveAreaBean
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.iface.ItemAddressListener
import com.xf.activity.iface.ItemClickListener
import com.xf.activity.iface.ItemSelectListener
import com.xf.activity.mvp.contract.CEOActiveEditContract
import com.xf.activity.mvp.presenter.CEOActiveEditPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.AndroidWorkaround
import com.xf.activity.util.AppManager
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.ceo_mine_edit_active.*
import org.greenrobot.eventbus.EventBus

/**
 * CEO端编辑活动
 */

class CEOEditActiveActivity : BaseActivity<CEOActiveEditPresenter>(), CEOActiveEditContract.View {
    /**
     * The presenter is attached at construction, before initUI and startRequest run.
     */
    init {
        mPresenter = CEOActiveEditPresenter()
        mPresenter?.attachView(this)
    }
    override fun isUseFullScreenMode(): Boolean = true
    override fun isUserLightMode(): Boolean = false

    override fun getLayoutId(): Int = R.layout.ceo_mine_edit_active

    /**
     * These are the region names shown by the area picker; options[i] names finalData[i].
     */
    private var options = ArrayList<String>()
    /**
     * These are the regions from setAreaResultData. A picker position indexes this list to find
     * region_id.
     */
    private var finalData = ArrayList<EditActiveAreaBean.Region>()

    private var title: String? = null
    override fun initUI() {
        back_button.setImageResource(R.mipmap.icon_left_white)
        status_bar_view.visibility = View.VISIBLE
        UtilHelper.setStatusBarHeight(status_bar_view, mActivity)
        action_bar.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        status_bar_view.setBackgroundColor(UtilHelper.getColor(mActivity, R.color.m_red_one))
        bar_title.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        bar_submit.setTextColor(UtilHelper.getColor(mActivity, R.color.m_white))
        bar_title.text = getString(R.string.ceo_edit_active)
        // The title is only displayed in name_text; it is not among the values sent by editActive.
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
            name_text.text = title.toString()
        }
        // id identifies the active in both getArea and editActive.
        if (intent.hasExtra("id")) {
            id = intent.getStringExtra("id")
        }
        AndroidWorkaround.assistActivity(this)
        // The four typed fields share one watcher, so each keystroke rechecks the whole form
        // through setEnable.
        address_text.addTextChangedListener(textWatcher)
        t_name_text.addTextChangedListener(textWatcher)
        price_text.addTextChangedListener(textWatcher)
        number_text.addTextChangedListener(textWatcher)

    }


    override fun startRequest() {
        mPresenter?.getArea(SPUtils.getUid(), id.toString())
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.city_text -> {
                closeKeyBord(start_time_text, this)
                // The picker writes into city_text itself. Only the chosen province and city are
                // stored for the submit.
                AddressUtil.selectAddress(mActivity!!, city_text, object : ItemAddressListener {
                    override fun itemClick(pro: String, citys: String, areas: String) {
                        province = pro
                        city = citys
                        setEnable()
                    }
                })
            }
            R.id.area_text -> {
                closeKeyBord(address_text, this)
                // The chosen position indexes finalData, which lines up with options because both
                // come from the same region list in the same order.
                AddressUtil.selectOptions(this, "请选择归属地区", area_text, options, object : ItemClickListener {
                    override fun ItemClick(position: Int) {
                        region_id = finalData[position].id.toString()
                        setEnable()
                    }
                })
            }
            // Each time picker writes into its own TextView, and setEnable reads that text back,
            // so the callback's string is not used.
            R.id.deadline_text -> {
                closeKeyBord(start_time_text, this)
                AddressUtil.timeSelect(this, deadline_text, object : ItemSelectListener { override fun itemClick(string: String) = setEnable() })
            }
            R.id.start_time_text -> {
                closeKeyBord(start_time_text, this)
                AddressUtil.timeSelect(this, start_time_text, object : ItemSelectListener { override fun itemClick(string: String) = setEnable() })
            }
            R.id.end_time_text -> {
                closeKeyBord(start_time_text, this)
                AddressUtil.timeSelect(this, end_time_text, object : ItemSelectListener { override fun itemClick(string: String) = setEnable() })
            }
            R.id.submit_button -> {
                // The values sent are those captured by the last setEnable call, not re-read from
                // the views. The button is only enabled once setEnable has seen all ten values
                // non-empty. "2" is always passed as the third argument.
                mPresenter?.editActive(SPUtils.getUid(), id.toString(), "2", region_id.toString(), start_time.toString(), stime.toString(), etime.toString(), province.toString(), city.toString(), address.toString(), lecturer_name.toString(), price.toString(), pe_num.toString())
            }
            R.id.back_button -> finish()
        }
    }

    private var id: String? = null
    private var region_id: String? = null
    /**
     * start_time holds the deadline_text value; stime and etime hold the start and end times.
     */
    private var start_time: String? = null
    private var stime: String? = null
    private var etime: String? = null
    private var province: String? = null
    private var city: String? = null
    private var address: String? = null
    private var lecturer_name: String? = null
    private var price: String? = null
    private var pe_num: String? = null
    /**
     * Copies the seven view texts into fields, then enables submit_button only if those seven plus
     * province, city and region_id are all non-empty. For example, if every field is filled but no
     * region has been picked, region_id is still null, TextUtils.isEmpty(null) is true, and the
     * button stays disabled.
     */
    private fun setEnable() {
        start_time = deadline_text.text.toString()
        stime = start_time_text.text.toString()
        etime = end_time_text.text.toString()
        address = address_text.text.toString()
        lecturer_name = t_name_text.text.toString()
        price = price_text.text.toString()
        pe_num = number_text.text.toString()
        submit_button.isEnabled = !TextUtils.isEmpty(start_time)
                && !TextUtils.isEmpty(stime)
                && !TextUtils.isEmpty(etime)
                && !TextUtils.isEmpty(province)
                && !TextUtils.isEmpty(city)
                && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(lecturer_name)
                && !TextUtils.isEmpty(price)
                && !TextUtils.isEmpty(pe_num)
                && !TextUtils.isEmpty(region_id)
    }

    /**
     * After a successful edit, it posts a HomeRefreshEvent and asks AppManager to finish both
     * template screens before finishing this one.
     */
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        EventBus.getDefault().post(HomeRefreshEvent(true))
        AppManager.finishActivity(CeoActiveTemplateDetailActivity::class.java)
        AppManager.finishActivity(CEOActiveTemplateActivity::class.java)
        finish()
    }

    /**
     * The region list and every name in it must be non-null, because each !! throws otherwise. An
     * empty list leaves options unchanged, so the area picker has nothing to offer.
     */
    override fun setAreaResultData(data: BaseResponse<EditActiveAreaBean>) {
        finalData = data.data.region!!
        if (!data.data.region!!.isEmpty()) {
            for (item in data.data.region!!) {
                options.add(item.name!!)
            }
        }
    }

    override fun showLoading() {
        CustomProgressDialog.showLoading(mActivity, "正在提交。。。")
    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    /**
     * Errors stop the progress dialog as well as showing the message.
     */
    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

    private val textWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Only onTextChanged acts: every edit in a watched field rechecks the form.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            setEnable()
        }

        override fun afterTextChanged(s: Editable) {}
    }

}
