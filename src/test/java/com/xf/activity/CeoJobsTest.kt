/*
 * Drives the CEO console as a user would. Each test signs in through the password screen, reaches
 * a screen by tapping from 我的 or by an ARouter route, then checks the texts shown and the fields
 * of the last request the server got on each endpoint. The figures on screen come from the
 * server's answers, which are reset before each test and can be replaced per endpoint with
 * server.answer. Dates are entered through the app's own dialogs: either the NumberPicker dialog
 * or the year/month wheels behind the calendar icon.
 */
package com.xf.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.CommonTabLayout
import com.xf.activity.bean.event.HomeRefreshEvent
import com.xf.activity.ui.ceo.*
import com.xf.activity.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.greenrobot.eventbus.EventBus
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The regional CEO console, from the route or tap the app uses, against the backend stand-in. */
class CeoJobsTest : AppTest() {

    /** The city CEO (or, for level 3, the regional agent) signs in and opens 我的, which stores the role level. */
    private fun signedIn(level: String = "1") {
        // Only "3" picks the second phone, so every other level value signs in as the same user.
        signIn(if (level == "3") "13700137017" else "13700137000")
        app.tap("我的")
    }

    /** Opens a route with Int and String extras, as the app's own callers do. */
    private fun go(path: String, vararg extras: Pair<String, Any>) {
        val card = ARouter.getInstance().build(path)
        // Int values go in with withInt and all others as strings: "sheng_id" to 330000 becomes an
        // Int extra, while "id" to "302" stays a String.
        extras.forEach { (k, v) -> if (v is Int) card.withInt(k, v) else card.withString(k, v.toString()) }
        // Starts from the current activity, or from the application when no activity is shown.
        card.navigation(app.current ?: app.app)
        // Lets the new screen start and its requests be answered before the test reads it.
        app.settle()
    }

    /** The console, opened from 我的 → 总裁. */
    private fun console(level: String = "1") {
        signedIn(level)
        app.tap("tv_ceo")
    }

    /**
     * The !! fails the test when the endpoint was never called; values are looked up by field name
     * as strings.
     */
    private fun sent(path: String) = server.lastRequest(path)!!.fields
    private fun shown(target: String) = app.find(target) != null
    private fun enabled(id: String) = app.find(id)!!.isEnabled
    /**
     * The tab index counts from 0. The badge is the second child of the tab's view, inside the
     * layout's first child (the strip), and reads as null unless visible. A caller may pass an
     * earlier screen to read its badge after another screen has opened.
     */
    private fun badge(tab: Int, screen: android.app.Activity = app.current!!): String? {
        val tabs = screen.findViewById<CommonTabLayout>(R.id.tab_layout)
        val strip = tabs.getChildAt(0) as ViewGroup
        val b = (strip.getChildAt(tab) as ViewGroup).getChildAt(1) as TextView
        return if (b.visibility == View.VISIBLE) b.text.toString() else null
    }

    /** Sets the picker dialog now shown to a date and confirms it. */
    private fun pickDate(c: Calendar) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val pickers = ArrayList<NumberPicker>()
        // Collects the dialog's pickers depth-first in layout order, so index 0 is taken as year,
        // 1 as month and 2, when present, as day.
        fun walk(v: View) { if (v is NumberPicker) pickers.add(v) else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(root)
        val years = pickers[0].displayedValues
        // The year picker shows strings, so its index is found by prefix. A year not listed gives
        // -1, which is raised to 0, the first entry.
        pickers[0].value = years.indexOfFirst { it.startsWith(c.get(Calendar.YEAR).toString()) }.coerceAtLeast(0)
        // Calendar months count from 0, so December (11) sets the month picker to 12.
        pickers[1].value = c.get(Calendar.MONTH) + 1
        if (pickers.size > 2) pickers[2].value = c.get(Calendar.DAY_OF_MONTH)
        app.tap("确定")
    }

    /** Opens the calendar icon's year/month wheels, turns them to the month and confirms it. */
    private fun pickMonth(year: String, month: String) {
        app.tap("bar_right_image")
        // The wheels are set by typing the value into them rather than by scrolling.
        app.type("mWheelPicker_1", year)
        app.type("mWheelPicker_2", month)
        app.tap("确定")
    }

