/*
 * Runs the sign-in flows (one-key, SMS code, password, QQ and WeChat binding, password reset, QR
 * authorisation) and the study-preference steps. It checks toasts, enabled states, the values
 * stored in SPUtils and the fields sent to each server path. Tests start either through mineTab,
 * which sets the consent flag and the daily keys before launch, or through open, which launches
 * and routes straight to a screen. Taps on throttled buttons are spaced with pause so the repeat
 * tap is not dropped.
 */
package com.xf.activity

import android.app.Application
import com.xf.activity.ui.login.BindingPhoneNewActivity
import com.xf.activity.ui.login.BindingSetPwdActivity
import com.xf.activity.ui.login.CustomizedStudyPlanOneActivity
import com.xf.activity.ui.login.CustomizedStudyPlanTwoActivity
import com.xf.activity.ui.login.LoginNewActivity
import com.xf.activity.ui.login.LoginNewCodeActivity
import com.xf.activity.ui.login.LoginNewForgetPwdActivity
import com.xf.activity.ui.login.LoginNewPwdActivity
import com.xf.activity.ui.MainActivity
import com.xf.activity.util.DateTimeUtil
import com.xf.activity.util.MD5
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The login and account jobs, from the route or gate the app uses, against the backend stand-in. */
class LoginJobsTest : AppTest() {

    /**
     * Launches with whatever SPUtils already holds; no session or consent keys are written here.
     */
    private fun open(path: String, extras: Map<String, String> = emptyMap()) {
        app.launch()
        app.route(path, extras)
    }

    /**
     * Fails the test through !! if no view with that id is on screen.
     */
    private fun enabled(id: String) = app.find(id)!!.isEnabled

    /** Buttons throttled with throttleFirst(2 s) take a second tap only after that. */
    private fun pause() = app.settle(minMillis = 2100)

    /**
     * The !! makes a missing request to path fail the test at once.
     */
    private fun sent(path: String) = server.lastRequest(path)!!.fields

    /** Past the consent, the guide and today's ad, on the signed-out 我的 tab. */
    private fun mineTab() {
        // The consent flag is set as a property on SPUtils, not stored through put like the other
        // keys.
        SPUtils.agreeYinSi = true
        SPUtils.put("isFirst", "false")
        SPUtils.put("isToday", DateTimeUtil.GetToday())
        app.launch()
        app.tap("我的")
    }

    @Test
    fun `LOGIN-ONEKEY`() {
        mineTab()
        app.tap("登录/注册")
        // Without a SIM, allowing the prompt still falls back to LoginNewActivity and sends no
        // newlogin.
        app.permit(true)
        assertTrue(app.current is LoginNewActivity)
        assertNull(server.lastRequest("newlogin"))
        app.back()
        app.sim("13800138000")
        app.tap("登录/注册")
        // With a SIM present, newlogin goes out with login_type 5 and the number as token; other
        // fields are ignored.
        assertEquals(mapOf("login_type" to "5", "token" to "13800138000"), sent("newlogin").filterKeys { it == "login_type" || it == "token" })
        assertEquals("登录成功", app.toastText())
        assertEquals("10001", SPUtils.getUid())
        assertEquals("测试学员", text("name_text"))
    }

    @Test
    fun `LOGIN-SMS`() {
        open("/com/LoginNewActivity")
        assertFalse(enabled("sign_button"))
        app.type("et_tel", "13900139000")
        // The phone field shows the number grouped 3-4-4 with spaces, while tel below is sent
        // without them.
        assertEquals("139 0013 9000", text("et_tel"))
        app.tap("sign_button")
        assertEquals("请先勾选服务协议或隐私政策", app.toastText())
        assertNull(server.lastRequest("verifycode_unifysend"))
        app.tap("checkbox_mine")
        pause()
        app.tap("sign_button")
        assertEquals("13900139000", sent("verifycode_unifysend")["tel"])
        // The SMS login code uses type 18; binding uses 8 and the reset uses 19 below.
        assertEquals("18", sent("verifycode_unifysend")["type"])
        assertTrue(app.current is LoginNewCodeActivity)
        assertTrue(text("tv_code_title")!!.contains("+86 13900139000"))
        assertTrue(text("sign_button")!!.startsWith("重新获取("))
        // The resend button counts down and stays disabled while the countdown runs.
        assertFalse(enabled("sign_button"))
        app.type("phoneCode", "0000")
        assertEquals("验证码错误，请重新输入", text("tv_code_error_tip"))
        // A wrong code shows the error tip and clears the field, so the next four digits are a
        // fresh entry.
        assertEquals("", text("phoneCode") ?: "")
        app.type("phoneCode", "1234")
        assertEquals("登录成功", app.toastText())
        assertEquals("10002", SPUtils.getUid())
        assertEquals("13900139000", SPUtils.get("tel", ""))
        // The new user 10002 is sent to the first study-plan step rather than home.
        assertTrue(app.current is CustomizedStudyPlanOneActivity)
    }

