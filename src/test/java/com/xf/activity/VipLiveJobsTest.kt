package com.xf.activity

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.widget.NumberPicker
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import cn.iwgang.countdownview.CountdownView
import com.xf.activity.bean.event.VipCourseListRefreshEvent
import com.xf.activity.ui.vip.fragment.VipCourseListFragment
import com.xf.activity.ui.vip.fragment.VipFragment
import com.xf.activity.ui.vip.fragment.VipInFragment
import com.xf.activity.util.SPUtils
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import kotlin.math.abs

/** The VIP, live, training-camp, study-plan and saved-item jobs, from their routes, against the backend stand-in. */
class VipLiveJobsTest : AppTest() {

    /**
     * Launches the app, writes the user id, login flag, phone and name into SPUtils, and only then
     * routes, so these values are already stored when the routed screen starts.
     */
    private fun open(path: String, extras: Map<String, String> = emptyMap()) {
        app.launch()
        SPUtils.put("uid", "10001")
        SPUtils.put("login", true)
        SPUtils.put("tel", "13800000000")
        SPUtils.put("name", "学员")
        app.route(path, extras)
    }

    /**
     * Fields of the latest recorded request to the path; the !! fails the test with a
     * NullPointerException when no request to that path was made.
     */
    private fun sent(path: String) = server.lastRequest(path)!!.fields

