/*
 * Drives the launched main screen through its bottom tabs and checks both what each tab shows and
 * which requests reach the test server. Every test first calls start, which writes the preference
 * flags, optionally adds a uid and sid, launches, and asserts that MainActivity is current. pull
 * sends a four-event drag to a view, and requests filters the recorded requests by path so a test
 * can count the home feed's calls and check their order.
 */
package com.xf.activity

import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.ViewGroup
import com.xf.activity.ui.MainActivity
import com.xf.activity.util.DateTimeUtil
import com.xf.activity.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The main screen and its tabs, from the launcher against the backend stand-in. */
class MainTabsTest : AppTest() {

    /** Past the consent, the guide and today's ad, signed in as the stand-in's user or not. */
    private fun start(signedIn: Boolean) {
        SPUtils.agreeYinSi = true
        SPUtils.put("isFirst", "false")
        SPUtils.put("isToday", DateTimeUtil.GetToday())
        // The uid 10001 written here is the value MAIN-SHELL and ME-TAB later find in the uid
        // field of requests.
        if (signedIn) {
            SPUtils.put("uid", "10001")
            SPUtils.put("sid", "sid10001")
            SPUtils.put("login", true)
        }
        app.launch()
        assertTrue(app.current is MainActivity)
    }

    /** A finger drag over the view with this id: down pulls from the top, up from the end. */
    private fun pull(id: String, down: Boolean) {
        val v = app.find(id)!!
        val t = SystemClock.uptimeMillis()
        // A downward pull runs the finger from y 10 to 1500 through the midpoint 755, and an
        // upward one runs the same points in reverse: 1490 pixels over 150 ms.
        val y0 = if (down) 10f else 1500f
        val y1 = if (down) 1500f else 10f
        // All four events share the downTime t, and only the event time moves on in 50 ms steps,
        // so MotionEvent reads them as one gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, y0, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100f, (y0 + y1) / 2, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100f, y1, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100f, y1, 0))
        app.settle()
    }

    /**
     * The tests read this list in sending order, so last() is the newest call to the path and map
     * lists the calls in the order they were sent.
     */
    private fun requests(path: String) = server.requests().filter { it.path == path }

    @Test
    fun `MAIN-SHELL`() {
        start(signedIn = true)
        assertEquals("10001", server.lastRequest("shouYeTanChuangSecond")!!.fields["uid"])
        assertEquals("欢迎加入学员交流群，和同学们一起学习", text("tv_kefu_tip"))
        // takeIf gives null unless the stored region text contains 广州市, so this checks that the
        // region list was saved at start-up.
        assertNotNull(SPUtils.get("pca", "").toString().takeIf { it.contains("广州市") })
        app.tap("学习")
        assertEquals("12", text("tv_jianchi_study"))
        app.tap("我的")
        assertEquals("测试学员", text("name_text"))
        (app.current as MainActivity).jumpTarget(2)
        app.settle()
        assertNotNull(app.find("tv_location"))
        app.tap("首页")
        assertEquals("领导力", text("search_layout"))
    }

    @Test
    fun `HOME-FEED`() {
        start(signedIn = false)
        // single() fails unless launch requested the feed exactly once, and that first request
        // asks for screen 1.
        assertEquals("1", requests("home_new").single().fields["screen"])
        assertEquals("未登录", text("tv_home_user_name"))
        assertEquals("领导力", text("search_layout"))
        assertNotNull(app.find("新课上线：团队管理十讲"))
        assertEquals("直播课堂", text("tv_course_live_title"))
        // The bottom banner and the row of more ads show (their views lay in each other's hidden panel, or nowhere).
        assertNotNull(app.find("bottom_slider"))
        assertEquals(2, (app.find("rv_more_ad") as RecyclerView).adapter!!.itemCount)
        // The icon row lays out its five entries (it has a layout manager).
        assertNotNull(app.find("免费音频"))
        assertNull(app.find("tv_kefu_tip"))
        pull("mRefreshLayout", down = true)
        // The pull-to-refresh sends a second request for screen 1 instead of moving on to screen
        // 2.
        assertEquals(listOf("1", "1"), requests("home_new").map { it.fields["screen"] })
        // A refresh must not append the notices again: two children, not four.
        assertEquals(2, (app.find("viewFlipper") as ViewGroup).childCount) // the two notices, once each
        app.settle(minMillis = 1100)
        (app.find("common_recycler") as RecyclerView).scrollBy(0, 100_000)
        app.settle()
        pull("mRefreshLayout", down = false)
        // Load-more asks for screen 2, the page after the two screen-1 requests.
        assertEquals("2", requests("home_new").last().fields["screen"])
        assertNotNull(app.find("精选好课"))
        app.tap("学习")
        assertEquals("0", text("tv_jianchi_study"))
    }

    @Test
    fun `ACTIVITIES-TAB`() {
        start(signedIn = false)
        // The bottom tab (the home's top tabs say 活动 too).
        ((app.find("tab_layout") as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        app.settle()
        assertEquals("查看附近活动需要定位权限", text("查看附近活动需要定位权限"))
        // After a refusal the tab still loads, and a missing city field is read as empty.
        app.tap("不同意")
        val asked = server.lastRequest("activityHomeData")!!
        assertEquals("", asked.fields["city"] ?: "")
        assertEquals("5月20日", text("tv_active_current_date"))
        assertNotNull(app.find("线下活动1：经营沙龙"))
    }

    @Test
    fun `ACTIVITIES-TAB with location allowed`() {
        start(signedIn = false)
        ((app.find("tab_layout") as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(2).performClick()
        app.settle()
        app.tap("同意")
        // permit(true) grants the system permission prompt that 同意 leads to.
        app.permit(true)
        app.settle(minMillis = 4000)
        // The tab hears the answer, locates and loads.
        assertNotNull(server.lastRequest("activityHomeData"))
        assertNotNull(app.find("线下活动1：经营沙龙"))
    }

    @Test
    fun `COMMUNITY-TAB`() {
        start(signedIn = true)
        app.tap("发现")
        // The 发现 tab loads type 1 first; a swipe moves to the next page, which loads type 2.
        assertEquals("1", server.lastRequest("newDynamicDataThree")!!.fields["type"])
        assertNotNull(app.find("文章"))
        assertEquals("今天学习了第1课，收获很多", text("expandable_text"))
        app.swipe()
        assertEquals("2", server.lastRequest("newDynamicDataThree")!!.fields["type"])
        assertNotNull(app.find("同学4"))
    }

    @Test
    fun `ME-TAB`() {
        start(signedIn = false)
        app.tap("我的")
        assertNotNull(app.find("no_login_layout"))
        assertNull(server.lastRequest("newnewUserCenter"))
        // Closing the app and clearing the log lets the same test start again signed in, and the
        // checks below then see the second launch.
        app.close()
        log.clear()
        start(signedIn = true)
        app.tap("我的")
        assertEquals("10001", server.lastRequest("newnewUserCenter")!!.fields["uid"])
        assertEquals("测试学员", text("name_text"))
        assertEquals("¥50.00", text("user_wallet_yue"))
        app.tap("我的钱包")
        assertTrue(opened("MWalletActivity"))
    }
}
