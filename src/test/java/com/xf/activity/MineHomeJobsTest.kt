/*
 * Opens Me-tab homepage, business card, partner, promoter and member screens, acts on them, and
 * checks both the text shown and the fields of requests sent to the test server. open launches,
 * stores a signed-in uid 10001, clears the refArticle flag and routes; other tests sign in with a
 * phone number instead. sent reads the fields of the newest request to a path. recreated hosts a
 * fragment in a bare FragmentActivity and recreates it, so a test can check that the rebuilt
 * fragment sends its request again from its arguments.
 */
package com.xf.activity

import android.app.Application
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.EditText
import com.ccr.achenglibrary.photopicker.activity.CCRPhotoPickerActivity
import com.xf.activity.ui.mine.MBusinessCardActivity
import com.xf.activity.ui.mine.MFollowFansActivity
import com.xf.activity.ui.mine.MMemberDetailActivity
import com.xf.activity.ui.mine.MPromoteArticleDetailActivity
import com.xf.activity.ui.mine.fragment.AllMemberFragment
import com.xf.activity.ui.mine.fragment.ExtensionCourseFragment
import com.xf.activity.ui.mine.fragment.MPromotePosterFragment
import com.xf.activity.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/** The Me-tab homepage, card, partner, promoter and member jobs, against the backend stand-in. */
class MineHomeJobsTest : AppTest() {

    private fun open(path: String, extras: Map<String, String> = emptyMap()) {
        app.launch()
        SPUtils.put("uid", "10001")
        SPUtils.put("login", true)
        SPUtils.put("refArticle", "false") // an article released in an earlier test (same JVM) leaves this set
        app.route(path, extras)
    }

    private fun sent(path: String) = server.lastRequest(path)!!.fields

    /** Shows the page, then lets the system recreate its activity (rotation, process death): the page comes back from its arguments. */
    private fun recreated(page: Fragment) {
        // setup takes the bare activity through create, start and resume so it can take the
        // fragment.
        val c = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // commitNow attaches the fragment to the content view at once, before the first settle.
        c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        app.settle()
        // recreate destroys and rebuilds the activity; the fragment manager restores the page from
        // its saved arguments, and the caller then checks the request it sent again.
        c.recreate()
        app.settle()
    }

    @Test
    fun `MINE-HOMEPAGE`() {
        open("/com/MHomepageActivity", mapOf("did" to "20011"))
        assertEquals("王老师", text("name_text"))
        assertEquals("30", text("fans_text"))
        // The homepage's posts are loaded with the visited uid 20011.
        assertEquals("20011", sent("newDynamicDataThree")["uid"])
        assertNotNull(app.find("门店经营课第二期开课了"))
        app.tap("add_follow_text")
        assertEquals("20011", sent("newdynamicFollow")["dtUid"])
        // After the follow request the button reads 已关注.
        assertEquals("已关注", text("add_follow_text"))
        app.tap("bt_card")
        assertTrue(app.current is MBusinessCardActivity)
    }

    @Test
    fun `MINE-MY-POSTS`() {
        signIn("13800138000")
        app.route("/com/MHomepageActivity", mapOf("did" to "10001"))
        assertEquals("测试学员", text("name_text"))
        assertTrue(app.find("今天完成了第三章的学习") != null)
        assertTrue(app.find("followText") != null)
        app.tap("like_text")
        // Liking the first post sends its did 801 and gives a toast.
        assertEquals("801", sent("newdynamicZan")["did"])
        assertEquals("点赞成功", app.toastText())
        // Deleting a post needs the dialog's 确定 before post 801 is sent for removal.
        app.tap("删除")
        app.tap("确定")
        assertEquals("801", sent("newdelDynamic")["did"])
        app.tap("share_text")
        // The share action shows a popup, found as the application's latest popup window.
        assertTrue(shadowOf(app.app as Application).latestPopupWindow!!.isShowing)
    }

    @Test
    fun `MINE-MY-POSTS like kept when the row is rebound`() {
        signIn("13800138000")
        app.route("/com/MHomepageActivity", mapOf("did" to "10001"))
        // A like and then a comment sent through the popup box rebind the row, and the like count
        // must still read 3.
        app.tap("like_text")
        app.tap("comment_text")
        val box = shadowOf(app.app as Application).latestPopupWindow!!.contentView
        box.findViewById<EditText>(R.id.content_et).setText("好")
        box.findViewById<View>(R.id.send_button).performClick()
        app.settle()
        assertEquals("3", text("like_text"))
    }

