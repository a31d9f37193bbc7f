/*
 * Provides a single-field text editor shared by several profile screens. The "flag" extra picks
 * the title and hint for values "1" to "6", and any other value keeps the layout defaults. The
 * "name" extra pre-fills the field. Submit puts the edited text back under "name" in the same
 * intent and returns RESULT_OK, which MUserInfoActivity reads for codes 1001–1003. Back finishes
 * with no result set, which that caller ignores.
 */
package com.xf.activity.ui.mine

import android.app.Activity
import android.view.View

import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.mvp.presenter.UserInfoPresenter

import kotlinx.android.synthetic.main.mine_activity_user_info_edit.*

class MUserInfoEditActivity : BaseActivity<UserInfoPresenter>() {

    private var flag: String? = null
    private var name:String = ""
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_user_info_edit
    }

    override fun initUI() {
        flag = intent.getStringExtra("flag")
        // A missing "name" extra becomes empty text.
        name = intent.getStringExtra("name") ?: ""
        edit_info.setText(name)
        // The cursor is placed after the pre-filled text, so typing appends to it; for an empty
        // name the position is 0.
        if (name != null) edit_info.setSelection(name.length)
        when (flag) {
            "1" -> {
                bar_title.text = getString(R.string.m_nickname)
                edit_info.setHint(getString(R.string.m_nickname_input))
            }

            "2" -> {
                bar_title.text = getString(R.string.m_company_name)
                edit_info.setHint(getString(R.string.m_company_name_input))
            }

            "3" -> {
                bar_title.text = getString(R.string.m_position)
                edit_info.setHint(getString(R.string.m_position_input))
            }

            "4" -> {
                bar_title.text = getString(R.string.m_consignee)
                edit_info.setHint(getString(R.string.m_consignee_input))
            }

            "5" -> {
                bar_title.text = getString(R.string.m_mobile)
                edit_info.setHint(getString(R.string.m_mobile_input))
            }

            "6" -> {
                bar_title.text = getString(R.string.m_address)
                edit_info.setHint(getString(R.string.m_address_input))
            }
        }

        bar_submit.text = getString(R.string.m_submit)
    }

    // The screen needs no loaded data, so nothing is requested.
    override fun startRequest() {}

    override fun click(v: View) {
        when (v.id) {
            R.id.back_button -> finish()

            R.id.bar_submit -> {
                name = edit_info.text.toString()
                // Reusing the incoming intent means the returned intent also still carries the
                // original "flag" extra.
                intent.putExtra("name",name)
                setResult(Activity.RESULT_OK, intent)
                finish()

            }
        }
    }


}
