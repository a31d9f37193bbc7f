/*
 * Drives the app's group chat, member administration, message centre and push handling through
 * `app`, and checks both the screen and the fields of the last request `server` recorded for each
 * path. The helpers write session keys into SPUtils before `app.launch()`, so the app starts
 * signed in. groupHome and groupChat build on each other to reach the group conversation from the
 * home screen. `sent(path)` reads only the most recent request to a path, so each such check must
 * follow the step that triggers it.
 */
package com.xf.activity

import android.support.v7.widget.RecyclerView
import com.xf.activity.base.BaseActivity
import com.xf.activity.im.ImUtils
import com.xf.activity.im.activity.ConversationActivity
import com.xf.activity.im.activity.IMUserInfoActivity
import com.xf.activity.ui.mine.MNewsActivity
import com.xf.activity.ui.vip.VipOpenActivity
import com.xf.activity.util.DateTimeUtil
import com.xf.activity.util.MD5
import com.xf.activity.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** IM chat, push notifications and the message centre, against the backend stand-in. */
class ImJobsTest : AppTest() {

    /**
     * Writes only uid and login, then routes straight to path once tv_i_know is dismissed; unlike
     * groupHome it sets no sid, isFirst or isToday.
     */
    private fun signedIn(path: String, extras: Map<String, String> = emptyMap()) {
        SPUtils.put("uid", "10001")
        SPUtils.put("login", true)
        app.launch()
        app.tap("tv_i_know")
        app.route(path, extras)
    }

    /** The pull-up at the end of a list. */
    private fun loadMore() {
        // The method is looked up as declared on BaseActivity and made accessible before being
        // invoked on whatever activity is current; settle lets the page request and list update
        // finish before the page field is read.
        BaseActivity::class.java.getDeclaredMethod("onLoadMore").apply { isAccessible = true }.invoke(app.current)
        app.settle()
    }

    /**
     * The !! fails the test at once if no request to path was recorded, so call it only after a
     * step that must have hit that path.
     */
    private fun sent(path: String) = server.lastRequest(path)!!.fields

    /**
     * Reads the badge_count extra from each broadcast with this action, in the order they were
     * sent; -1 marks one without the extra.
     */
    private fun badges() = shadowOf(app.app as android.app.Application).broadcastIntents
        .filter { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }.map { it.getIntExtra("badge_count", -1) }

    /** The home, signed in as 10001 (who manages the group 运营学习一群), once the privacy terms are agreed. */
    private fun groupHome() {
        // All session keys, sid included, are written before launch, so the first screen already
        // reads user 10001.
        SPUtils.put("isFirst", "false")
        SPUtils.put("isToday", DateTimeUtil.GetToday())
        SPUtils.put("uid", "10001")
        SPUtils.put("login", true)
        SPUtils.put("sid", "sid10001")
        app.launch()
        app.tap("tv_i_know")
    }

    /** 首页 → the message centre → the group chat. */
    private fun groupChat() {
        groupHome()
        app.tap("iv_home_msg")
        app.tap("运营学习一群")
    }

    @Test
    fun `MSG-CENTRE`() {
        groupHome()
        // Both more_news and iv_home_msg must lead to the same MNewsActivity.
        app.tap("more_news")
        assertTrue(app.current is MNewsActivity)
        app.back()
        app.tap("iv_home_msg")
        assertTrue(app.current is MNewsActivity)
        assertEquals("10001", sent("userMsgData")["uid"])
        assertEquals("运营学习一群", text("tv_group_title"))
        assertEquals("定制成功", text("name_text1"))
        assertNotNull(app.find("门店引流的五个方法"))
        app.tap("定制成功")
        assertTrue(opened("MineSystemMsgDetailActivity"))
        // Routing back to the list after the detail screen opened puts MNewsActivity on top again,
        // so loadMore acts on it.
        app.route("/com/MNewsActivity")
        loadMore()
        assertEquals("2", sent("userMsgData")["page"])
        (app.find("common_recycler") as RecyclerView).scrollToPosition(4)
        app.settle()
        assertNotNull(app.find("会员即将到期"))
        loadMore()
        // The third load is the last: the page field reads 3 and the toast reports the list is
        // complete.
        assertEquals("3", sent("userMsgData")["page"])
        assertEquals("已经全部加载完成", app.toastText())
        app.tap("会员即将到期")
        assertTrue(app.current is VipOpenActivity)
    }

