/*
 * Gathers app-wide helpers in one singleton: broadcast senders, status-bar and screen-size
 * helpers, input validators, time and text formatters, popup and dialog builders, and small view,
 * keyboard, clipboard and map launchers. Most methods work only on their arguments, but a few keep
 * state in the object: one SimpleDateFormat is reused by formatUTC, the latest comment popup is
 * kept in mPopWindow, the latest auto-hide task in runnable, and the region-code table that
 * isIdcard checks is filled once in init. The dialog builders all give a NormalDialog the same
 * look, then pass its button events to separate listener classes that receive a
 * DialogClickListener or DialogClickListener2. The chart helpers read a fixed seven-day window
 * from a bean list and return a maximum or an "all zero" flag.
 */
package com.xf.activity.util

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeSearch
import com.ccr.achengdialoglibrary.animation.BounceEnter.BounceEnter
import com.ccr.achengdialoglibrary.animation.BounceEnter.BounceTopEnter
import com.ccr.achengdialoglibrary.animation.SlideExit.SlideBottomExit
import com.ccr.achengdialoglibrary.animation.ZoomExit.ZoomOutExit
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog
import com.ccr.ccrecyclerviewlibrary.view.refreshlayout.RefreshLayout
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.AllMemberBarBean
import com.xf.activity.bean.AllMemberLabelBean
import com.xf.activity.bean.AuthorCourseBean
import com.xf.activity.bean.MemberSpreadBean
import com.xf.activity.bean.MineStudyChartBean
import com.xf.activity.bean.PersonBarBean
import com.xf.activity.bean.PromoterMemberSevenBean
import com.xf.activity.bean.SevenDayBean
import com.xf.activity.bean.StaffDetailBean
import com.xf.activity.iface.TwoCommentItemClickListener
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

/**
 * Kotlin object: it is built once, on first use, and its initializers and init block run in source
 * order. zoneNum is declared above init, so the map exists before init fills it.
 */
object UtilHelper{

    /**
     * Each send* and refresh* helper sends a bare implicit broadcast that has only an action
     * string. Receivers must register for exactly the same action text, including its spelling, or
     * they never see it.
     */
    fun sendLogin(mContext: Context){
        var intent = Intent()
        intent.action = "MINE"
        mContext.sendBroadcast(intent)
    }

    fun sendOutLogin(mContext: Context){
        var intent = Intent()
        intent.action = "OUT_LOGIN"
        mContext.sendBroadcast(intent)
    }

    fun sendPlayRecord(mContext: Context){
        var intent = Intent()
        intent.action = "PLAY_RECORD"
        mContext.sendBroadcast(intent)
    }

    fun sendPaySuccess(mContext: Context){
        var intent = Intent()
        intent.action = "PAY_SUCCRESS"
        mContext.sendBroadcast(intent)
    }
    
    fun sendActivePayFail(mContext: Context){
        var intent = Intent()
        intent.action = "PAY_ACTIVE_FAIL"
        mContext.sendBroadcast(intent)
    }

    fun refreshAudio(mContext: Context){
        var intent = Intent()
        intent.action = "REFRESH_AUDIO"
        mContext.sendBroadcast(intent)
    }

    fun sendPlayNext(mContext: Context){
        var intent = Intent()
        intent.action = "PLAY_NEXT"
        mContext.sendBroadcast(intent)
    }

    /**
     * Only calls SPUtils.isLogin(true). Neither the activity nor the router argument is read.
     */
    fun login(mActivity: Activity? = null, mARouter: ARouter) {
        SPUtils.isLogin(true)
    }

    /**
     * One formatter shared by every formatUTC call. It is created lazily and then has its pattern
     * changed in place, so the last pattern used stays set on it.
     */
    private var sdf: SimpleDateFormat? = null

