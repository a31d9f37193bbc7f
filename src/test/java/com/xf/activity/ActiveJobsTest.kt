/*
 * Drives the offline-activity screens end to end under Robolectric. Each test reaches a screen by
 * a route, a direct intent or taps from the home tabs, and works it through view ids and visible
 * texts. It checks what the screens show and the fields of the last request sent to each server
 * path. The helpers build on one another: login writes the session into SPUtils, open launches and
 * routes, toGuests goes from a detail to the guest form, and fillGuest types a name and ID number.
 * The ids, names, prices and balances asserted here are those the test's server answers with.
 */
package com.xf.activity

import android.app.Application
import android.support.v4.app.FragmentActivity
import com.xf.activity.bean.HomeNewBean
import com.xf.activity.ui.active.fragment.HomeLiveFragment
import android.content.Intent
import android.net.Uri
import java.text.SimpleDateFormat
import android.content.pm.PackageInfo
import com.xf.activity.ui.active.ActiveCityActivity
import com.xf.activity.ui.active.ActiveReportActivity
import com.xf.activity.ui.find.FActiveDetailActivity
import com.xf.activity.ui.find.FActiveEnsureSignUpActivity
import org.robolectric.Shadows.shadowOf
import com.xf.activity.ui.active.ActiveOrderInfoActivity
import com.xf.activity.ui.active.ActiveReportFailActivity
import com.xf.activity.ui.active.ActiveReportSuccessActivity
import com.xf.activity.ui.active.ActiveReportUsersActivity
import com.xf.activity.util.SPKey
import com.xf.activity.util.DateTimeUtil
import com.xf.activity.ui.adapter.ActiveListAdapter
import android.support.v7.widget.RecyclerView
import com.xf.activity.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The offline-activity jobs, from the routes the app uses, against the backend stand-in. */
class ActiveJobsTest : AppTest() {

    /**
     * Writes a signed-in session into SPUtils with uid defaulting to 10001; the phone stored here
     * is the one the guest form later shows prefilled.
     */
    private fun login(uid: String = "10001") {
        SPUtils.setUid(uid)
        SPUtils.put(SPKey.LOGIN, true)
        SPUtils.put("tel", "13800138000")
    }

    /**
     * Each call launches the app and then routes, with extras passed as the route's string
     * parameters.
     */
    private fun open(path: String, extras: Map<String, String> = emptyMap()) {
        app.launch()
        app.route(path, extras)
    }

    /**
     * The !! fails the test at once when the app never sent a request to that path.
     */
    private fun sent(path: String) = server.lastRequest(path)!!.fields

    /** From the detail of activity [id], through "立即报名", to the guest screen. */
    private fun toGuests(id: String) {
        // Signs in as 10001, the user whose balance A-PAY finds too low.
        login()
        open("/com/FActiveNewDetailActivity", mapOf("id" to id))
        app.tap("sign_button")
        assertTrue(app.current is ActiveReportUsersActivity)
    }

    private fun fillGuest(name: String, idCard: String) {
        app.type("et_active_user_name", name)
        app.type("et_active_user_id", idCard)
    }

    @Test
    fun `A-HOME`() {
        open("/com/ActiveFragmentActivity")
        app.tap("不同意")
        // Only checks that the home data request went out, not its fields.
        assertNotNull(server.lastRequest("activityHomeData"))
        assertNotNull(app.find("线下活动1：经营沙龙"))
        assertNotNull(app.find("VIP活动")) // the sections carry their headings
        assertNotNull(app.find("推荐活动"))
    }

    /** The ids of the activity tab's list, in the order shown. */
    private fun listed() = ((app.find("common_recycler") as RecyclerView).adapter as ActiveListAdapter).data.map { it.id }

    @Test
    fun `A-SORT`() {
        SPUtils.agreeYinSi = true
        SPUtils.put("isFirst", "false")
        // Today's date comes from DateTimeUtil, so the stored value matches whatever day the test
        // runs on.
        SPUtils.put("isToday", DateTimeUtil.GetToday())
        signIn("13800138000")
        app.tap("学习")
        app.tap("活动")
        app.tap("不同意")
        app.tap("价格")
        // The first tap on the price header asks for type 3 in desc order.
        assertEquals(listOf("3", "desc"), listOf(sent("activityKouBeiList")["type"], sent("activityKouBeiList")["order"]))
        assertEquals(listOf(312, 314, 313), listed())
        app.tap("价格")
        // A second tap on the same header gives the exact reverse of 312, 314, 313.
        assertEquals(listOf(313, 314, 312), listed())
        app.tap("时间")
        // Sorting by time gives yet another order: 313, 312, 314.
        assertEquals(listOf(313, 312, 314), listed())
        app.scroll("common_recycler")
        app.tap("线下活动14：经营沙龙") // the row's own activity opens
        assertEquals(listOf("线下活动14：经营沙龙", "¥99.00"), listOf(text("name_text"), text("tv_price")))
    }