    @Test
    fun `MINE-POST-DETAIL`() {
        open("/com/MDynamicDetailActivity", mapOf("did" to "802"))
        assertEquals("周末分享会", text("content_text"))
        // Tapping 点赞4 opens the like list of post 802.
        app.tap("点赞4")
        assertEquals("802", sent("personalHomePageDynamicZanList")["did"])
        assertNotNull(app.find("钱同学"))
        app.send("comment_edit")
        // An empty comment is refused with a toast.
        assertEquals("留下点什么吧!", app.toastText())
        app.type("comment_edit", "写得好")
        app.send("comment_edit")
        // Comment content is sent URL-encoded as UTF-8, so the expected value is URLEncoder's
        // form.
        assertEquals(URLEncoder.encode("写得好", "utf-8"), sent("personalHomePageDynamicComment")["content"])
        assertEquals("评论成功", app.toastText())
    }

    @Test
    fun `MINE-MY-ARTICLES`() {
        open("/com/MHomepageActivity", mapOf("did" to "10001"))
        // The swipe moves to the articles page, which is listed by be_visit_uid.
        app.swipe()
        assertEquals("10001", sent("newPageCollegeList")["be_visit_uid"])
        app.tap("我的学习笔记")
        // An article under review answers a tap with a toast.
        assertEquals("正在审核中。。。", app.toastText())
        app.tap("delete_btn")
        app.tap("确认")
        // Deleting the article needs 确认 and sends its id 505.
        assertEquals("505", sent("personalHomePageCollegeOperation")["id"])
        assertEquals("删除成功", app.toastText())
    }

    @Test
    fun `MINE-FOLLOWS`() {
        open("/com/MHomepageActivity", mapOf("did" to "10001"))
        app.tap("follow_layout")
        assertTrue(app.current is MFollowFansActivity)
        // The follow list is requested as type 1.
        assertEquals("1", sent("personalHomePageFollowFansList")["type"])
        assertTrue(app.find("王老师") != null)
        // Unfollowing 王老师 sends his uid 20011, gives a toast and removes him from the list.
        app.tap("follow_layout")
        assertEquals("20011", sent("newdynamicFollow")["dtUid"])
        assertEquals("取消关注", app.toastText())
        assertTrue(app.find("王老师") == null)
        app.back()
        app.tap("fans_layout")
        // On the fans list one tap follows back and shows 互相关注; a second tap returns it to 加关注.
        app.tap("follow_layout")
        assertEquals("互相关注", text("status_text"))
        app.tap("follow_layout")
        assertEquals("加关注", text("status_text"))
        app.route("/com/MHomepageActivity", mapOf("did" to "20011"))
        app.tap("follow_layout")
        // Another user's follow list is asked for with that user's uid and shows that user's
        // follows.
        assertEquals("20011", sent("personalHomePageFollowFansList")["be_visit_uid"])
        assertTrue(app.find("赵同学") != null && app.find("王老师") == null)
    }

    @Test
    fun `MINE-CARD-VIEW`() {
        signIn("13700137007")
        app.route("/com/MHomepageActivity", mapOf("did" to "20011"))
        app.tap("bt_card")
        // The card is requested with the visited uid 20011.
        assertEquals("20011", sent("personalCardPageData")["be_visit_uid"])
        assertEquals("王老师", text("name_text"))
        assertEquals("专注门店经营培训", text("resume_text"))
        app.route("/com/MHomepageActivity", mapOf("did" to "10007"))
        app.tap("bt_card")
        assertEquals("小林", text("name_text"))
        // My own card, no company or product yet: their empty places say what a tap adds
        assertEquals(listOf("添加公司介绍", "添加产品服务"), listOf("add_company_text", "product_in_audit_text").map(::text))
    }