    /**
     * 时间戳格式化
     */
    fun formatUTC(l: Long, strPattern: String): String {
        // An empty pattern falls back to full date and time. The first call builds the shared
        // formatter with Locale.CHINA, and later calls only reapply the pattern. The Long is
        // passed to DateFormat.format as a Number, which treats it as milliseconds since the
        // epoch, in the default time zone. If building the formatter threw, the result is the
        // literal "NULL".
        var pattern = strPattern
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss"
        }
        if (sdf == null) {
            try {
                sdf = SimpleDateFormat(pattern, Locale.CHINA)
            } catch (e: Throwable) {
            }

        } else {
            sdf!!.applyPattern(pattern)
        }
        return if (sdf == null) "NULL" else sdf!!.format(l)
    }
    
    //设置状态栏的颜色
    fun setStatusBar(activity: Activity, isUseFullScreenMode: Boolean, isUserLightMode: Boolean){
        // Does nothing below API 23. Full-screen mode makes the bar transparent, otherwise it is
        // painted white, and light mode then switches the status bar icons to dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(isUseFullScreenMode) StatusUtilHelper.transparencyBar(activity) else StatusUtilHelper.setStatusBarColor(activity, R.color.m_white)

            if(isUserLightMode) StatusUtilHelper.setLightStatusBar(activity, true)
        }
    }

    fun setFitsSystemWindows(activity: Activity, isUseFullScreenMode: Boolean){
        // Works on the first child of the activity's content frame. It turns on fitsSystemWindows
        // only outside full-screen mode, so that content is padded below the status bar. If the
        // content frame has no child yet, nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var mContentView = activity.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
            var mChildView = mContentView.getChildAt(0)
            if (mChildView != null && !isUseFullScreenMode) {
                mChildView!!.fitsSystemWindows = true
            }
        }
    }

    //获取颜色
    fun getColor(context: Context?, id: Int): Int {
        // A null context throws on both branches because of the non-null assertions. On API 23 and
        // up the theme-aware ContextCompat lookup is used, and on older versions the plain
        // Resources lookup.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.getColor(context!!, id)
        } else {
            context?.resources!!.getColor(id)
        }
    }

    /**
     * Replaces the view's layout params with LinearLayout params as wide as the parent and as tall
     * as the status bar, so the view is meant to sit inside a LinearLayout. A null context throws.
     */
    fun setStatusBarHeight(view: View, context: Context?){
        val statusHeight : Int = getStatusBarHeight(context!!)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight)
        view.layoutParams = params
    }

    /**
     * 设置状态栏高度
     */
    fun setStatusBarHeightPCL(view: View?, context: Context?){
        // Same as setStatusBarHeight, but builds ConstraintLayout params for views inside a
        // ConstraintLayout, and silently does nothing when either argument is null.
        if(view != null && context != null) {
            val statusHeight: Int = getStatusBarHeight(context)
            val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight)
            view.layoutParams = params
        }
    }

    /**
     * 获取状态栏高度
     */
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the framework's own status_bar_height dimension by name. An identifier of 0
        // means the resource is missing, and 0 is then returned as the height.
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }

    /**
     * 判断手机号
     */
    fun isMobileNO(mobiles: String): Boolean {
        // Accepts exactly 11 digits with a leading 1. For example "13800000000" passes, while
        // "1380000000" (10 digits) and "+8613800000000" fail.
        val p = Pattern.compile("^((1[0-9]))\\d{9}$")
        val m = p.matcher(mobiles)
        return m.matches()
    }

    /**
     * 判断邮箱
     */
    fun isEmail(email: String): Boolean {
        val str =
            "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$"
        val p = Pattern.compile(str)
        val m = p.matcher(email)
        return m.matches()
    }

    /**
     * 判断数字
     */
    fun isNumber(number: String): Boolean {
        // The star quantifier also matches zero characters, so an empty string counts as a number.
        // Signs, spaces and decimal points make it fail.
        val pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(number).matches()
    }

    /**
     * 判断英文字母
     */
    fun isEnglish(number: String): Boolean {
        // As with isNumber, an empty string returns true. Only ASCII letters count, so accented
        // letters fail.
        val pattern = Pattern.compile("[a-zA-Z]*")
        return pattern.matcher(number).matches()
    }


    /**
     * A "%" is escaped only when two hex digits do not follow it, so existing escapes like "%20"
     * survive. Percents are handled before plus signs so that the "%2B" written in the second step
     * is not escaped again. Example: "50%+1" becomes "50%25%2B1".
     */
    fun getUtf8String(str: String): String {
        // 转义未编码的百分号和加号
        return str.replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25")
            .replace("\\+".toRegex(), "%2B")
    }

    /**
     * 获取APP版本号
     */
    fun getAppVersionCode(context: Context): Int {
        // Builds an integer by deleting the dots from versionName, for example "2.3.1" becomes
        // 231. Any non-digit that remains, such as a suffix, makes toInt throw; this is caught and
        // logged, and 0 is returned.
        var versionCode = 0
        try {
            var version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            version = version.replace(".", "")
            versionCode = version.toInt()
        
        } catch (e: Exception) {
            Log.e("VersionInfo", "Exception", e)
        }
        
        return versionCode
    }

    /**
     * Returns the raw versionName string, not a numeric code. The result is null when the package
     * lookup throws.
     */
    fun getVersionCode(context: Context): String? {
        var versionName: String? = null
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            Log.e("VersionInfo", "Exception", e)
        }
        
        return versionName
    }


    /**
     * One-button callback, used by the delDialog overloads and outLoginDialog that take it.
     */
    interface DialogClickListener {
        fun confirm()
    }

    /**
     * Two-callback variant for dialogs whose cancel button must also notify the caller.
     */
    interface DialogClickListener2 {
        fun confirm()
        fun cancel()
    }

    /**
     * A null input returns null. If any regex step throws, the empty initial textStr is returned
     * instead of partial output.
     */
    fun removeHtmlTag(inputString: String?): String? {
        if (inputString == null) return null
        var textStr = ""
        try {
            var htmlStr = inputString // 含html标签的字符串
            var p_script: Pattern
            var m_script: Matcher
            var p_style: Pattern
            var m_style: Matcher
            var p_html: Pattern
            var m_html: Matcher
            var p_entity: Pattern
            var m_entity: Matcher
            val regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>" // 定义script的正则表达式
            val regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>" // 定义style的正则表达式
            var regEx_html = "<[^>]+>" // 定义HTML标签的正则表达式
            // Named entities of 1–10 letters, such as "&nbsp;", are deleted rather than decoded.
            // Numeric entities like "&#39;" do not match and stay.
            val regEx_entity = "\\&[a-zA-Z]{1,10};"

            // Whole script blocks, including their contents, are removed before the generic tag
            // pass. Otherwise only their tags would go and the script or style text would be left
            // behind as visible text.
            p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE)
            m_script = p_script.matcher(htmlStr)
            htmlStr = m_script.replaceAll("") // 过滤script标签

            p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE)
            m_style = p_style.matcher(htmlStr)
            htmlStr = m_style.replaceAll("") // 过滤style标签

            // After script and style blocks are gone, every remaining "<...>" is deleted without
            // regard to tag name. Example: "<p>a<b>c</b></p>" becomes "ac".
            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE)
            m_html = p_html.matcher(htmlStr)
            htmlStr = m_html.replaceAll("") // 过滤html标签

            p_entity = Pattern.compile(regEx_entity, Pattern.CASE_INSENSITIVE)
            m_entity = p_entity.matcher(htmlStr)
            htmlStr = m_entity.replaceAll("") // 过滤转义字符

            textStr = htmlStr
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return textStr // 返回文本字符串
    }

    fun convertUnicode(ori: String): String {
        val len = ori.length
        val buffer = StringBuffer(len)

        var i = 0
        while (i < len) {
            var aChar = ori[i]
            if (aChar == '\\') {
                aChar = ori[++i]
                if (aChar == 'u') {
                    // Read the xxxx
                    var value = 0
                    for (j in 0..3) {
                        aChar = ori[++i]
                        when (aChar) {
                            in '0'..'9' -> value = (value shl 4) + (aChar - '0')
                            in 'a'..'f' -> value = (value shl 4) + 10 + (aChar - 'a')
                            in 'A'..'F' -> value = (value shl 4) + 10 + (aChar - 'A')
                            else -> throw IllegalArgumentException("Malformed   \\uxxxx   encoding.")
                        }
                    }
                    buffer.append(value.toChar())
                } else {
                    if (aChar == 't')
                        aChar = '\t'
                    else if (aChar == 'r')
                        aChar = '\r'
                    else if (aChar == 'n')
                        aChar = '\n'
                    buffer.append(aChar)
                }
            } else {
                buffer.append(aChar)
            }
            i++
        }
        return buffer.toString()
    }

    /**
     * 格式化json数据
     */
    fun format(jsonStr: String): String {
        // Pretty-prints JSON with tab indents. Brackets and braces open and close levels, and
        // commas end lines. Existing whitespace in the input is copied unchanged.
        var level = 0
        val jsonForMatStr = StringBuffer()
        for (i in 0 until jsonStr.length) {
            val c = jsonStr[i]
            // Indentation is added lazily, just before the first char after a newline. The level >
            // 0 test is checked first, so at i = 0 the empty buffer is never indexed. Example:
            // {"a":1} becomes "{", newline, tab, "\"a\":1", newline, "}".
            if (level > 0 && '\n' == jsonForMatStr[jsonForMatStr.length - 1]) {
                jsonForMatStr.append(getLevelStr(level))
            }

            when (c) {
                '{', '[' -> {
                    jsonForMatStr.append(c.toString() + "\n")
                    level++
                }
                ',' -> {
                    jsonForMatStr.append(c.toString() + "\n")
                }
                '}', ']' -> {
                    // A closing bracket first goes to a new line, then the level drops, so the
                    // bracket lines up with its opening line.
                    jsonForMatStr.append("\n")
                    level--
                    jsonForMatStr.append(getLevelStr(level))
                    jsonForMatStr.append(c)
                }
                else -> jsonForMatStr.append(c)
            }
        }
        return jsonForMatStr.toString()
    }

    /**
     * Returns level tab characters. Zero or a negative level gives an empty string.
     */
    private fun getLevelStr(level: Int): String {
        val levelStr = StringBuffer()
        for (levelI in 0 until level) {
            levelStr.append("\t")
        }
        return levelStr.toString()
    }


    /**
     * 校验18位身份证号码
     */
    fun isIDCard18(value: String?): Boolean {
        // Checks only the length, the character set and the check character. Region and birth date
        // are not checked here, unlike isIdcard.
        if (value == null || value!!.length != 18) {
            return false
        }

        // Together with the length-18 test, this admits either 18 digits or 17 digits followed by
        // an uppercase X.
        if (!value!!.matches("[\\d]+[X]?".toRegex())) {
            return false
        }

        // Each of the first 17 digits is multiplied by its weight and the products are summed. The
        // sum mod 11 picks the expected last character from "10X98765432". A remainder of 0
        // expects '1' and a remainder of 2 expects 'X'.
        val ws = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2, 1)
        var sum = 0
        for (i in 0..16) {
            sum += (value!![i].toInt() - '0'.toInt()) * ws[i]
        }

        val checkCode = sum % 11
        val codeCheck = (value!![17].toInt()).toChar()
        val checkFlag = ("10X98765432".toCharArray()[checkCode]).toChar()
        if (codeCheck.toInt() == checkFlag.toInt()) {
            return true
        } else if (checkCode == 2) {
            return (codeCheck + ('a' - 'A')).toInt() == checkFlag.toInt()
        }
        return false
    }


    /*******************************身份证的有效验证  ****************************/
    private val zoneNum: MutableMap<Int, String> = HashMap<Int, String>()

    /**
     * Fills the two-digit region-prefix table that isIdcard checks against the first two
     * characters of the ID.
     */
    init {
        zoneNum.put(11, "北京")
        zoneNum.put(12, "天津")
        zoneNum.put(13, "河北")
        zoneNum.put(14, "山西")
        zoneNum.put(15, "内蒙古")
        zoneNum.put(21, "辽宁")
        zoneNum.put(22, "吉林")
        zoneNum.put(23, "黑龙江")
        zoneNum.put(31, "上海")
        zoneNum.put(32, "江苏")
        zoneNum.put(33, "浙江")
        zoneNum.put(34, "安徽")
        zoneNum.put(35, "福建")
        zoneNum.put(36, "江西")
        zoneNum.put(37, "山东")
        zoneNum.put(41, "河南")
        zoneNum.put(42, "湖北")
        zoneNum.put(43, "湖南")
        zoneNum.put(44, "广东")
        zoneNum.put(45, "广西")
        zoneNum.put(46, "海南")
        zoneNum.put(50, "重庆")
        zoneNum.put(51, "四川")
        zoneNum.put(52, "贵州")
        zoneNum.put(53, "云南")
        zoneNum.put(54, "西藏")
        zoneNum.put(61, "陕西")
        zoneNum.put(62, "甘肃")
        zoneNum.put(63, "青海")
        zoneNum.put(64, "宁夏")
        zoneNum.put(65, "新疆")
        zoneNum.put(71, "台湾")
        zoneNum.put(81, "香港")
        zoneNum.put(82, "澳门")
        zoneNum.put(91, "国外")
    }

    /**
     * Expected check characters, indexed by the weighted sum mod 11, in the same order as the
     * table string in isIDCard18.
     */
    private val PARITYBIT = intArrayOf('1'.toInt(), '0'.toInt(), 'X'.toInt(), '9'.toInt(), '8'.toInt(), '7'.toInt(), '6'.toInt(), '5'.toInt(), '4'.toInt(), '3'.toInt(), '2'.toInt())
    /**
     * Seventeen weights, one for each position before the check character.
     */
    private val POWER_LIST = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2) // 加权因子


    /**
     * 验证身份证是否合法
     */
    fun isIdcard(idcard: String?): Boolean {
        // Anything other than 15 or 18 characters is rejected at once. Uppercasing first means a
        // lowercase trailing x is treated like X.
        if (null == idcard || idcard.length != 15 && idcard.length != 18) {
            return false
        }
        val chars = idcard.toUpperCase().toCharArray()
        var power = 0
        // Every char must be a digit, except that an X in the last position ends the loop early.
        // The weighted sum covers all positions but the last, so an 18-char ID sums 17 digits, and
        // the sum is used only in the final 18-char check.
        for (i in chars.indices) {
            // 末位为X时不参与校验
            if (i == chars.size - 1 && chars[i] == 'X') break
            if (chars[i] < '0' || chars[i] > '9') {
                return false
            }
            if (i < chars.size - 1) {
                power += (chars[i] - '0') * POWER_LIST[i] // 加权求和
            }
        }
        // The first two digits must be a key of zoneNum. For example a prefix of 11 passes and 10
        // fails.
        if (!zoneNum.containsKey(idcard.substring(0, 2).toInt())) {
            return false
        }

        var iyear = 0
        // A 15-char ID stores a two-digit year, so "19" is prefixed: "85" becomes 1985. An 18-char
        // ID stores all four digits at positions 6–9. Years before 1900 or after the current
        // calendar year fail.
        iyear = if (idcard.length == 15) {
            ("19" + idcard.substring(6, 8)).toInt()
        } else {
            idcard.substring(6, 10).toInt()
        }
        if (iyear < 1900 || iyear > Calendar.getInstance().get(Calendar.YEAR)) {
            return false
        }
        var iMonth = 0
        iMonth = if (idcard.length == 15) {
            idcard.substring(8, 10).toInt()
        } else {
            idcard.substring(10, 12).toInt()
        }
        if (iMonth < 1 || iMonth > 12) {
            return false
        }

        var iDay = 0
        iDay = if (idcard.length == 15) {
            idcard.substring(10, 12).toInt()
        } else {
            idcard.substring(12, 14).toInt()
        }
        // The day is checked only against 1–31, and validate accepts every date, so a day like 31
        // in any month passes.
        if (iDay < 1 || iDay > 31) {
            return false
        }

        if (!validate(iyear, iMonth, iDay)) {
            return false
        }
        // A 15-char ID has no check character, so it passes once the date checks pass.
        if (idcard.length == 15) {
            return true
        }
        // 验证最后的校验码
        return chars[chars.size - 1].toInt() == PARITYBIT[power % 11]
    }

    /**
     * 验证日期，目前始终通过
     */
    private fun validate(iyear: Int, iMonth: Int, iDay: Int): Boolean {
        // Always returns true, so it adds no date check to isIdcard.
        return true
    }

    /******************************************************************************* */

    fun getPlayTimes(progress: Int):String{
        // progress is in milliseconds. It is rounded to the nearest whole second and then split
        // into minutes and seconds, each padded to two digits. Minutes are not capped at 59.
        // Example: 125600 rounds to 126 s, which gives "02:06".
        val minute = Math.round(progress / 1000.0) / 60
        val mSecond = Math.round(progress / 1000.0) % 60
        var times: String = (if (minute < 10) "0" else "") + minute + ":"
        times += if (mSecond < 10) "0" else ""
        times += "$mSecond"
        return times
    }

    /**
     * 格式化音频时长
     */
    fun formatMusicTime(duration: Long):String{
        // duration is in milliseconds. Seconds come from integer division of the remainder, so
        // they are truncated before Math.round ever runs. Example: 125600 gives 2 minutes,
        // remainder 5600, 5 s, so "02:05", where getPlayTimes would give "02:06".
        val minute = duration/(1 * 60 * 1000)
        val mSecond = Math.round(((duration % (1 * 60 * 1000)).toInt() / 1000).toFloat()).toLong()
        var times: String = (if (minute < 10) "0" else "") + minute + ":"
        times += if (mSecond < 10) "0" else ""
        times += "$mSecond"
        return times
    }

    /**
     * 全部会员标签
     */
    fun showPopWindow(context: Context, parent: View,mData: List<AllMemberLabelBean>, mViewPager: ViewPager, fid: String) {
        // Shows a focusable, full-width tag popup under parent. Tapping a tag moves the ViewPager
        // to the page with the same index as the tag, then dismisses the popup. The tag order must
        // therefore match the page order.
        var contentView = LayoutInflater.from(context).inflate(R.layout.mine_activity_all_member_label, null)
        var tagFlowLayout = contentView.findViewById<TagFlowLayout>(R.id.tag_flowlayout)
        var popWindow: PopupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        var adapter = ShowPopWindowTagAdapter(context, fid, mData, mData)
        tagFlowLayout.adapter = adapter
        tagFlowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener{
            override fun onTagClick(view: View, position: Int, parent: FlowLayout): Boolean {
                mViewPager!!.currentItem = position
                popWindow.dismiss()
                return true
            }

        })
        // A background drawable is set, here fully transparent, because older platform versions
        // only dismiss a PopupWindow on outside touch or back when it has a background.
        popWindow.isTouchable = true
        popWindow.setBackgroundDrawable(ColorDrawable(0))
        popWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        popWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popWindow.showAsDropDown(parent)
    }

    /**
     * 评论
     */
    internal var mPopWindow: PopupWindow? = null

    /**
     * 底部弹出动画
     */
    fun isShow(mActivity: Context, view: View, show: Boolean) {
        // Acts only on a real visibility change between GONE and VISIBLE. An INVISIBLE view is
        // never touched. Visibility is set before the slide animation starts, so the hidden state
        // applies even while the slide-out plays.
        if (show) {
            if (view.visibility == View.GONE) {          //如果视图不可见
                view.visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_bottom)     //加载动画资源文件
                view.startAnimation(anim) //给View视图设置动画效果
            }
        } else {
            if (view.visibility == View.VISIBLE) {          //如果视图可见
                view.visibility = View.GONE
                val anim = AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_bottom)     //加载动画资源文件
                view.startAnimation(anim) //给View视图设置动画效果
            }
        }
    }

    /**
     * 头像移动
     */
    fun moveView(view: View, xs: Float, xe: Float, ys: Float, ye: Float, duration: Int) {
        // Animates both translations together for duration ms. When the shared preference "play"
        // is the string "true", the X animation runs from 0 to 0, so the view moves only
        // vertically. The stored value is cast to String, so any other type throws.
        var animX: ObjectAnimator?
        when (SPUtils.get("play", "") as String) {
            "true" -> animX = ObjectAnimator.ofFloat(view, "translationX", *floatArrayOf(0f, 0f)) //X轴起始点
        else -> animX = ObjectAnimator.ofFloat(view, "translationX", *floatArrayOf(xs, xe))
        }
        val animY = ObjectAnimator.ofFloat(view, "translationY", *floatArrayOf(ys, ye)) //Y轴起始点
        val animXY = AnimatorSet()
        animXY.playTogether(animX, animY)
        animXY.duration = duration.toLong()
        animXY.start()
    }

    /**
     * 动态图片集合转String
     */
    fun dataToString(dataList: ArrayList<String>): String {
        // Joins with commas and returns "" for an empty list. The comma depends on the buffer
        // length, not the index, so leading empty strings add no separators: ["", "a"] gives "a".
        val buf = StringBuilder()
        val size = dataList.size
        for (i in 0 until size) {
            if (buf.length > 0) {
                buf.append(",")
            }
            buf.append(dataList[i])
        }
        return buf.toString()
    }

    /**
     * 整型集合转String
     */
    fun dataToInt(dataList: ArrayList<Int>): String {
        // Same comma join for integers: [1, 2, 3] gives "1,2,3".
        val buf = StringBuilder()
        val size = dataList.size
        for (i in 0 until size) {
            if (buf.length > 0) {
                buf.append(",")
            }
            buf.append(dataList[i])
        }
        return buf.toString()
    }

    /**
     * 讲课老师课程集合转String
     */
    fun dataToStringCourse(dataList: ArrayList<AuthorCourseBean>): String {
        // Joins each course's courseid with commas, in list order.
        val buf = StringBuilder()
        val size = dataList.size
        for (i in 0 until size) {
            if (buf.length > 0) {
                buf.append(",")
            }
            buf.append(dataList[i].courseid)
        }
        return buf.toString()
    }

    /**
     * 行政人员课程集合转String
     */
    fun dataToStringPCourse(dataList: ArrayList<PersonBarBean.Course>): String {
        // Same join for PersonBarBean courses. The next overload accepts any List instead of only
        // an ArrayList.
        val buf = java.lang.StringBuilder()
        val size = dataList.size
        for (i in 0 until size) {
            if (buf.length > 0) {
                buf.append(",")
            }
            buf.append(dataList[i].courseid)
        }
        return buf.toString()
    }
    fun dataToStringPCourse2(dataList: List<PersonBarBean.Course>): String {
        val buf = java.lang.StringBuilder()
        val size = dataList.size
        for (i in 0 until size) {
            if (buf.length > 0) {
                buf.append(",")
            }
            buf.append(dataList[i].courseid)
        }
        return buf.toString()
    }

    /**
     * 图片转String
     */
    fun imgToString(imgList: ArrayList<Bitmap>): String {
        // Encodes each bitmap with PhotoHelper.imgToBase64 and joins the results with commas.
        val buf = StringBuilder()
        val size = imgList.size
        for (i in 0 until size) {
            if (buf.length > 0) {
                buf.append(",")
            }
            buf.append(PhotoHelper.imgToBase64(imgList[i]))
        }
        return buf.toString()
    }

    /**
     * 右边弹出动画
     */
    fun isShowRL(mActivity: Context, view: View, show: Boolean) {
        // Same visibility rule as isShow, but slides in and out at the right edge instead of the
        // bottom.
        if (show) {
            if (view.visibility == View.GONE) {          //如果视图不可见
                view.visibility = View.VISIBLE
                val anim = AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_right)     //加载动画资源文件
                view.startAnimation(anim) //给View视图设置动画效果
            }
        } else {
            if (view.visibility == View.VISIBLE) {          //如果视图可见
                view.visibility = View.GONE
                val anim = AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_right)     //加载动画资源文件
                view.startAnimation(anim) //给View视图设置动画效果
            }
        }
    }

    /**
     * 判断是否图片
     */
    fun isImage(name: String): Boolean {
        // Compares exact, dot-less, lowercase extensions, so "JPG", ".jpg" and "jpeg" all return
        // false.
        return name == "bmp" || name == "jpg"
                || name == "png" || name == "gif"
    }

    /**
     * Each call builds a new popup and stores it in mPopWindow, replacing any earlier one.
     * ADJUST_RESIZE lets the input row rise above the keyboard. Handler() binds to the calling
     * thread's looper, so this must be called on a thread that has a looper, normally the main
     * thread.
     */
    fun showCommentDialog(mActivity: Context?, parent: View, flag: Int, senderName: String, interFace: TwoCommentItemClickListener) {
        val contentView = LayoutInflater.from(mActivity).inflate(R.layout.find_fragment_dynamic_comment_item, null)
        val popWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        mPopWindow = popWindow
        mPopWindow!!.contentView = contentView
        mPopWindow?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        val editText = contentView.findViewById<EditText>(R.id.content_et)
        val commentsBtn = contentView.findViewById<TextView>(R.id.send_button)
        val closeLayout = contentView.findViewById<RelativeLayout>(R.id.close_layout)
        // Posted 100 ms later, so the runnable runs after showAtLocation at the end of this method
        // has put the popup on screen.
        Handler().postDelayed(ShowCommentDialogRunnable(editText), 100)

        // Flag 1 sets the hint for a new comment, and flag 2 sets a reply hint naming senderName,
        // or a default name when it is empty. Any other flag keeps the hint from the layout.
        when (flag) {
            1 -> editText.hint = "留下点什么吧!"
            2 -> if (TextUtils.isEmpty(senderName)) {
                editText.hint = "回复：新用户"
            } else {
                editText.hint = "回复：$senderName"
            }

        }

        commentsBtn.setOnClickListener(ShowCommentDialogClickListener(interFace, editText))
        closeLayout.setOnClickListener(ShowCommentDialogDismissClickListener)

        mPopWindow?.isFocusable = true
        mPopWindow?.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 分享次数
     */
    fun shareNum(uid: String, did: String){
        // Reports a share. The request runs on an I/O thread, and ShareNumObserver gets the result
        // on the main thread.
        Api.service.shareNum(uid, did)
            .compose(SchedulerUtils.ioToMain())
            .subscribe(ShareNumObserver())
    }

    /**
     * 取消刷新
     */
    fun cancelAnimation(mRecyclerView: RecyclerView) {
        (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * 关闭recyclerview默认动画
     */
    fun closeDefaultAnimator(mRvCustomer: RecyclerView?) {
        // Sets all four animation durations to zero and turns off change animations. The non-null
        // assertions and the cast need a non-null SimpleItemAnimator to be installed.
        if (mRvCustomer == null) {
            return
        }

        mRvCustomer.itemAnimator!!.addDuration = 0
        mRvCustomer.itemAnimator!!.changeDuration = 0
        mRvCustomer.itemAnimator!!.moveDuration = 0
        mRvCustomer.itemAnimator!!.removeDuration = 0
        (mRvCustomer.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * dpValue转成为px
     */
    fun dip2px(context: Context?, dpValue: Float): Int {
        // Adds 0.5 before truncating, so the result is rounded to the nearest pixel. Example at
        // density 3.0: 10.3 dp gives 30.9 + 0.5 = 31.4, returned as 31. A null context throws.
        val scale = context?.resources?.displayMetrics!!.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * dpValue转成为px，返回Float型
     */
    fun dip2pxBackFloat(context: Context?, dpValue: Float): Float {
        // Keeps the float and the 0.5 offset: 10 dp at density 3.0 returns 30.5f, not 30f.
        val scale = context?.resources?.displayMetrics!!.density
        return dpValue * scale + 0.5f
    }

    /**
     * Reverse conversion with the same rounding: 31 px at density 3.0 gives 10.33 + 0.5, returned
     * as 10.
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * 当recyclerView可以滑动时，禁止上拉加载；recyclerView不可以滑动时，允许上拉加载
     */
    fun recyclerGesture(recyclerView: RecyclerView?, refreshLayout: RefreshLayout?) {
        // A null RecyclerView adds nothing. The refresh layout, possibly null, is handed to
        // RecyclerGestureListener.
        recyclerView?.addOnScrollListener(RecyclerGestureListener(refreshLayout))
    }


    /**
     * 获取一周里面时间最大值
     */
    fun getTimeMax(dataBeanList: List<StaffDetailBean.ChartData>):Int{
        // Reads exactly indexes 0–6, so a non-empty list must hold at least seven entries, and any
        // later entries are ignored. An empty list gives 0. Example: sums 3,0,9,1,0,0,2 give 9.
        val dayTimeMax: Int
        val listDurations = ArrayList<Int>()
        if(dataBeanList.isNotEmpty()) {
            listDurations.add(dataBeanList[0].sumTime.toInt())
            listDurations.add(dataBeanList[1].sumTime.toInt())
            listDurations.add(dataBeanList[2].sumTime.toInt())
            listDurations.add(dataBeanList[3].sumTime.toInt())
            listDurations.add(dataBeanList[4].sumTime.toInt())
            listDurations.add(dataBeanList[5].sumTime.toInt())
            listDurations.add(dataBeanList[6].sumTime.toInt())

            dayTimeMax = Collections.max(listDurations)
        }else{
            dayTimeMax = 0
        }
        return dayTimeMax
    }

    /**
     * Returns true only when all seven values are ≤ 0. An empty list returns false, not true, so
     * empty and all-zero are told apart.
     */
    fun isStaffZero(dataBeanList: List<StaffDetailBean.ChartData>): Boolean{
        var isStaffZero = false
        var day_0 = 0
        var day_1 = 0
        var day_2 = 0
        var day_3 = 0
        var day_4 = 0
        var day_5 = 0
        var day_6 = 0
        if(dataBeanList.isNotEmpty()){

            day_0 = dataBeanList[0].sumTime.toInt()
            day_1 = dataBeanList[1].sumTime.toInt()
            day_2 = dataBeanList[2].sumTime.toInt()
            day_3 = dataBeanList[3].sumTime.toInt()
            day_4 = dataBeanList[4].sumTime.toInt()
            day_5 = dataBeanList[5].sumTime.toInt()
            day_6 = dataBeanList[6].sumTime.toInt()

            isStaffZero = (day_0 <= 0 && day_1 <= 0 && day_2 <= 0 && day_3 <= 0 && day_4 <= 0 && day_5 <= 0 && day_6 <= 0)
        }
        return isStaffZero
    }

    /**
     * 判断VIP数据是否为0
     */
    fun isVipZero(dataBeanList: List<SevenDayBean>): Boolean{
        // Same seven-entry, all-non-positive test as isStaffZero, on number. An empty list gives
        // false.
        var isVipZero = false
        var day_0 = 0
        var day_1 = 0
        var day_2 = 0
        var day_3 = 0
        var day_4 = 0
        var day_5 = 0
        var day_6 = 0
        if(dataBeanList.isNotEmpty()){
            day_0 = dataBeanList[0].number.toInt()
            day_1 = dataBeanList[1].number.toInt()
            day_2 = dataBeanList[2].number.toInt()
            day_3 = dataBeanList[3].number.toInt()
            day_4 = dataBeanList[4].number.toInt()
            day_5 = dataBeanList[5].number.toInt()
            day_6 = dataBeanList[6].number.toInt()

            isVipZero = (day_0 <= 0 && day_1 <= 0 && day_2 <= 0 && day_3 <= 0 && day_4 <= 0 && day_5 <= 0 && day_6 <= 0)
        }
        
        return isVipZero
    }

    //是否七天数据都是0
    fun isMemberZero(dataBeanList: List<PromoterMemberSevenBean.Daylist>): Boolean{
        // Same seven-day test for member counts. An empty list gives false.
        var isMemberZero = false
        var day_0 = 0
        var day_1 = 0
        var day_2 = 0
        var day_3 = 0
        var day_4 = 0
        var day_5 = 0
        var day_6 = 0
        if(dataBeanList.isNotEmpty()){
            day_0 = dataBeanList[0].number.toInt()
            day_1 = dataBeanList[1].number.toInt()
            day_2 = dataBeanList[2].number.toInt()
            day_3 = dataBeanList[3].number.toInt()
            day_4 = dataBeanList[4].number.toInt()
            day_5 = dataBeanList[5].number.toInt()
            day_6 = dataBeanList[6].number.toInt()

            isMemberZero = (day_0 <= 0 && day_1 <= 0 && day_2 <= 0 && day_3 <= 0 && day_4 <= 0 && day_5 <= 0 && day_6 <= 0)
        }
        return isMemberZero
    }

    /**
     * 获取成员
     */
    fun getMemberInfoMax(dataBeanList: List<PromoterMemberSevenBean.Daylist>):Int{
        // Maximum of the first seven number values, or 0 when the list is empty.
        val memberInfoMax: Int
        val listDurations = ArrayList<Int>()
        if (dataBeanList.isNotEmpty()) {
            listDurations.add(dataBeanList[0].number.toInt())
            listDurations.add(dataBeanList[1].number.toInt())
            listDurations.add(dataBeanList[2].number.toInt())
            listDurations.add(dataBeanList[3].number.toInt())
            listDurations.add(dataBeanList[4].number.toInt())
            listDurations.add(dataBeanList[5].number.toInt())
            listDurations.add(dataBeanList[6].number.toInt())

            memberInfoMax = Collections.max(listDurations)
        } else {
            memberInfoMax = 0
        }
        return memberInfoMax
    }
    
    /**
     * 获取VIP
     */
    fun getVIpMax(dataBeanList: List<SevenDayBean>):Int{
        // Maximum of the first seven VIP counts, or 0 when the list is empty.
        val vipMax: Int
        val listDurations = ArrayList<Int>()
        if(dataBeanList.isNotEmpty()) {
            listDurations.add(dataBeanList[0].number.toInt())
            listDurations.add(dataBeanList[1].number.toInt())
            listDurations.add(dataBeanList[2].number.toInt())
            listDurations.add(dataBeanList[3].number.toInt())
            listDurations.add(dataBeanList[4].number.toInt())
            listDurations.add(dataBeanList[5].number.toInt())
            listDurations.add(dataBeanList[6].number.toInt())
            vipMax = Collections.max(listDurations)
        }else{
            vipMax = 0
        }
        return vipMax
    }

    /**
     * 获取培训管理员平均值的最大值
     */
    fun getMemberMax(promoterList: List<MemberSpreadBean>):Int{
        // Unlike the seven-day helpers, this one takes the maximum over every entry in the list,
        // whatever its length. An empty list gives 0.
        val memberMax: Int
        val listDurations = ArrayList<Int>()
        if(promoterList.isNotEmpty()) {
            for (i in promoterList.indices) {
                listDurations.add(promoterList[i].num.toInt())
            }
            memberMax = Collections.max(listDurations)
        }else{
            memberMax = 0
        }
        return memberMax
    }
    
    /**
     * Builds the member-type popup under parent with close and confirm buttons, each handed the
     * popup. Tag taps go to TabWindowTagClickListener together with the data and the ViewPager.
     * Outside-touch and keyboard settings match showPopWindow.
     */
    fun showTabWindow(context: Context, parent: View, mData: ArrayList<AllMemberBarBean.Data>, mViewPager: ViewPager, name: String, isEdit: String){
        val view = LayoutInflater.from(context).inflate(R.layout.mine_activity_member_type_layout, null)
        val tagFlowLayout = view.findViewById<TagFlowLayout>(R.id.tag_flowlayout)
        val closeLayout = view.findViewById<LinearLayout>(R.id.close_layout)
        val confirmBtn = view.findViewById<TextView>(R.id.confirm_btn)
        val popWindow: PopupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        closeLayout.setOnClickListener(TabWindowDismissListener(popWindow))
        confirmBtn.setOnClickListener(TabWindowClassifyListener(popWindow))
        
        val adapter = TabWindowTagAdapter(context,mData, name, mData)
        tagFlowLayout.adapter = adapter
        tagFlowLayout.setOnTagClickListener(TabWindowTagClickListener(mData, mViewPager, popWindow))
        popWindow.isTouchable = true
        popWindow.setBackgroundDrawable(ColorDrawable(0))
        popWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        popWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        popWindow.showAsDropDown(parent)
    }

    /**
     * 获取学习时长图表最大值
     */
    fun getStudyRecordMax(dataBeanList: List<MineStudyChartBean.ChartData>):Int{
        // Maximum of longtime over indexes 0–6, which needs at least seven entries when the list
        // is not empty. An empty list gives 0.
        val dayTimeMax: Int
        val listDurations = ArrayList<Int>()
        if (dataBeanList.isNotEmpty()) {
            listDurations.add(dataBeanList[0].longtime.toInt())
            listDurations.add(dataBeanList[1].longtime.toInt())
            listDurations.add(dataBeanList[2].longtime.toInt())
            listDurations.add(dataBeanList[3].longtime.toInt())
            listDurations.add(dataBeanList[4].longtime.toInt())
            listDurations.add(dataBeanList[5].longtime.toInt())
            listDurations.add(dataBeanList[6].longtime.toInt())

            dayTimeMax = Collections.max(listDurations)
        } else {
            dayTimeMax = 0
        }
        return dayTimeMax
    }
    
    /**
     * True only when all seven longtime values are ≤ 0. An empty list gives false.
     */
    fun isStudyZero(dataBeanList: List<MineStudyChartBean.ChartData>): Boolean{
        var isStudyZero = false
        var day_0 = 0
        var day_1 = 0
        var day_2 = 0
        var day_3 = 0
        var day_4 = 0
        var day_5 = 0
        var day_6 = 0
        if(dataBeanList.isNotEmpty()){
            day_0 = dataBeanList[0].longtime.toInt()
            day_1 = dataBeanList[1].longtime.toInt()
            day_2 = dataBeanList[2].longtime.toInt()
            day_3 = dataBeanList[3].longtime.toInt()
            day_4 = dataBeanList[4].longtime.toInt()
            day_5 = dataBeanList[5].longtime.toInt()
            day_6 = dataBeanList[6].longtime.toInt()

            isStudyZero = (day_0 <= 0 && day_1 <= 0 && day_2 <= 0 && day_3 <= 0 && day_4 <= 0 && day_5 <= 0 && day_6 <= 0)
        }
        return isStudyZero
    }

    /**
     * 获取当前日期
     */
    fun getCurrentDate(): String{
        // Each getCurrentDate variant builds a new formatter per call with the default locale and
        // time zone, and differs only in how much of the time it prints.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val curDate = Date(System.currentTimeMillis())//获取当前时间
        return dateFormat.format(curDate)
    }

    fun getCurrentDate2(): String{
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val curDate = Date(System.currentTimeMillis())//获取当前时间
        return dateFormat.format(curDate)
    }

    fun getCurrentDate3(): String{
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val curDate = Date(System.currentTimeMillis())//获取当前时间
        return dateFormat.format(curDate)
    }

    /**
     * 时间格式化
     */
    fun formatTime(time:Long):String {
        // The input is seconds, converted to milliseconds first. The output is always "HH : MM :
        // SS", with spaces around the colons and hours not capped at 23. Example: 3725 gives hour
        // 1, minute 2, second 5, so "01 : 02 : 05".
        var time = time * 1000
        var hour = time / (60 * 60 * 1000)
        var minute = (time - hour * 60 * 60 * 1000) / (60 * 1000)
        var second = (time - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000
        var t = ""
        t += if (hour < 10) "0" + hour else "" + hour
        t += " : "
        t += if (minute < 10) "0" + minute else "" + minute
        t += " : "
        t += if (second < 10) "0" + second else "" + second
        return t
    }

    /**
     * The input is already milliseconds. The hour part is left out when it is 0: 125000 gives "02
     * : 05", and 3725000 gives "01 : 02 : 05".
     */
    fun formatTimeToMinute(time:Long):String {
        var hour = time / (60 * 60 * 1000)
        var minute = (time - hour * 60 * 60 * 1000) / (60 * 1000)
        var second = (time - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000
        val strHour = if (hour < 10) "0" + hour else "" + hour
        val strMinute = if (minute < 10) "0" + minute else "" + minute
        val strSecond = if (second < 10) "0" + second else "" + second
        return if (hour > 0) "$strHour : $strMinute : $strSecond" else "$strMinute : $strSecond"
    }

    /**
     * 自动消失
     */
    internal lateinit var runnable: Runnable
    /**
     * Each call replaces the shared runnable with a new GetRunnableTask. Reading runnable before
     * the first call throws, because it is lateinit.
     */
    fun getRunnable(mHandler: Handler, view: View, mContext: Context): Runnable {
        runnable = GetRunnableTask(mHandler, mContext, view)
        return runnable
    }

    internal var minutes = 1

    /**
     * 内部通讯录拨打
     */
    fun call1(activity: Context, phone: String?) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. NEW_TASK allows starting it from a non-Activity context.
        var intent = Intent()
        intent.action  = Intent.ACTION_DIAL
        intent.data = Uri.parse("tel:$phone")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    /**
     * 外部拨打
     */
    fun call2(activity: Context?, phone: String?) {
        // ACTION_CALL dials at once and needs the CALL_PHONE runtime permission. When it is not
        // granted, a toast is shown and nothing else happens; it is not requested here. Errors
        // from startActivity are caught and only printed.
        if (activity === null || phone == null || phone.isBlank()) {
            return
        }
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.showCustomToast("没有电话权限")
            return
        }
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //带边框带圆角的二维码
    fun bitmapCombine(bm: Bitmap?, smallW: Int, smallH: Int, color: Int): Bitmap? {
        // Creates a larger ARGB bitmap, smallW px wider on each side and smallH px taller on top
        // and bottom. It fills the whole bitmap with a rounded rectangle of the given color,
        // radius 10 px, then draws the source at (smallW, smallH). Example: 100×100 with 10 and 10
        // gives 120×120, source at (10, 10).
        if(bm == null){ return null }
        var bitmap: Bitmap? = null
        val w = bm.width + smallW * 2
        val h = bm.height + smallH * 2
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = color
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        val rx = 10f//X轴圆角半径
        val ry = 10f//Y轴圆角半径
        canvas.drawRoundRect(rect, rx, ry, paint)
        // The halved term is always 0, because w − width − 2·smallW is 0, so the offsets reduce to
        // smallW and smallH.
        canvas.drawBitmap(bm, ((w - bm.width - smallW * 2) / 2 + smallW).toFloat(), ((h - bm.height - smallH * 2) / 2 + smallH).toFloat(), null)
        canvas.save()
        canvas.restore()
        return bitmap
    }

    /*
    * 保存二维码
    * */
    fun saveRemind(context: Context, view: View) {
        // Captures the view as a bitmap and saves it to the album as "QRCodeCard.jpg". A toast
        // appears only on success, and failure is silent.
        if (ImageUtils.saveBitmapToAlbum(context, PhotoHelper.loadBitmapFromView(view), "QRCodeCard.jpg")) {
            ToastUtils.showCustomToast("图片保存成功")
        }
    }

    /**
     * 获取二维码的本地地址
     */
    var f: File? = null
    /**
     * Writes the bitmap as a JPEG at quality 100 to "QRCodeCard.jpg" in
     * MyApplication.takePhotoDir, and keeps the target in f. mkdir creates only the last directory
     * level. I/O errors are printed, not thrown.
     */
    private fun saveMyBitmap(bitmap: Bitmap) {
        val cacheFile = MyApplication.takePhotoDir
        val dir = File(cacheFile, "")
        if (!dir.exists())
            dir.mkdir()
        f = File(dir, "QRCodeCard.jpg")
        try {
            val fOut = FileOutputStream(f!!)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            fOut.flush()
            fOut.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    

    /**
     * When the argument's static type is an Activity, Kotlin picks this overload over the Context
     * one. Both build the same styled NormalDialog, and their button classes receive the dialog
     * and, on confirm, the listener.
     */
    fun delDialog(mActivity: Activity?, title: String, content: String, cancel: String, ensure: String, listener: DialogClickListener) {
        val dialog = NormalDialog(mActivity)
        dialog.content(content)
            .contentTextColor(Color.parseColor("#323233"))
            .style(1)
            .titleTextSize(18f)
            .contentTextSize(15f)
            .titleTextColor(Color.parseColor("#323233"))
            .title(title)
            .btnText(cancel, ensure)
            .btnTextColor(Color.parseColor("#7d7d80"), Color.parseColor("#D5100A"))
            .btnTextSize(18f, 18f)
            .showAnim(BounceEnter())
            .dismissAnim(ZoomOutExit())
            .show()

        dialog.setOnButtonClickListener(DelDialogCancelButton(dialog), DelDialogConfirmButton(dialog, listener))
    }


    /**
     * Context version of delDialog. The two overloads differ only in the parameter type and in
     * which button classes they wire.
     */
    fun delDialog(context: Context?, title: String, content: String, cancel: String, ensure: String, listener: DialogClickListener) {
        val dialog = NormalDialog(context)
        dialog.content(content)
            .contentTextColor(Color.parseColor("#323233"))
            .style(1)
            .titleTextSize(18f)
            .contentTextSize(15f)
            .titleTextColor(Color.parseColor("#323233"))
            .title(title)
            .btnText(cancel, ensure)
            .btnTextColor(Color.parseColor("#7d7d80"), Color.parseColor("#D5100A"))
            .btnTextSize(18f, 18f)
            .showAnim(BounceEnter())
            .dismissAnim(ZoomOutExit())
            .show()

        dialog.setOnButtonClickListener(DelDialogContextCancelButton(dialog), DelDialogContextConfirmButton(dialog, listener))
    }

    /**
     * Same styling as delDialog, but it enters with a top bounce and leaves by sliding out at the
     * bottom.
     */
    fun outLoginDialog(mActivity: Activity, title: String, content: String, cancel: String,
        ensure: String, listener: DialogClickListener) {
        val dialog = NormalDialog(mActivity)
        dialog.content(content)
            .contentTextColor(Color.parseColor("#323233"))
            .style(1)
            .titleTextSize(18f)
            .contentTextSize(15f)
            .titleTextColor(Color.parseColor("#323233"))
            .title(title)
            .btnText(cancel, ensure)
            .btnTextColor(Color.parseColor("#7d7d80"), Color.parseColor("#D5100A"))
            .btnTextSize(18f, 18f)
            .showAnim(BounceTopEnter())
            .dismissAnim(SlideBottomExit())
            .show()

        dialog.setOnButtonClickListener(OutLoginDialogCancelButton(dialog), OutLoginDialogConfirmButton(dialog, listener))
    }

    /**
     * DialogClickListener2 overload. Both its cancel and confirm classes receive the dialog and
     * the listener, so the caller can react to either button.
     */
    fun delDialog(mActivity: Activity, title: String, content: String, cancel: String, ensure: String, listener: DialogClickListener2) {
        val dialog = NormalDialog(mActivity)
        if (dialog.isShowing) { return }
        dialog.content(content)
            .contentTextColor(Color.parseColor("#323233"))
            .style(1)
            .titleTextSize(18f)
            .contentTextSize(15f)
            .titleTextColor(Color.parseColor("#323233"))
            .title(title)
            .btnText(cancel, ensure)
            .btnTextColor(Color.parseColor("#7d7d80"), Color.parseColor("#D5100A"))
            .btnTextSize(18f, 18f)
            .showAnim(BounceEnter())
            .dismissAnim(ZoomOutExit())
            .show()

        dialog.setOnButtonClickListener(DelDialogCallbackCancelButton(dialog, listener), DelDialogCallbackConfirmButton(dialog, listener))
    }

    /**
     * The cancel handler is built from the listener alone, without the dialog, while the confirm
     * handler also gets the dialog.
     */
    fun finishDialog(mActivity: Activity, title: String, content: String, cancel: String, ensure: String, listener: DialogClickListener2) {
        val dialog = NormalDialog(mActivity)
        if (dialog.isShowing) { return }
        dialog.content(content)
            .contentTextColor(Color.parseColor("#323233"))
            .style(1)
            .titleTextSize(18f)
            .contentTextSize(15f)
            .titleTextColor(Color.parseColor("#323233"))
            .title(title)
            .btnText(cancel, ensure)
            .btnTextColor(Color.parseColor("#7d7d80"), Color.parseColor("#D5100A"))
            .btnTextSize(18f, 18f)
            .showAnim(BounceEnter())
            .dismissAnim(ZoomOutExit())
            .show()

        dialog.setOnButtonClickListener(FinishDialogCancelButton(listener), FinishDialogConfirmButton(dialog, listener))
    }

    /**
     * Neither button handler is given the dialog, only the listener.
     */
    fun finishNoDismissDialog(mActivity: Activity, title: String, content: String, cancel: String, ensure: String, listener: DialogClickListener2) {
        val dialog = NormalDialog(mActivity)
        if (dialog.isShowing) { return }
        dialog.content(content)
            .contentTextColor(Color.parseColor("#323233"))
            .style(1)
            .titleTextSize(18f)
            .contentTextSize(15f)
            .titleTextColor(Color.parseColor("#323233"))
            .title(title)
            .btnText(cancel, ensure)
            .btnTextColor(Color.parseColor("#7d7d80"), Color.parseColor("#D5100A"))
            .btnTextSize(18f, 18f)
            .showAnim(BounceEnter())
            .dismissAnim(ZoomOutExit())
            .show()

        dialog.setOnButtonClickListener(FinishNoDismissDialogCancelButton(listener), FinishNoDismissDialogConfirmButton(listener))
    }

    /**
     * The two colors default to null, and null falls back to the standard gray and red button
     * colors. Because listener comes after these defaults, callers must either pass both colors by
     * position or name the listener argument.
     */
    fun cancelDialog(
        mActivity: Activity,
        title: String,
        content: String,
        cancel: String,
        ensure: String,
        cancelTextColor: Int? = null,
        ensureTextColor: Int? = null,
        listener: DialogClickListener2) {
        val dialog = NormalDialog(mActivity)
        if (dialog.isShowing) { return }
        dialog.content(content)
            .contentTextColor(Color.parseColor("#323233"))
            .style(1)
            .titleTextSize(18f)
            .contentTextSize(15f)
            .titleTextColor(Color.parseColor("#323233"))
            .title(title)
            .btnText(cancel, ensure)
            // 未传入颜色时使用默认按钮颜色
            .btnTextColor(cancelTextColor ?: Color.parseColor("#7d7d80"), ensureTextColor ?: Color.parseColor("#D5100A"))
            .btnTextSize(18f, 18f)
            .showAnim(BounceEnter())
            .dismissAnim(ZoomOutExit())
            .show()

        dialog.setOnButtonClickListener(CancelDialogCancelButton(dialog, listener), CancelDialogConfirmButton(dialog, listener))
    }

    /**
     * 退出
     */
    fun showLogoutDialog(context: Context, title: String, content: String) {
        // Builds a non-cancelable AlertDialog from the offline layout with the given title and
        // content. Its window type is set to the app-overlay type on API 26 and up, or system
        // alert before that, so it can show from any context. Such windows require the
        // draw-over-other-apps permission, or show() fails.
        LogUtil.d("DevTag","====弹窗====")
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, R.style.DialogStyle)
        builder.setCancelable(false)
        val view: View = View.inflate(context, R.layout.login_activity_offline_dialog, null)
        val tvT = view.findViewById<TextView>(R.id.tv_t)
        tvT.setText(title)
        val tvS = view.findViewById<TextView>(R.id.tv_s)
        tvS.setText(content)
        builder.setView(view)
        val dialog: AlertDialog = builder.create()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }else{
            dialog.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        }
        val tvOkText = view.findViewById<TextView>(R.id.ok_text)
        tvOkText.setOnClickListener(ShowLogoutDialogClickListener(dialog))
        dialog.show()
    }

    /**
     * 全透明状态栏
     */
    fun full(context: Context, view: View) {
        // context must be an Activity, because of the cast. Below API 19 the given view is made
        // visible. On API 21 and up, content is laid out under a fully transparent status bar. On
        // API 19–20 only the translucent status flag is added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { //19以下
            view.visibility = View.VISIBLE
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /**
             * android 5.0以上  设置状态栏背景完全透明
             */
            val window = (context as Activity).window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            val decorView = window.decorView
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //19
            (context as Activity).window
                .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * 获取RecyclerView滑动的距离
     */
    fun getDistance(recyclerView: RecyclerView?): Int {
        // Estimates how far the list has scrolled as the first visible position times that item's
        // height, minus its top. It assumes a LinearLayoutManager and equal item heights. Example:
        // position 3, height 200 and top −50 give 650. A null RecyclerView or a missing first
        // child throws.
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleChildView = layoutManager.findViewByPosition(firstVisibleItemPosition)!!
        val itemHeight = firstVisibleChildView.height
        return firstVisibleItemPosition * itemHeight - firstVisibleChildView.top
    }

    /**
     * 得到屏幕宽度
     */
    fun getScreenWidthPx(context: Context): Int {
        // Uses the context's current display metrics, so the value follows orientation and does
        // not include system bars that are not part of the app's display area.
        return context.resources.displayMetrics.widthPixels
    }
    /**
     * 得到屏幕高度
     */
    fun getScreenHeightPx(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * 列表底部提示
     *
     * @param context     context
     * @param parent      parent
     * @param paddingLeftRight paddingLeftRight
     * @return view
     */
    fun addFooterAppSlogan(context: Context, parent: ViewGroup, paddingLeftRight: Float): View {
        // Inflates the footer against parent without attaching it, so the caller adds it. Padding
        // is 20 dp at top and bottom, and the left and right value is given in dp.
        var view: View = LayoutInflater.from(context).inflate(R.layout.layout_list_footer_tip, parent, false)
        view.setPadding(dip2px(context, paddingLeftRight), dip2px(context, 20f), dip2px(context, paddingLeftRight), dip2px(context, 20f))
        return view
    }

    /**
     * 列表底部提示
     *
     * @param context     context
     * @param parent      parent
     * @param paddingLeftRight paddingLeftRight
     * @return view
     */
    fun addFooterAppSlogan2(context: Context, parent: ViewGroup, paddingLeftRight: Float): View {
        // Same footer, but with 70 dp of bottom padding instead of 20.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_list_footer_tip, parent, false)
        view.setPadding(dip2px(context, paddingLeftRight), dip2px(context, 20f), dip2px(context, paddingLeftRight), dip2px(context, 70f))
        return view
    }

    /**
     * 列表底部提示
     *
     * @param context     context
     * @param parent      parent
     * @param paddingLeftRight paddingLeftRight
     * @return view
     */
    fun addFooterAppSlogan3(context: Context, parent: ViewGroup, paddingLeftRight: Float): View {
        // Uses the second footer layout with 3 dp top and bottom padding.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_list_footer_tip_two, parent, false)
        view.setPadding(dip2px(context, paddingLeftRight), dip2px(context, 3f), dip2px(context, paddingLeftRight), dip2px(context, 3f))
        return view
    }

    /**
     * 弹起软键盘
     */
    fun showKeyboard(editText: EditText?): InputMethodManager? {
        // The view is made focusable and given focus first, because showSoftInput does nothing for
        // a view that does not have focus. The manager is returned so callers can reuse it, and a
        // null view returns null.
        if (editText == null) return null
        editText.isFocusable = true
        // 使EditText触摸到
        editText.isFocusableInTouchMode = true
        // 请求获得焦点
        editText.requestFocus()
        val inputManager = editText.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(editText, 0)
        return inputManager
    }

    /**
     * 关闭软键盘
     */
    fun closeKeyBord(mEditText: View, mContext: Context) {
        // Any view in the target window works, since only its window token is used. A view that is
        // not attached has no token, and then nothing is hidden.
        val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //隐藏输入法键盘
        imm.hideSoftInputFromWindow(mEditText.windowToken, 0)
    }

    /**
     * @param context    context
     * @param layoutId 布局文件
     * @return View
     */
    fun inflate(context: Context, layoutId: Int): View {
        // With a null root, the layout params of the XML root are dropped, and the view gets
        // default params when it is added.
        return LayoutInflater.from(context).inflate(layoutId, null)
    }

    /**
     * @param context    context
     * @param layoutId 布局文件
     * @param parent       parent
     * @return View
     */
    fun inflate(context: Context, layoutId: Int, parent: ViewGroup): View {
        // Uses parent only to build correct layout params. The view is not attached, so the caller
        // must add it.
        return LayoutInflater.from(context).inflate(layoutId, parent, false)
    }

    /**
     * 修改原生View控件大小 dp值
     * @param dp
     * @return
     */
    fun customViewDp2px(dp: Float): Float {
        // Uses Resources.getSystem(), so no Context is needed. The values come from the system
        // display metrics, not any per-app override.
        val metric = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metric)
    }

    /**
     * 获取字体的Px
     * @param sp
     * @return
     */
    fun customViewSP(sp: Float): Int {
        // Converts using the user's font scale, then truncates: 14.7 px becomes 14.
        val metric = Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metric).toInt()
    }

    /**
     * 获取文件名(不含路径和扩展名)
     */
    fun getStrFileName(filePath: String?): String {
        // Returns the text between the last "/" and the last ".". "/a/b/c.txt" gives "c", "c.txt"
        // gives "" because there is no slash, and "/a.b/c" gives "" because the dot is before the
        // slash.
        if (filePath == null || filePath.isBlank()) {
            return ""
        }
        val start = filePath!!.lastIndexOf("/")
        val end = filePath!!.lastIndexOf(".")
        return if (start != -1 && end > start) {
            filePath!!.substring(start + 1, end)
        } else {
            ""
        }
    }

    /**
     * Returns early if either view or course_type is null. Type "0" hides the icon and shows desc,
     * "1" shows the icon loaded from course_icon, and "2" hides the icon and shows a rounded word
     * tag before desc. Any other type leaves both views unchanged.
     */
    fun setMasterOrVipText(ivVipView: ImageView?, tvDescView:TextView?, desc:String?, course_type:String?, course_type_word:String?, course_icon:String?) {
        if(ivVipView==null || tvDescView==null || course_type==null)return
        when (course_type) {
            //普通课程
            "0" -> {
                ViewUtils.visibility(ivVipView, false).setText(tvDescView, desc)
            }
            //一般头像
            "1" -> {
                ViewUtils.visibility(ivVipView, true).setImageLoadUrl(ivVipView, course_icon).setText(tvDescView, desc)
            }
            //文字标签
            "2" -> {
                ViewUtils.visibility(ivVipView, false)
                // A null desc is written as "", so the tag is still followed by a single space.
                TvUtils.create().addRadiusSsb(course_type_word)
                    .addSsb(" ${desc ?: ""}")
                    .showIn(tvDescView)

            }
        }

    }
    

    /**
     * 选择哪个地图
     */
    fun selectMapToLocation(context: Context, address: String?){
        // A null or blank address returns early. Installed map apps are listed in a fixed order,
        // and that same list is passed to the select listener, which must match on these exact
        // labels. With none installed, a toast is shown.
        if (address == null || address.isBlank()) {
            return
        }

        var list = mutableListOf<String>()

        if (MapUtil.isGdMapInstalled()) {
            list.add("高德地图")
        }
        if (MapUtil.isBaiduMapInstalled()) {
            list.add("百度地图")
        }
        if (MapUtil.isTencentMapInstalled()) {
            list.add("腾讯地图")
        }

        if(list.isNullOrEmpty()){
            ToastUtils.showCustomToast(context.getString(R.string.no_map))
            return
        }

        DialogHelper.showSelectDialog(context, list, SelectMapToLocationListener(list, context, address))
    }

    /**
     * Starts an asynchronous geocode of the address. The result goes to GetLatlonGeocodeListener,
     * which also receives the chosen map label and the untrimmed cityName.
     */
    internal fun getLatlon(context: Context, cityName: String, selectItem: String) {
        //地理编码查询：根据地址名称获取坐标
        val geocoderSearch = GeocodeSearch(context)
        geocoderSearch.setOnGeocodeSearchListener(GetLatlonGeocodeListener(selectItem, context, cityName))
        // 用tName去掉左右的空格
        var tName = cityName
        val charSequence = tName
        var st = 0
        var end = cityName.length - 1
        var startFound = false

        // Trims as String.trim does, removing any char ≤ ' ' from both ends. st moves forward over
        // leading blanks, then end moves back over trailing ones. Example: "  Tianhe " gives
        // "Tianhe". An empty name skips the loop and gives "".
        while (st <= end) {
            val index = if (startFound) end else st
            val match = charSequence[index] <= ' '
            if (startFound) {
                if (!match) break
                end--
            } else if (match) {
                st++
            } else {
                startFound = true
            }
        }

        tName = charSequence.subSequence(st, end + 1).toString()

        //地址名称和所在城市
        val query = GeocodeQuery(tName, "29")
        // The query is sent with the fixed city value "29", and the result arrives in the listener
        // set above, not here.
        geocoderSearch.getFromLocationNameAsyn(query)
    }

    /**
     * 是否注册
     */
    fun unregisterEventBus(subscriber: Any?) {
        // Unregisters only when the subscriber is registered with the default bus, so repeated
        // calls cost nothing.
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber)
        }
    }

    /**
     * 获取剪切板内容
     * 无为空
     */
    fun getClipboardContent(context: Context): String? {
        // Only the first clip item is read. coerceToText turns non-text items into text where it
        // can. null means there is no clip, no item or no text.
        var clipboardText: String? = null
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboardManager.primaryClip
        if (clip != null && clip.itemCount > 0) {
            val item = clip.getItemAt(0)
            if (item != null) {
                val clipboardContent = item.coerceToText(context)
                if (clipboardContent != null) {
                    return clipboardContent.toString()
                }
            }
        }
        return clipboardText
    }

    /**
     * 内部链接判断
     */
    fun isMyUrlHost(url: String?): Boolean? {
        // Null or blank returns false. Otherwise the URL must start with one of four fixed https
        // prefixes, each ending in "/". The match is case-sensitive, so an uppercase scheme or
        // host does not match.
        if(url == null || url.isBlank()) return false
        return (url.startsWith("https://test2020.appsite.example/")
                || url.startsWith("https://study.appsite.example/")
                || url.startsWith("https://yun.appsite.example/")
                || url.startsWith("https://ke.appsite.example/"))
    }

}
