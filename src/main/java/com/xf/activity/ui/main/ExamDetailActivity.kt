/*
 * An exam detail screen in full-screen mode. It stores the "id" extra and registers a status view.
 * As the app bar moves, an AppBarStateChangeListener restyles the toolbar. When expanded, the
 * title is blank and the back icon switches to fh_active_icon. When collapsed, the back and share
 * icons turn dark and the title copies name_text in grey. In between, only the title is cleared.
 * The presenter is attached at construction.
 */
package com.xf.activity.ui.main

import android.support.design.widget.AppBarLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.FActiveSignBean
import com.xf.activity.iface.AppBarStateChangeListener
import com.xf.activity.mvp.contract.ExamDetailContract
import com.xf.activity.mvp.presenter.ExamDetaiTwolPresenter
import com.xf.activity.retrofit.BaseResponse

class ExamDetailActivity :BaseShortActivity<ExamDetaiTwolPresenter>(),ExamDetailContract.View {
    /**
     * Stays "" when the intent has no "id" extra.
     */
    private var id_2 = ""

    init {
        mPresenter = ExamDetaiTwolPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * Returns true to opt into the base class's full-screen mode.
     */
    override fun isUseFullScreenMode(): Boolean {
        return true

    }

    override fun initUI() {
        if (intent.hasExtra("id")) {
            // If the extra exists but holds null, toString() stores the text "null".
            id_2 = intent.getStringExtra("id").toString()
        }
        setMLayoutStatusCLView(findViewById(com.xf.activity.R.id.multipleStatusCLView))
        findViewById<AppBarLayout>(com.xf.activity.R.id.app_bar_layout)
                .addOnOffsetChangedListener(object : AppBarStateChangeListener() {


                    override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {


                        // Each call handles one of three states, so the title is cleared in every
                        // state except collapsed.
                        if (state == AppBarStateChangeListener.State.EXPANDED) {


                            //展开状态
                            findViewById<TextView>(com.xf.activity.R.id.bar_title).text = ""
                            findViewById<ImageView>(com.xf.activity.R.id.back_button).setImageResource(com.xf.activity.R.mipmap.fh_active_icon)
                        } else if (state == AppBarStateChangeListener.State.COLLAPSED) {


                            findViewById<ImageView>(com.xf.activity.R.id.back_button).setImageResource(com.xf.activity.R.mipmap.fh_black)
                            findViewById<ImageView>(com.xf.activity.R.id.bar_right_image).setImageResource(com.xf.activity.R.mipmap.fx_black_icon)


                            //折叠状态
                            findViewById<TextView>(com.xf.activity.R.id.bar_title).text = findViewById<TextView>(com.xf.activity.R.id.name_text).text
                            findViewById<TextView>(com.xf.activity.R.id.bar_title).setTextColor(resources.getColor(com.xf.activity.R.color.m_charcoal_grey))
                        } else {
                            //中间状态
                            findViewById<TextView>(com.xf.activity.R.id.bar_title).text = ""

                        }
                    }
                })

    }

    override fun startRequest() {}

    override fun getLayoutId(): Int {
        return com.xf.activity.R.layout.activity_exam_detail
    }

    override fun click(v: View) {
    }

    override fun setResultData(data: BaseResponse<FActiveSignBean>) {

    }

}
