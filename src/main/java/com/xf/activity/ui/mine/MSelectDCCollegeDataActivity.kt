/*
 * Lets the user pick a start and end date and requests a college data export, then opens the link
 * that comes back. initUI fills both date labels and wires each half of SelectCollegeTimeView to a
 * picker that writes into tv_stime or tv_etime. The active half stays highlighted until its picker
 * is dismissed. click turns both labels into dash-separated strings, blocks a start later than the
 * end, and otherwise shows a loading dialog and calls outputData. setResultData gets the response
 * and launches a view intent for its URL; the presenter is created and attached in init, before
 * initUI runs.
 */
package com.xf.activity.ui.mine

import android.content.Intent
import android.net.Uri
import android.view.View

import com.ccr.threelinkkagelibrary.listener.OnDismissListener
import com.xf.activity.R
import com.xf.activity.base.BaseContract
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.AcademyXlsBean
import com.xf.activity.iface.ItemSelectListener
import com.xf.activity.mvp.presenter.SelectDCCollegeDataPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.AddressUtil
import com.xf.activity.util.DateTimeUtil
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.CustomProgressDialog
import com.xf.activity.view.SelectCollegeTimeView
import kotlinx.android.synthetic.main.activity_dc_college_data.*

import java.util.Date

/**
 * 院校导出数据设置时间
 */
class MSelectDCCollegeDataActivity:BaseShortActivity<SelectDCCollegeDataPresenter>(),BaseContract.View<AcademyXlsBean>{
    init {
        mPresenter = SelectDCCollegeDataPresenter()
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        initDefaultTitle(getString(R.string.select_time),R.color.white,true,R.color.m_charcoal_grey,R.mipmap.icon_left_back)
        ViewUtils.setText(bar_submit,getString(R.string.output))
        ViewUtils.setTextColor(bar_submit,R.color.m_red_one)
        ViewUtils.setText(tv_etime,DateTimeUtil.getDate2String(System.currentTimeMillis(),"yyyy年MM月dd日"))
        // The start label is computed from the end label's text, so the end must be set first, and
        // both must use the same pattern for getSpecifiedDayBefore to parse it.
        ViewUtils.setText(tv_stime,DateTimeUtil.getSpecifiedDayBefore(tv_etime.text.toString(),"yyyy年MM月dd日"))
        select_time_bg.setClickListener(object :SelectCollegeTimeView.ClickListener{
            override fun clickLeft() {
                val view = AddressUtil.timeSelect(mActivity!!, object : ItemSelectListener {
                    override fun itemClick(time: String) {
                        tv_stime.text = time
                    }
                })
                // On dismiss, defaultTextView clears the highlight set below, whether or not a
                // date was picked.
                view?.setOnDismissListener(object : OnDismissListener {
                    override fun onDismiss(o: Any?) {
                      defaultTextView()
                    }
                })
                // The left half turns red with white text to show that the start date is being
                // edited.
                select_time_bg.setLeftColor(R.color.m_red_one)
                select_time_bg.setRightColor(R.color.white)
                ViewUtils.setTextColor(tv_stime,R.color.white)
                ViewUtils.setTextColor(tv_stime_tag,R.color.white)
                ViewUtils.setTextColor(tv_etime,R.color.c_33)
                ViewUtils.setTextColor(tv_etime_tag,R.color.c_99)
            }

            override fun clickRight() {
                val view = AddressUtil.timeSelect(mActivity!!, object : ItemSelectListener {
                    override fun itemClick(time: String) {
                        tv_etime.text = time
                    }
                })
                view?.setOnDismissListener(object : OnDismissListener {
                    override fun onDismiss(o: Any?) {
                        defaultTextView()
                    }
                })
                select_time_bg.setLeftColor(R.color.white)
                select_time_bg.setRightColor(R.color.m_red_one)
                ViewUtils.setTextColor(tv_stime,R.color.c_33)
                ViewUtils.setTextColor(tv_stime_tag,R.color.c_99)
                ViewUtils.setTextColor(tv_etime,R.color.white)
                ViewUtils.setTextColor(tv_etime_tag,R.color.white)
            }
        })
    }

    /**
     * Restores the neutral look: both halves white, values in c_33 and tags in c_99.
     */
    fun defaultTextView(){
        ViewUtils.setTextColor(tv_stime,R.color.c_33)
        ViewUtils.setTextColor(tv_stime_tag,R.color.c_99)
        ViewUtils.setTextColor(tv_etime,R.color.c_33)
        ViewUtils.setTextColor(tv_etime_tag,R.color.c_99)
        select_time_bg.setLeftColor(R.color.white)
        select_time_bg.setRightColor(R.color.white)
    }

    override fun startRequest() {
    }

    override fun getLayoutId(): Int {
      return  R.layout.activity_dc_college_data
    }

    /**
     * These hold the last dash-formatted dates sent with an export request.
     */
    private var stime = ""
    private var etime = ""
    override fun click(v: View) {
        if(v.id == R.id.bar_submit){
            // Turns the "yyyy年MM月dd日" label text into "yyyy-MM-dd" by replacing 年 and 月 with
            // dashes and dropping 日, which is the form isDateOneBigger splits.
            stime = tv_stime.text.toString().replace("年","-").replace("月","-").replace("日","")
            etime = tv_etime.text.toString().replace("年","-").replace("月","-").replace("日","")
            // Equal dates pass; only a strictly later start shows the "start time cannot be after
            // end time" toast.
            if(isDateOneBigger(stime,etime)){
                ToastUtils.showCustomToast("开始时间不能大于结束时间")
            }else{
                CustomProgressDialog.showLoading(mActivity,"正在导出...")
                mPresenter?.outputData(stime,etime)
            }

        }
    }

    /**
     * Splits each string on dashes into three integer parts, builds a Date from each, and compares
     * their millisecond times. It returns true only when the first is strictly later. Null input
     * fails at !!, and fewer than three parts or non-numeric parts throw.
     */
    fun isDateOneBigger(str1: String?, str2: String?): Boolean {
        val s1 = str1!!.split("-")
        val s2 = str2!!.split("-")
        var isBigger = false
        val dt1 = Date(s1[0].toInt(), s1[1].toInt(), s1[2].toInt())
        val dt2 = Date(s2[0].toInt(), s2[1].toInt(), s2[2].toInt())
        if (dt1.time > dt2.time) {
            isBigger = true
        } else if (dt1.time < dt2.time) {
            isBigger = false
        } else {
            isBigger = false
        }
        return isBigger
    }

    override fun setResultData(data: BaseResponse<AcademyXlsBean>){
       // With a null or blank URL nothing is opened.
       if(!data.data.url.isNullOrBlank()) {
           val intent: Intent?
           intent = Intent(Intent.ACTION_VIEW)
           // Passes the URL to whichever app handles ACTION_VIEW.
           intent!!.setData(Uri.parse(data.data.url))
           startActivity(intent)
       }
    }

}
