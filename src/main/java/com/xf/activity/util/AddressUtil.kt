/*
 * Builds and shows wheel-style picker dialogs from a picker library: a three-level region picker,
 * a single-column option picker, and date or date-time pickers. Each function creates a new
 * picker, gives it the same fonts and colours, attaches a listener and calls show(). The choice
 * arrives later in that listener, which writes it into the caller's TextView, passes it to a
 * callback interface, or both. Every three-part region result is also copied into three fields on
 * the singleton, so those fields always hold the last region confirmed in any of these pickers.
 * Date results are formatted with SimpleDateFormat in the CHINA locale.
 */
package com.xf.activity.util

import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import com.ccr.threelinkkagelibrary.listener.OnSimpleCitySelectListener
import com.ccr.threelinkkagelibrary.view.CityPickerView
import com.ccr.threelinkkagelibrary.view.OptionsPickerView
import com.ccr.threelinkkagelibrary.view.TimePickerView
import com.xf.activity.R
import com.xf.activity.iface.ItemAddressListener
import com.xf.activity.iface.ItemClickListener
import com.xf.activity.iface.ItemSelectListener
import com.xf.activity.iface.ItemTimeSelectListener
import com.xf.activity.iface.ThreeItemTimeSelectListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Because this is an object, its fields are shared by the whole process. They are overwritten by
 * every three-part region callback and are never reset here, so a reader sees the previous
 * selection, or "" if none has been confirmed yet.
 */
object AddressUtil {
    /**
     * Starts as "" and is only replaced from the three-argument onCitySelect callbacks below,
     * never from the single-string ones.
     */
    var province = ""
    var city = ""
    var area = ""

