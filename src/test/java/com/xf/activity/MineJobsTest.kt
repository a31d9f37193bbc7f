package com.xf.activity

import android.widget.CompoundButton
import cn.jpush.android.api.JPushInterface
import com.xf.activity.ui.mine.MChangePwdActivity
import com.xf.activity.ui.mine.MHistoryVersionActivity
import com.xf.activity.ui.mine.MUserInfoActivity
import com.xf.activity.ui.mine.MUserInfoEditActivity
import com.xf.activity.ui.mine.MWalletDetailActivity
import com.xf.activity.util.MD5
import com.xf.activity.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Me-tab account, settings and wallet jobs (issue 9), from their routes, against the backend stand-in. */
class MineJobsTest : AppTest() {

    private fun open(path: String, extras: Map<String, String> = emptyMap()) {
        app.launch()
        SPUtils.put("uid", "10001")
        SPUtils.put("login", true)
        app.route(path, extras)
    }

    private fun sent(path: String) = server.lastRequest(path)!!.fields

    @Test
    fun `MINE-SETTINGS`() {
        open("/com/MSettingActivity")
        assertEquals("设置", text("bar_title"))
        assertTrue(text("version_text")!!.startsWith("当前为最新版本"))
        app.tap("cache_layout")
        app.tap("清理")
        assertEquals("缓存清除完成", app.toastText())
        assertEquals("0.00M", text("cache_text")!!.trim())
        app.tap("user_service")
        assertTrue(opened("MSettingPersonServiceActivity"))
    }

    @Test
    fun `MINE-LOGOUT`() {
        open("/com/MSettingActivity")
        app.tap("exit")
        app.tap("再想想")
        assertNull(server.lastRequest("newuserout"))
        app.tap("exit")
        app.tap("确认")
        assertEquals("10001", sent("newuserout")["uid"])
        assertEquals("退出登录", app.toastText())
        assertEquals("", SPUtils.getUid())
    }

    @Test
    fun `MINE-PWD-CHANGE`() {
        open("/com/MChangePwdActivity")
        assertFalse(app.find("ensure_button")!!.isEnabled)
        app.type("old_pwd_text", "wrong1234")
        app.type("new_pwd_text", "12345678")
        app.type("ensure_pwd_text", "12345678")
        app.tap("ensure_button")
        assertEquals(app.app.getString(R.string.password_include_letters), app.toastText())
        app.type("new_pwd_text", "new12345")
        app.tap("ensure_button")
        assertEquals("两次密码不一致，请重新输入", app.toastText())
        app.type("ensure_pwd_text", "new12345")
        app.tap("ensure_button")
        assertEquals(MD5.getMD5("wrong1234"), sent("newupdatepwd")["oldpwd"])
        assertEquals("原密码错误", app.toastText())
        app.type("old_pwd_text", "abc12345")
        app.tap("ensure_button")
        assertEquals(MD5.getMD5("new12345"), sent("newupdatepwd")["newpwd"])
        assertEquals("密码修改成功", app.toastText())
        assertFalse(app.current is MChangePwdActivity)
    }

    @Test
    fun `MINE-ABOUT`() {
        open("/com/MAboutActivity")
        assertTrue(text("version_text")!!.startsWith("当前版本："))
        app.tap("history_text")
        assertTrue(app.current is MHistoryVersionActivity)
        assertEquals("1", sent("versions_history")["type"])
        assertEquals("V3.2.0", text("course_one"))
    }

    @Test
    fun `MINE-WALLET`() {
        open("/com/MWalletActivity")
        assertEquals("10001", sent("newUserWallet")["uid"])
        assertEquals("50.00", text("user_balance_text"))
        assertEquals("50.00", text("total_balance_text"))
        app.tap("bar_submit")
        assertTrue(app.current is MWalletDetailActivity)
        assertEquals("1", sent("newUserWalletList")["page"])
        assertEquals("账户充值", text("card_title"))
    }

    @Test
    fun `MINE-PROFILE-EDIT`() {
        open("/com/MUserInfoActivity")
        assertEquals("10001", sent("newuserinformation")["uid"])
        assertEquals("学员小王", text("name_text"))
        assertEquals("星火科技", text("company_text"))
        app.tap("company_layout")
        assertTrue(app.current is MUserInfoEditActivity)
        assertEquals("星火科技", text("edit_info"))
        app.type("edit_info", "")
        app.tap("bar_submit")
        assertTrue(app.current is MUserInfoActivity)
        app.tap("tv_save")
        assertEquals("学员小王", sent("newupdateuserinfor")["name"])
        assertEquals("产品经理", sent("newupdateuserinfor")["position"])
        assertEquals("资料修改成功", app.toastText())
    }

    @Test
    fun `MINE-PUSH-SETTING`() {
        open("/com/MessageActivity")
        val switch = app.find("switch_msg") as CompoundButton
        assertTrue(switch.isChecked)
        app.tap("switch_msg")
        app.tap("取消")
        assertTrue(switch.isChecked)
        assertFalse(JPushInterface.isPushStopped(app.app))
        app.tap("switch_msg")
        app.tap("关闭")
        assertFalse(switch.isChecked)
        assertEquals("false", SPUtils.get("isOpenMsg", "").toString())
        assertTrue(JPushInterface.isPushStopped(app.app))
    }

    @Test
    fun `MINE-ACCOUNT-DELETE`() {
        open("/com/MAccountSafeActivity")
        app.tap("account_del")
        assertTrue(opened("MAccountDelActivity"))
        assertFalse(app.find("account_del_button")!!.isEnabled)
        app.tap("account_del_check_box")
        app.tap("account_del_button")
        assertTrue(text("desc_text")!!.startsWith("确认注销"))
        app.tap("account_del_next")
        assertEquals("1", sent("userOff")["type"])
        assertEquals("10001", sent("userOff")["uid"])
        assertEquals("提交成功", app.toastText())
    }

    @Test
    fun `MINE-EMAIL-BIND`() {
        open("/com/MBindEmailActivity")
        app.tap("count_down_button")
        assertEquals("请输入邮箱", app.toastText())
        app.type("et_email", "wang@example")
        app.tap("count_down_button")
        assertEquals("请输入正确的邮箱地址", app.toastText())
        assertNull(server.lastRequest("newemailcheck"))
        app.type("et_email", "wang@example.com")
        app.tap("count_down_button")
        assertEquals("wang@example.com", sent("newemailcheck")["email"])
        assertEquals("验证码已发送", app.toastText())
        app.type("et_code", "246810")
        app.tap("bar_submit")
        assertEquals("246810", sent("newemailauthentication")["code"])
        assertEquals("邮箱绑定成功", app.toastText())
    }

    @Test
    fun `MINE-REDPACKET`() {
        open("/com/MRedEnvelopeActivity")
        assertEquals("10001", sent("newmy_red_packet")["uid"])
        assertEquals("12.80", text("price_text"))
        assertEquals("新人红包", text("card_title"))
        assertEquals("2027-01-31", text("over_time_text"))
        app.tap("bar_submit")
        assertTrue(opened("MRedEnvelopeRecordActivity"))
        assertEquals("1", sent("keep_red_packet")["page"])
        assertEquals("提现到余额", text("card_title"))
    }
}
