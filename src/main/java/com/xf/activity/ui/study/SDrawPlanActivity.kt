/*
 * Lets the user pick a daily study length and a daily start time on one shared pair of hour and
 * minute wheels, then submits the plan through the presenter. The flag field decides which pair of
 * fields onItemSelected writes, and the sure button copies those picks to the labels; cancelling
 * restores the study length from the confirmed copy. The draw_plan button checks both values and
 * calls drawPlan when the type is "1", otherwise changePlan. The presenter answers through
 * setResultData or setChangeResultData, and dismissLoading or showError closes the progress dialog
 * opened on submit.
 */
package com.xf.activity.ui.study

import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.aigestudio.wheelpicker.WheelPicker
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.contract.DrawPlanContract
import com.xf.activity.mvp.presenter.DrawPlanPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.view.CustomProgressDialog
import kotlinx.android.synthetic.main.study_activity_plan.*

class SDrawPlanActivity : BaseActivity<DrawPlanPresenter>(),DrawPlanContract.View,
        WheelPicker.OnItemSelectedListener {
    // The presenter is created and attached while the activity is constructed, so it exists before
    // initUI or any click can call it.
    init {
        mPresenter = DrawPlanPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.study_activity_plan
    }

    // Working study length picked on the wheels; it is validated and sent on submit and replaced
    // from the confirmed copy on cancel.
    private var study_hour:String?=null
    // Set to "00" each time the study picker opens and changed only by wheel selections, so they
    // show whether the user moved a wheel in the current dialog.
    private var study_hour_first_show:String?=null
    private var study_minute:String?=null
    private var study_minute_first_show:String?=null
    // Final start time as "HH:MM", taken from the intent or built from remind_hour and
    // remind_minute.
    private var remind_time:String?=null
    private var remind_hour:String?=null
    private var remind_minute:String?=null
    // Last accepted study length, set in initUI and on sure, and read back by restoreStudyTime.
    private var confirmed_study_hour:String?=null
    private var confirmed_study_minute:String?=null
    private var flag:Int?=1/*1是学习时长2是提醒时间*/
    // Type "1" makes a new plan with drawPlan; any other value adjusts an existing one with
    // changePlan.
    private var flagType:String?="1"

    private var cids:String?=""

    override fun initUI() {
        val barTitle: TextView =findViewById(R.id.bar_title)
        barTitle.text = "制定计划"
        val line:View=findViewById(R.id.bar_under_line)
        line.visibility=View.GONE
        if (intent.hasExtra("cid")) {
            cids=intent.getStringExtra("cid")
        }
        if (intent.hasExtra("type")) {
            flagType=intent.getStringExtra("type")
        }
        if (intent.hasExtra("study_hour")) {
            study_hour=intent.getStringExtra("study_hour")
        }
        if (intent.hasExtra("study_minute")) {
            study_minute=intent.getStringExtra("study_minute")
        }
        if (intent.hasExtra("remind_time")) {
            remind_time=intent.getStringExtra("remind_time")
            val time_text: TextView =findViewById(R.id.time_text)
            time_text.text=remind_time
        }

        // Missing extras default to "00", so the label reads 00时00分 and submitting is refused
        // until a length is chosen.
        if (study_hour==null){
            study_hour="00"
        }
        if (study_minute==null){
            study_minute="00"
        }
        if (study_hour!=null&&study_minute!=null){
            val long_time_text: TextView =findViewById(R.id.long_time_text)
            long_time_text.text=study_hour+"时"+study_minute+"分"
        }
        // Snapshot taken after the defaults so a cancelled dialog falls back to these values.
        confirmed_study_hour=study_hour
        confirmed_study_minute=study_minute


        addData()
    }

    override fun click(v: View) {
       when(v.id){
           R.id.back_layout->{//返回
               finish()
           }
           R.id.draw_plan->{//制定计划
               if (study_hour.isNullOrBlank()){
                   ToastUtils.showCustomToast("请设置每天学习时长")
                   return
               } else if (study_hour=="00"&&study_minute=="00"){
                   ToastUtils.showCustomToast("请设置每天学习时长")
                   return
               }
               // A start time from the intent wins; otherwise it is built from the wheel picks,
               // e.g. remind_hour "07" with no minute gives "07:00".
               if (remind_time.isNullOrBlank()){
                   if (remind_hour.isNullOrBlank()){
                       ToastUtils.showCustomToast("请设置每天开始学习时间")
                       return
                   }
                   remind_time=remind_hour+":"+(remind_minute?:"00")
               }
               when(flagType){
                   "1"->{
                       CustomProgressDialog.showLoading(this,"正在制定计划。。。")
                       // The uid and each value are passed as strings; the progress dialog stays
                       // up until dismissLoading or showError closes it.
                       mPresenter?.drawPlan(SPUtils.getUid(),cids.toString(),study_hour.toString(),study_minute.toString(),remind_time.toString())
                   }
                   else->{
                       CustomProgressDialog.showLoading(this,"正在调整时间。。。")
                       mPresenter?.changePlan(SPUtils.getUid(),"1",cids.toString(),study_hour.toString(),study_minute.toString(),remind_time.toString())
                   }
               }
           }
           R.id.cancel->{//取消
               // Cancel only reverts the study length; remind picks stay as they were.
               UtilHelper.isShow(this,plan_dialog,false)
               restoreStudyTime()
           }
           R.id.plan_dialog->{//关闭弹窗
               UtilHelper.isShow(this,plan_dialog,false)
               restoreStudyTime()
           }
           R.id.sure->{//确定
               UtilHelper.isShow(this,plan_dialog,false)
               LogUtil.i("study_hour","$study_hour\t$study_minute")
               if (flag== 1){
                   //赋值
                   if (study_hour==null){
                       study_hour="00"
                   }
                   if (study_minute==null){
                       study_minute="00"
                   }
                   // The second test catches a dialog confirmed without moving either wheel:
                   // study_hour may still hold an earlier non-zero pick while the wheels show 00,
                   // and the first_show values, reset to "00" on open, reveal this.
                   if ((study_hour=="00"&&study_minute=="00")||(study_hour_first_show=="00"&& study_minute_first_show=="00")){
                       Toast.makeText(mActivity!!,"不能少于1分钟",Toast.LENGTH_SHORT).show()
                       return
                   }
                   val long_time_text: TextView= findViewById(R.id.long_time_text)
                   long_time_text.text=study_hour+"时"+study_minute+"分"
                   confirmed_study_hour=study_hour
                   confirmed_study_minute=study_minute
               }else{
                   //赋值
                   if (remind_hour==null){
                       remind_hour="00"
                   }
                   if (remind_minute==null){
                       remind_minute="00"
                   }
                   val time_text: TextView= findViewById(R.id.time_text)
                   time_text.text= "$remind_hour:$remind_minute"
                   remind_time="$remind_hour:$remind_minute"
               }
           }
           // The study dialog shows 时 and the minute label; the remind dialog below shows a colon
           // and hides that label, reusing the same wheels.
           R.id.select_study_long_time->{//选择学习时长
               flag=1
               val hour_text: TextView=findViewById(R.id.hour_text)
               hour_text.text="时"
               hour_text.setTextColor(UtilHelper.getColor(this,R.color.color_ff909399))
               val minute_text: TextView=findViewById(R.id.minute_text)
               minute_text.visibility=View.VISIBLE
               onTimePicker()
           }
           R.id.select_remind_time->{//选择提醒时间
               flag=2
               val hour_text: TextView=findViewById(R.id.hour_text)
               hour_text.text=":"
               hour_text.setTextColor(UtilHelper.getColor(this,R.color.color_000000))
               val minute_text: TextView=findViewById(R.id.minute_text)
               minute_text.visibility=View.GONE
               onTimePicker()
           }
       }
    }

    private fun restoreStudyTime(){
        study_hour=confirmed_study_hour
        study_minute=confirmed_study_minute
    }

    private fun onTimePicker(){
        // Toggles the shared dialog, then puts both wheels back on position 0, which holds "00".
        if (plan_dialog.visibility==View.GONE){
            UtilHelper.isShow(this,plan_dialog,true)
        }else{
            UtilHelper.isShow(this,plan_dialog,false)
        }
        val mWheelPickerHour:WheelPicker=findViewById(R.id.mWheelPicker_hour)
        mWheelPickerHour.selectedItemPosition=0
        val mWheelPickerMinute:WheelPicker=findViewById(R.id.mWheelPicker_minute)
        mWheelPickerMinute.selectedItemPosition=0
        if (flag!=null&&flag==1){
            study_hour_first_show="00"
            study_minute_first_show="00"
        }
    }

    // Fills the wheels with zero-padded strings, hours "00" to "23" and minutes "00" to "59"; e.g.
    // 5 becomes "05" and 12 stays "12". These strings are what onItemSelected stores.
    private fun addData(){
        val mWheelPickerHour:WheelPicker=findViewById(R.id.mWheelPicker_hour)
        mWheelPickerHour.setOnItemSelectedListener(this)
        val mWheelPickerMinute:WheelPicker=findViewById(R.id.mWheelPicker_minute)
        mWheelPickerMinute.setOnItemSelectedListener(this)

        val hourList=ArrayList<String>()
        for(i in 0..23){
            if (i<10){
                hourList.add("0$i")
            }else{
                hourList.add(i.toString())
            }
        }
        mWheelPickerHour.data=hourList

        val minuteList=ArrayList<String>()
        for(i in 0..59){
            if (i<10){
                minuteList.add("0$i")
            }else{
                minuteList.add(i.toString())
            }
        }
        mWheelPickerMinute.data=minuteList
    }

    // Routes each wheel pick by picker id and by flag; with flag 1 it also updates the first_show
    // copy used by the check on sure.
    override fun onItemSelected(picker: WheelPicker?, data: Any?, position: Int) {
        when(picker?.id){
            R.id.mWheelPicker_hour->{//小时
                LogUtil.i("onItemSelected",data.toString())
                if (flag!=null&&flag==1){
                    study_hour=data.toString()
                    study_hour_first_show=study_hour
                }
                if (flag!=null&&flag==2){
                    remind_hour=data.toString()
                }
            }
            R.id.mWheelPicker_minute->{//分钟
                if (flag!=null&&flag==1){
                    study_minute=data.toString()
                    study_minute_first_show=study_minute
                }
                if (flag!=null&&flag==2){
                    remind_minute=data.toString()
                }
            }
        }
    }

    // A new plan opens the customized page with isBackMain set, closes this screen and stores two
    // "true" flags; an adjusted plan in setChangeResultData stores only f_customized.
    override fun setResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        getMARouter().build("/com/SCustomizedActivity")
                .withBoolean("isBackMain",true)
                .navigation()
        finish()
        saveData("f_customized","true")
        saveData("r_customized","true")
    }
    override fun setChangeResultData(data: BaseResponse<Any>) {
        ToastUtils.showCustomToast(data.message)
        finish()
        saveData("f_customized","true")
    }

    // Empty because the submit click opens the progress dialog itself.
    override fun showLoading() {

    }

    override fun startRequest() {

    }

    override fun dismissLoading() {
        CustomProgressDialog.stopLoading()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        CustomProgressDialog.stopLoading()
    }

}