    /**
     * Calling selectAddress(activity, textView) binds to this overload, because Kotlin prefers the
     * candidate that needs no default arguments over the two overloads below. On confirmation it
     * joins the parts with single spaces, so "A", "B", "C" becomes "A B C".
     */
    fun selectAddress(mActivity: Activity, addressText: TextView) {
        // The region data is read from SPUtils under the "pca" key. The "as String" cast throws
        // ClassCastException if the stored value is not a String.
        val cityPickerView = CityPickerView(mActivity, "2", SPUtils.get("pca", "") as String)
        cityPickerView.setCancelable(true)
        cityPickerView.title = "所在地区"//标题
        cityPickerView.titleSize = 16f//标题字体大小
        cityPickerView.titleColor = mActivity.resources.getColor(R.color.m_charcoal_grey)//标题字体颜色
        cityPickerView.textSize = 14f//文字大小
        cityPickerView.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)//取消色
        cityPickerView.cancelTextSize = 12f//取消色大小
        cityPickerView.submitTextColor = mActivity.resources.getColor(R.color.m_steel)//确认颜色
        cityPickerView.submitTextSize = 12f//确认颜色大小
        cityPickerView.headBackgroundColor = Color.WHITE//头部背景色
        cityPickerView.underLineColor = mActivity.resources.getColor(R.color.under_color)
        // The listener has two callbacks, one with separate parts and one with a single string.
        // The library decides which one fires.
        cityPickerView.setOnCitySelectListener(object : OnSimpleCitySelectListener() {
            override fun onCitySelect(province: String?, city: String?, area: String?) {
                addressText.text = "$province $city $area"
                // The !! makes each part non-null before it is stored, replacing any earlier
                // selection in the shared fields.
                this@AddressUtil.province = province!!
                this@AddressUtil.city = city!!
                this@AddressUtil.area = area!!
            }

            // Kotlin's toString() on a null String? yields "null", so a null here is shown
            // literally as the text "null".
            override fun onCitySelect(str: String?) {
                addressText.text = str.toString()
            }
        })
        // show() returns right away, and the result is delivered only through the listener above,
        // after this method has finished.
        cityPickerView.show()
    }

    /**
     * Same picker, but the parts are joined with commas and no spaces, e.g. "A,B,C". The
     * single-string callback is empty, so that path leaves the TextView unchanged.
     */
    fun selectAddress2(mActivity: Activity, addressText: TextView) {
        val cityPickerView = CityPickerView(mActivity, "2", SPUtils.get("pca", "") as String)
        cityPickerView.setCancelable(true)
        cityPickerView.title = "所在地区"//标题
        cityPickerView.titleSize = 16f//标题字体大小
        cityPickerView.titleColor = mActivity.resources.getColor(R.color.m_charcoal_grey)//标题字体颜色
        cityPickerView.textSize = 14f//文字大小
        cityPickerView.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)//取消色
        cityPickerView.cancelTextSize = 12f//取消色大小
        cityPickerView.submitTextColor = mActivity.resources.getColor(R.color.m_steel)//确认颜色
        cityPickerView.submitTextSize = 12f//确认颜色大小
        cityPickerView.headBackgroundColor = Color.WHITE//头部背景色
        cityPickerView.underLineColor = mActivity.resources.getColor(R.color.under_color)
        cityPickerView.setOnCitySelectListener(object : OnSimpleCitySelectListener() {
            override fun onCitySelect(province: String?, city: String?, area: String?) {
                addressText.text = "$province,$city,$area"
                this@AddressUtil.province = province!!
                this@AddressUtil.city = city!!
                this@AddressUtil.area = area!!
            }

            override fun onCitySelect(str: String?) {

            }
        })
        cityPickerView.show()
    }

    /**
     * Both callbacks here notify the optional listener after the text is set. Passing a literal
     * null as the third argument does not compile, because it matches both this overload and the
     * ItemAddressListener one.
     */
    fun selectAddress(mActivity: Activity, addressText: TextView, listener: ItemSelectListener? = null) {
        val cityPickerView = CityPickerView(mActivity, "2", SPUtils.get("pca", "") as String)
        cityPickerView.setCancelable(true)
        cityPickerView.title = "所在地区"//标题
        cityPickerView.titleSize = 16f//标题字体大小
        cityPickerView.titleColor = mActivity.resources.getColor(R.color.m_charcoal_grey)//标题字体颜色
        cityPickerView.textSize = 14f//文字大小
        cityPickerView.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)//取消色
        cityPickerView.cancelTextSize = 12f//取消色大小
        cityPickerView.submitTextColor = mActivity.resources.getColor(R.color.m_steel)//确认颜色
        cityPickerView.submitTextSize = 12f//确认颜色大小
        cityPickerView.headBackgroundColor = Color.WHITE//头部背景色
        cityPickerView.underLineColor = mActivity.resources.getColor(R.color.under_color)
        cityPickerView.setOnCitySelectListener(object : OnSimpleCitySelectListener() {
            override fun onCitySelect(province: String?, city: String?, area: String?) {
                addressText.text = "$province $city $area"
                this@AddressUtil.province = province!!
                this@AddressUtil.city = city!!
                this@AddressUtil.area = area!!
                // Reads the text back from the TextView, so the listener gets exactly the
                // displayed string, e.g. "A B C".
                listener?.itemClick(addressText.text.toString())
            }

            override fun onCitySelect(str: String?) {
                addressText.text = str.toString()
                listener?.itemClick(addressText.text.toString())
            }
        })
        cityPickerView.show()
    }

    /**
     * Unlike the overload above, the listener gets the three parts separately. The single-string
     * callback updates the text but does not notify the listener.
     */
    fun selectAddress(mActivity: Activity, addressText: TextView, listener: ItemAddressListener? = null) {
        val cityPickerView = CityPickerView(mActivity, "2", SPUtils.get("pca", "") as String)
        cityPickerView.setCancelable(true)
        cityPickerView.title = "所在地区"//标题
        cityPickerView.titleSize = 16f//标题字体大小
        cityPickerView.titleColor = mActivity.resources.getColor(R.color.m_charcoal_grey)//标题字体颜色
        cityPickerView.textSize = 14f//文字大小
        cityPickerView.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)//取消色
        cityPickerView.cancelTextSize = 12f//取消色大小
        cityPickerView.submitTextColor = mActivity.resources.getColor(R.color.m_steel)//确认颜色
        cityPickerView.submitTextSize = 12f//确认颜色大小
        cityPickerView.headBackgroundColor = Color.WHITE//头部背景色
        cityPickerView.underLineColor = mActivity.resources.getColor(R.color.under_color)
        cityPickerView.setOnCitySelectListener(object : OnSimpleCitySelectListener() {
            override fun onCitySelect(province: String?, city: String?, area: String?) {
                addressText.text = "$province $city $area"
                this@AddressUtil.province = province!!
                this@AddressUtil.city = city!!
                this@AddressUtil.area = area!!
                // After the !! checks above, these parameters (which shadow the object's fields)
                // are smart-cast to non-null. The listener therefore receives the same values that
                // were just stored.
                listener?.itemClick(province, city, area)
            }

            override fun onCitySelect(str: String?) {
                addressText.text = str.toString()
            }
        })
        cityPickerView.show()
    }

    /**
     * Shows a single-column list. Only options1, the selected index into mList, is used. For mList
     * ["A","B","C"], choosing the second row sets the text to "B" and calls ItemClick(1). The
     * lookup assumes the picker reports an index inside mList.
     */
    fun selectOptions(mActivity: Activity, title: String, optionsText: TextView, mList: ArrayList<String>, clickListener: ItemClickListener? = null){
        val pvOptions = OptionsPickerView<String>(mActivity)
        pvOptions.setPicker(mList)
        pvOptions.titleSize = 13F //设置标题文字大小
        pvOptions.submitTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvOptions.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvOptions.headBackgroundColor = mActivity.resources.getColor(R.color.m_white)
        pvOptions.underLineColor = mActivity.resources.getColor(R.color.under_color)
        pvOptions.title = title//标题
        pvOptions.textSize = 16F//文字大小
        pvOptions.titleColor = mActivity.resources.getColor(R.color.m_steel)//标题字体颜色
        pvOptions.cancelTextSize = 13F//取消色大小
        pvOptions.submitTextSize = 13F//确认颜色大小
        //设置选择监听
        pvOptions.setOnOptionsSelectListener { options1, options2, options3 ->
            val tx = mList[options1]
            optionsText.text = tx
            // Passes the index rather than the text, so the caller maps it back to its own data.
            clickListener?.ItemClick(options1)
        }
        pvOptions.show()
    }

    /**
     * A call with exactly four arguments binds here rather than to the overload above, since that
     * one would need its default listener. The choice only updates the TextView.
     */
    fun selectOptions(mActivity: Activity, title: String, optionsText: TextView, mList: ArrayList<String>){
        val pvOptions = OptionsPickerView<String>(mActivity)
        pvOptions.setPicker(mList)
        pvOptions.titleSize = 13F //设置标题文字大小
        pvOptions.submitTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvOptions.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvOptions.headBackgroundColor = mActivity.resources.getColor(R.color.m_white)
        pvOptions.underLineColor = mActivity.resources.getColor(R.color.under_color)
        pvOptions.title = title//标题
        pvOptions.textSize = 16F//文字大小
        pvOptions.titleColor = mActivity.resources.getColor(R.color.m_steel)//标题字体颜色
        pvOptions.cancelTextSize = 13F//取消色大小
        pvOptions.submitTextSize = 13F//确认颜色大小
        //设置选择监听
        pvOptions.setOnOptionsSelectListener { options1, options2, options3 ->
            val tx = mList[options1]
            optionsText.text = tx
        }
        pvOptions.show()
    }

    /**
     * Date-only picker. The initial position is the current moment, and the year wheel runs from
     * two years before the current year to fifty after it. The chosen day is formatted as
     * yyyy-MM-dd with zero padding, so month 3, day 5 gives "-03-05" after the year. The same
     * string goes to the view and to the listener, and either may be null.
     */
    fun timeSelect(mActivity: Activity, timeText: TextView? = null, clickListener: ItemSelectListener? = null) {
        val pvTime = TimePickerView(mActivity, TimePickerView.Type.YEAR_MONTH_DAY)
        pvTime.setTextSize(4f)
        pvTime.setCyclic(false)
        pvTime.title = "请选择时间"
        pvTime.titleSize = 14f
        pvTime.titleColor = mActivity.resources.getColor(R.color.m_steel)  //标题字体颜色
        pvTime.submitTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.underLineColor = mActivity.resources.getColor(R.color.under_color)
        pvTime.headBackgroundColor = mActivity.resources.getColor(R.color.m_white)
        pvTime.cancelTextSize = 13F//取消色大小
        pvTime.submitTextSize = 13F//确认颜色大小
        val now: Calendar = Calendar.getInstance()
        // The range is computed on each call from the device clock. In year Y it spans Y-2 to
        // Y+50.
        pvTime.setRange(now.get(Calendar.YEAR) - 2, now.get(Calendar.YEAR) + 50)
        pvTime.setTime(Date())
        pvTime.setOnTimeSelectListener { date ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            timeText?.text = sdf.format(date)
            clickListener?.itemClick(sdf.format(date))
        }
        pvTime.show()
    }

    /**
     * The view shows the full date, but the listener gets the year-month ("yyyy-MM") and the bare
     * month. Pattern "M" has no padding, so March gives "3" and December gives "12".
     */
    fun timeSelect(mActivity: Activity, timeText: TextView? = null, clickListener: ItemTimeSelectListener? = null) {
        val pvTime = TimePickerView(mActivity, TimePickerView.Type.YEAR_MONTH_DAY)
        pvTime.setTextSize(4f)
        pvTime.setCyclic(false)
        pvTime.title = "请选择时间"
        pvTime.titleSize = 14f
        pvTime.titleColor = mActivity.resources.getColor(R.color.m_steel)  //标题字体颜色
        pvTime.submitTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.underLineColor = mActivity.resources.getColor(R.color.under_color)
        pvTime.headBackgroundColor = mActivity.resources.getColor(R.color.m_white)
        pvTime.cancelTextSize = 13F//取消色大小
        pvTime.submitTextSize = 13F//确认颜色大小
        val now: Calendar = Calendar.getInstance()
        pvTime.setRange(now.get(Calendar.YEAR) - 2, now.get(Calendar.YEAR) + 50)
        pvTime.setTime(Date())
        pvTime.setOnTimeSelectListener { date ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val yearMonthFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
            val monthFormat = SimpleDateFormat("M", Locale.CHINA)
            timeText?.text = sdf.format(date)
            // The argument order is year-month first, then month, as in timeSelectYearMouth.
            clickListener?.itemClick(yearMonthFormat.format(date), monthFormat.format(date))
        }
        pvTime.show()
    }

    /**
     * Same as above, but the listener also gets the full yyyy-MM-dd string as a third argument.
     */
    fun timeSelect(mActivity: Activity, timeText: TextView? = null, clickListener: ThreeItemTimeSelectListener? = null) {
        val pvTime = TimePickerView(mActivity, TimePickerView.Type.YEAR_MONTH_DAY)
        pvTime.setTextSize(4f)
        pvTime.setCyclic(false)
        pvTime.title = "请选择时间"
        pvTime.titleSize = 14f
        pvTime.titleColor = mActivity.resources.getColor(R.color.m_steel)  //标题字体颜色
        pvTime.submitTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.underLineColor = mActivity.resources.getColor(R.color.under_color)
        pvTime.headBackgroundColor = mActivity.resources.getColor(R.color.m_white)
        pvTime.cancelTextSize = 13F//取消色大小
        pvTime.submitTextSize = 13F//确认颜色大小
        val now: Calendar = Calendar.getInstance()
        pvTime.setRange(now.get(Calendar.YEAR) - 2, now.get(Calendar.YEAR) + 50)
        pvTime.setTime(Date())
        pvTime.setOnTimeSelectListener { date ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val yearMonthFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
            val monthFormat = SimpleDateFormat("M", Locale.CHINA)
            timeText?.text = sdf.format(date)
            // All three strings are formatted from the same Date, so they always describe the same
            // day.
            clickListener?.itemClick(yearMonthFormat.format(date), monthFormat.format(date), sdf.format(date))
        }
        pvTime.show()
    }

    /**
     * Uses the YEAR_MONTH wheel type. The TextView shows only "yyyy-MM" rather than a full date,
     * and the listener gets the same two values as the ItemTimeSelectListener overload of
     * timeSelect.
     */
    fun timeSelectYearMouth(mActivity: Activity, timeText: TextView? = null, clickListener: ItemTimeSelectListener? = null) {
        val pvTime = TimePickerView(mActivity, TimePickerView.Type.YEAR_MONTH)
        pvTime.setTextSize(4f)
        pvTime.setCyclic(false)
        pvTime.title = "请选择时间"
        pvTime.titleSize = 14f
        pvTime.titleColor = mActivity.resources.getColor(R.color.m_steel)  //标题字体颜色
        pvTime.submitTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.underLineColor = mActivity.resources.getColor(R.color.under_color)
        pvTime.headBackgroundColor = mActivity.resources.getColor(R.color.m_white)
        pvTime.cancelTextSize = 13F//取消色大小
        pvTime.submitTextSize = 13F//确认颜色大小
        val now: Calendar = Calendar.getInstance()
        pvTime.setRange(now.get(Calendar.YEAR) - 2, now.get(Calendar.YEAR) + 50)
        pvTime.setTime(Date())
        pvTime.setOnTimeSelectListener { date ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val yearMonthFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
            val monthFormat = SimpleDateFormat("M", Locale.CHINA)
            timeText?.text = yearMonthFormat.format(date)
            // Arguments are year-month first, then the bare month.
            clickListener?.itemClick(yearMonthFormat.format(date), monthFormat.format(date))
        }
        pvTime.show()
    }

    /**
     * timeSelect(activity, textView) binds here. Kotlin prefers this overload, which needs no
     * default arguments, over the three nullable-argument ones above. The result is written only
     * to the TextView.
     */
    fun timeSelect(mActivity: Activity, timeText: TextView) {
        val pvTime = TimePickerView(mActivity, TimePickerView.Type.YEAR_MONTH_DAY)
        pvTime.setTextSize(4f)
        pvTime.setCyclic(false)
        pvTime.title = "请选择时间"
        pvTime.titleSize = 14f
        pvTime.titleColor = mActivity.resources.getColor(R.color.m_steel)  //标题字体颜色
        pvTime.submitTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.underLineColor = mActivity.resources.getColor(R.color.under_color)
        pvTime.headBackgroundColor = mActivity.resources.getColor(R.color.m_white)
        pvTime.cancelTextSize = 13F//取消色大小
        pvTime.submitTextSize = 13F//确认颜色大小
        val now: Calendar = Calendar.getInstance()
        pvTime.setRange(now.get(Calendar.YEAR) - 2, now.get(Calendar.YEAR) + 50)
        pvTime.setTime(Date())
        pvTime.setOnTimeSelectListener { date ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            timeText.text = sdf.format(date)
        }
        pvTime.show()
    }

    /**
     * Returns the picker after show(), so the caller keeps a reference to the dialog. Nothing is
     * written to a view. The date uses the pattern "yyyy年MM月dd日", e.g. month 3, day 5 gives
     * "03月05日" after the year. With a null listener the choice is discarded.
     */
    fun timeSelect(mActivity: Activity, clickListener: ItemSelectListener? = null): TimePickerView {
        val pvTime = TimePickerView(mActivity, TimePickerView.Type.YEAR_MONTH_DAY)
        pvTime.setTextSize(4f)
        pvTime.setCyclic(false)
        pvTime.title = "请选择时间"
        pvTime.titleSize = 14f
        pvTime.titleColor = mActivity.resources.getColor(R.color.m_steel)  //标题字体颜色
        pvTime.submitTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.underLineColor = mActivity.resources.getColor(R.color.under_color)
        pvTime.headBackgroundColor = mActivity.resources.getColor(R.color.m_white)
        pvTime.cancelTextSize = 13F//取消色大小
        pvTime.submitTextSize = 13F//确认颜色大小
        val now: Calendar = Calendar.getInstance()
        pvTime.setRange(now.get(Calendar.YEAR) - 2, now.get(Calendar.YEAR) + 50)
        pvTime.setTime(Date())
        pvTime.setOnTimeSelectListener { date ->
            val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA)
            // This explicit null check works the same as calling clickListener?.itemClick.
            if (clickListener != null) {
                clickListener.itemClick(sdf.format(date))
            }
        }
        pvTime.show()
        return pvTime
    }

    /**
     * Same behaviour as the ItemSelectListener timeSelect, except timeText is required and the
     * year range starts at the current year.
     */
    fun currentTimeSelect(mActivity: Activity, timeText: TextView, clickListener: ItemSelectListener? = null) {
        val pvTime = TimePickerView(mActivity, TimePickerView.Type.YEAR_MONTH_DAY)
        pvTime.setTextSize(4f)
        pvTime.setCyclic(false)
        pvTime.title = "请选择时间"
        pvTime.titleSize = 14f
        pvTime.titleColor = mActivity.resources.getColor(R.color.m_steel)  //标题字体颜色
        pvTime.submitTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.underLineColor = mActivity.resources.getColor(R.color.under_color)
        pvTime.headBackgroundColor = mActivity.resources.getColor(R.color.m_white)
        pvTime.cancelTextSize = 13F//取消色大小
        pvTime.submitTextSize = 13F//确认颜色大小
        val now: Calendar = Calendar.getInstance()
        // The lower bound is the current year itself, not two years back, so the year wheel offers
        // no past years. The upper bound stays fifty years ahead.
        pvTime.setRange(now.get(Calendar.YEAR), now.get(Calendar.YEAR) + 50)
        pvTime.setTime(Date())
        pvTime.setOnTimeSelectListener { date ->
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            timeText.text = sdf.format(date)
            if (clickListener != null) {
                clickListener.itemClick(sdf.format(date))
            }
        }
        pvTime.show()
    }

    /**
     * The ALL wheel type adds time columns, and the result is formatted as "yyyy-MM-dd HH:mm". HH
     * is the 24-hour clock, so 2:07 in the afternoon appears as "14:07" after the date.
     */
    fun timeSelectWithdrawl(mActivity: Activity, timeText: TextView){
        val pvTime = TimePickerView(mActivity, TimePickerView.Type.ALL)
        pvTime.setTextSize(4f)
        pvTime.setCyclic(false)
        pvTime.title = "请选择时间"
        pvTime.titleSize = 14f
        pvTime.titleColor = mActivity.resources.getColor(R.color.m_steel)  //标题字体颜色
        pvTime.submitTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.cancelTextColor = mActivity.resources.getColor(R.color.m_steel)
        pvTime.underLineColor = mActivity.resources.getColor(R.color.under_color)
        pvTime.headBackgroundColor = mActivity.resources.getColor(R.color.m_white)
        pvTime.cancelTextSize = 13F//取消色大小
        pvTime.submitTextSize = 13F//确认颜色大小
        val now: Calendar = Calendar.getInstance()
        // The year span is the same as in the date pickers: two years back to fifty ahead of the
        // current year.
        pvTime.setRange(now.get(Calendar.YEAR) - 2, now.get(Calendar.YEAR) + 50)
        pvTime.setTime(Date())
        pvTime.setOnTimeSelectListener { date ->
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
            // Only the TextView receives the result. No callback is offered, so callers must read
            // the chosen date-time back from the view.
            timeText.text = sdf.format(date)
        }
        pvTime.show()
    }



}
