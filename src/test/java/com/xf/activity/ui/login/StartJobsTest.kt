/*
 * Drives the app's start-up paths: the consent dialog, the first-run guide, the once-a-day splash
 * ad, push and IM launch targets, forced sign-out, the frozen-account dialog and the agreement
 * pages. Each test seeds SPUtils before app.launch or app.route, because the route is picked from
 * agreeYinSi, isFirst and isToday. Server answers are set before the call that requests them. log
 * is cleared before a relaunch whose opened checks must not count the earlier launch.
 */
package com.xf.activity.ui.login

import android.content.Intent
import com.xf.activity.AppExit
import com.xf.activity.AppTest
import com.xf.activity.ui.MainActivity
import com.xf.activity.util.DateTimeUtil
import com.xf.activity.util.SPKey
import com.xf.activity.util.SPUtils
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start-up jobs, from the launcher or the route the app uses, against the backend stand-in. */
class StartJobsTest : AppTest() {

    /**
     * Puts the user past the consent dialog. isFirst "false" skips the guide, and an empty isFirst
     * brings it back. An isToday other than today lets the splash ad show, while today's date
     * skips straight to main.
     */
    private fun agreed(isFirst: String = "false", isToday: String = "") {
        SPUtils.agreeYinSi = true
        SPUtils.put("isFirst", isFirst)
        SPUtils.put("isToday", isToday)
    }

    @Test
    fun `LAUNCH-CONSENT agree`() {
        app.launch()
        // The dialog must carry the privacy-policy link text, which POLICY-READ taps.
        assertTrue(text("tv_yinsi_content")!!.contains("隐私政策》"))
        app.tap("tv_i_know")
        assertTrue(SPUtils.agreeYinSi)
        assertTrue(app.current is GuideActivity)
    }

    @Test
    fun `LAUNCH-CONSENT decline`() {
        app.launch()
        // Declining exits with status 0 and stores no consent, so the relaunch below shows the
        // dialog again.
        assertEquals(0, assertThrows(AppExit::class.java) { app.tap("tv_i_donot") }.status)
        assertFalse(SPUtils.agreeYinSi)
        app.close()
        app.launch()
        assertNotNull(app.find("tv_i_know"))
    }

    @Test
    fun `LAUNCH-ROUTE guide, then the ad once a day, then main`() {
        agreed(isFirst = "")
        app.launch()
        assertTrue(app.current is GuideActivity)
        app.close()
        agreed()
        app.launch()
        assertTrue(app.current is AdvertisementActivity)
        // The ad screen stamps today into isToday, which sends the third launch to main without
        // the ad.
        assertEquals(DateTimeUtil.GetToday(), SPUtils.get("isToday", ""))
        app.close()
        // Without this, opened would still see the ad screen from the second launch.
        log.clear()
        app.launch()
        assertTrue(opened("MainActivity"))
        assertFalse(opened("AdvertisementActivity"))
    }

    @Test
    fun `LAUNCH-ROUTE push payload, then the cached IM target`() {
        agreed()
        // A push payload with JumpType 14 opens the system-message detail and skips the ad, even
        // though isToday is still empty.
        app.launch(Intent().putExtra("JMessageExtra", """{"msg_id":7,"n_extras":{"param":{"JumpType":"14","JumpContent":"新课上线"}}}"""))
        assertTrue(opened("MineSystemMsgDetailActivity"))
        assertFalse(opened("AdvertisementActivity"))
        app.close()
        log.clear()
        // A cached conversation target opens ConversationActivity on launch. The target id is then
        // reset to "", so it fires only once.
        SPUtils.put(SPKey.RONG_VIVO_PUSH_TARGETID, "u9")
        SPUtils.put(SPKey.RONG_VIVO_PUSH_CONVERSATION_TYPE, 1)
        app.launch()
        // The log is passed as the failure message to show which screens did open.
        assertTrue(log.toString(), opened("ConversationActivity"))
        assertEquals("", SPUtils.get(SPKey.RONG_VIVO_PUSH_TARGETID, ""))
        assertFalse(opened("AdvertisementActivity"))
    }

