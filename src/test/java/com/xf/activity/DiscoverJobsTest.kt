/*
 * Walks the home tab's discovery screens through the inherited app harness: the catalog menu,
 * search, category and list browsing, teacher pages, exams and notices, plus the web page's script
 * bridge. Each test checks screen text and the fields of the newest request for a path. A test
 * reaches its screens in one of three ways. It starts from home(), or it uses open, which
 * launches, signs in and then routes. For cases no tap reaches, it builds the screen directly with
 * ARouter or Robolectric. Two helpers read view internals that id and text lookups cannot reach:
 * shownRows reads the search pager's current fragment list, and webView finds a WebView nested
 * anywhere in a window.
 */
package com.xf.activity

import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.ui.main.CommonWebViewActivity
import com.xf.activity.ui.main.HomeCatalogSortActivity
import com.xf.activity.ui.main.HomeCatalogSortEditActivity
import com.xf.activity.ui.main.fragment.CourseSearchResultListFragment
import com.xf.activity.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The home-tab discovery jobs and the web page, from their routes against the backend stand-in. */
class DiscoverJobsTest : AppTest() {

    /**
     * Besides uid and the login flag, this also writes sid, which the invite and activity requests
     * below may read.
     */
    private fun signIn() {
        SPUtils.put("uid", "10001")
        SPUtils.put("sid", "sid10001")
        SPUtils.put("login", true)
    }

    /**
     * Preferences are written after launch and before routing, so the routed screen starts signed
     * in.
     */
    private fun open(path: String, extras: Map<String, String> = emptyMap()) {
        app.launch()
        signIn()
        app.route(path, extras)
    }

    private fun sent(path: String) = server.lastRequest(path)!!.fields

