package com.xf.activity

import android.app.Application
import android.graphics.Rect
import com.xf.activity.ui.MainActivity
import com.xf.activity.util.DateTimeUtil
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.BackendServer

/** Base of the job tests: the app driven as a phone would, against the one backend stand-in of this JVM. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {
    val server: BackendServer get() = AppDriver.server
    /** What the driver reported: activity changes, activities or routes the build lacks. */
    val log = ArrayList<String>()
    val app = AppDriver { log.add(it) }

    @Before
    fun resetServer() = server.reset()

    @After
    fun closeApp() {
        app.close()
        assertTrue("the app threw: ${app.crashes}", app.crashes.isEmpty())
    }

    /** Text shown by the view with this id name (or text), or null when nothing shown matches. */
    fun text(target: String): String? = app.find(target)?.let { app.textOf(it) }

    /** Whether some of the view with this id name (or text) lies on the screen: no parent or screen edge cuts it all off. */
    fun onScreen(target: String) = app.find(target)?.getGlobalVisibleRect(Rect()) == true

    /** Whether the screen with this class name started (a screen the app only tried to open doesn't count). */
    fun opened(name: String) = log.any { it.startsWith("activity: ") && it.removePrefix("activity: ").substringBefore(' ').substringAfterLast('.') == name }

    /** The main screen, past the consent, the guide and today's ad, signed in as 10001. */
    fun home() {
        SPUtils.agreeYinSi = true
        SPUtils.put("isFirst", "false")
        SPUtils.put("isToday", DateTimeUtil.GetToday())
        SPUtils.put("uid", "10001")
        SPUtils.put("sid", "sid10001")
        SPUtils.put("login", true)
        app.launch()
        assertTrue(app.current is MainActivity)
    }

    /** Signs in through the app's password screen as the stand-in user with this phone (password abc12345). */
    fun signIn(tel: String) {
        app.launch()
        app.route("/com/LoginNewPwdActivity")
        app.type("et_tel", tel)
        app.type("et_pwd", "abc12345")
        app.tap("checkBox")
        app.tap("sign_button")
    }

    /** The user allows photo access, picks these photos (图片1...) in the picker that the next tap opens, and confirms. */
    fun pickPhotos(tap: String, vararg photos: String) {
        shadowOf(app.app as Application).grantPermissions(*PermissionsUtil.getPhotoPerms())
        app.tap(tap)
        photos.forEach { app.tap(it) }
        app.tap("完成")
    }
}