    @Test
    fun `A-DETAIL`() {
        login()
        open("/com/FActiveNewDetailActivity", mapOf("id" to "301"))
        // The route's id is sent as oid in the detail request.
        assertEquals("301", sent("activityData")["oid"])
        assertEquals("活动1：经营沙龙", text("name_text"))
        assertEquals("王老师", text("tv_active_teacher"))
        assertEquals("浏览 120 次  |  分享 8 次", text("tv_preview_share_number"))
        assertEquals("立即报名", text("sign_button"))
        assertTrue(app.find("sign_button")!!.isEnabled)
        // Routing again in the same test switches activity: 302 is already signed up, so the
        // button is relabelled and disabled.
        app.route("/com/FActiveNewDetailActivity", mapOf("id" to "302"))
        assertEquals("已报名", text("sign_button"))
        assertFalse(app.find("sign_button")!!.isEnabled)
        app.route("/com/FActiveNewDetailActivity", mapOf("id" to "321"))
        assertEquals("线下活动21：经营沙龙", text("name_text"))
        app.route("/com/FActiveNewDetailActivity", mapOf("id" to "305"))
        // Activity 305 shows 免费 as its price and a free VIP price.
        assertEquals(listOf("免费", "活动VIP免费"), listOf(text("tv_price"), text("tv_active_vip_price")))
    }

    @Test
    fun `A-SIGNUP`() {
        toGuests("301")
        assertTrue(text("tv_report_info_desc")!!.contains("报名后请按时到场"))
        app.tap("tv_add_active_user")
        app.tap("tv_add_active_user")
        app.tap("iv_active_user_sc")
        app.tap("iv_active_user_sc")
        assertNull(app.find("tv_active_user_info"))
        assertNotNull((app.find("tv_need_hotel") as android.widget.TextView).compoundDrawables[0]) // its unpicked mark
        // Prefilled from the tel value that login stored.
        assertEquals("13800138000", text("et_active_user_phone"))
        // Fields are checked one at a time, name then phone then ID, and each toast names the
        // first field still wrong.
        app.tap("btn_report_info_next")
        assertEquals("请输入真实姓名", app.toastText())
        app.type("et_active_user_name", "王五")
        app.type("et_active_user_phone", "")
        app.tap("btn_report_info_next")
        assertEquals("请输入联系方式", app.toastText())
        app.type("et_active_user_phone", "13700137000")
        // This ID and the accepted one below differ only in the final digit: ending 2 is refused,
        // ending 1 accepted.
        app.type("et_active_user_id", "110101199003070012")
        app.tap("btn_report_info_next")
        assertEquals("请输入正确的身份证号码", app.toastText())
        assertNotNull(app.find("tv_id_card_error_tip"))
        app.type("et_active_user_id", "110101199003070011")
        app.tap("btn_report_info_next")
        assertTrue(app.current is ActiveOrderInfoActivity)
        // One guest, so the count text holds a 1.
        assertTrue(text("tv_person_number")!!.contains("1"))
    }

    @Test
    fun `A-PAY`() {
        toGuests("301")
        fillGuest("王五", "110101199003070011")
        app.tap("btn_report_info_next")
        assertEquals("余额支付 (￥50.00)", text("tv_yue_pay"))
        assertNotNull(app.find("需要住宿")) // the hotel switch's word
        // WeChat: the order is placed, the payment never completes, the order page stays.
        app.tap("tv_wx_pay")
        // tv_sure_open_active_vip confirms whichever payment button was tapped just before; every
        // payment step below pairs the two.
        app.tap("tv_sure_open_active_vip")
        assertEquals("301", sent("vipV2Wxpay")["oid"])
        // The guest typed on the form travels inside applyStr.
        assertTrue(sent("vipV2Wxpay")["applyStr"]!!.contains("王五"))
        assertTrue(app.current is ActiveOrderInfoActivity)
        // Balance too low: the recharge prompt; cancelling it is a failed payment.
        app.tap("tv_yue_pay")
        app.tap("tv_sure_open_active_vip")
        assertEquals("6", sent("vipV2BalancePay")["purpose"])
        assertNotNull(app.find("您的余额不足，请先充值"))
        app.tap("取消")
        assertTrue(app.current is ActiveReportFailActivity)
    }

