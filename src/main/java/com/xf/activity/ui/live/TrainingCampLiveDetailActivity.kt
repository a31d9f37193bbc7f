/*
 * Shows a training-camp live detail screen: a collapsing header with a cover image sits above a
 * two-tab pager, and both tab fragments are built with the liveId taken from the launching intent.
 * The presenter is created and attached in the initializer. startRequest asks it for the detail
 * data, and setLiveDetailResultData stores the reply in bean and loads its cover. The header
 * listener, the share dialog and the live button all read bean, so until the reply arrives they
 * show an empty title, skip the cover, or return without acting. Collapsing the header swaps the
 * white icons for dark ones and puts the title in the toolbar.
 */
package com.xf.activity.ui.live

import android.graphics.Color
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.xf.activity.R
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.BaseShortActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.TrainingCampLiveDetailData
import com.xf.activity.bean.TrainingCampLiveItemDetailData
import com.xf.activity.iface.AppBarStateChangeListener
import com.xf.activity.mvp.contract.TrainingCampLiveDetailContract
import com.xf.activity.mvp.presenter.TrainingCampLiveDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.ui.live.fragment.TrainingCampCatalogFragment
import com.xf.activity.ui.live.fragment.TrainingCampResumeFragment
import com.xf.activity.util.ActivityUtils
import com.xf.activity.util.DialogHelper
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PermissionsUtil
import com.xf.activity.util.SPUtils
import com.xf.activity.util.TabLayoutHelper
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.UtilHelper

import java.util.ArrayList

import pub.devrel.easypermissions.EasyPermissions

/**
 * mPresenter is assigned and attached while the object is being constructed, so it is already set
 * when any override below uses it.
 */
class TrainingCampLiveDetailActivity : BaseShortActivity<TrainingCampLiveDetailPresenter>(), TrainingCampLiveDetailContract.View {
    init {
        mPresenter = TrainingCampLiveDetailPresenter()
        mPresenter?.attachView(this)
    }

    /**
     * Holds the last payload from setLiveDetailResultData and stays null until then, so each
     * reader below guards against null before using it.
     */
    private var bean: TrainingCampLiveDetailData? = null

