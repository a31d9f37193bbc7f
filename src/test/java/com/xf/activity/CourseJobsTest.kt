/*
 * Drives the course, audio and materials screens end to end through the `app` and `server` objects
 * inherited from AppTest. Each test opens a screen by route or from home(), taps views found by id
 * name or visible text, and checks two things: what the screen then shows, and the fields of the
 * newest request recorded for a path. Every helper works on the one launched app. Because sent
 * reads only the latest request for a path, each check on sent fields must come after the tap that
 * triggers the request and before any later request to the same path.
 */
package com.xf.activity

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.xf.activity.ui.main.AudioManuscriptActivity
import com.xf.activity.ui.main.CoursePayEnsureActivity
import com.xf.activity.ui.main.CourseResumeActivity
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.view.BadgeImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URLEncoder
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The course, audio and materials jobs, from their routes, against the backend stand-in. */
class CourseJobsTest : AppTest() {

    /**
     * Launches first, then writes uid 10001 and the login flag, then routes, so the routed screen
     * is created already signed in; extras become route parameters such as the course id.
     */
    private fun open(path: String, extras: Map<String, String> = emptyMap()) {
        app.launch()
        SPUtils.put("uid", "10001")
        SPUtils.put("login", true)
        app.route(path, extras)
    }

    /**
     * The !! turns a missing request into a NullPointerException rather than a failed assertion.
     */
    private fun sent(path: String) = server.lastRequest(path)!!.fields

    /** A view in the latest popup (share board) by id name. */
    private fun popup(id: String): View {
        // Reads the newest popup the shadow application tracks, so it must run right after the tap
        // that opens the popup; the id name is resolved to a resource id in the popup's own
        // package.
        val content = shadowOf(app.app as Application).latestPopupWindow!!.contentView
        return content.findViewById(content.resources.getIdentifier(id, "id", content.context.packageName))
    }

    @Test
    fun `COURSE-WATCH`() {
        open("/com/CourseDetailActivity", mapOf("cid" to "101"))
        assertEquals("管理者的第一课", text("title_text"))
        app.tap("第三节 激励团队")
        assertEquals("该课程需要购买才能观看", app.toastText())
        app.tap("第二节 目标与计划")
        // The playback request carries the lesson id 1012, not the course id 101 the screen was
        // routed with.
        assertEquals("1012", sent("videoInfo")["cid"])
        // showedToast matches any toast shown so far, not only the newest, so a later toast cannot
        // hide this one.
        assertTrue(ShadowToast.showedToast("您上次观看至00 : 02 : 05处正在为您跳转播放"))
        // The red packet's words are set up with the player; its panel shows when a bought lesson ends.
        assertEquals("恭喜您", app.current!!.findViewById<android.widget.TextView>(R.id.one_text).text.toString())
        // The red packet layout is absent while the lesson is still playing, even though its text
        // was set above.
        assertNull(app.find("red_envelopes_layout"))
        app.tap("speed_text")
        // Tapping the speed label offers choices, and picking one rewrites the label to that
        // speed.
        app.tap("1.5x")
        assertEquals("1.5x", text("speed_text"))
        app.tap("course_resume")
        assertTrue(app.current is CourseResumeActivity)
        assertEquals("课程简介", text("bar_title"))
    }

    @Test
    fun `COURSE-FEEDBACK`() {
        open("/com/CourseDetailActivity", mapOf("cid" to "101"))
        // The write-comment entry only exists on the comment tab, so it is not found before that
        // tab opens.
        assertNull(app.find("写评论"))
        app.tap("course_collection")
        assertEquals("收藏成功", app.toastText())
        app.tap("course_collection")
        // A second tap on the same control toggles the collection off.
        assertEquals("取消收藏", app.toastText())
        app.tap("评论")
        // The settle time gives the comment tab's list a chance to load before the existing
        // comment is looked for.
        app.settle(1500)
        assertNotNull(app.find("讲得很清楚"))
        app.tap("写评论")
        assertFalse(app.find("submit_text")!!.isEnabled)
        app.type("comment_et", "好")
        // Typing one character and then clearing it checks that submit is disabled again on empty
        // text, not only at start.
        app.type("comment_et", "")
        assertFalse(app.find("submit_text")!!.isEnabled)
        app.type("comment_et", "很实用")
        (app.find("ratingbar") as RatingBar).rating = 3f
        app.tap("submit_text")
        // The comment goes out URL-encoded as UTF-8, so the check compares against the encoded
        // form.
        assertEquals(URLEncoder.encode("很实用", "utf-8"), sent("courseCommnet")["content"])
        // The star rating is sent as a float string, so a rating of 3 reads "3.0".
        assertEquals("3.0", sent("courseCommnet")["star"])
        // The next comment box starts from 5 again, not from the last rating.
        app.tap("写评论")
        app.type("comment_et", "很好")
        app.tap("submit_text")
        assertEquals("5.0", sent("courseCommnet")["star"])
    }