    @Test
    fun `A-PAY alipay and CCB end unpaid`() {
        toGuests("301")
        fillGuest("王五", "110101199003070011")
        app.tap("btn_report_info_next")
        app.tap("tv_ali_pay")
        app.tap("tv_sure_open_active_vip")
        assertNotNull(server.lastRequest("vipV2Alipay"))
        // Alipay also ends on the failure screen once its request is out.
        assertTrue(app.current is ActiveReportFailActivity)
        app.back()
        // After back, the prompt's 取消 is tapped before the detail is routed to again.
        app.tap("取消")
        // No new login or launch: the session from toGuests still holds, so a route and a tap
        // reach the guest form again.
        app.route("/com/FActiveNewDetailActivity", mapOf("id" to "301"))
        app.tap("sign_button")
        fillGuest("王五", "110101199003070011")
        app.tap("btn_report_info_next")
        app.tap("tv_long_pay")
        app.tap("tv_sure_open_active_vip")
        // The long-pay request carries the activity id as oid and also ends on the failure screen.
        assertEquals("301", sent("longPay")["oid"])
        assertTrue(app.current is ActiveReportFailActivity)
    }

    @Test
    fun `A-PAY-RETRY`() {
        // Signs in as 10003 instead of the default; the balance request below must carry this uid.
        login("10003")
        open("/com/FActiveNewDetailActivity", mapOf("id" to "301"))
        app.tap("sign_button")
        fillGuest("王五", "110101199003070011")
        app.tap("btn_report_info_next")
        app.tap("tv_ali_pay")
        app.tap("tv_sure_open_active_vip")
        assertTrue(app.current is ActiveReportFailActivity)
        // The back arrow (which asks before leaving) can be seen.
        assertNotNull((app.find("iv_back") as android.widget.ImageView).drawable)
        assertEquals("活动1：经营沙龙", text("name_text"))
        // The failure screen repeats the activity name and the guest typed on the form.
        assertEquals("王五", text("tv_active_join_name"))
        app.tap("tv_contact_kefu")
        assertNotNull(app.find("呼叫"))
        // Closes the call choice that the customer-service tap opened.
        app.back()
        // The balance is enough for this user: one payment opens one success screen.
        app.tap("tv_yue_pay")
        app.tap("tv_sure_open_active_vip")
        assertEquals("10003", sent("vipV2BalancePay")["uid"])
        assertTrue(app.current is ActiveReportSuccessActivity)
        // The log must name the success screen exactly once, so a second launch would fail here.
        assertEquals(1, log.count { it == "activity: " + ActiveReportSuccessActivity::class.java.name })
    }

    @Test
    fun `A-SIGNUP-DONE`() {
        toGuests("305")
        fillGuest("王五", "110101199003070011")
        app.tap("btn_report_info_next")
        // Free activity 305 sends vipApply instead of a payment and goes straight to success.
        assertEquals("305", sent("vipApply")["oid"])
        assertTrue(app.current is ActiveReportSuccessActivity)
        assertEquals("活动5：免费公开课", text("name_text"))
        assertEquals("王五", text("tv_active_join_name"))
        assertNotNull(app.find("活动61"))
    }

    @Test
    fun `A-SIGNUP-VIP`() {
        login()
        open("/com/FActiveNewDetailActivity", mapOf("id" to "303"))
        app.tap("sign_button")
        // No guest form for 303: one tap signs up, sending ID 110101199003070011 and showing 张三,
        // neither typed by the test.
        assertTrue(sent("vipApply")["applyStr"]!!.contains("110101199003070011"))
        assertTrue(app.current is ActiveReportSuccessActivity)
        assertEquals("张三", text("tv_active_join_name"))
    }