    /**
     * A negative n goes back in time; Calendar.add carries over month and year ends.
     */
    private fun daysFromNow(n: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, n) }

    @Test
    fun `CEO-HOME`() {
        console()
        assertTrue(app.current is CEOMainActivity)
        // The console asks for unread messages under the signed-in uid, 10016.
        assertEquals("10016", sent("ceoMsgUnreadNumber")["uid"])
        // Tab 1 is the second tab; its badge shows 3 unread.
        assertEquals("3", badge(1))
        assertTrue(shown("数据") && shown("消息"))
    }

    @Test
    fun `CEO-DASH`() {
        console()
        assertTrue(text("tv_today_add_user")!!.contains("7"))
        assertTrue(text("tv_today_add_income")!!.contains("25.00"))
        // The eye icon masks today's income as ***.
        app.tap("iv_cardView_add_income_eye")
        assertTrue(text("tv_today_add_income")!!.contains("***"))
        assertTrue(shown("cl_task"))
        assertEquals("60%", text("tv_task_complete_rate"))
        // Closing and relaunching as level 3 shows the console without the task and active cards.
        app.close()
        console("3")
        assertFalse(shown("cl_task"))
        assertFalse(shown("cl_active"))
    }

    @Test
    fun `CEO-RANK`() {
        console()
        app.scroll("stl_ceo_data")
        val tabs = app.find("stl_ceo_data")!!
        val at = IntArray(2).also { tabs.getLocationInWindow(it) }
        // The bottom of the tab strip (its window y plus its height) must lie within the window
        // after the scroll.
        assertTrue(at[1] + tabs.height <= tabs.rootView.height) // the rank tabs scroll into reach
        assertTrue(shown("西湖区"))
        // The page scrolls down to the ranking's rows.
        app.scroll("滨江区")
        assertTrue(onScreen("滨江区"))
        // The ranking rows are loaded through son_allowance.
        assertTrue(server.lastRequest("son_allowance") != null)
        app.tap("西湖区")
        assertTrue(app.current is CEONextDataActivity)
        // Tapping 西湖区 sends its area id 330106 as qu_id.
        assertEquals("330106", sent("region_data")["qu_id"])
    }

    @Test
    fun `CEO-REGION`() {
        signedIn()
        go("/com/CEONextDataActivity", "title" to "李区总", "sheng_id" to 330000, "shi_id" to 330100, "qu_id" to 330106)
        assertEquals("李区总", text("tv_user_name"))
        assertEquals("13600136000", text("tv_contact_number"))
        // Int route extras reach the request as decimal strings.
        assertEquals("330100", sent("region_data")["shi_id"])
        assertEquals("今日收益\n¥15.00", text("tv_today_add_income"))  // as the rank's and income list's 西湖区 row
        assertEquals("本月新增\n56 人", text("tv_month_add_user"))
        app.tap("tv_ceo_qu")
        assertTrue(app.current is CEOAreaListActivity)
    }

    @Test
    fun `CEO-USERS`() {
        console()
        app.tap("tv_month_add_user")
        // 本月新增 asks for date_type thismonth, while 今日新增 asks for today.
        assertEquals("thismonth", sent("user_index")["date_type"])
        assertEquals("本月新增", text("bar_title"))
        app.back()
        app.tap("tv_today_add_user")
        assertTrue(app.current is CEOAddUserActivity)
        assertEquals("today", sent("user_index")["date_type"])
        assertTrue(shown("学员A"))
        assertEquals("默认排序", text("tv_sort"))
        app.tap("tv_sort")
        app.tap("注册时间")
        // Picking 注册时间 in the sort menu sends rank time.
        assertEquals("time", sent("user_index")["rank"])
    }

    @Test
    fun `CEO-INCOME-LIST`() {
        console()
        app.tap("tv_month_add_income")
        assertEquals("本月收益", text("bar_title"))
        app.back()
        app.tap("tv_today_add_income")
        assertTrue(app.current is CEOAddIncomeActivity)
        assertTrue(text("tv_ceo_month_income")!!.contains("25.00"))
        assertTrue(shown("15.00")) // 西湖区's share of today's 25.00
        app.tap("西湖区")
        // Tapping a region row reloads with its qu_id, and the headline turns to that region's
        // 15.00.
        assertEquals("330106", sent("region_allowance")["qu_id"])
        assertTrue(text("tv_ceo_month_income")!!.contains("15.00"))
        app.back()
        app.back()
        // A picked month answers its own figures, down to a region's agents, not this month's.
        app.tap("tv_month_add_income")
        pickMonth("2026", "11")
        assertEquals("2026-11", sent("son_allowance")["date"])
        // November's total, 410.00, equals its two region rows, 250.00 and 160.00.
        assertEquals("¥410.00", text("tv_ceo_month_income"))
        assertTrue(shown("250.00") && shown("160.00") && !shown("340.00"))
        app.tap("西湖区")
        assertEquals("本月收益", text("bar_title"))
        assertEquals("2026-11", sent("agent_allowance")["date"])
        // 西湖区's 250.00 equals its agent rows, 150.00 and 100.00.
        assertEquals("¥250.00", text("tv_ceo_month_income"))
        assertTrue(shown("150.00") && shown("100.00"))
        app.back()
        app.tap("滨江区") // each region answers by its own id, not as 西湖区
        assertEquals("¥160.00", text("tv_ceo_month_income"))
        app.back()
        pickMonth("2026", "10")
        // October 2026 has no figures: the total is ¥0.00 and no region rows appear.
        assertEquals("¥0.00", text("tv_ceo_month_income"))
        assertFalse(shown("西湖区"))
    }

    @Test
    fun `CEO-AGENTS`() {
        signedIn()
        go("/com/CEOAgentListActivity", "title" to "代理商", "sheng_id" to 330000, "shi_id" to 330100, "qu_id" to 330106)
        assertTrue(shown("代理商甲"))
        app.tap("代理商甲")
        assertTrue(app.current is CEOAgentDetailActivity)
        app.back()
        app.back()
        // Only qu_id changes, from 330106 to 330108.
        go("/com/CEOAgentListActivity", "title" to "代理商", "sheng_id" to 330000, "shi_id" to 330100, "qu_id" to 330108)
        assertTrue(shown("代理商丙") && !shown("代理商甲")) // 滨江区 lists its own agents, not 西湖区's
    }

    @Test
    fun `CEO-AGENT-DETAIL`() {
        signedIn()
        go("/com/CEOAgentDetailActivity", "aid" to 502)
        // The Int aid 502 arrives in the request as the string "502".
        assertEquals("502", sent("agent_detail")["aid"])
        assertEquals("代理商乙", text("tv_user_name"))
        assertTrue(shown("学员D"))
    }

    @Test
    fun `CEO-SUBCEOS`() {
        signedIn()
        go("/com/CEOAreaListActivity", "title" to "区总裁", "sheng_id" to 330000, "shi_id" to 330100)
        assertTrue(shown("李区总") && shown("周区总"))
        // A row for 周区总 opens another area list, while a row for 李区总 opens its region data.
        app.tap("周区总")
        assertTrue(app.current is CEOAreaListActivity)
        app.tap("李区总")
        assertTrue(app.current is CEONextDataActivity)
    }

    @Test
    fun `CEO-ORDERS`() {
        console()
        app.tap("tv_to_new_order")
        assertTrue(app.current is CEOOrderListActivity)
        assertEquals("订单金额  598.00", text("descText"))
        // The month label shows the same date the order request sent.
        assertEquals(sent("order")["date"], text("month_text"))
        app.tap("btn_start_time")
        // Calendar months count from 0, so 11 is December and the request carries 2026-12-01.
        pickDate(Calendar.getInstance().apply { set(2026, 11, 1) })
        assertEquals("2026-12-01", sent("order")["date"])
        assertEquals("订单金额  0.00", text("descText"))
    }

    @Test
    fun `CEO-ACTIVE-USERS`() {
        console()
        app.tap("tv_to_active_user")
        assertTrue(app.current is CEOActiveUserActivity)
        assertTrue(text("tv_today_reg_user")!!.contains("16"))
        app.tap("tv_browse_week_reg")
        assertTrue(app.current is CEOActiveUserListActivity)
        assertTrue(shown("学员A"))
    }

    @Test
    fun `CEO-MINE`() {
        console("3")
        app.tap("我的")
        assertEquals("区代理小孙", text("name_text"))
        assertEquals("区代理", text("area_text"))
        assertEquals("1560.00", text("price_text"))
        // desc_text2 toggles the mask on the amount.
        app.tap("desc_text2")
        assertEquals("***", text("price_text"))
        // A reload keeps the amount masked.
        EventBus.getDefault().post(HomeRefreshEvent(true))
        app.settle()
        assertEquals("***", text("price_text"))
        app.tap("赵区总")
        // Tapping a CEO who has no phone number shows this toast.
        assertEquals("该总裁暂未填写手机号码", app.toastText())
    }

    @Test
    fun `CEO-MEMBERS`() {
        console()
        app.tap("我的")
        app.tap("number_text")
        assertTrue(app.current is CEOActiveSignUpListActivity)
        assertTrue(shown("小陈"))
        assertTrue(server.lastRequest("ceoMyMemberList") != null)
    }

    @Test
    fun `CEO-WITHDRAW`() {
        console()
        app.tap("我的")
        app.tap("mine_income")
        assertTrue(app.current is CEOIncomeActivity)
        assertEquals("¥1560.00", text("price_text"))
        assertTrue(shown("本月收益") && shown("累计收益"))
        app.tap("submit_btn")
        assertTrue(opened("MWithdrawalUserActivity"))
    }

    @Test
    fun `CEO-WITHDRAW in review`() {
        // Replaces the server's answer for ceoMyShouYiTiXian in this test. The reason text it
        // carries is longer than the status title checked below.
        server.answer("ceoMyShouYiTiXian", """{"result":"1","message":"","data":{"renzhengType":"1","renzhengState":"1","bankCardRenZheng":"1","notAllowTiXian":"2","tixianReason":"提现审核中，请耐心等待","canTiXianYue":"10.00"}}""")
        signedIn()
        go("/com/CEOIncomeActivity")
        app.tap("status_btn")
        assertEquals("提现审核中", text("status_title_txt"))
    }

    @Test
    fun `CEO-WITHDRAW company card rejected`() {
        // A different set of codes leads to the bank card status. Its 重新添加 button must start
        // MBankAddActivity, and opened counts only activities that actually started.
        server.answer("ceoMyShouYiTiXian", """{"result":"1","message":"","data":{"renzhengType":"2","renzhengState":"1","bankCardRenZheng":"2","notAllowTiXian":"1","canTiXianYue":"10.00"}}""")
        signedIn()
        go("/com/CEOIncomeActivity")
        app.tap("status_btn")
        assertEquals("银行卡审核失败", text("status_title_txt"))
        app.tap("重新添加")
        assertTrue(opened("MBankAddActivity"))
    }

    @Test
    fun `CEO-INCOME-DETAIL`() {
        console()
        app.tap("我的")
        app.tap("price_text")
        assertTrue(app.current is CEOIncomeDetailActivity)
        assertTrue(shown("会员开通收益"))
        app.tap("bar_right_image")
        app.tap("确定")
        // nian_yue has a four-digit year and a two-digit month, such as 2026-12.
        assertTrue(sent("ceoMyShouYiDetail")["nian_yue"]!!.matches(Regex("\\d{4}-\\d{2}")))
        // A month without entries lists none of another month's.
        assertFalse(shown("会员开通收益"))
    }

    @Test
    fun `CEO-ACT-LIST`() {
        console()
        app.tap("我的")
        app.tap("mine_active")
        assertTrue(app.current is CEOActiveOrTaskActivity)
        assertTrue(shown("线下沙龙1"))
        assertEquals("1", sent("ceoMyActivityList")["type"])
        app.swipe()
        // The first tab lists with type 1; swiping to the second sends type 2.
        assertEquals("2", sent("ceoMyActivityList")["type"])
        assertTrue(shown("线下沙龙2"))
        // From the data tab, a picked month lists that month's activities alone (all are in December).
        app.back()
        app.tap("数据")
        app.tap("tv_active_doing")
        pickMonth("2026", "11")
        // The list opened from the data tab sends the picked month as date 2026-11.
        assertEquals("2026-11", sent("ceoMyActivityList")["date"])
        assertFalse(shown("线下沙龙1"))
    }

    @Test
    fun `CEO-ACT-CREATE`() {
        console()
        app.tap("我的")
        app.tap("mine_active")
        app.tap("bar_submit")
        assertTrue(app.current is CEOActiveTemplateActivity)
        app.tap("模板：家长课堂")
        assertTrue(app.current is CeoActiveTemplateDetailActivity)
        app.tap("use_button")
        assertTrue(app.current is CEOEditActiveActivity)
        // Stores a one-province, one-city, one-area list under pca before the city and area
        // pickers open.
        SPUtils.put("pca", """[{"name":"浙江省","city":[{"name":"杭州市","area":["西湖区"]}]}]""")
        assertFalse(enabled("submit_button"))
        app.type("address_text", "文三路1号")
        app.type("t_name_text", "刘老师")
        app.type("price_text", "99")
        app.type("number_text", "50")
        app.tap("city_text"); app.tap("确定")
        app.tap("area_text"); app.tap("确定")
        // The deadline, start and end are 5, 6 and 7 days ahead, each after the one before.
        app.tap("deadline_text"); pickDate(daysFromNow(5))
        app.tap("start_time_text"); pickDate(daysFromNow(6))
        assertFalse(enabled("submit_button"))
        // The date picked last enables 提交, and its value is sent.
        app.tap("end_time_text"); pickDate(daysFromNow(7))
        assertTrue(enabled("submit_button"))
        val end = text("end_time_text")
        app.tap("submit_button")
        // type 2 and etime (the end time as shown) are both read from the one ceoActivityTempEdit
        // request.
        assertEquals(listOf("2", end), listOf("type", "etime").map(sent("ceoActivityTempEdit")::get))
        assertEquals("提交成功", app.toastText())
    }

    @Test
    fun `CEO-ACT-VIEW`() {
        console()
        app.tap("我的")
        app.tap("mine_active")
        app.swipe()
        app.tap("线下沙龙2")
        assertEquals("线下沙龙2", text("name_text"))
        assertTrue(text("sign_text")!!.contains("12"))
        app.tap("添加复盘")
        assertTrue(app.current is CEOReplayActiveActivity)
    }

    @Test
    fun `CEO-ACT-SIGNUPS`() {
        signedIn()
        // Both extras are strings, so both go in with withString.
        go("/com/CeoActiveTemplateDetailActivity", "id" to "302", "flag" to "1")
        app.tap("sign_text")
        assertTrue(app.current is CEOActiveSignUpListActivity)
        app.tap("小林")
        assertTrue(app.current is CEOUserDetailActivity)
        assertEquals("小林", text("tv_real_name"))
        assertTrue(shown("读书会"))
    }

    @Test
    fun `CEO-REVIEW-WRITE`() {
        signedIn()
        go("/com/CEOReplayActiveActivity", "id" to "301")
        assertFalse(enabled("submit_button"))
        app.type("content_edit", "活动顺利")
        assertFalse(enabled("submit_button"))
        // Grants photo access, opens the picker with +, picks two photos and confirms; img then
        // carries them comma-separated.
        pickPhotos("+", "图片1", "图片3")
        assertTrue(enabled("submit_button"))
        app.tap("submit_button")
        assertEquals("301", sent("ceoMyActivityReplay")["id"])
        assertEquals(2, sent("ceoMyActivityReplay")["img"]!!.split(",").size)
        assertEquals("发布成功", app.toastText())
    }

    @Test
    fun `CEO-REVIEW-VIEW`() {
        signedIn()
        go("/com/CEOActiveDetailActivity", "id" to "301")
        assertEquals("线下沙龙", text("name_text"))
        app.tap("send_button")
        assertEquals("请输入内容。。。", app.toastText())
        app.type("content_edit", "很棒")
        app.tap("send_button")
        // The comment text is URL-encoded in the request, so it is decoded before comparing.
        assertEquals("很棒", java.net.URLDecoder.decode(sent("add_comment")["content"], "UTF-8"))
        assertTrue(shown("很棒"))
    }

    @Test
    fun `CEO-TASK-LIST`() {
        console()
        app.tap("我的")
        app.tap("mine_task")
        assertTrue(app.current is CEOActiveOrTaskActivity)
        // The task list loads through the my endpoint.
        assertTrue(server.lastRequest("my") != null)
        assertTrue(shown("完成率"))
        // The performance task has done 3000 of 10000; a finished task has reached its target.
        assertTrue(shown("30%"))
        app.tap("已完成")
        assertTrue(shown("100%"))
        // From the data tab, a picked month lists that month's tasks alone (all run in December).
        app.back()
        app.tap("数据")
        app.tap("tv_task_doing")
        pickMonth("2026", "11")
        assertEquals("2026-11", sent("son")["date"])
        assertFalse(shown("完成率"))
    }

    @Test
    fun `CEO-TASK-DETAIL`() {
        signedIn()
        go("/com/CEOTaskDetailActivity", "task_id" to 402)
        // The Int task_id 402 arrives as "402".
        assertEquals("402", sent("show")["task_id"])
        assertEquals("40%", text("rate_text"))
        go("/com/CEOTaskDetailActivity", "task_id" to 412)
        assertEquals("3000", text("finish_text"))
        // 3000 finished gives 30%, as for the list's performance task.
        assertEquals("30%", text("rate_text"))
    }

    @Test
    fun `CEO-TASK-ADD`() {
        signedIn()
        go("/com/CEOAddTaskActivity")
        // The preselected 活动 type names its inputs before any tap.
        assertEquals("活动规模", text("desc_text1"))
        app.tap("拉新")
        app.type("number_text", "20")
        // The picker starts at this year, so on 1 January there is no earlier day to pick.
        val past = daysFromNow(-1)
        if (past.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            app.tap("start_time_parent"); pickDate(past)
            assertEquals("当前所选时间无效", app.toastText())
            // When no view matches, text returns null, which also counts as empty here.
            assertEquals("", text("start_time_text") ?: "")
        }
        app.tap("start_time_parent"); pickDate(daysFromNow(1))
        app.tap("end_time_parent"); pickDate(daysFromNow(30))
        assertTrue(enabled("next_button"))
        app.tap("next_button")
        assertTrue(app.current is CEOContactsActivity)
        app.tap("发送")
        // Tapping 发送 with no recipient picked sends no request.
        assertNull(server.lastRequest("ceoTaskAdd"))
        app.tap("李区总")
        assertTrue(enabled("push_button"))
        app.tap("发送")
        // 李区总 is sent as target_id 330106.
        assertEquals("330106", sent("ceoTaskAdd")["target_id"])
        assertEquals("任务发布成功", app.toastText())
    }

    @Test
    fun `CEO-NOTICE`() {
        console()
        app.tap("消息")
        app.swipe()
        app.tap("发通知")
        assertTrue(app.current is CEOPushNoticeActivity)
        assertFalse(enabled("next_button"))
        app.type("title_edit", "年终会议")
        app.type("content_edit", "请准时参加")
        app.tap("next_button")
        assertTrue(app.current is CEOContactsActivity)
        // For a notice, the contacts screen lists 区总裁.
        assertEquals("区总裁", text("type_text"))
        app.tap("发送")
        assertNull(server.lastRequest("ceoMsgSend"))
        // Only after 全部 is tapped does 发送 send the notice.
        app.tap("全部")
        app.tap("发送")
        // The title is URL-encoded in the request, so it is decoded before comparing.
        assertEquals("年终会议", java.net.URLDecoder.decode(sent("ceoMsgSend")["title"], "UTF-8"))
        assertEquals("通知发送成功", app.toastText())
    }

    @Test
    fun `CEO-MSG`() {
        console()
        app.tap("消息")
        assertTrue(shown("新会员加入"))
        // The messages screen is kept because tapping a message opens another screen.
        val messages = app.current!!
        app.tap("新会员加入")
        assertEquals("1", sent("ceoMsgClick")["id"])
        // The click reports id 1, and the badge on the kept screen drops to 2.
        assertEquals("2", badge(1, messages))
        assertTrue(opened("MMemberDetailActivity"))
    }
}