    @Test
    fun `COURSE-SHARE`() {
        open("/com/CourseDetailActivity", mapOf("cid" to "101"))
        app.tap("第二节 目标与计划")
        app.tap("share_button")
        popup("wx_layout").performClick()
        app.settle()
        assertEquals("分享成功", app.toastText())
        // sid is written only before the second share, the one that opens the invite card.
        SPUtils.put("sid", "sid10001")
        app.tap("share_button")
        popup("yq_layout").performClick()
        app.settle()
        // The invite card request carries the lesson id tapped earlier in this test.
        assertEquals("1012", sent("inviteCard")["cid"])
        assertEquals("我是测试学员", text("name_text"))
        assertEquals("管理者的第一课", text("course_text"))
        assertTrue(onScreen("tv_share"))
    }

    @Test
    fun `COURSE-CERT`() {
        open("/com/CourseDetailActivity", mapOf("cid" to "101"))
        assertNull(app.find("知道了"))
        app.tap("course_comment")
        // Before any lesson has been opened, the dialog asks for the course to be finished first
        // instead of naming a lesson.
        assertTrue(text("j_content_text")!!.startsWith("请先完成课程"))
        app.tap("know_text")
        app.tap("第二节 目标与计划")
        app.tap("course_comment")
        assertEquals("《第二节 目标与计划》", text("j_content_text"))
        assertEquals("2026-12-10", text("tv_graduation_time_dialog"))
        // Storage permission is granted before the save tap, so the save can go ahead without a
        // permission prompt.
        shadowOf(app.app as Application).grantPermissions(*PermissionsUtil.STORAGE)
        app.tap("cancel")
        assertEquals("图片保存成功", app.toastText())
    }

    @Test
    fun `COURSE-SHORT-VIDEO`() {
        home()
        // The two taps dismiss the home's tips before the list is scrolled to the short video.
        app.tap("tv_wait_see")
        app.tap("tips_rootview")
        app.scroll("common_recycler")
        app.tap("短视频：三分钟学授权")
        assertEquals("131", sent("videoInfoShu")["cid"])
        assertEquals("短视频：三分钟学授权", text("tv_title"))
        app.tap("iv_play_previous")
        // Stepping back from the first section only shows a toast and does not move.
        assertEquals("当前是第一节", app.toastText())
        app.tap("iv_play_next")
        // The end-of-list toast appears by the second next, so two steps reach the last section
        // the server returns.
        app.tap("iv_play_next")
        assertEquals("当前是最后一节", app.toastText())
    }

    @Test
    fun `COURSE-SHORT-VIDEO play with no sections loaded`() {
        open("/com/VerticalVideoActivity", mapOf("cid" to "132"))
        assertEquals("132", sent("videoInfoShu")["cid"])
        // tap returns true when it found and tapped the view; the play button works, and the
        // screen stays open, even when no sections are loaded.
        assertTrue(app.tap("iv_play_stop"))
        assertTrue(app.current is com.xf.activity.ui.verticalvideo.VerticalVideoActivity)
    }