    @Test
    fun `LOGIN-PWD`() {
        open("/com/LoginNewPwdActivity")
        app.type("et_tel", "13800138000")
        app.type("et_pwd", "abc12")
        // A 5-character password keeps the button disabled; the 8-character one below enables it.
        assertFalse(enabled("sign_button"))
        app.type("et_pwd", "abc99999")
        app.tap("sign_button")
        assertEquals("请先勾选同意服务条款", app.toastText())
        app.tap("checkBox")
        pause()
        app.tap("sign_button")
        // The password is sent as its MD5 hash, never as typed.
        assertEquals(MD5.getMD5("abc99999"), sent("newlogin")["pwd"])
        assertEquals("账号或密码错误，请重新输入", text("tv_pwd_error_tip"))
        // A rejected login leaves uid empty.
        assertEquals("", SPUtils.getUid())
        app.type("et_pwd", "abc12345")
        pause()
        app.tap("sign_button")
        assertEquals("登录成功", app.toastText())
        assertEquals("10001", SPUtils.getUid())
        assertEquals("sid10001", SPUtils.get("sid", ""))
        assertTrue(opened("MainActivity"))
        // After login the stored sid is sent as a header on the home_new request.
        assertEquals("sid10001", server.lastRequest("home_new")!!.headers["sid"])
        assertEquals("测试学员", text("tv_home_user_name"))
    }

    @Test
    fun `LOGIN-SOCIAL`() {
        // Storage permissions are granted before the screen opens, so no prompt stands between the
        // taps and the social flow.
        shadowOf(app.app as Application).grantPermissions(*PermissionsUtil.STORAGE)
        open("/com/LoginNewActivity")
        app.tap("wx_button")
        assertEquals("请先勾选服务协议或隐私政策", app.toastText())
        app.tap("checkbox_mine")
        app.tap("qq_button")
        // QQ is checked as type 2.
        assertEquals("2", sent("checkWxOrQqIsBinDing")["type"])
        assertTrue(app.current is BindingPhoneNewActivity)
        app.tap("tv_get_code")
        assertEquals(app.app.getString(R.string.please_input_phone), app.toastText())
        app.type("et_tel", "13900139000")
        pause()
        app.tap("tv_get_code")
        assertEquals("8", sent("verifycode_unifysend")["type"])
        assertFalse(enabled("tv_get_code"))
        app.settle(minMillis = 1500)
        // After 1.5 s the label must read 50s to 59s, so the countdown has begun.
        assertTrue(text("tv_get_code")!!.matches(Regex("5\\ds")))
        app.type("et_code", "1234")
        app.tap("sign_button")
        // The third-party id from the QQ step is carried into verifycode_tobindthird as baoshi.
        assertEquals("standin_qq", sent("verifycode_tobindthird")["baoshi"])
        assertTrue(app.current is BindingSetPwdActivity)
        app.tap("user_protocol")
        app.type("et_pwd", "12345678")
        app.tap("ensure_button")
        assertEquals(app.app.getString(R.string.password_include_letters), app.toastText())
        app.type("et_pwd", "abc12345")
        app.tap("ensure_button")
        assertEquals("13900139000", sent("verifycode_tobindandreg")["tel"])
        assertEquals("1234", sent("verifycode_tobindandreg")["code"])
        assertEquals("登录成功", app.toastText())
        assertEquals("10002", SPUtils.getUid())
        assertTrue(app.current is CustomizedStudyPlanOneActivity)
        app.close()
        // The window is closed and uid cleared so the WeChat half starts signed out.
        SPUtils.put("uid", "")
        open("/com/LoginNewPwdActivity")
        app.tap("checkBox")
        app.tap("wx_button")
        assertEquals("standin_weixin_union", sent("checkWxOrQqIsBinDing")["baoshi"])
        // The WeChat account is already bound, so it signs in directly as 10001 and opens
        // MainActivity.
        assertEquals("10001", SPUtils.getUid())
        assertTrue(opened("MainActivity"))
    }