    @Test
    fun `A-CALENDAR`() {
        open("/com/ActiveSelectTimeActivity")
        assertNotNull(server.lastRequest("activityRiLiData"))
        val month = text("tv_month")!!
        // tv_month may show a one-digit month; the request always pads it, so 2026-6 on screen is
        // sent as 2026-06.
        assertEquals(month.split("-").let { "${it[0]}-${it[1].padStart(2, '0')}" }, sent("activityQueryByRiLi")["time"])
        // The stand-in data marks 2026-12-08 and 2026-12-20: turn from the current month to 2026-12.
        fun at() = text("tv_month")!!.split("-").let { it[0].toInt() * 12 + it[1].toInt() }
        // at() turns a month into year * 12 + month, so 2026-12 is 24324 and months compare in
        // order; the loops step one month at a time from whichever month the test starts in.
        while (at() < 2026 * 12 + 12) app.tap("iv_next_month")
        while (at() > 2026 * 12 + 12) app.tap("iv_last_month")
        assertEquals("2026-12", sent("activityQueryByRiLi")["time"])
        // A whole-month query lists both marked activities with no expired header.
        assertEquals(listOf(352, 354), listed())
        assertNull(app.find("以下活动已过期"))
        // Taps the day number: day 8 lists only 352 under the expired header, and day 9 lists
        // nothing.
        app.tap("8")
        assertEquals("2026-12-08", sent("activityQueryByRiLi")["time"])
        assertEquals(listOf(352), listed()) // the marked day lists its own activity, past
        assertNotNull(app.find("以下活动已过期"))
        app.tap("9")
        assertNotNull(app.find("暂无数据"))
        // Refreshing goes back to the month query, and both activities are listed again.
        app.tap("common_refresh")
        assertEquals(listOf("2026-12", 2), listOf(sent("activityQueryByRiLi")["time"], listed().size))
        app.tap("iv_next_month")
        assertNotNull(app.find("暂无数据")) // a month without activities lists none
    }

    @Test
    fun `A-CITY`() {
        login()
        open("/com/MSelectCityActivity")
        assertNotNull(app.find("保定"))
        // Picking a city opens its list, titled with that city, and queries by it.
        app.tap("深圳")
        assertTrue(app.current is ActiveCityActivity)
        assertEquals("深圳", text("bar_title"))
        assertEquals("深圳", sent("activityQueryByCity")["city"])
        assertNotNull(app.find("活动31"))
        app.tap("活动31")
        assertEquals("深圳市南山区科技园1号", text("tv_active_address"))
        // Two backs leave the detail and then the city list, returning to the picker for a second
        // city.
        app.back()
        app.back()
        app.tap("保定")
        assertEquals("保定", text("bar_title"))
    }

    @Test
    fun `A-NEARBY`() {
        open("/com/MSelectCityActivity")
        app.tap("深圳")
        // With city 附近 the route's coordinates reach the nearby-list request as given.
        app.route("/com/ActiveCityActivity", mapOf("city" to "附近", "locationCity" to "广州", "longitude" to "113.3", "latitude" to "23.1"))
        assertEquals("113.3", sent("activityNearList")["longitude"])
        assertNotNull(app.find("活动21"))
    }

    @Test
    fun `A-COMMENT`() {
        login()
        // The comment screen gets all its data as route extras, including an empty img.
        open("/com/ActiveCommentActivity", mapOf("oid" to "371", "title" to "活动71", "img" to "", "time" to "2026-06-02 14:00", "city" to "广州"))
        app.tap("tv_commit")
        // An empty comment sends no request at all.
        assertEquals(null, server.lastRequest("offlineComment"))
        app.type("et_active_comment", "很好 有收获")
        app.tap("tv_commit")
        assertEquals("371", sent("offlineComment")["oid"])
        assertEquals("评价成功", app.toastText())
    }

