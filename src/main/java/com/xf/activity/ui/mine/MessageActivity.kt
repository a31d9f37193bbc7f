/*
 * Lets the user switch push messages on or off, storing the choice under the "isOpenMsg" key
 * through saveData and applying it through JPushInterface. On open, the stored value sets both the
 * push state and the switch. Turning the switch off asks for confirmation in a dialog before push
 * is stopped.
 */
package com.xf.activity.ui.mine

import android.app.Dialog
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.ccr.switchbuttonlibrary.ASwitchButton
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.mvp.presenter.HomePagePresenter
import com.xf.activity.view.DialogList
import kotlinx.android.synthetic.main.mine_activity_msg_setting.*

class MessageActivity : BaseActivity<HomePagePresenter>() {
    private var isCheck: Boolean? = true

    override fun initUI() {
        bar_title.text = "消息接收设置"
        // Only the exact string "false" stops push; an unset value or any other value resumes it
        // and checks the switch.
        when (getData("isOpenMsg")) {
            "false" -> {
                JPushInterface.stopPush(MyApplication.context)
                switch_msg.isChecked = false
            }
            else -> {
                JPushInterface.resumePush(MyApplication.context)
                switch_msg.isChecked = true
            }
        }
        switch_msg.setOnCheckedChangeListener(object : ASwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(aSwitchButton: ASwitchButton?, isCheck: Boolean) {
                // The new state is saved before any dialog appears, and the dialog callbacks
                // overwrite it with the final choice.
                saveData("isOpenMsg","$isCheck")
                if(isCheck){
                    JPushInterface.resumePush(MyApplication.context)
                }else{
                    DialogList.CallPhone(this@MessageActivity,"您确认要关闭消息提醒吗？关闭之后可能接收不到我们最新的课程和学习提醒。","关闭","取消",object : DialogList.DialogClickListener{
                        // This callback keeps push off, while confirm below puts the switch back
                        // on and resumes push.
                        override fun cancel(dialog: Dialog?) {
                            dialog?.dismiss()
                            switch_msg.isChecked = false
                            JPushInterface.stopPush(MyApplication.context)
                            saveData("isOpenMsg","false")
                        }
                        override fun confirm(dialog: Dialog?) {
                            dialog?.dismiss()
                            switch_msg.isChecked = true
                            JPushInterface.resumePush(MyApplication.context)
                            saveData("isOpenMsg","true")
                        }
                    })
                }
            }
        })
    }

    override fun click(v: View) {

        when (v.id) {
            R.id.bar_back -> {
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_msg_setting
    }

    override fun startRequest() {
    }
}