    @Test
    fun `MINE-CARD-VIEW product without pictures`() {
        // answer replaces the card response with one whose product has an empty img list; the card
        // must still show the product's title.
        server.answer("personalCardPageData", """{"result":"1","message":"获取成功","type":"","data":{"nickname":"王老师","img":"","company":"深圳学堂","company_id":"31","position":"讲师","introduce":"专注门店经营培训","company_img":[],"state":"1","product":[{"pid":"41","name":"经营课程","content":"门店经营系列课","img":[],"author":"20011","status":"2","reason":""}]}}""")
        signIn("13700137007")
        app.route("/com/MHomepageActivity", mapOf("did" to "20011"))
        app.tap("bt_card")
        assertEquals("经营课程", text("card_title"))
    }

    @Test
    fun `MINE-CARD-EDIT`() {
        signIn("13800138000")
        app.route("/com/MCompanyResumeActivity")
        assertEquals("专注门店经营培训", text("resume_edit"))
        // An empty introduction is refused with a toast.
        app.type("resume_edit", "")
        app.tap("publish_btn")
        assertEquals("请填写公司介绍", app.toastText())
        app.type("resume_edit", "专注门店经营培训")
        // A website without a scheme is refused; a full http URL passes.
        app.type("website_edit", "example")
        app.tap("publish_btn")
        assertEquals("公司URL非法，请输入有效的URL链接", app.toastText())
        app.type("website_edit", "http://example.com/about")
        app.tap("+")
        app.permit(true)
        // The log holds exactly one start of the photo picker for the single tap.
        assertEquals(1, log.count { it == "activity: " + CCRPhotoPickerActivity::class.java.name })
        listOf("图片1", "图片2", "完成").forEach { app.tap(it) }
        app.tap("publish_btn")
        assertEquals("2", sent("personalCardCompanyIntroduce")["type"])
        // The two picked images are sent joined by commas, so splitting gives 2.
        assertEquals(2, sent("personalCardCompanyIntroduce")["company_img"]!!.split(",").size)
        assertEquals("提交成功", app.toastText())
        // Company 31 reopens with type 1; a delete that is cancelled and then published still
        // sends type 2.
        app.route("/com/MCompanyResumeActivity", mapOf("gid" to "31", "type" to "1"))
        listOf("删除", "取消", "publish_btn").forEach { app.tap(it) }
        assertEquals("2", sent("personalCardCompanyIntroduce")["type"])
        app.route("/com/MPersonalInfoActivity")
        assertEquals("测试学员", text("name_text"))
        app.tap("tv_save")
        // Saving the personal info sends type 2 and gives a save toast.
        assertEquals("2", sent("personalMsgEdit")["type"])
        assertEquals("保存成功", app.toastText())
    }

    @Test
    fun `MINE-COOP-REQUEST`() {
        signIn("13700137007")
        app.tap("发现")
        app.tap("王老师")
        app.tap("bt_card")
        app.tap("经营课程")
        assertEquals("门店经营系列课", text("content_text"))
        // The submit button stays disabled until name, phone and content are typed.
        assertFalse(app.find("submit_button")!!.isEnabled)
        app.type("name_edit", "赵先生")
        app.type("phone_edit", "13900000001")
        app.type("content_edit", "想合作")
        app.tap("submit_button")
        // The request names the product's author 20011.
        assertEquals("20011", sent("personalProductDetailSubmitMsg")["author"])
        assertEquals("提交成功", app.toastText())
        // Two back steps return to the card, whose right icon lists the request as the message and
        // product name joined.
        app.back()
        app.back()
        app.tap("bar_right_image")
        assertTrue(app.find("想合作经营课程") != null)
    }