    /** Screens nothing navigates to (the job's dead code): started directly, as the system would. */
    private fun start(cls: Class<*>, vararg extras: Pair<String, String>) {
        app.launch()
        // NEW_TASK is required because startActivity is called on a non-activity context.
        val intent = Intent(app.app, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Every extra goes in as a string.
        extras.forEach { intent.putExtra(it.first, it.second) }
        app.app.startActivity(intent)
        app.settle()
    }

    @Test
    fun `A-MY-SIGNUPS`() {
        login()
        start(ActiveReportActivity::class.java)
        // The sign-up list asks with type 2.
        assertEquals("2", sent("myStudySignUpActivity")["type"])
        assertNotNull(app.find("活动71"))
    }

    @Test
    fun `A-SIGNUP-DONE share without share data`() {
        login()
        start(ActiveReportSuccessActivity::class.java)
        app.tap("tv_share_active")
        assertTrue(shadowOf(app.app as Application).latestPopupWindow!!.isShowing)
    }

    @Test
    fun `A-SHARE`() {
        login()
        open("/com/FActiveNewDetailActivity", mapOf("id" to "301"))
        // The bar's right icon opens the share popup.
        app.tap("bar_right_image")
        assertTrue(shadowOf(app.app as Application).latestPopupWindow!!.isShowing)
        assertEquals("￥ 19.90", text("tv_earnings_direct")) // an amount, not a link
    }

    @Test
    fun `A-ADD-CAL`() {
        home()
        app.tap("学习")
        app.tap("活动")
        app.tap("不同意")
        app.tap("线下活动1：经营沙龙")
        app.tap("tv_add_rili")
        app.tap("确定")
        // The calendar permission is granted, and at least a second passes before the toast is
        // read.
        app.permit(true)
        app.settle(minMillis = 1000)
        assertEquals("已添加到日历", app.toastText())
        app.tap("tv_add_rili")
        app.tap("确定")
        // The second time the app finds its calendar and adds the event to it again, as a phone keeps both.
        val calendars = app.app.contentResolver.query(Uri.parse("content://com.android.calendar/calendars"), null, null, null, null)!!
        assertEquals(1, calendars.count)
        val events = app.app.contentResolver.query(Uri.parse("content://com.android.calendar/events"), null, null, null, null)!!
        // Two adds leave one calendar and two events, both for the same activity.
        assertEquals(2, events.count)
        events.moveToFirst()
        assertEquals("活动1：经营沙龙", events.getString(events.getColumnIndex("title")))
        // The expected start is midnight of 2026-06-20 in the default time zone minus 86,400,000
        // ms, which is one day.
        val dayBefore = SimpleDateFormat("yyyy-MM-dd").parse("2026-06-20")!!.time - 24 * 3600 * 1000L
        assertEquals(dayBefore, events.getLong(events.getColumnIndex("dtstart")))
    }

    @Test
    fun `A-MAP`() {
        login()
        open("/com/FActiveNewDetailActivity", mapOf("id" to "301"))
        app.tap("tv_active_address")
        // Without a map app the tap only toasts; after the test installs one package, the same tap
        // offers a map choice.
        assertEquals("未安装地图应用", app.toastText())
        shadowOf(app.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        app.tap("tv_active_address")
        assertNotNull(app.find("高德地图"))
    }

    @Test
    fun `A-SIGNUP-LEGACY`() {
        login()
        start(FActiveDetailActivity::class.java, "id" to "301")
        assertEquals("活动1：经营沙龙", text("name_text"))
        app.tap("sign_button")
        assertEquals("请输入真实姓名", app.toastText())
        app.type("name_edit", "王五")
        // 123 gets the same ID toast the newer guest form gives.
        app.type("id_card_edit", "123")
        app.tap("sign_button")
        assertEquals("请输入正确的身份证号码", app.toastText())
        app.type("id_card_edit", "110101199003070011")
        app.tap("sign_button")
        // The name reaches the old sign-up request as truename.
        assertEquals("王五", sent("addActivitySignMsg")["truename"])
        assertTrue(app.current is FActiveEnsureSignUpActivity)
        // The confirmation screen shows 398.00 and 李四, neither typed by the test.
        assertNotNull(app.find("¥398.00"))
        assertNotNull(app.find("李四"))
    }

    @Test
    fun `A-LIVE-LIST`() {
        login()
        open("/com/ActiveCityActivity", mapOf("city" to "深圳", "locationCity" to "", "longitude" to "", "latitude" to ""))
        // Two courses are built in the test, the second leaving live at its default, and they
        // replace the screen's content through commitNow, which attaches the fragment
        // synchronously.
        val lives = mutableListOf(HomeNewBean.LiveCourse(id = "801", title = "门店直播课", publisher = "王老师", live = "直播中"),
            HomeNewBean.LiveCourse(id = "802", title = "经营回放课", publisher = "李老师"))
        (app.current as FragmentActivity).supportFragmentManager.beginTransaction()
            .replace(R.id.fl_content, HomeLiveFragment.newInstance(lives)).commitNow()
        app.settle()
        assertNotNull(app.find("经营回放课"))
        app.tap("门店直播课")
        assertTrue(opened("LiveDescDetailActivity"))
    }

    /** The activity tab's search: a suggested word lists the activities that carry it. */
    @Test
    fun `A-SEARCH`() {
        login()
        open("/com/ActiveFragmentActivity")
        app.tap("不同意")
        app.tap("iv_search_active")
        app.tap("经营沙龙")
        assertEquals("经营沙龙", sent("activitySearch")["word"])
        // A search result opens its detail, whose address is read to confirm which activity
        // opened.
        app.tap("线下活动42：经营沙龙")
        assertEquals("上海市浦东新区世纪大道1号", text("tv_active_address"))
    }
}
