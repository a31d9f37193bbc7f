/*
 * Opens Me-tab screens for event organising, a company academy and CEO look-ups, acts on them as a
 * user would, and checks both the text shown and the fields of requests sent to the test server.
 * Most tests reach a screen through open, which launches, stores a signed-in uid and routes to a
 * path with string extras; the other tests sign in with a phone number and tap through the Me tab.
 * sent reads the fields of the newest request to a path, whole tests that a view is fully on
 * screen, and search presses the keyboard's search key.
 */
package com.xf.activity

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.xf.activity.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.net.URLEncoder

/** The Me-tab event organiser, company academy and CEO look-up jobs, from their routes. */
class MineAcademyJobsTest : AppTest() {

    private fun open(path: String, extras: Map<String, String> = emptyMap()) {
        // The app is launched first, the sign-in preferences are written next, and routing comes
        // last, so the routed screen starts with them already stored.
        app.launch()
        SPUtils.put("uid", "10001")
        SPUtils.put("login", true)
        app.route(path, extras)
    }

    /**
     * !! fails the test at once when no request to that path was recorded.
     */
    private fun sent(path: String) = server.lastRequest(path)!!.fields

    /** Whether the whole view with this id name (or text) lies on the screen: no parent or screen edge cuts any of it off. */
    private fun whole(target: String) = app.find(target)!!.let { v -> Rect().let { v.getGlobalVisibleRect(it) && it.height() == v.height } }