    private var trainingCampCatalogFragment: TrainingCampCatalogFragment? = null
    private var trainingCampResumeFragment: TrainingCampResumeFragment? = null
    private val tabList = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    /**
     * Empty unless the intent carries "liveId"; initUI reads it before creating the fragments
     * because they receive it once at creation.
     */
    private var liveId = ""
    override fun initUI() {
        UtilHelper.setStatusBarHeight(findViewById(R.id.status_bar_view), this)
        (findViewById<ImageView>(R.id.bar_right_image)).setImageResource(R.mipmap.icon_audio_share_black)
        (findViewById<ImageView>(R.id.back_button)).setImageResource(R.mipmap.icon_left_back)
        if (intent.hasExtra("liveId")) {
            // The string template turns a null extra into the text "null" rather than leaving
            // liveId empty.
            liveId = "${intent.getStringExtra("liveId")}"
        }
        // Titles and fragments are added in the same order, so tab 0 is the catalog fragment and
        // tab 1 is the intro fragment.
        tabList.add("训练营")
        tabList.add("简介")
        trainingCampCatalogFragment = TrainingCampCatalogFragment.Companion.getInstance(liveId)
        fragments.add(trainingCampCatalogFragment!!)
        trainingCampResumeFragment = TrainingCampResumeFragment.Companion.getInstance(liveId)
        fragments.add(trainingCampResumeFragment!!)
        findViewById<ViewPager>(R.id.mViewPager).adapter = BaseFragmentAdapter(supportFragmentManager, fragments, tabList)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.mViewPager))
        TabLayoutHelper.setUpIndicatorWidth(findViewById(R.id.tabLayout), 40f)

        (findViewById<AppBarLayout>(R.id.app_bar_layout)).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            // The state decides three looks: expanded shows white icons and music_text with no
            // title; collapsed shows an opaque white bar with the title from bean; any other state
            // shows a transparent bar and reloads the cover.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state == State.EXPANDED) {
                    findViewById<TextView>(R.id.bar_title).text = ""
                    findViewById<ImageView>(R.id.back_button).setImageResource(R.mipmap.icon_left_white)
                    findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_audio_share)
                    findViewById<TextView>(R.id.music_text).visibility = View.VISIBLE
                    findViewById<View>(R.id.bar_under_line).visibility = View.GONE
                } else if (state == State.COLLAPSED) {
                    // An alpha of 255 with full RGB gives an opaque white toolbar.
                    findViewById<Toolbar>(R.id.action_bar).setBackgroundColor(Color.argb(255, 255, 255, 255))
                    // The collapsed state covers the cover image with a plain white drawable,
                    // which is why the branch below reloads bean.img.
                    findViewById<ImageView>(R.id.cover_img).setImageResource(R.drawable.bg_white)
                    findViewById<TextView>(R.id.bar_title).text = bean?.title
                    findViewById<TextView>(R.id.bar_title).setTextColor(resources.getColor(R.color.m_charcoal_grey))
                    findViewById<ImageView>(R.id.back_button).setImageResource(R.mipmap.icon_left_back)
                    findViewById<ImageView>(R.id.bar_right_image).setImageResource(R.mipmap.icon_audio_share_black)
                    findViewById<View>(R.id.bar_under_line).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.music_text).visibility = View.GONE
                } else {
                    // An alpha of 0 makes the toolbar fully transparent whatever its RGB values
                    // are.
                    findViewById<Toolbar>(R.id.action_bar).setBackgroundColor(Color.argb(0, 18, 176, 242))
                    findViewById<TextView>(R.id.bar_title).text = ""
                    findViewById<TextView>(R.id.music_text).visibility = View.VISIBLE
                    findViewById<View>(R.id.bar_under_line).visibility = View.GONE
                    // If the detail has not loaded yet, the cover keeps whatever image it
                    // currently shows.
                    if (bean != null && bean?.img != null) {
                        GlideHelper.load(MyApplication.context, bean?.img!!, findViewById(R.id.cover_img), -1)
                    }
                }
            }
        })
    }

    override fun startRequest() {
        // Uses liveId as it was set in initUI, so an empty id is sent when the intent had no
        // "liveId" extra.
        mPresenter?.getTrainingCampLiveData(liveId, SPUtils.uid, "1")
    }

    override fun click(v: View) {
        when (v.id) {
            R.id.back_button -> ActivityUtils.dealPushBack(mActivity)
            R.id.share_iv -> {   //分享
                // Sharing needs storage permission. Without it, this tap only requests it with
                // request code 1001 and does not open the dialog.
                if (!EasyPermissions.hasPermissions(mActivity!!, *PermissionsUtil.STORAGE)) {
                    EasyPermissions.requestPermissions(this, mActivity!!.getString(R.string.write_share_permission), 1001, *PermissionsUtil.STORAGE)
                } else {
                    DialogHelper.showLiveShareDialog(mActivity!!, object : DialogHelper.SelectItemListener {
                        override fun clickPosition(position: Int) {
                            // Position 0 shares to WeChat and position 1 to WeChat Moments. Any
                            // other position builds the UMWeb but shares nothing, and nothing
                            // happens at all before bean is loaded.
                            if (bean == null) return
                            val umWeb = UMWeb(bean?.share_url!!)
                            umWeb.title = bean?.title!!//标题
                            umWeb.setThumb(UMImage(mActivity, bean?.img))  //缩略图
                            umWeb.description = bean?.share //描述
                            if (position == 0) {
                                //分享到微信
                                ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb)//分享内容
                                        .setCallback(umShareListener).share()
                            } else if (position == 1) {
                                //分享到微信圈
                                ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb)//分享内容
                                        .setCallback(umShareListener).share()
                            }
                        }
                    })
                }
            }
            // Does nothing until bean is loaded. When hasLive is true, the catalog fragment enters
            // the live with liveId and the payload's channelId; otherwise the payload's live_msg
            // appears as a centred toast.
            R.id.iv_tolive -> {
                if (bean == null) return
                if (bean?.hasLive!!) {
                    trainingCampCatalogFragment?.loginLive(liveId, bean?.channelId)
                } else {
                    ToastUtils.showCustomToast(bean?.live_msg, Gravity.CENTER)
                }
            }
        }
    }

    override fun seTrainingCampLiveDetailData(data: BaseResponse<TrainingCampLiveDetailData>) {

    }

    /**
     * Stores the payload and loads the cover only when img is present. The toolbar title is not
     * set here; it is read from bean the next time the header collapses.
     */
    override fun setLiveDetailResultData(data: BaseResponse<TrainingCampLiveDetailData>) {
        bean = data.data
        if (bean != null && bean?.img != null) {
            GlideHelper.load(MyApplication.context, bean?.img!!, findViewById(R.id.cover_img), -1)
        }
    }

    override fun setTrainingCampLiveCatalog(data: BaseResponse<TrainingCampLiveItemDetailData>) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_training_camp_live_detail
    }

    override fun isUseFullScreenMode(): Boolean {
        return true
    }
}