    @Test
    fun GUIDE() {
        agreed(isFirst = "")
        app.launch()
        // The enter button is missing on the first guide page and only reachable after three
        // swipes.
        assertNull(app.find("look_button"))
        repeat(3) { app.swipe() }
        app.tap("look_button")
        assertEquals("false", SPUtils.get("isFirst", ""))
        assertTrue(opened("MainActivity"))
    }

    @Test
    fun `SPLASH-AD`() {
        // The countdown ticks by this clock, not the machine's, so a busy machine can't end it before the tap.
        val ticks = TestScheduler()
        // Routes the countdown onto ticks. triggerActions only runs the actions due at time zero,
        // so the label stays at its first value.
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        try {
            agreed()
            app.launch()
            ticks.triggerActions()
            app.settle()
            assertNotNull(server.lastRequest("startPage"))
            assertEquals("跳过 3", text("time_text"))
            app.tap("time_text")
            assertTrue(opened("MainActivity"))
        } finally {
            // Puts the real schedulers back so later tests are not left on the paused clock.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun `SPLASH-AD without an image goes straight on`() {
        // An empty img means no countdown is shown and launch goes straight to main.
        server.answer("startPage", """{"result":"1","message":"","data":{"img":""}}""")
        agreed()
        app.launch()
        assertNull(app.find("time_text"))
        assertTrue(opened("MainActivity"))
    }

    @Test
    fun `SIGNED-OUT`() {
        agreed(isToday = DateTimeUtil.GetToday())
        signIn("13800138000")
        // Result "99" on the agreement request signs the user out: uid is cleared and the sign-out
        // notice opens.
        server.answer("regxieyiData", """{"result":"99","message":"请重新登录"}""")
        app.route("/com/AgreementActivity", mapOf("flag" to "1"))
        assertTrue(log.toString(), app.current is OutLoginActivity)
        assertEquals("下线通知", text("title_text"))
        assertEquals("", SPUtils.get("uid", ""))
        app.tap("ok_text")
        assertTrue(app.current is MainActivity)
        app.back()
        // Back from main after the notice finishes the app rather than returning to the notice.
        assertTrue(app.current!!.isFinishing)
    }

    @Test
    fun `ACCOUNT-FROZEN`() {
        agreed(isToday = DateTimeUtil.GetToday())
        app.launch()
        app.tap("我的")
        app.sim("13600136000")
        app.tap("登录/注册")
        app.permit(true)
        assertTrue(app.current is AccountFrozenDialogActivity)
        assertEquals("您的账号已被冻结，请联系客服", text("tv_tip"))
        // The close button starts disabled and back does not dismiss the dialog. After at least
        // 5500 ms it reads "我知道了", and tapping it returns to main signed out.
        assertFalse(app.find("tv_cancel")!!.isEnabled)
        app.back()
        assertTrue(app.current is AccountFrozenDialogActivity)
        app.settle(minMillis = 5500)
        assertEquals("我知道了", text("tv_cancel"))
        app.tap("tv_cancel")
        assertTrue(app.current is MainActivity)
        assertEquals("", SPUtils.getUid())
    }

    @Test
    fun `POLICY-READ`() {
        app.launch()
        app.tap("隐私政策》")
        assertEquals("隐私政策", text("bar_title"))
        // The policy link loads userxieyiData with type "4".
        assertEquals("4", server.lastRequest("userxieyiData")!!.fields["type"])
        assertTrue(text("rich")!!.contains("未经您的同意"))
        app.back()
        // Each flag picks its request path and title; flags "3" and "4" share userxieyiData.
        for ((flag, path, title) in listOf(Triple("1", "regxieyiData", "用户协议"), Triple("3", "userxieyiData", "证照信息"),
                Triple("2", "offxieyiData", "示例平台用户注销政策"))) {
            app.route("/com/AgreementActivity", mapOf("flag" to flag))
            assertEquals(title, text("bar_title"))
            assertEquals(path, server.requests().last().path)
            app.back()
        }
        // Every agreement page is closed again, so back lands on the start page.
        assertTrue(app.current is StartPageActivity)
    }
}
