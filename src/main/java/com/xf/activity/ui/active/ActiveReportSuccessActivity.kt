/*
 * Shows the result screen after a sign-up for an activity. initUI reads the "bd" bundle and the
 * "jsonUsers" text from the intent, fills the title, time, address and joined-names views, styles
 * the two buttons and prepares the recommendation list. startRequest later fills that list from
 * the interests call. click reads the same bundle for the share content, so initUI must have
 * stored it first.
 */
package com.xf.activity.ui.active

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.bean.ActiveNewBean
import com.xf.activity.bean.ReportUser
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.ui.adapter.ActiveListAdapter
import com.xf.activity.util.ShapeUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.StatusUtilHelper
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import com.xf.activity.view.MultipleStatusCLView
import io.reactivex.disposables.Disposable
import org.json.JSONArray

class ActiveReportSuccessActivity : BaseShortActivity<EmptyPresenter>() {
    /**
     * Stays null when the intent has no extras; every later read goes through ?., so views get
     * null text and share arguments fall back to "".
     */
    private var bundle: Bundle? = null
    /**
     * Expected to be a JSON array of ReportUser objects; parsed only when not null or blank.
     */
    private var jsonUsers: String? = null
    override fun initUI() {
        StatusUtilHelper.setStatusBarColor(mActivity!!, R.color.c_0091ff)
        mLayoutStatusCLView = findViewById<View>(R.id.multipleStatusCLView) as MultipleStatusCLView
        if (intent.extras != null) {
            bundle = intent!!.getBundleExtra("bd")
        }
        if (intent.hasExtra("jsonUsers")) {
            jsonUsers = intent.getStringExtra("jsonUsers")
        }
        ViewUtils.setText(findViewById<View>(R.id.name_text) as TextView, bundle?.getString("title"))
        ViewUtils.setText(findViewById<View>(R.id.tv_active_time) as TextView, bundle?.getString("time"))
        ViewUtils.setText(findViewById<View>(R.id.tv_active_address) as TextView, bundle?.getString("address"))
        // Each array element is parsed by Gson and its truename appended. With users A, B and C
        // the text becomes "A、B、C". When jsonUsers is null or blank, the names view keeps its
        // layout text.
        if (!jsonUsers.isNullOrBlank()) {
            val jsonArray = JSONArray(jsonUsers)
            val stringBuffer = StringBuffer()
            for (i in 0 until jsonArray.length()) {
                val reportUser =
                    Gson().fromJson(jsonArray.get(i).toString(), ReportUser::class.java)
                // A separator follows every name except the last, so a single user gives just that
                // name with no trailing "、".
                if (i != jsonArray.length() - 1) {
                    stringBuffer.append(reportUser.truename + "、")
                } else {
                    stringBuffer.append(reportUser.truename)
                }
            }
            ViewUtils.setText(findViewById<View>(R.id.tv_active_join_name) as TextView, stringBuffer.toString())
        }
        ShapeUtils.setShapeCorner2Color2Stroke(
            findViewById<View>(R.id.tv_back_active_main) as TextView, R.color.white,
            UtilHelper.dip2pxBackFloat(mActivity, 20f), R.color.m_red_one, UtilHelper.dip2px(mActivity, 1f)
        )
        ShapeUtils.setShapeCorner2Color(
            findViewById<View>(R.id.tv_share_active) as TextView, R.color.m_red_one,
            UtilHelper.dip2pxBackFloat(mActivity, 20f)
        )
        (findViewById<View>(R.id.rv_interest_active) as RecyclerView).layoutManager =
            LinearLayoutManager(mActivity)
        (findViewById<View>(R.id.rv_interest_active) as RecyclerView).addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            // Gives every item 16dp on the left, right and bottom, and only item 0 a 16dp top.
            // Items are therefore 16dp apart, not 32dp, with the same gap above the first item.
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition == 0) {
                    outRect.top = UtilHelper.dip2px(mActivity, 16f)
                }
                outRect.bottom = UtilHelper.dip2px(mActivity, 16f)
                outRect.right = UtilHelper.dip2px(mActivity, 16f)
                outRect.left = UtilHelper.dip2px(mActivity, 16f)
            }
        })
    }

    override fun startRequest() {
        Api.service.interests()
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<BaseResponse<List<ActiveNewBean.Koubei>>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                // The adapter is created only here, so the list stays empty until the call
                // succeeds. Each success replaces it with a new adapter over data.data.
                override fun onSuccess(data: BaseResponse<List<ActiveNewBean.Koubei>>) {
                    (findViewById<View>(R.id.rv_interest_active) as RecyclerView).adapter =
                        ActiveListAdapter(R.layout.fragment_main_active_item, data.data)
                }

                // Failures are ignored; the list simply stays empty.
                override fun onErrors(throwable: Throwable) {
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_active_report_success
    }

    override fun click(v: View) {
        when (v.id) {
            // Opens the activity route and then finishes this screen through also, so back does
            // not return here.
            R.id.tv_back_active_main -> ARouter.getInstance()
                .build("/com/ActiveFragmentActivity").navigation()
                    .also { finish() }
            R.id.tv_share_active -> {
                // The dialog is created on the first share tap and reused on later taps.
                if (shareDialog == null) {
                    shareDialog = ShareDialog.getInstance()
                }
                // The bundle's "url" fills both of the first two link arguments. Any missing key
                // becomes "", and type = 4 is passed along to the dialog.
                shareDialog?.share(
                    this, bundle?.getString("url") ?: "", bundle?.getString("url") ?: "",
                    bundle?.getString("img") ?: "", bundle?.getString("title") ?: "", bundle?.getString("description") ?: "",
                    -1, umShareListener, type = 4
                )
                shareDialog?.showAsDropDown(
                    findViewById<View>(R.id.tv_share_active) as TextView,
                    Gravity.CENTER, 0, 0
                )
            }
            // Closes this screen without opening another route.
            R.id.rl_back -> finish()
            else -> {
            }
        }
    }
}