    @Test
    fun `IM-CHAT`() {
        groupChat()
        assertTrue(app.current is ConversationActivity)
        // Opening the chat asks imGetManage for the group's gid, g1001.
        assertEquals("g1001", sent("imGetManage")["gid"])
        assertEquals("运营学习一群", text("bar_title"))
        assertEquals("本周四晚8点直播答疑，请准时参加", text("tv_group_notice"))
        app.tap("bar_right_image")
        assertNotNull(app.find("消息免打扰"))
        app.back()
        app.type("rc_edit_text", "老师好，今晚的直播几点开始？")
        app.tap("rc_send_toggle")
        assertNotNull(app.find("老师好，今晚的直播几点开始？"))
        assertEquals("测试学员", text("rc_right"))
        // A member's message arrives, drawn under the name the app's user info provider gives.
        app.im("group", "g1001", "10005_" + MD5.getMD5("10005"), "课件在哪里下载？")
        assertNotNull(app.find("课件在哪里下载？"))
        assertEquals("李同学", text("rc_left"))
        // The course picker opens on what an empty search finds; the course tapped goes to the group.
        app.tap("发送课程")
        assertEquals("", sent("search_all")["keyword"])
        app.tap("团队管理十讲")
        assertTrue(app.current is ConversationActivity)
        // Passes only if the sent course card shows its 视频 type label.
        assertEquals("视频", text("视频"))
        app.tap("团队管理十讲")
        assertTrue(opened("CourseDetailActivity"))
        app.back()
        // A course sent through ImUtils must turn up as a card whose tap carries its id: 702 here
        // reaches liveInfo below.
        ImUtils.sendCourseMessageToGroup("g1001", "702", "", "直播：团队激励", 20, null)
        app.settle()
        app.tap("直播：团队激励")
        assertEquals("702", sent("liveInfo")["id"])
    }

    @Test
    fun `IM-MEMBER-ADMIN`() {
        // A member's IM account is the uid, an underscore, then the MD5 of the uid. imUserInfo
        // receives the bare uid (10006), while imQuitGroup and imBannedGroup receive this full
        // account string.
        val account = "10005_" + MD5.getMD5("10005")
        val other = "10006_" + MD5.getMD5("10006")
        groupChat()
        app.type("rc_edit_text", "大家好")
        app.tap("rc_send_toggle")
        app.im("group", "g1001", account, "请问课件在哪里下载？")
        app.im("group", "g1001", other, "我也想要课件")
        // The manager's own portrait opens nothing; a member's opens that member, under their own name.
        app.tap("rc_right")
        assertTrue(app.current is ConversationActivity)
        assertEquals("rc_left", app.idName(app.find("张同学")!!))
        app.tap("张同学")
        assertTrue(app.current is IMUserInfoActivity)
        assertEquals(mapOf("gid" to "g1001", "uid" to "10006"), sent("imUserInfo"))
        assertEquals("张同学", text("tv_user_name"))
        assertEquals("禁言中", text("tv_user_forbidden_status"))
        app.tap("out_button")
        assertEquals("确定退出该群吗？", text("确定退出该群吗？"))
        app.tap("取消")
        // Cancelling the confirm dialog sends no imQuitGroup request.
        assertNull(server.lastRequest("imQuitGroup"))
        app.tap("out_button")
        app.tap("确定")
        assertEquals(mapOf("gid" to "g1001", "userId" to other), sent("imQuitGroup"))
        assertEquals("已将该成员移出群聊", app.toastText())
        app.back()
        app.tap("李同学")
        assertEquals(mapOf("gid" to "g1001", "uid" to "10005"), sent("imUserInfo"))
        assertEquals("李同学", text("tv_user_name"))
        assertEquals("未禁言", text("tv_user_forbidden_status"))
        app.tap("forbidden_bt")
        app.type("mWheelPicker_time", "2小时")
        app.tap("quit_button")
        // Picking 2小时 in the wheel is sent as minute 120, and the status flips to 禁言中 without
        // reopening the screen.
        assertEquals(mapOf("gid" to "g1001", "userId" to account, "minute" to "120"), sent("imBannedGroup"))
        assertEquals("禁言中", text("tv_user_forbidden_status"))
        assertEquals("禁言成功", app.toastText())
    }

    @Test
    fun `PUSH-OPEN`() {
        signedIn("/com/MNewsActivity")
        // The counter starts from 0 so each push's effect shows directly: two arrivals give 1 then
        // 2, and each badge broadcast carries the new count.
        SPUtils.put("msgNum", 0)
        app.push("arrived", """{"param":{"JumpType":"4","JumpUrl":"${server.baseUrl()}static/article.html","title":"新文章"}}""")
        app.push("arrived", """{"param":{"JumpType":"7","title":"会员到期"}}""")
        assertEquals(2, SPUtils.get("msgNum", 0))
        assertEquals(listOf(1, 2), badges())
        app.push("opened", """{"param":{"JumpType":"4","JumpUrl":"${server.baseUrl()}static/article.html"}}""")
        // Opening a push lowers msgNum by one, 2 → 1 → 0, and opens the screen its JumpType
        // selects.
        assertEquals(1, SPUtils.get("msgNum", 0))
        assertTrue(opened("CommonWebViewActivity"))
        app.push("opened", """{"param":{"JumpType":"7"}}""")
        assertEquals(0, SPUtils.get("msgNum", 0))
        assertTrue(opened("VipOpenActivity"))
        app.push("opened", """{"param":{"JumpType":"13","JumpId":""}}""")
        // JumpType 13 with an empty JumpId leaves the count at 0 and opens nothing.
        assertEquals(0, SPUtils.get("msgNum", 0))
        assertFalse(opened("CEOTaskDetailActivity"))
        app.push("arrived", """{"title":"无参数"}""")
        // An arrival without param is still counted, 0 → 1.
        assertEquals(1, SPUtils.get("msgNum", 0))
        app.push("arrived", """{"param":{"leixin":"1","title":"下线通知","content":"您的账号已在其他设备登录"}}""")
        // A push whose param has leixin "1" starts OutLoginActivity exactly once.
        assertEquals(1, log.count { it.endsWith("OutLoginActivity") })
    }
}