    /** Turns a wheel the way a finger does: the picker reports the new value to its listener. */
    private fun wheel(id: String, position: Int) {
        val picker = app.find(id) as NumberPicker
        // Setting the value does not notify the picker's listener, so the next line calls the
        // listener itself; the old value is always passed as 0.
        picker.value = position
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 0, position)
    }

    @Test
    fun `VIP-COURSES`() {
        open("/com/VipActivity", mapOf("type" to "1", "title" to "VIP课程"))
        // The page asks for its classifies with the route's type, then loads the home data of
        // classify 111.
        assertEquals("1", sent("vipV2Classify")["type"])
        assertEquals("111", sent("vipV2Home")["fid"])
        assertNotNull(app.find("领导力二十讲"))
        // 最新上架 lays out its second course on the page, though only the page scrolls (not the list itself).
        app.scroll("沟通的艺术", "into")
        assertTrue(onScreen("目标管理") && onScreen("沟通的艺术"))
        // The page scrolls to its end, so 最多学习's rows and 查看更多课程 (below the screen at first) show.
        app.scroll("tv_more_course_jump")
        assertTrue(onScreen("rv_vip_more") && onScreen("tv_more_course_jump"))
        app.tap("团队")
        // Switching to the 团队 tab reloads the home data, now for classify 112.
        assertEquals("112", sent("vipV2Home")["fid"])
        assertNotNull(app.find("团队协作五步法"))
        app.tap("tv_more_course_jump")
        // 查看更多课程 asks for the items of the tab that is selected (112), and the list page keeps the
        // route's title.
        assertEquals("112", sent("vipV2ClassItem")["fid"])
        assertEquals("VIP课程", text("bar_title"))
        assertNotNull(app.find("时间管理"))
        app.back()
        app.tap("iv_vip_home_banner")
        assertTrue(opened("VipOpenActivity"))
    }

    @Test
    fun `VIP-COURSES after a course list's view is rebuilt`() {
        open("/com/VipActivity", mapOf("type" to "1", "title" to "VIP课程"))
        // Walks down three fragment managers (page, inner pager, course list); each [0] throws if
        // that level has no such fragment.
        val list = (app.current as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VipFragment>()[0]
            .childFragmentManager.fragments.filterIsInstance<VipInFragment>()[0]
            .childFragmentManager.fragments.filterIsInstance<VipCourseListFragment>()[0]
        // Its view goes (a refresh arriving meanwhile) and comes back, as in a pager or the back stack; a refresh then loads.
        list.fragmentManager!!.beginTransaction().detach(list).commitNow()
        EventBus.getDefault().post(VipCourseListRefreshEvent("111"))
        app.settle()
        list.fragmentManager!!.beginTransaction().attach(list).commitNow()
        EventBus.getDefault().post(VipCourseListRefreshEvent("111"))
        app.settle()
        // The expected 2 counts the load made when the page opened, so exactly one of the two
        // posted refreshes reached the server.
        assertEquals(2, server.requests().count { it.path == "vipV2Home" && it.fields["fid"] == "111" })
        // The rebuilt lists show the courses again.
        assertNotNull(app.find("领导力二十讲"))
    }

    @Test
    fun `VIP-COURSES after the system recreates a course list`() {
        open("/com/VipActivity", mapOf("type" to "1", "title" to "VIP课程"))
        // Rotation or process death: the list comes back from its arguments and loads its own classify again.
        val c = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // A separate activity hosts a fresh list for classify 112. The filter on fid 112 and type
        // 1 leaves out the app page's own loads for 111, so the expected 2 are one load before the
        // recreation and one after it.
        c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, VipCourseListFragment.newInstance("112", "1", "VIP课程")).commitNow()
        app.settle()
        c.recreate()
        app.settle()
        assertEquals(2, server.requests().count { it.path == "vipV2Home" && it.fields["fid"] == "112" && it.fields["type"] == "1" })
    }

    @Test
    fun `VIP-OPEN`() {
        open("/com/VipOpenActivity", mapOf("position" to "1"))
        app.tap("btn_next")
        // 年度VIP's sheet totals 698.00.
        assertEquals("¥698.00", text("total_price_text"))
        app.tap("wx_pay")
        // A membership paid by WeChat is sent with purpose 20.
        assertEquals("20", sent("vipV2Wxpay")["purpose"])
        // The WeChat stand-in never reports a payment, so the membership stays unpaid.
        assertNotEquals("支付成功", app.toastText())
        // The 分类VIP page's own button opens its sheet at the chosen classify's price, and pays for that classify.
        app.tap("分类VIP")
        app.tap("营销VIP")
        app.tap("btn_next")
        assertEquals("¥299.00", text("total_price_text"))
        // Too low a balance offers recharging.
        app.tap("ye_pay")
        // A classify membership paid from the balance is sent with purpose 19 and that classify's
        // fid, 12.
        assertEquals("19", sent("vipV2BalancePay")["purpose"])
        assertEquals("12", sent("vipV2BalancePay")["fid"])
        app.tap("去充值")
        assertTrue(opened("MRechargeActivity"))
    }

    @Test
    fun `VIP-COURSES after the system recreates the page`() {
        open("/com/VipActivity", mapOf("type" to "1", "title" to "VIP课程"))
        // Rotation or process death: the page comes back from its arguments with its type, title and back button
        // (with no classify pages, so only this page is restored).
        server.answer("vipV2Classify", """{"result":"1","message":"","data":{"vip_img":"","classify":[]}}""")
        val c = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, VipFragment.newInstance(true, "2", "大师课")).commitNow()
        app.settle()
        c.recreate()
        app.settle()
        // The latest classify request comes from the restored page and still carries type 2 from
        // newInstance.
        assertEquals("2", sent("vipV2Classify")["type"])
        // c.get() returns the recreated activity, so this reads the restored title bar.
        assertEquals("大师课", c.get().findViewById<TextView>(R.id.bar_title).text.toString())
    }

    @Test
    fun `VIP-ACTIVITY`() {
        signIn("13800138000")
        app.tap("学习")
        app.tap("活动")
        app.tap("不同意")
        app.tap("tv_vip_active_all")
        app.tap("营销工作坊")
        assertEquals("营销工作坊", text("name_text"))
        // The detail of an activity already applied for shows 已报名 rather than a sign-up button.
        assertEquals("已报名", text("sign_button"))
        app.back()
        app.tap("报名")
        assertEquals("901", sent("vipApply")["oid"])
        // This account's apply string includes its ID-card number; the next test's account has
        // none and must enter one.
        assertTrue(sent("vipApply")["applyStr"]!!.contains("11010519491231002X"))
        assertTrue(opened("ActiveReportSuccessActivity"))
        assertEquals("王小明", text("tv_active_join_name"))
    }

    @Test
    fun `VIP-ACTIVITY without an ID card`() {
        signIn("13700137007")
        app.tap("我的")
        app.tap("vip_layout")
        app.tap("活动VIP")
        app.tap("tv_active_vip_next")
        app.tap("下一步")
        // The name is checked before the ID number.
        assertEquals("请输入真实姓名", app.toastText())
        app.type("et_active_real_name", "张三")
        app.type("et_active_card_number", "110105194912310")
        app.tap("下一步")
        // A 15-digit number is refused, and an error view appears; the 18-character number ending
        // in X is accepted.
        assertEquals("请输入正确的身份证号码", app.toastText())
        assertNotNull(app.find("tv_active_error"))
        app.type("et_active_card_number", "11010519491231002X")
        app.tap("下一步")
        assertTrue(opened("ActiveVipOpenOrderActivity"))
        // The open-order page loads the member plan of type 4.
        assertEquals("4", sent("vipV2Member")["type"])
        app.tap("微信支付")
        app.tap("tv_sure_open_active_vip")
        val order = sent("vipV2Wxpay")
        assertEquals("21", order["purpose"])
        // The WeChat order carries purpose 21 and the ID number typed on the previous page.
        assertEquals("11010519491231002X", order["idcard"])
        assertNotEquals("支付成功", app.toastText())
    }

    @Test
    fun `LIVE-WATCH`() {
        open("/com/LiveListActivity", mapOf("type" to "1"))
        app.tap("直播：高效沟通")
        assertEquals("701", sent("liveInfo")["id"])
        assertEquals("进入直播间", text("tv_enter_live"))
        app.tap("tv_enter_live")
        // From the detail, 进入直播间 opens the live room activity.
        assertTrue(opened("PLVLCCloudClassActivity"))
    }

    @Test
    fun `LIVE-WATCH after the last page`() {
        open("/com/LiveListActivity", mapOf("type" to "1"))
        // Evaluated on each call, so it reads the adapter's current row count.
        val rows = { ((app.find("common_recycler") as RecyclerView).adapter as BaseQuickAdapter<*, *>).data.size }
        val shown = rows()
        // Scrolling to the list's end asks for page 2.
        app.scroll("common_recycler")
        assertEquals("2", sent("liveList")["page"])
        app.row("common_recycler", 0)
        assertEquals("701", sent("liveInfo")["id"])
        app.back()
        // Coming back reloads page 1, which replaces the rows instead of appending to them, so the
        // count matches the one taken before page 2 loaded.
        assertEquals(shown, rows()) // page 1 again replaces the list
    }

    @Test
    fun `LIVE-BUY`() {
        open("/com/LiveDescDetailActivity", mapOf("liveId" to "702"))
        assertEquals("立即购买", text("tv_enter_live"))
        // The countdown runs to the start the live list gives (2030-12-30 20:00), give or take the phone's time zone.
        val listed = SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-12-30 20:00").time - System.currentTimeMillis()
        assertTrue(abs((app.find("countdownview") as CountdownView).remainTime - listed) < 86_400_000)
        app.tap("tv_enter_live")
        app.tap("微信支付")
        // The WeChat order carries the live's id as poid, and no success follows.
        assertEquals("702", sent("vipV2Wxpay")["poid"])
        assertNotEquals("支付成功", app.toastText())
        app.tap("tv_enter_live")
        app.tap("yue_pay")
        assertEquals("702", sent("vipV2BalancePay")["poid"])
        // A balance payment for the same live is reported at once as 支付成功.
        assertEquals("支付成功", app.toastText())
    }

    @Test
    fun `CAMP-FOLLOW`() {
        home()
        app.tap("销售冠军训练营")
        assertEquals("802", sent("liveCampInfo")["id"])
        app.tap("iv_tolive")
        // With no live running, the camp's live button only shows a toast.
        assertEquals("当前没有正在进行的直播", app.toastText())
        app.tap("第二课：成交技巧")
        // Tapping a lesson loads that lesson's detail by its own id, 8022.
        assertEquals("8022", sent("barCampInfo")["id"])
        assertEquals("第二课：成交技巧", text("tv_title"))
    }

    @Test
    fun `CAMP-ENROL`() {
        home()
        app.tap("训练营")
        app.tap("管理者训练营")
        assertEquals("801", sent("livePublicity")["id"])
        app.tap("tv_enter_live")
        app.type("edit_invaitation_code", "ABC123")
        // Each typed code is checked with the server; ABC123 leaves the full price, while QF2026
        // brings it to 0.00.
        assertEquals("ABC123", sent("liveCheckCode")["code"])
        assertTrue(text("price_text2")!!.contains("199.00"))
        app.type("edit_invaitation_code", "QF2026")
        assertEquals("0.00", text("price_text2"))
        app.tap("pay_button")
        // A zero-price enrolment is booked through CodeBuylive with the accepted code.
        assertEquals("QF2026", sent("CodeBuylive")["code"])
        assertEquals("预约成功", app.toastText())
        assertTrue(opened("LivePaySucessActivity"))
    }

    @Test
    fun `STUDY-PLAN`() {
        open("/com/SDrawPlanActivity", mapOf("cid" to "501,502", "type" to "1"))
        app.tap("draw_plan")
        // The plan is checked for a daily duration first, then for a start time.
        assertEquals("请设置每天学习时长", app.toastText())
        app.tap("select_study_long_time")
        wheel("mWheelPicker_hour", 1)
        app.tap("sure")
        // Wheel position 1 is one hour: shown as 01时00分 and sent as study_hour 01.
        assertEquals("01时00分", text("long_time_text"))
        app.tap("draw_plan")
        assertEquals("请设置每天开始学习时间", app.toastText())
        app.tap("select_remind_time")
        wheel("mWheelPicker_hour", 8)
        app.tap("sure")
        app.tap("draw_plan")
        val plan = sent("personDingZhiSubmit")
        assertEquals("501,502", plan["cids"])
        assertEquals("01", plan["study_hour"])
        // Hour position 8 is sent as 08:00.
        assertEquals("08:00", plan["remind_time"])
        assertTrue(opened("SCustomizedActivity"))
        assertNotNull(app.find("领导力二十讲"))
        // Routes to the plan page directly, outside the submit flow.
        app.route("/com/SCustomizedActivity")
        assertEquals("继续学习", text("continue_text"))
        assertNotNull(app.find("学习天数"))
        app.tap("adjustment_course")
        // The adjustment list starts with the two courses from the route's cid.
        assertNotNull(app.find("已选择 2 门课程"))
        app.tap("save_button")
        assertEquals("2", sent("personDingZhiChange")["type"])
        assertEquals("课程调整成功", app.toastText())
    }

    @Test
    fun `STUDY-PLAN after pickers closed unconfirmed`() {
        open("/com/SDrawPlanActivity", mapOf("cid" to "501,502", "type" to "1"))
        app.tap("select_study_long_time")
        wheel("mWheelPicker_hour", 1)
        app.tap("sure")
        app.tap("select_study_long_time")
        wheel("mWheelPicker_hour", 3)
        app.tap("cancel")
        app.tap("select_remind_time")
        wheel("mWheelPicker_hour", 8)
        app.tap("cancel")
        app.tap("draw_plan")
        val plan = sent("personDingZhiSubmit")
        // A pick closed with cancel leaves the earlier confirmed duration of 01 in place.
        assertEquals("01", plan["study_hour"])
        assertEquals("08:00", plan["remind_time"])
    }

    @Test
    fun `STAFF-COURSES`() {
        // num caps the selection: 1 here, 2 in the search test.
        open("/com/SAddCourseNewNewActivity", mapOf("isStaff" to "true", "id" to "88", "num" to "1", "flag" to "2", "tel" to "13900000000"))
        app.tap("save_button")
        assertEquals("你还没有选着任何课程呢", app.toastText())
        app.tap("领导力二十讲")
        app.tap("高效团队")
        // A second course over the cap of 1 is refused, so only 501 is saved.
        assertEquals("最多只能添加1门课程!", app.toastText())
        app.tap("save_button")
        val saved = sent("companyDingZhiAddCourse")
        assertEquals("88", saved["comid"])
        assertEquals("501", saved["cids"])
        assertEquals("课程添加成功", app.toastText())
    }

    @Test
    fun `STAFF-COURSES by search`() {
        open("/com/SAddCourseNewNewActivity", mapOf("isStaff" to "true", "id" to "88", "num" to "2", "flag" to "2", "tel" to "13900000000"))
        app.tap("bar_right_image")
        app.type("search_course_edit", "领导")
        app.send("search_course_edit")
        assertNotNull(app.find("领导力二十讲"))
        app.type("search_course_edit", "管理")
        app.send("search_course_edit")
        assertNotNull(app.find("目标管理"))
        // Row 1 of the search results for 管理 is course 506, and tapping it checks that course with
        // the server.
        app.row("common_recycler", 1)
        assertEquals("506", sent("companyDingZhiCheckCourse")["courseid"])
        assertEquals("已选择 1 个视频", text("num_text"))
    }

    @Test
    fun `MY-FAVOURITES`() {
        open("/com/SCollectionActivity")
        app.tap("旧版营销课")
        // A course that was taken down only shows a toast.
        assertEquals("该课程已下架", app.toastText())
        app.tap("cancel_collection")
        app.tap("确认")
        val cancel = sent("personalCenterMyCollectionCancel")
        assertEquals("501", cancel["id"])
        // A course favourite is cancelled with its id and type 1.
        assertEquals("1", cancel["type"])
        assertEquals("已取消收藏", app.toastText())
        app.tap("音频")
        app.tap("听懂财务报表")
        // The audio tab opens a voice item's detail by its id.
        assertEquals("302", sent("newvoice_info")["id"])
    }

    @Test
    fun `MY-FAVOURITES when the list fails to load`() {
        // Set before opening, so the first load of the list gets the failure and the retry
        // placeholder shows.
        server.answer("newpersonalCenterMyCollection", """{"result":"0","message":"获取失败"}""")
        open("/com/SCollectionActivity")
        assertTrue(onScreen("加载失败，点击重试"))
    }

    @Test
    fun `MY-PURCHASES`() {
        open("/com/SBuyCourseActivity")
        // Purchases open on the video tab.
        assertEquals("video", sent("myStudyBuyCourseList")["type"])
        assertNotNull(app.find("领导力二十讲"))
        app.swipe()
        app.swipe()
        // Two swipes reach the tab whose list is requested with type polyv and holds the live
        // courses.
        assertEquals("polyv", sent("myStudyBuyCourseList")["type"])
        assertNotNull(app.find("直播：高效沟通"))
    }
}