    @Test
    fun `COURSE-BUY`() {
        open("/com/CourseDetailActivity", mapOf("cid" to "102"))
        app.tap("buy_course_text")
        app.tap("open_tv")
        app.tap("ali_pay")
        app.tap("pay_button")
        // Each pay button maps to a payway code: ali_pay sends 1, wx_pay sends 2, ye_pay sends 3.
        assertEquals("1", sent("allPay")["payway"])
        assertEquals("支付失败", app.toastText())
        app.tap("wx_pay")
        app.tap("pay_button")
        assertEquals("2", sent("allPay")["payway"])
        // After the WeChat attempt the test is still on the pay confirmation screen, so the next
        // pay way is picked there.
        assertTrue(app.current is CoursePayEnsureActivity)
        app.tap("ye_pay")
        app.tap("pay_button")
        assertEquals("3", sent("allPay")["payway"])
        // The recharge link appears after the balance attempt and opens the recharge screen.
        app.tap("去充值")
        assertTrue(opened("MRechargeActivity"))
        // The ¥50 balance pays a ¥9.90 course.
        open("/com/CourseDetailActivity", mapOf("cid" to "914"))
        // No pay way is picked this time before pay_button.
        listOf("buy_course_text", "open_tv", "pay_button").forEach { app.tap(it) }
        assertEquals("支付成功", app.toastText())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `AUDIO-LISTEN`() {
        open("/com/AudioListActivity")
        assertEquals(1, (app.find("每天十分钟管理课") as TextView).lineCount)
        app.tap("每天十分钟管理课")
        // The two albums load through different paths: this one through newvoice_info, the other
        // through voice_info_list.
        assertEquals("301", sent("newvoice_info")["id"])
        app.tap("第二讲 目标")
        assertEquals("该音频需要购买后才能播放", app.toastText())
        app.tap("第一讲 管理是什么")
        assertTrue(opened("CourseAudioActivity"))
        app.tap("上一节")
        assertEquals("已经到第一节了", app.toastText())
        app.tap("下一节")
        // Next moves from the first to the second lecture; the name label numbers the lecture.
        assertEquals("每天十分钟管理课" to "2、第二讲 目标", text("title_text") to text("name_text"))
        open("/com/AudioListActivity")
        app.tap("听懂财务报表")
        assertEquals("302", sent("voice_info_list")["id"])
        assertNotNull(app.find("第二讲 读懂利润表"))
    }

    @Test
    fun `AUDIO-BUY`() {
        open("/com/AudioDetailActivity", mapOf("id" to "301"))
        app.tap("buy_button")
        assertTrue(onScreen("lzf_pay") && onScreen("cancel"))
        app.tap("ali_pay")
        assertEquals("18", sent("allPay")["purpose"])
        assertEquals("支付失败", app.toastText())
        // The pay sheet is gone after the Alipay attempt, so buy_button is tapped again before the
        // balance option.
        app.tap("buy_button")
        app.tap("yue_pay")
        assertEquals("3", sent("allPay")["payway"])
        assertEquals("支付成功", app.toastText())
    }

    @Test
    fun `AUDIO-TRANSCRIPT`() {
        open("/com/AudioDetailActivity", mapOf("id" to "301"))
        app.tap("lock_img")
        assertTrue(app.current is AudioManuscriptActivity)
        // The transcript request asks for lecture 3011, while the detail screen was opened with
        // album 301.
        assertEquals("3011", sent("voice_draft")["id"])
        val edit = app.find("comment_edit") as EditText
        // Sending with empty text only shows a toast and sends nothing.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals("留下点什么吧!", app.toastText())
        edit.setText("很好")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // settle lets the send finish before its request is read.
        app.settle()
        assertEquals(URLEncoder.encode("很好", "utf-8"), sent("add_voice_comment")["content"])
        val collect = app.find("badge_collect") as BadgeImageView
        app.tap("collect")
        assertEquals("收藏成功" to "1", app.toastText() to collect.badge.badgeText)
        // The collect state is checked through the drawable's resource id as well as the badge
        // count; the second tap restores both.
        assertEquals(R.mipmap.icon_curriculum_collection_red, shadowOf(collect.drawable).createdFromResId)
        app.tap("collect")
        assertEquals("取消收藏", app.toastText())
        assertEquals(R.mipmap.icon_curriculum_collection, shadowOf(collect.drawable).createdFromResId)
        app.tap("like_layout")
        assertEquals("1", (app.find("badge_zan") as BadgeImageView).badge.badgeText)
    }

    @Test
    fun `MATERIALS`() {
        home()
        app.tap("全部")
        app.tap("资料库")
        app.tap("最新")
        // Opening the newest tab sends type 3.
        assertEquals("3", sent("datum_index")["type"])
        assertEquals("绩效考核表", text("file_title"))
        app.tap("财务")
        assertEquals("2", sent("datum_index")["id"])
        app.tap("成本核算表")
        assertEquals("成本核算表", text("header_title"))
        // back returns to the list so the next category can be picked.
        app.back()
        app.tap("管理")
        app.tap("管理制度模板")
        assertEquals("501", sent("datum_info_top")["id"])
        app.tap("制度.pdf")
        assertEquals("需购买后查看", app.toastText())
        // Collecting a locked file still goes through and sends type 1.
        app.tap("checkbox")
        assertEquals("1", sent("datum_collection")["type"])
        assertEquals("已收藏", text("tv_favoriale"))
        app.tap("年度预算表")
        assertEquals("502", sent("datum_info_top")["id"])
        app.tap("预算表.pdf")
        assertEquals("预算表.pdf", text("bar_title"))
        assertEquals("共1页", text("page_text"))
        // The viewer adds one child to page_layout per page, matching the one page the label
        // reports.
        assertEquals(1, (app.find("page_layout") as ViewGroup).childCount)
    }

    @Test
    fun `MATERIALS-BUY`() {
        open("/com/MaterialFileDatilActivity", mapOf("id" to "501"))
        app.tap("tv_buy")
        // The pay sheet shows the account balance before any pay way is picked.
        assertEquals("(¥50.00)", text("ye_text"))
        app.tap("img_zfb")
        // The Alipay attempt goes through vipV2Alipay with purpose 32, while the balance attempt
        // goes through vipV2BalancePay with the file id as goods_id.
        assertEquals("32", sent("vipV2Alipay")["purpose"])
        assertEquals("支付失败", app.toastText())
        app.tap("tv_buy")
        app.tap("img_ye")
        assertEquals("501", sent("vipV2BalancePay")["goods_id"])
        assertEquals("支付成功", app.toastText())
    }
}