    /** The rows the search result's shown tab lists (none while it shows 暂无数据). */
    private fun shownRows(): Int {
        // The pager's adapter holds the tab fragments, and currentItem picks the visible one;
        // view!! fails if that fragment has no view yet.
        val pager = app.find("vp_search_result") as ViewPager
        val list = (pager.adapter as BaseFragmentAdapter).fragments[pager.currentItem].view!!.findViewById<RecyclerView>(R.id.common_recycler)
        // A list with no BaseQuickAdapter attached, or one with null data, counts as 0 rows.
        return (list.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0
    }

    /**
     * Searches depth first and returns the first WebView found, or null when the window has none.
     */
    private fun webView(v: View): WebView? = v as? WebView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun `HOME-GROUP-INVITE`() {
        home()
        assertEquals("欢迎加入学员交流群，和同学们一起学习", text("tv_kefu_tip"))
        app.tap("tv_now_see")
        assertTrue(opened("ConversationActivity"))
        app.back()
        // After returning from the group chat, the invite tip is no longer on the home screen.
        assertNull(app.find("tv_kefu_tip"))
    }

    @Test
    fun `FREE-LIMIT-RESERVE`() {
        home()
        app.tap("tv_wait_see")
        app.tap("tips_rootview")
        val list = app.find("common_recycler") as RecyclerView
        app.scroll("common_recycler")
        // Scrolling loads the next page, so the newest home_new request asks for screen 2.
        assertEquals("2", server.requests().last { it.path == "home_new" }.fields["screen"])
        // Scrolls back up in 300-pixel steps until the reserve button is on screen, at most 60
        // times (18000 pixels), so a missing button ends the loop instead of hanging.
        for (i in 0 until 60) {
            if (app.find("tv_free_limit_order") != null) break
            list.scrollBy(0, -300)
            app.settle()
        }
        // The expected labels are read from string resources, so these checks follow the app's own
        // text.
        val order = app.app.getString(R.string.free_order)
        val had = app.app.getString(R.string.free_had_order)
        assertEquals(order, text("tv_free_limit_order"))
        app.tap("tv_free_limit_order")
        assertEquals("401", sent("course_time_limit_add")["course_time_limit_id"])
        assertEquals(had, text("tv_free_limit_order"))
        // Clearing the recorded requests lets the final assertNull prove that the second tap sends
        // nothing.
        server.reset()
        app.tap("tv_free_limit_order")
        // Tapping a course that is already reserved only toasts the reserved label.
        assertEquals(had, app.toastText())
        assertNull(server.lastRequest("course_time_limit_add"))
    }

    @Test
    fun `HOME-MENU`() {
        home()
        app.tap("全部")
        assertTrue(app.current is HomeCatalogSortActivity)
        app.tap("文章")
        assertTrue(opened("FArticleActivity"))
        app.back()
        app.tap("编辑")
        assertTrue(app.current is HomeCatalogSortEditActivity)
        app.tap("delete_img")
        app.tap("bar_save")
        val saved = sent("homeClassifyEdit")
        assertEquals("2", saved["type"])
        // After one delete_img tap, the save sends type 2 and the remaining home entries as a
        // comma list.
        assertEquals("2,3,4,6", saved["home"])
        assertEquals("保存成功", app.toastText())
        // Saving closes the edit screen.
        assertFalse(app.current is HomeCatalogSortEditActivity)
    }

    @Test
    fun `SEARCH`() {
        open("/com/CourseSearchActivity", mapOf("defaultContent" to "团队"))
        assertNotNull(app.find("团队管理"))
        assertNotNull(app.find("沟通"))
        // Whitespace-only input is rejected the same way as empty input.
        app.type("search_edit", "   ")
        app.tap("search_button")
        assertEquals("请输入搜索内容", app.toastText())
        // With the field cleared, the keyboard's search action falls back to defaultContent, so
        // the keyword sent is the default word.
        app.type("search_edit", "")
        (app.find("search_edit") as EditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        app.settle()
        assertEquals("团队", sent("search_all")["keyword"])
        app.tap("视频")
        // The video tab searches with type course.
        assertEquals("course", sent("search")["type"])
        assertNotNull(app.find("团队管理十讲"))
        app.tap("团队沟通课")
        assertEquals(listOf("团队沟通课", "王老师", "¥99.00"), listOf("title_text", "teacher_name", "course_price_text").map(::text))
        app.back()
        // From the home's search, each word the screen suggests (history, hot words) lists on its 视频 tab what 全部 counts.
        app.tap("search_layout")
        for (word in listOf("领导力", "沟通", "团队管理", "时间管理")) {
            // The field is cleared before each word is tapped, so the keyword comes from the
            // tapped suggestion rather than leftover text.
            app.type("search_edit", "")
            app.tap(word)
            assertTrue(app.tap("查看2个视频"))
            // The word sent and the rows listed on the opened tab must match the count of two that
            // the link promised.
            assertEquals(word to 2, sent("search")["keyword"] to shownRows())
        }
        // Activity mode, opened as the activity tab's search icon opens it.
        ARouter.getInstance().build("/com/CourseSearchActivity").withInt("type", 2).navigation(app.current)
        app.settle()
        assertNotNull(server.lastRequest("activitySearchReturnData"))
        assertNotNull(app.find("经营沙龙"))
        // A result tab the system recreates (rotation, process death) searches its word and type again.
        val c = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        c.get().supportFragmentManager.beginTransaction().add(android.R.id.content, CourseSearchResultListFragment.getInstance("沟通", "voice_class")).commitNow()
        app.settle()
        c.recreate()
        app.settle()
        // The assertion holds only if the recreated fragment gets back its keyword and type and
        // searches again.
        assertEquals("沟通" to "voice_class", sent("search").let { it["keyword"] to it["type"] })
    }

    @Test
    fun `BROWSE-CATEGORY`() {
        home()
        app.tap("tv_wait_see")
        app.tap("tips_rootview")
        app.scroll("common_recycler")
        app.scroll("common_recycler")
        app.scroll("common_recycler", "up")
        app.tap("营销")
        // The marketing category sends fid 12, and its list then holds only that category's
        // courses.
        assertEquals("12", sent("getAllCateCourse")["fid"])
        assertNotNull(app.find("销售技巧入门"))
        assertNull(app.find("管理入门课"))
        app.tap("管理")
        assertNotNull(app.find("管理入门课"))
        app.tap("管理进阶课")
        assertEquals(listOf("管理进阶课", "讲师2", "¥99.00"), listOf("title_text", "teacher_name", "course_price_text").map(::text))
        app.back()
        app.tap("财务")
        // An empty category toasts and clears the list shown before.
        assertEquals("暂无数据", app.toastText())
        assertNull(app.find("管理入门课"))
        // close ends this app run, so the next open launches fresh.
        app.close()
        open("/com/StartBusinessActivity", mapOf("fid" to "7", "title" to "管理"))
        assertEquals("7", sent("newcateList")["fid"])
        assertNotNull(app.find("团队管理实战"))
        app.tap("学习路径")
        assertNotNull(app.find("第一阶段：入门"))
        assertNotNull(app.find("认识管理"))
        app.close()
        home()
        app.tap("全部课程")
        app.tap("tv_more_course_jump")
        // The more-courses link loads category 111, and the tabs below send their own fids to
        // cateCourses and pathCourses.
        assertEquals("111", sent("newcateList")["fid"])
        app.tap("领导力实战")
        assertEquals("1112", sent("cateCourses")["fid"])
        assertNotNull(app.find("授权与激励"))
        app.tap("领导力路径")
        assertEquals("1113", sent("pathCourses")["fid"])
        assertNotNull(app.find("第一阶段：修炼自己"))
    }

    @Test
    fun `BROWSE-LISTS`() {
        home()
        app.tap("tv_wait_see")
        app.tap("tips_rootview")
        app.scroll("common_recycler")
        assertNotNull(app.find("管理者的第一课"))
        app.tap("团队沟通实战")
        assertEquals(listOf("团队沟通实战", "李老师", "¥99.00"), listOf("title_text", "teacher_name", "course_price_text").map(::text))
        app.back()
        app.tap("全部")
        app.tap("免费专区")
        assertNotNull(app.find("免费课一：时间管理"))
        app.tap("免费课二：高效沟通")
        assertEquals(listOf("免费课二：高效沟通", "讲师2"), listOf("title_text", "teacher_name").map(::text))
        app.close()
        open("/com/HotNewCourseActivity", mapOf("type" to "hot", "title" to "热门课程"))
        // The hot list loads through the category path.
        assertNotNull(server.lastRequest("category"))
        assertNotNull(app.find("热门课一：领导力"))
        app.tap("热门课二：执行力")
        assertEquals(listOf("热门课二：执行力", "讲师2", "¥99.00"), listOf("title_text", "teacher_name", "course_price_text").map(::text))
        app.back()
        app.tap("营销")
        // The marketing tab sends fid 22 to studyCourseSort.
        assertEquals("22", sent("studyCourseSort")["fid"])
        app.tap("热门课四：销售谈判")
        // Opening the course sends its id 804 as cid.
        assertEquals("804", sent("videoInfo")["cid"])
        assertEquals(listOf("热门课四：销售谈判", "讲师1", "¥59.00"), listOf("title_text", "teacher_name", "course_price_text").map(::text))
        app.close()
        home()
        app.tap("tv_wait_see")
        app.tap("tips_rootview")
        app.scroll("common_recycler")
        app.tap("more_new_daiding")
        // The module's more link sends the module id, while the value block's more link sends type
        // 3 to a different path.
        assertEquals("901", sent("homeModuleMore")["id"])
        assertNotNull(app.find("好课二：结构化思考"))
        app.back()
        app.tap("more_value")
        assertEquals("3", sent("homeDaiDingBlockMore")["type"])
        assertNotNull(app.find("超值课二：客户服务"))
    }

    @Test
    fun `TEACHERS`() {
        home()
        app.tap("more_new_teacher")
        assertNotNull(app.find("王老师"))
        app.tap("王老师")
        assertEquals("管理学教授", text("tv_position"))
        // The teacher page first asks with type 0; the audio tab sends 2 and the video tab sends
        // 1.
        assertEquals("0", sent("FamousCourse")["type"])
        assertNotNull(app.find("团队管理十讲"))
        app.tap("tv_audio")
        assertEquals("2", sent("FamousCourse")["type"])
        assertNotNull(app.find("管理者的一天"))
        val color = { id: String -> (app.find(id) as TextView).currentTextColor }
        // With the audio tab picked, the video and all tabs must share one color, the unpicked
        // one.
        assertEquals("only the picked tab is red", color("tv_video"), color("tv_all"))
        app.tap("tv_to_user_info")
        assertTrue(opened("MHomepageActivity"))
        assertEquals("王老师", text("name_text"))
        app.back()
        // Two backs leave the user page and the teacher page, back to the teacher list.
        app.back()
        app.tap("李老师")
        assertEquals("李老师", text("tv_name"))
        // Opening the second teacher sends that teacher's id as tid.
        assertEquals("32", sent("FamousCourse")["tid"])
        app.tap("tv_video")
        assertEquals("1", sent("FamousCourse")["type"])
        app.tap("高效沟通")
        assertEquals("144", sent("videoInfo")["cid"])
        assertEquals(listOf("高效沟通", "李老师", "¥99.00"), listOf("title_text", "teacher_name", "course_price_text").map(::text))
    }

    @Test
    fun `EXAMS`() {
        home()
        app.tap("全部")
        app.tap("考证")
        assertNotNull(server.lastRequest("papers_label"))
        assertNotNull(app.find("人力资源师模拟卷一"))
        app.tap("企业培训师")
        // Picking the trainer label reloads the list with pid 42.
        assertEquals("42", sent("papers_list")["pid"])
        app.tap("企业培训师真题")
        assertEquals("企业培训师真题", text("name_text"))
        app.back()
        app.tap("企业培训师模拟卷")
        // The mock paper opens through activityData with oid 462 instead of through the papers
        // path.
        assertEquals("462", sent("activityData")["oid"])
        assertEquals("企业培训师模拟卷", text("name_text"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `NOTICE-READ`() {
        home()
        // Under native graphics (as in the start) the window is visible, so the home's notices roll: wait, as a user
        // does, until the one to read shows.
        fun tapNotice(title: String) {
            // Waits at least 500 ms at a time, up to eight times (about 4 s), for the notice to
            // roll into view; tap then runs whether it appeared or not.
            repeat(8) { if (app.find(title) == null) app.settle(minMillis = 500) }
            app.tap(title)
        }
        tapNotice("新课上线：团队管理十讲")
        assertEquals("7", sent("noticeContent")["notice_id"])
        assertEquals("平台公告：6月1日起开放新课程。", text("rich"))
        // The notice body is shown disabled, so it is read-only.
        assertFalse(app.find("rich")!!.isEnabled)
        app.back()
        tapNotice("训练营：管理者训练营开放报名")
        assertTrue(opened("TrainingCampLiveDescDetailActivity"))
        // The training camp notice opens the camp page, which asks livePublicity for id 801.
        assertEquals("801", sent("livePublicity")["id"])
    }

    @Test
    fun `WEB-PAGE`() {
        // The page is served from the test server's base address.
        open("/com/CommonWebViewActivity", mapOf("url" to server.baseUrl() + "static/article.html", "title" to "活动页"))
        assertEquals("活动页", text("bar_title"))
        val page = app.current as CommonWebViewActivity
        // Gets the object the activity registered with the WebView under the name android, so its
        // methods can be called as page script would call them.
        val bridge = shadowOf(webView(page.window.decorView)!!).getJavascriptInterface("android") as CommonWebViewActivity.AndroidInterface
        bridge.purchaseMeetingTable("""{"price":"30.00","goodsId":"t1","address":"r9"}""")
        // settle after each bridge call lets the screen that call starts appear before it is
        // checked.
        app.settle()
        // The price from the JSON is shown with a currency sign prefixed.
        assertEquals("¥30.00", text("total_price_text"))
        app.tap("ali_pay")
        val buy = sent("vipV2Alipay")
        assertEquals("27", buy["purpose"])
        // The Alipay request carries purpose 27, and the goodsId from the JSON as kiosk_id.
        assertEquals("t1", buy["kiosk_id"])
        bridge.shareAction("""{"shareUrl":"http://share.example/1","shareTitle":"好课","shareWord":"一起学"}""")
        app.settle()
        app.tap("tv_wx")
        bridge.prepaidRechargeAction("100")
        app.settle()
        assertTrue(opened("MRechargeActivity"))
        bridge.activityVIP()
        app.settle()
        assertTrue(opened("ActiveVipOpenInfoActivity"))
        bridge.jumpCourseDetail("101")
        app.settle()
        assertTrue(opened("CourseDetailActivity"))
    }
}