    @Test
    fun `MINE-PARTNER-APPLY`() {
        open("/com/MCooperationApplyActivity")
        // The region list is written after open for the city picker: one province, one city and
        // one area.
        SPUtils.put("pca", """[{"name":"广东省","city":[{"name":"广州市","area":["天河区"]}]}]""")
        app.tap("擅长领域")
        app.tap("add_text")
        assertEquals("请输入文字", app.toastText())
        // Four tags are tried, and the fourth is refused with a toast because three is the limit.
        for (t in listOf("甲", "乙", "丙", "丁")) {
            app.type("tag_text", t)
            app.tap("add_text")
        }
        assertEquals("最多只能添加3个标签", app.toastText())
        app.tap("bar_submit")
        assertTrue(app.find("丙") != null)
        assertEquals("课程相关(必填)", text("type_text"))
        // flag_delete removes the first tag, 甲, so linyu is sent as 乙,丙.
        app.tap("flag_delete")
        app.tap("city_text"); app.tap("确定")
        for ((id, v) in listOf("name_edit" to "张三", "phone_edit" to "13800000000", "email_edit" to "a@b.cn", "dg_edit" to "管理大纲", "resume_edit" to "管理课程")) app.type(id, v)
        app.tap("提交")
        // The tags reach userApplyAdd as linyu, comma-joined in the order they were added.
        assertEquals("乙,丙", sent("userApplyAdd")["linyu"])
        assertEquals("申请已提交，请等待审核", app.toastText())
        app.route("/com/MCooperationApplyStatusActivity")
        // The status screen shows the saved resume text.
        assertEquals("十年门店管理经验", text("resume_text"))
    }

    @Test
    fun `MINE-PROMOTE-SHARE`() {
        open("/com/MPromoteMoneyActivity")
        assertTrue(app.find("门店经营十二讲") != null)
        app.tap("bar_submit")
        assertEquals("10001", sent("extendCourseShare")["uid"])
        // The fragment built with 23 sends it as type again after recreation.
        recreated(ExtensionCourseFragment.getInstance("23"))
        assertEquals("23", sent("extendCourseList")["type"])
    }

    @Test
    fun `MINE-PROMO-POSTERS`() {
        open("/com/MPromoteNewPosterActivity")
        assertEquals("10001", sent("extendPosterLabel")["uid"])
        assertEquals("1", sent("extendPosterDataSecond")["id"])
        // The poster fragment built with 2 sends it as id after recreation.
        recreated(MPromotePosterFragment.newInstance("2"))
        assertEquals("2", sent("extendPosterDataSecond")["id"])
    }

    @Test
    fun `MINE-PROMO-ARTICLES`() {
        open("/com/MPromoteArticleActivity")
        app.tap("如何做好社群推广")
        assertTrue(app.current is MPromoteArticleDetailActivity)
        // Opening the article sends its id 91.
        assertEquals("91", sent("extendWordDetail")["id"])
    }

    @Test
    fun `MINE-NOVICE-GUIDE`() {
        open("/com/MNoviceRoadActivity")
        assertTrue(app.find("第一步：完善资料") != null)
    }