    @Test
    fun `PWD-RESET`() {
        open("/com/LoginNewPwdActivity")
        app.tap("tv_forget_pwd")
        assertTrue(app.current is LoginNewForgetPwdActivity)
        app.tap("tv_get_code")
        assertEquals(app.app.getString(R.string.please_input_phone), app.toastText())
        app.type("et_tel", "13800138000")
        pause()
        app.tap("tv_get_code")
        assertEquals("19", sent("verifycode_unifysend")["type"])
        app.type("et_code", "1234")
        app.type("et_pwd", "new1234")
        // A 7-character password keeps reset disabled; 8 enables it.
        assertFalse(enabled("sign_button"))
        app.type("et_pwd", "new12345")
        app.tap("sign_button")
        assertEquals(MD5.getMD5("new12345"), sent("verifycode_findpwd")["pwd"])
        assertEquals("密码修改成功，请重新登录", app.toastText())
        assertTrue(app.current is LoginNewPwdActivity)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `LOGIN-SCAN`() {
        // The QR code is scanned while signed out. After sign-in, the text after regID= is sent as
        // registrationID.
        app.qr("https://yun.edusite.example/scan/regID=pad-7f3a")
        signIn("13800138000")
        app.tap("我的")
        app.tap("user_news")
        // The first user_news tap goes through the consent dialog and the permission prompt; the
        // second opens the photo picker.
        app.tap("同意")
        app.permit(true)
        app.tap("user_news")
        pickPhotos("相册", "图片4")
        app.tap("tv_authorize")
        // Authorisation sends the uid with status 200 and the scanned registration id.
        assertEquals(mapOf("uid" to "10001", "status" to "200", "registrationID" to "pad-7f3a"), sent("ipadCodeToApp"))
        assertEquals("授权登录成功", app.toastText())
        assertTrue(app.current is MainActivity)
    }

    @Test
    fun `STUDY-PREFS`() {
        open("/com/CustomizedStudyPlanOneActivity")
        app.back()
        // Back does not leave the first study step.
        assertTrue(app.current is CustomizedStudyPlanOneActivity)
        assertFalse(enabled("btn_next"))
        app.tap("企业管理者")
        app.tap("btn_next")
        // The first step sends its single label with label_type 1.
        assertEquals(mapOf("label_ids" to "1", "label_type" to "1"), sent("label_add"))
        assertTrue(app.current is CustomizedStudyPlanTwoActivity)
        assertEquals("1", sent("label_index")["ids"])
        for (label in listOf("战略规划", "团队管理", "财务管理", "市场营销")) app.tap(label)
        // The fourth direction is refused with the max tip, so only 11, 12 and 13 are sent.
        assertEquals(app.app.getString(R.string.l_select_study_direction_max_tip), app.toastText())
        app.tap("btn_next")
        assertEquals(mapOf("label_ids" to "11,12,13", "label_type" to "2"), sent("label_add"))
        assertEquals("11,12,13", sent("label_index")["ids"])
        // On the last step the button reads the start text, and label_type 3 then leads home.
        assertEquals(app.app.getString(R.string.l_study_start), text("btn_next"))
        app.tap("沟通表达")
        app.tap("btn_next")
        assertEquals(mapOf("label_ids" to "21", "label_type" to "3"), sent("label_add"))
        assertTrue(opened("MainActivity"))
    }

    @Test
    fun `password rules - 8 to 18 characters with letters and digits`() {
        open("/com/BindingSetPwdActivity", mapOf("tel" to "13900139000", "code" to "1234", "loginType" to "2", "baoshi" to "standin_qq"))
        app.type("et_pwd", "abc12345")
        // The button stays disabled until user_protocol is tapped, even with a valid password.
        assertFalse(enabled("ensure_button"))
        app.tap("user_protocol")
        // Cases: 6 and 19 characters give enter_password, digits only give
        // password_include_letters, letters only give password_Include_number.
        for ((pwd, tip) in listOf("abc123" to R.string.enter_password, "abc1234567890123456" to R.string.enter_password,
                "12345678" to R.string.password_include_letters, "abcdefgh" to R.string.password_Include_number)) {
            app.type("et_pwd", pwd)
            app.tap("ensure_button")
            // The password is the failure message, so a failing case names itself.
            assertEquals(pwd, app.app.getString(tip), app.toastText())
        }
        // None of the rejected passwords reached the server.
        assertNull(server.lastRequest("verifycode_tobindandreg"))
    }

    @Test
    fun `buttons wait for complete input`() {
        open("/com/BindingPhoneNewActivity", mapOf("loginType" to "1", "baoshi" to "standin_weixin_union"))
        app.type("et_tel", "13900139000")
        app.type("et_code", "123")
        // A 3-digit code keeps the button off; 4 digits enable it, and clearing the phone disables
        // it again.
        assertFalse(enabled("sign_button"))
        app.type("et_code", "1234")
        assertTrue(enabled("sign_button"))
        app.type("et_tel", "")
        assertFalse(enabled("sign_button"))
        app.route("/com/LoginNewForgetPwdActivity")
        app.type("et_tel", "13800138000")
        app.type("et_code", "1234")
        app.type("et_pwd", "abc1234567890123456")
        // On the reset screen 19 characters are refused and 18 accepted.
        assertFalse(enabled("sign_button"))
        app.type("et_pwd", "abc123456789012345")
        assertTrue(enabled("sign_button"))
        app.route("/com/LoginNewPwdActivity")
        app.type("et_pwd", "abc123")
        assertFalse(enabled("sign_button"))
        app.type("et_tel", "13800138000")
        // On the password screen a 6-character password plus a phone is enough, and the order of
        // entry does not matter.
        assertTrue(enabled("sign_button"))
    }
}
