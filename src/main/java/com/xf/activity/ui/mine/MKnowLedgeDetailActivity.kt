/*
 * Shows one knowledge entry looked up by kid: startRequest asks the presenter for details, and
 * setResultData fills the title, author, time and a read-only HTML body. A drop-down menu opened
 * from the title bar offers pinning, editing and deleting. A pin request goes through the
 * presenter and comes back in onAfterTop, which redraws the title and posts a
 * KnowLedgeListTopEvent so the list screen can reorder itself. The activity registers on EventBus
 * in initUI and unregisters in onDestroy, reloading whenever a KnowLedgeListRefreshEvent with
 * refresh set arrives.
 */
package com.xf.activity.ui.mine

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ccr.achengdialoglibrary.dialog.widget.dialog.NormalDialog
import com.ccr.library.view.ARichEditor
import com.xf.activity.R
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.bean.KnowledgeListBean
import com.xf.activity.bean.event.KnowLedgeListRefreshEvent
import com.xf.activity.bean.event.KnowLedgeListTopEvent
import com.xf.activity.mvp.contract.KnowLedgeDetailContract
import com.xf.activity.mvp.presenter.KnowLedgeDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.TvUtils
import com.xf.activity.util.URLDecoderUtil
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.MultipleStatusCLView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/com/MKnowLedgeDetailActivity")
class MKnowLedgeDetailActivity : BaseShortActivity<KnowLedgeDetailPresenter>(), KnowLedgeDetailContract.View<KnowledgeListBean> {

    @JvmField
    var kid: String? = ""
    /**
     * Created on the first detail result and reused afterwards, so only one editor view is ever
     * added to the content layout.
     */
    private var wbView: ARichEditor? = null
    /**
     * Title from the last detail response, kept so onAfterTop can rebuild the pinned label without
     * fetching again.
     */
    private var title = ""

    /**
     * The presenter is created and attached in the constructor, so mPresenter is already set
     * before any lifecycle method runs.
     */
    init {
        mPresenter = KnowLedgeDetailPresenter()
        mPresenter?.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_knowledge_detail
    }

    override fun initUI() {
        EventBus.getDefault().register(this)
        initDefaultTitle(getString(R.string.detail), R.color.white, true,
                R.color.m_charcoal_grey, R.mipmap.icon_left_back)
        findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.more_black_gb_icon)
        mLayoutStatusCLView = findViewById<MultipleStatusCLView>(R.id.multipleStatusCLView)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKnowLedgeListRefreshEvent(knowLedgeListRefreshEvent: KnowLedgeListRefreshEvent) {
        // Events with refresh false are ignored.
        if (knowLedgeListRefreshEvent.refresh) {
            startRequest()
        }
    }