    @Test
    fun `MINE-DATA-CENTER`() {
        open("/com/MPromoteProgressActivity")
        assertEquals("120", text("total_number_text"))
        // The region ranking's top bar (the last index of a horizontal bar chart) is the region with most members.
        val regionChart = app.find("mHorizontalBarChart") as com.github.mikephil.charting.charts.HorizontalBarChart
        assertEquals("广东", regionChart.xAxis.valueFormatter.getFormattedValue(4f, regionChart.xAxis))
        // 上一页 (day offset 1) shows the week before, not this week again.
        app.tap("last_page_text")
        // The previous-page button sends day offset 1.
        assertEquals("1", sent("newmy_vips_q")["day"])
        val weekChart = app.find("member_chart") as com.github.mikephil.charting.charts.LineChart
        // The week chart's first x label becomes 12-03 for that offset.
        assertEquals("12-03", weekChart.xAxis.valueFormatter.getFormattedValue(0f, weekChart.xAxis))
        app.tap("more_user_layout")
        assertTrue(app.find("广东") != null)
        app.back()
        app.tap("more_user_txt")
        app.tap("bar_right_image")
        app.tap("确定")
        // Confirming the date picker's default sends today's date as yyyy-MM-dd.
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date()), sent("fellowRise")["time"])
    }

    @Test
    fun `MINE-MY-PROMOTERS`() {
        open("/com/MPromoterActivity", mapOf("flag" to "1"))
        assertTrue(app.find("推广员甲") != null)
        assertEquals("1", sent("my_tuiguang_two")["type"])
        app.tap("last_page_text")
        assertEquals("1", sent("newmy_tuiguang_q")["day"])
        val weekChart = app.find("line_chart") as com.github.mikephil.charting.charts.LineChart
        assertEquals("12-03", weekChart.xAxis.valueFormatter.getFormattedValue(0f, weekChart.xAxis))
        app.route("/com/MPromoterMemberActivity", mapOf("flag" to "1", "name" to "推广员甲", "uid" to "40001"))
        assertEquals("40001", sent("my_vips_q")["uid"])
        // The chart is read from the activity's line_chart field by reflection, since it is not
        // found by view id here.
        val chart = app.current!!.javaClass.getDeclaredField("line_chart").apply { isAccessible = true }.get(app.current)
        // The chart holds 7 entries when it first loads.
        assertEquals(7, (chart as com.github.mikephil.charting.charts.LineChart).data.entryCount)
        app.tap("last_page_text")
        assertEquals("1", sent("my_vips_q")["day"])
        // The same chart object shows the earlier week after the page change.
        assertEquals("12-03", chart.xAxis.valueFormatter.getFormattedValue(0f, chart.xAxis))
        // The filter request carries the routed uid 40001.
        assertEquals("40001", sent("filtrate")["uid"])
    }

    @Test
    fun `MINE-GIFT-PRIVILEGE`() {
        open("/com/MOpenPrivilegeRecordActivity")
        assertTrue(app.find("赵先生") != null)
    }

    @Test
    fun `MINE-MEMBERS`() {
        open("/com/MAllMemberActivity")
        assertTrue(app.find("会员甲") != null)
        // The radar's range answers its own members: 近一月 reaches back to 会员丁 (12-11), which 今天 leaves out.
        app.tap("雷达")
        assertNull(app.find("会员丁"))
        app.tap("近一月")
        // 近一月 asks the radar for type 4.
        assertEquals("4", sent("radar")["type"])
        assertNotNull(app.find("会员丁"))
        app.tap("会员甲")
        assertTrue(app.current is MMemberDetailActivity)
        recreated(AllMemberFragment.getInstance("全部会员"))
        // The rebuilt member fragment sends its argument as name.
        assertEquals("全部会员", sent("fellowMy")["name"])
    }

    @Test
    fun `MINE-MEMBER-GROUPS`() {
        signIn("13700137003")
        app.tap("我的")
        app.tap("agent_member_layout")
        app.tap("bar_right")
        app.tap("+添加标签")
        app.tap("bar_submit")
        assertEquals("请输入标签内容", app.toastText())
        app.type("name_text", "新客户分组")
        // The name is capped at 4 characters: 新客户分组 keeps 新客户分, shown as (4/4) and sent as name.
        assertEquals("(4/4)", text("num_text"))
        app.tap("bar_submit")
        assertEquals("新客户分", sent("fellowClass")["name"])
        app.tap("bar_right")
        app.tap("确定")
        app.tap("item_del")
        app.tap("确认")
        // Deleting a tag sends fellowClass with type 3.
        assertEquals("3", sent("fellowClass")["type"])
    }

    @Test
    fun `MINE-MEMBER-DETAIL`() {
        open("/com/MMemberDetailActivity", mapOf("id" to "30002"))
        assertEquals("30002", sent("fellow_user")["uid"])
        assertTrue(app.find("会员乙") != null)
        assertTrue(app.find("客户对经营课程有兴趣") != null)
        repeat(3) { app.swipe() }
        // Three swipes reach the page whose total time reads 45.
        assertEquals("45", text("total_time"))
    }

    @Test
    fun `MINE-MEMBER-EDIT`() {
        open("/com/MMemberEditActivity", mapOf("id" to "30001"))
        assertEquals("甲餐厅", text("company_text"))
        app.type("company_text", "甲餐饮公司")
        app.tap("bar_submit")
        assertEquals("甲餐饮公司", sent("fellowInfoUpd")["company"])
        // The label and classify values are sent unchanged with the edited company.
        assertEquals("餐饮" to "重点", sent("fellowInfoUpd").let { it["label"] to it["classify"] })
    }

    @Test
    fun `MINE-FOLLOWUP`() {
        open("/com/MAddFollowRecordActivity", mapOf("id" to "30001"))
        app.tap("bar_submit")
        // Empty content is refused first; the typed record is sent and checked after a 500 ms
        // settle.
        assertEquals("请输入记录内容", app.toastText())
        app.type("content_text", "电话回访")
        app.tap("bar_submit")
        app.settle(500)
        assertEquals("电话回访", sent("add_fellow_trail")["content"])
    }
}