    /** Presses the keyboard's search key in a text field, as the user does to search. */
    private fun search(id: String) {
        (app.find(id) as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        app.settle()
    }

    @Test
    fun `MINE-EVENT-MANAGE`() {
        signIn("13700137014")
        app.tap("我的")
        app.tap("活动管理")
        assertEquals("活动管理", text("bar_title"))
        // The list opens with type 1 of activity_home; the history button later asks for type 2.
        assertEquals("1", sent("activity_home")["type"])
        app.tap("门店增长沙龙")
        // An event under review answers a tap with a toast instead of opening, while its signup
        // and check-in counts still show.
        assertEquals("该活动正在审核中。。。", app.toastText())
        assertTrue(text("报名 2") != null && text("签到 1") != null)
        app.tap("新品发布分享会")
        assertTrue(opened("MActivityDetailActivity"))
        app.back()
        app.tap("社群运营训练营")
        assertEquals("活动海报不清晰，请重新上传", text("reason_text"))
        // Deleting the rejected event sends its id 504, which is checked after a 500 ms settle.
        app.tap("delete")
        app.settle(500)
        assertEquals("504", sent("del_activity")["aid"])
        app.tap("active_history")
        assertEquals("2", sent("activity_home")["type"])
        assertTrue(text("年终经营复盘会") != null && text("春季会员答谢会") != null)
        app.back()
        app.tap("active_profit")
        // The profit page shows the total 5970.00.
        assertTrue(text("5970.00") != null)
    }

    @Test
    fun `MINE-EVENT-PUBLISH`() {
        open("/com/MActivityReleaseActivity")
        // 发布预览 (red, set by the screen) reads on the bar, and the fields say what they take.
        assertTrue((app.find("action_bar")!!.background as android.graphics.drawable.ColorDrawable).color != (app.find("bar_submit") as android.widget.TextView).currentTextColor)
        assertEquals("活动主题", (app.find("theme_text") as EditText).hint.toString())
        // The stored cover is a long string; a length over 100 shows only that something of size
        // was saved.
        pickPhotos("cover_layout", "图片1")
        assertTrue(SPUtils.get("cover_img", "").toString().length > 100)
        app.type("theme_text", "夏季沙龙")
        // Only the theme is filled in, so publishing is refused with a toast and no fabu_activity
        // request goes out.
        app.tap("bar_submit")
        assertEquals("请完善活动信息后再发布", app.toastText())
        assertNull(server.lastRequest("fabu_activity"))
        // The id 504 and flag 1 reopen the same screen to edit an existing event, filled with its
        // theme.
        app.route("/com/MActivityReleaseActivity", mapOf("id" to "504", "flag" to "1"))
        assertEquals("社群运营训练营", text("theme_text"))
        // bar_submit is tapped twice, and after the second tap fabu_activity carries aid 504.
        app.tap("bar_submit")
        app.tap("bar_submit")
        assertEquals("504", sent("fabu_activity")["aid"])
        assertTrue(text("修改成功") != null)
    }

    @Test
    fun `MINE-EVENT-SIGNUPS`() {
        open("/com/MActivityDetailActivity", mapOf("id" to "503"))
        assertEquals("503", sent("activity_manage")["aid"])
        assertTrue(text("张三") != null && text("李四") != null)
        open("/com/MActivitySearchActivity", mapOf("id" to "503"))
        // A search with an empty field gives a toast; the typed number then narrows the list to 李四
        // alone.
        search("phone_edit")
        assertEquals("请输入手机号", app.toastText())
        app.type("phone_edit", "13800000002")
        search("phone_edit")
        assertTrue(text("李四") != null && text("张三") == null)
    }

    @Test
    fun `MINE-EVENT-CHECKIN`() {
        open("/com/MCheckRecordActivity", mapOf("id" to "503"))
        assertTrue(text("王五") != null && text("赵六") != null)
        open("/com/MActivityDetailActivity", mapOf("id" to "503"))
        app.tap("bar_submit")
        app.tap("qr_code")
        // The check-in count reads signed over total, 1 of 2, before any ticket is entered.
        assertEquals("签到人数 1/2", text("sign_num_text"))
        // Ticket code B999 is refused with a toast, while A002 finds 李四, who is then signed in.
        app.type("code_edit", "B999")
        app.tap("ensure_button")
        assertEquals("无效的票码", app.toastText())
        app.type("code_edit", "A002")
        app.tap("ensure_button")
        assertEquals("李四", text("name_text"))
        app.tap("sign_button")
        assertEquals("签到成功", app.toastText())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `MINE-EVENT-CHECKIN by QR photo`() {
        app.qr("A002")
        open("/com/MActivityDetailActivity", mapOf("id" to "503"))
        app.tap("bar_submit")
        pickPhotos("scan_button", "图片4")
        assertEquals("李四", text("name_text"))
        // A photo without a code after that check signs no one.
        pickPhotos("scan_button", "图片1")
        assertEquals("未识别到二维码", app.toastText())
        app.tap("sign_button")
        // The failed scan leaves nothing to sign: the sign button sends no check-in, even though
        // 李四 was found earlier.
        assertNull(server.lastRequest("activityQianDao"))
    }

    @Test
    fun `MINE-EVENT-TEAM`() {
        open("/com/MTeamManagerActivity")
        assertTrue(text("小陈") != null && text("小林") != null)
        app.tap("cancel_text")
        // The first row's cancel sends manager id 71 and drops 小陈 from the list.
        assertEquals("71", sent("managerDel")["id"])
        assertNull(text("小陈"))
        app.route("/com/MTeamManagerActivity")
        (app.find("common_recycler") as ViewGroup).run { (0..1).forEach { getChildAt(it).findViewById<View>(R.id.cancel_text).performClick() } }
        app.settle()
        assertNull(text("小陈"))
        open("/com/MAddManagerActivity")
        search("phone_edit")
        assertEquals("请输入手机号", app.toastText())
        app.type("phone_edit", "13700000009")
        search("phone_edit")
        // The typed number is sent as tel, and the match 小周 is listed.
        assertEquals("13700000009", sent("managerSearch")["tel"])
        assertTrue(text("小周") != null)
        app.route("/com/MAscriptionOrganizeActivity")
        assertEquals("深圳学堂活动组", text("name_text"))
        app.tap("out_button")
        // Leaving the organisation needs the dialog's 确认 before the toast shows.
        app.tap("确认")
        assertEquals("已退出组织", app.toastText())
    }

    @Test
    fun `MINE-ACADEMY-HOME`() {
        signIn("13700137015")
        app.tap("我的")
        app.tap("企业管理")
        assertEquals("企业商学院", text("bar_title"))
        assertEquals("杭州示例科技商学院", text("name_text"))
        app.tap("manager")
        assertTrue(opened("MDepartmentsActivity"))
    }

    @Test
    fun `MINE-ACADEMY-BRAND`() {
        open("/com/MEnterpriseAddActivity")
        assertEquals("示例商学院", text("name_edit"))
        // A single space counts as an empty name, so saving is refused with a toast.
        app.type("name_edit", " ")
        app.tap("bar_submit")
        assertEquals("请完善企业定制内容再保存", app.toastText())
        app.type("name_edit", "新商学院")
        app.tap("bar_submit")
        // The new name goes out as the name field, followed by a save toast.
        assertEquals("新商学院", sent("companyDingZhiEditSecond")["name"])
        assertEquals("保存成功", app.toastText())
    }

    @Test
    fun `MINE-ACADEMY-DEPTS`() {
        signIn("13700137015")
        app.tap("我的")
        app.tap("企业管理")
        app.tap("manager")
        assertTrue(text("市场部") != null)
        // A finger on the second row beside its texts, as on a phone.
        app.row("common_recycler", 1)
        assertTrue(opened("MDepartmentUsersActivity"))
        // The second row is department 12, whose staff list includes 吴员工.
        assertEquals("12", sent("departmentStaff")["did"])
        assertTrue(text("吴员工") != null)
    }

    @Test
    fun `MINE-ACADEMY-STAFF-ADD`() {
        open("/com/MStaffAddActivity")
        // Asking for a code before any phone number is typed gives a toast.
        app.tap("send_code_button")
        assertEquals("请输入手机号", app.toastText())
        app.type("name_edit", "孙员工")
        app.type("phone_edit", "13900000003")
        app.tap("tv_select_department")
        app.scroll("tv_dismiss")
        // After the page scrolls to the dismiss button, both the first department and the button
        // must be fully visible, so the panel's list is not cut off.
        assertTrue(whole("市场部") && whole("tv_dismiss"))
        app.tap("销售部")
        // The area picker shares the panel's list: scrolling the page shows each of its rows whole.
        app.tap("left_layout")
        app.scroll("tv_dismiss")
        assertTrue(whole("中国大陆 +86") && whole("中国香港 +852") && whole("中国澳门 +853"))
        app.tap("tv_dismiss")
        app.type("position_edit", "店长")
        // net_button sends the new staff's phone number first; save later sends type 3 of the same
        // request, carrying the picked course.
        app.tap("net_button")
        assertEquals("13900000003", sent("comAddStaffCourse")["tel"])
        app.tap("领导力二十讲")
        app.tap("save_button")
        assertEquals("3", sent("comAddStaffCourse")["type"])
        assertEquals("员工添加成功", app.toastText())
    }

    @Test
    fun `MINE-ACADEMY-KNOWLEDGE`() {
        open("/com/MKnowLedgeListActivity")
        assertTrue(text("门店陈列规范") != null && text("新人入职手册") != null)
        app.tap("新人入职手册")
        // Opening a list row sends its kid 902 to the detail request.
        assertEquals("902", sent("knowledgeDetail")["kid"])
        assertEquals("新人入职手册", text("tv_title"))
        app.tap("rightFrame")
        app.tap("image_layout")
        // The right menu's image entry pins the item, which is confirmed by a toast.
        assertEquals("已置顶", app.toastText())
    }

    @Test
    fun `MINE-ACADEMY-STAFF-MANAGE`() {
        open("/com/MMemberManagerActivity")
        // The bar title carries the staff count, 2.
        assertEquals("员工管理(2)", text("bar_title"))
        app.tap("周员工")
        assertEquals("3001", sent("companyDingZhiStaffMsg")["comid"])
        assertEquals("周员工", text("name_text"))
        app.tap("bar_submit")
        assertEquals("店长", text("position_edit"))
        app.tap("bar_save")
        assertEquals("3001", sent("updStaff")["comid"])
        app.route("/com/MStaffDetailActivity", mapOf("id" to "3002"))
        // Staff 3002 opens without the edit button that 3001's page has.
        assertNull(app.find("bar_submit"))
        app.tap("iv_ins_share")
        app.tap("短信提醒")
        assertEquals("已发送短信提醒", app.toastText())
    }

    @Test
    fun `MINE-ACADEMY-STAFF-LEARNING`() {
        open("/com/MCompanyCourseDetailActivity", mapOf("comid" to "3001", "courseid" to "81"))
        // Both route extras, courseid and comid, are passed on to the detail request.
        assertEquals("81", sent("companyStaffCourseDetail")["courseid"])
        assertEquals("3001", sent("companyStaffCourseDetail")["comid"])
        assertEquals("王老师 运营总监", text("tv_name"))
        app.tap("tv_more_ks")
        // The exam link reuses the comid 3001 from the route.
        assertEquals("3001", sent("companyStaffExamDetail")["comid"])
        assertTrue(text("顾客投诉时第一步应当？") != null)
        app.route("/com/MCompanyCReportDetailActivity", mapOf("comid" to "3001", "courseid" to "81"))
        assertEquals("学会了排班和陈列，下周在店里试行。", text("content_text"))
        app.route("/com/MAllDakaActivity", mapOf("comid" to "3001", "courseid" to "81"))
        assertEquals("打卡2次", text("tv_daka_status"))
        app.route("/com/MCompanyLeiJiStudyListActivity", mapOf("comid" to "3001"))
        assertTrue(text("销售技巧课") != null)
        // The study time by month answers the picked month: none in November, whose rows are all December's.
        app.route("/com/MCLeiJiStudyTimeListActivity", mapOf("comid" to "3001"))
        assertTrue(text("40分钟") != null)
        app.tap("bar_right_image")
        app.type("mWheelPicker_1", "2026")
        app.type("mWheelPicker_2", "11")
        app.tap("确定")
        // The two wheels are joined as year-month, 2026 and 11 giving 2026-11.
        assertEquals("2026-11", sent("companyLeiJiStudyLength")["year_month"])
        assertTrue(text("40分钟") == null)
    }

    @Test
    fun `MINE-ACADEMY-COURSES`() {
        open("/com/MineNewTwoCourseActivity")
        assertTrue(text("门店运营课") != null && text("销售技巧课") != null)
        app.tap("add_lay")
        assertTrue(opened("MUploadCourseActivity"))
        // The upload tip states the 500M size limit.
        assertTrue(text("tv_upload_video_tip")!!.contains("500M"))
        pickPhotos("dct_sc_course", "视频1")
        // The picked video shows as uploaded in the title view.
        assertEquals("上传完成", text("tv_sc_video_title"))
        app.route("/com/MUploadCourseActivity", mapOf("editId" to "82"))
        // Routing with editId 82 opens the upload screen filled with that course's name.
        assertEquals("销售技巧课", text("name_text"))
    }

    @Test
    fun `MINE-ACADEMY-REPORTS`() {
        open("/com/MStudyReportActivity")
        assertTrue(text("门店运营课心得") != null && text("销售技巧课心得") != null)
        app.tap("销售技巧课心得")
        assertEquals("62", sent("studyReportInfo")["id"])
        assertEquals("学会了开场白和追问。", text("content_text"))
    }

    @Test
    fun `MINE-ACADEMY-DATA`() {
        open("/com/MCollegeDataActivity", mapOf("collegeId" to "10001"))
        assertEquals("10001", sent("academyData")["uid"])
        assertEquals("18", text("tv_study_num"))
        app.tap("cl_today_data")
        assertTrue(text("吴员工") != null)
        open("/com/MSelectDCCollegeDataActivity")
        // Dates are written straight into the text views in their 年月日 form; a start of 06-05 after
        // an end of 06-01 is refused with a toast, and no academyXls request is sent.
        app.current!!.findViewById<android.widget.TextView>(R.id.tv_stime).text = "2026年06月05日"
        app.current!!.findViewById<android.widget.TextView>(R.id.tv_etime).text = "2026年06月01日"
        app.tap("bar_submit")
        assertEquals("开始时间不能大于结束时间", app.toastText())
        assertNull(server.lastRequest("academyXls"))
        // With the end moved to 06-08 the export goes out, and the log shows an ACTION_VIEW
        // intent.
        app.current!!.findViewById<android.widget.TextView>(R.id.tv_etime).text = "2026年06月08日"
        app.tap("bar_submit")
        assertTrue(log.any { "android.intent.action.VIEW" in it })
    }

    @Test
    fun `MINE-ACADEMY-NOTICES`() {
        open("/com/MCollegeMessageListActivity")
        // The list request carries uid 582, not the 10001 stored by open.
        assertEquals("582", sent("comMessageList")["uid"])
        assertTrue(text("本月两次门店培训") != null && text("月底统一考试") != null)
        open("/com/MPublishMessageActivity")
        app.tap("tv_publish")
        assertEquals("请先输入公告标题", app.toastText())
        assertTrue(text("销售部") != null)
    }

    @Test
    fun `MINE-ACADEMY-NOTICES sends no saved departments as employees`() {
        open("/com/MPublishMessageActivity")
        app.tap("radio_2")
        app.tap("tv_select")
        (app.find("recyclerView") as android.support.v7.widget.RecyclerView).getChildAt(0)
                .findViewById<android.widget.CheckBox>(R.id.checkbox).performClick()
        app.tap("tv_save")
        // One checked department reads back as 销售部 followed by a space.
        assertEquals("销售部 ", text("tv_select"))
        // Switching to radio_3 with no employee picked refuses publishing, so the department saved
        // under radio_2 is not sent as employees.
        app.tap("radio_3")
        app.type("editTextTextPersonName", "月底考试")
        app.type("editTextTextPersonName2", "请全员参加")
        app.tap("tv_publish")
        assertEquals("请先选择员工", app.toastText())
        assertNull(server.lastRequest("comMessageSend"))
    }

    @Test
    fun `MINE-ACADEMY-HOMESTYLE`() {
        open("/com/HomepageStyleActivity")
        assertTrue(text("刘涛") != null)
        app.tap("bar_submit")
        // Submitting leaves the style screen as the current activity.
        assertTrue(app.current is com.xf.activity.ui.mine.HomepageStyleActivity)
    }

    @Test
    fun `MINE-CEO-SEARCH`() {
        open("/com/CEOAddUserActivity", mapOf("title" to "全部用户"))
        app.tap("bar_right_image")
        app.type("search_edit", "学员")
        app.tap("搜索")
        // The search term typed into the field is sent as search.
        assertEquals("学员", sent("region_user_index")["search"])
        assertTrue(text("学员A") != null)
    }

    @Test
    fun `MINE-CEO-ORDER-DETAIL`() {
        open("/com/MBillDatilActivity", mapOf("order_id" to "NO20260401001"))
        // The order_id extra is passed on unchanged to order_detail.
        assertEquals("NO20260401001", sent("order_detail")["order_id"])
        assertEquals("经营课程年卡", text("tv_name"))
        assertEquals("699.00", text("tv_price"))
    }

    @Test
    fun `MINE-SYSMSG`() {
        // The content extra arrives URL-encoded as UTF-8 and is shown decoded, colon and time
        // included.
        open("/com/MineSystemMsgDetailActivity", mapOf("content" to URLEncoder.encode("系统维护通知：今晚 22:00", "UTF-8")))
        assertEquals("系统维护通知：今晚 22:00", text("content_text"))
    }
}