    override fun startRequest() {
        mPresenter?.knowledgeDetail(kid ?: "0")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.rightFrame -> {
                // Toggles the menu between GONE and VISIBLE; an INVISIBLE menu matches neither
                // branch and stays as it is.
                when (findViewById<LinearLayout>(R.id.drop_down_layout).visibility) {
                    View.GONE -> {
                        findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.VISIBLE
                    }
                    View.VISIBLE -> {
                        findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.GONE
                    }
                }
            }
            R.id.edit_layout -> {
                // Tapping here only closes an open menu; when the menu is already hidden the click
                // does nothing.
                if (findViewById<LinearLayout>(R.id.drop_down_layout).visibility != View.VISIBLE) return
                findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.GONE
            }
            R.id.image_layout -> {//置顶
                findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.GONE
                // Pin or unpin is chosen from the button text set by setResultData and onAfterTop:
                // "取消置顶" sends 0 to unpin, any other text sends 1 to pin.
                if (findViewById<TextView>(R.id.image_layout).text == "取消置顶") {
                    mPresenter?.knowledgeTop(kid ?: "0", 0)
                } else {
                    mPresenter?.knowledgeTop(kid ?: "0", 1)
                }

            }
            R.id.layout_edit -> {
                findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.GONE
                // Opens the create screen in edit mode, passing the same kid under the key "mkid".
                ARouter.getInstance().build("/com/MKnowLedgeCreateActivity")
                        .withString("mkid", kid)
                        .withBoolean("isEdit", true)
                        .navigation()
            }
            R.id.layout_del -> {
                findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.GONE
                // Declared before assignment so the cancel callback can refer to the dialog and
                // dismiss it; the confirm callback only asks the presenter to delete.
                var dialog: NormalDialog? = null
                dialog = DialogHelper.normalDialogNoDismiss(mActivity!!, getString(R.string.tip),
                        getString(R.string.del_knowledge_tip), getString(R.string.cancel), getString(R.string.sure),
                        object : DialogHelper.DialogClickListener {
                            override fun onClickLeft() {
                                dialog?.dismiss()
                            }

                            override fun onClickRight() {
                                mPresenter?.knowledgeDel(mActivity!!, kid ?: "0")
                            }

                        })

            }
            R.id.ll_operator -> {
                if (findViewById<LinearLayout>(R.id.drop_down_layout).visibility != View.VISIBLE) return
                findViewById<LinearLayout>(R.id.drop_down_layout).visibility = View.GONE
            }
        }
    }

    override fun setResultData(data: BaseResponse<KnowledgeListBean>) {
        // A null title is stored as an empty string.
        title = data.data.title ?: ""
        // A null is_top makes the comparison false, so the entry is drawn as not pinned.
        if (data.data.is_top?.toInt() == 1) {//置顶
            TvUtils.create().addRadiusSsb("置顶", mActivity!!.resources.getColor(R.color.alpha_20_main_color), resources.getColor(R.color.m_red_one),
                    UtilHelper.dip2px(mActivity, 2f), 0).addSsb(" ${data.data.title}").showIn(findViewById(R.id.tv_title))
            findViewById<TextView>(R.id.image_layout).text = "取消置顶"
        }else{//没置顶
            TvUtils.create().addSsb(data.data.title).showIn(findViewById(R.id.tv_title))
            findViewById<TextView>(R.id.image_layout).text = "置顶"
        }
        ViewUtils.setText(findViewById(R.id.tv_user_name), data.data.author)
                .setText(findViewById(R.id.tv_time), data.data.created_at)
        // The edit entry and its divider line show only when show_edit_btn is exactly "1".
        ViewUtils.visibility(data.data.show_edit_btn == "1", findViewById<TextView>(R.id.edit_layout), findViewById<View>(R.id.view_line_2))
        // The first result builds the editor and adds it to ll_knowledge_content; later results,
        // such as after a refresh event, only replace its HTML.
        if (wbView == null) {
            wbView = ARichEditor(mActivity)
            wbView?.setHtml(data.data.content)
            val rl = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            wbView?.layoutParams = rl
            findViewById<LinearLayout>(R.id.ll_knowledge_content).addView(wbView)
            // Disabled so the body cannot take focus or be edited.
            wbView?.isEnabled = false//不获取焦点
            wbView?.setHtml(URLDecoderUtil.decode(data.data.content))
        } else {
            wbView?.setHtml(URLDecoderUtil.decode(data.data.content))
        }
        // The menu is closed after every load.
        ViewUtils.visibility(findViewById<LinearLayout>(R.id.drop_down_layout), false)
    }

    /**
     * Example: is_top 1 draws a rounded "置顶" badge followed by " " and the cached title, and sets
     * the button to "取消置顶"; any other value shows the plain title and "置顶".
     */
    override fun onAfterTop(is_top: Int) {
        if (is_top==1){//置顶
            TvUtils.create().addRadiusSsb("置顶", mActivity!!.resources.getColor(R.color.alpha_20_main_color), resources.getColor(R.color.m_red_one),
                    UtilHelper.dip2px(mActivity, 2f), 0).addSsb(" $title").showIn(findViewById(R.id.tv_title))
            findViewById<TextView>(R.id.image_layout).text = "取消置顶"
        }else{//没置顶
            TvUtils.create().addSsb(title).showIn(findViewById(R.id.tv_title))
            findViewById<TextView>(R.id.image_layout).text = "置顶"
        }
        // Tells the list screen the new pin state for this kid.
        EventBus.getDefault().post(KnowLedgeListTopEvent(kid ?: "0", is_top))
    }

    override fun onDestroy() {
        super.onDestroy()
        UtilHelper.unregisterEventBus(this)
    }
}
