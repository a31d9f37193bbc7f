/*
 * Shows one dynamic post. It reads the post id from the launching intent, asks the presenter for
 * the details in startRequest, and fills a header, a media block that depends on the post type,
 * and a three-tab pager when setResultData is called. Presenter results return through the
 * DynamicDetailContract.View callbacks: details, an added comment, a like toggle or an error. A
 * comment sent from the input box goes to the presenter, and the returned list goes into the
 * comment tab, which exists only after setResultData has built the tabs. Clicks lead to finish,
 * the share dialog, the like request, the video player, a web page or a course page.
 */
package com.xf.activity.ui.mine

import android.annotation.SuppressLint
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo

import com.ccr.achenglibrary.photopicker.widget.CCRNinePhotoLayout
import com.luck.picture.lib.PictureSelector
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.BaseFragmentAdapter
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.DynamicCommnetBean
import com.xf.activity.bean.DynamicDetailBean
import com.xf.activity.bean.DynamicLikeBean
import com.xf.activity.mvp.contract.DynamicDetailContract
import com.xf.activity.mvp.presenter.DynamicDetailPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.mine.fragment.CommentFragment
import com.xf.activity.ui.mine.fragment.LikeFragment
import com.xf.activity.ui.mine.fragment.ShareFragment
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.IntentUtil
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.SPUtils
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.TabLayoutHelper
import com.xf.activity.util.ToastUtils
import com.xf.activity.util.URLDecoderUtil
import kotlinx.android.synthetic.main.mine_activity_homepage_dynamic_detail.*

import java.net.URLEncoder

/**
 * @ClassName MDynamicDetailActivity
 * @Description 动态详情
 */
class MDynamicDetailActivity : BaseActivity<DynamicDetailPresenter>(), DynamicDetailContract.View {
    //传入动态Id
    private var did: String? = null
    /**
     * Holds the latest detail response. It stays null until setResultData runs, so the click
     * handlers that read it pass null values, or the string "null" through toString, until then.
     */
    private var bean: DynamicDetailBean? = null
    /**
     * Tab titles and fragments are parallel lists: index 0 is share, 1 is comment and 2 is like,
     * and BaseFragmentAdapter pairs them by position.
     */
    private val tabList = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    //评论列表Fragment
    private var commentFragment : CommentFragment? = null

    /**
     * Runs during construction, so the presenter is set and attached before any lifecycle method
     * calls mPresenter.
     */
    init {
        setMPresenter(DynamicDetailPresenter())
        mPresenter?.attachView(this)
    }

    override fun initUI() {
        // The "did" extra is needed by startRequest, which asserts it is non-null.
        if(intent.hasExtra("did")){
            did = intent.getStringExtra("did")
        }
        super.setMLayoutStatusView(multipleStatusView)
        bar_title.text = getString(R.string.m_dynamic_detail)
        // Stores the dialog in the inherited shareDialog field that the share click uses.
        shareDialog = ShareDialog.getInstance()
        //发表评论
        comment_edit.setOnEditorActionListener { tv, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEND){

                //获取评论内容
                val contentStr = comment_edit.text.toString()
                // TextUtils.isEmpty checks only for zero length, so a comment of spaces is still
                // sent.
                if(TextUtils.isEmpty(contentStr)){
                    ToastUtils.showCustomToast("留下点什么吧!")
                }else{
                    // The text was already copied into contentStr, so clearing the box here does
                    // not affect the request.
                    comment_edit.setText("")
                    // The content is URL-encoded as UTF-8, so a space becomes "+" and Chinese
                    // characters become %XX escapes. did.toString() sends "null" if no id was
                    // given.
                    mPresenter?.addDynamicDetailComment(SPUtils.getUid(),"0",
                            URLEncoder.encode(contentStr, "utf-8"),did.toString(),"")
                    closeKeyBord(comment_edit, this)
                }
            }
            // Returning false lets the editor's default action handling run after this listener.
            false
        }

    }

    override fun onRestart() {
        super.onRestart()
        // Hides the keyboard again when the user comes back from another screen, such as the video
        // player or a web page.
        closeKeyBord(comment_edit, this)
    }

    override fun startRequest() {
        // Loads the post for the stored user id and post id. The result arrives in setResultData,
        // or in showError on failure.
        mPresenter?.getDynamicDetail(SPUtils.getUid(),did!!)
    }

    override fun showLoading() {
        // The full loading view appears only when isRefresh() returns true. Otherwise the current
        // content stays visible during the request.
        if(isRefresh()){
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A network failure shows the no-network page, and every other code shows the generic
        // error page. The toast is shown in both cases.
        when(errorCode){
            ErrorStatus.NETWORK_ERROR ->multipleStatusView?.showNoNetwork()
            else -> multipleStatusView?.showError()
        }
    }

    /**
     * 添加评论
     */
    override fun setAddCommentResultData(data: BaseResponse<ArrayList<DynamicCommnetBean>>) {
        ToastUtils.showCustomToast(data.message)
        // If the tabs have not been built yet, commentFragment is null and only the toast appears.
        commentFragment?.setCommentData(data.data)
    }

    @SuppressLint("SetTextI18n")
    override fun setResultData(data: BaseResponse<DynamicDetailBean>) {
        bean = data.data
        //头像
        bean?.img?.let {
            GlideHelper.load(applicationContext, it,
                    iv_head, GlideHelper.TYPE_CIRCLE)
        }
        //昵称
        name_text.text = bean?.name
        //职称
        position_text.text = bean?.position
        //内容
        content_text.text = URLDecoderUtil.decode(bean?.content)
        //时间
        time_text.text = bean?.time
        //根据类型显示不同布局
        with(bean?.showType){
            // Inside with, this is the showType string. For example, "2" shows the video block and
            // loads video_img into video_th. "6" shows the course block but fills none of its
            // views. Any other value, including null, hides all four blocks.
            when(this){
                "1" ->{
                    //图片
                    showType("1")
                    photos!!.setData(bean?.imgStr)
                    photos!!.setDelegate(object : CCRNinePhotoLayout.Delegate {
                        override fun onClickNinePhotoItem(layout: CCRNinePhotoLayout?, view: View?, position: Int, url: String?, photos: MutableList<String>?) {
                            // Any tap opens a preview of the whole nine-photo layout. The tapped
                            // position and url are not used.
                            PhotoHelper.photoPreviewWrapper(this@MDynamicDetailActivity,layout!!)
                        }
                    })
                }
                "2" ->{
                    //视频封面
                    showType("2")
                    bean?.video_img?.let { GlideHelper.load(MyApplication.context, it,
                            video_th, -1) }
                }
                "3" ->{
                    //链接文章
                    showType("3")
                    //图片
                    bean?.link_img?.let { GlideHelper.load(MyApplication.context, it,
                            link_img, -1) }
                    //标题
                    link_text.text = bean?.link_title
                }
                "4" ->{
                    //课程
                    showType("4")
                    //封面
                    bean?.imgStr!![0]?.let { GlideHelper.load(MyApplication.context, it,
                            cover_img, -1) }
                    //课程名
                    course_name_text.text = bean?.courseName
                    //讲师名
                    teacher_name_text.text = bean?.lecturerName
                }

                "6" ->{
                    //课程
                    showType("6")
                }
                else ->{
                    //其他
                    showType("")
                }
            }
        }
        // Each title joins a label and a count, for example shareNum 3 gives "分享3". A null bean
        // gives "分享null".
        tabList.add("分享" + bean?.shareNum)
        tabList.add("评论" + bean?.commentNum)
        tabList.add("点赞" + bean?.zanNum)
        fragments.add(ShareFragment.getInstance(did))
        // Keeps a reference to the comment fragment so that setAddCommentResultData can push new
        // comments into it.
        commentFragment = CommentFragment.getInstance(did)
        fragments.add(commentFragment!!)
        fragments.add(LikeFragment.getInstance(did))
        m_ViewPager.adapter = BaseFragmentAdapter(supportFragmentManager, fragments, tabList)
        // With three tabs the limit is 3, so every fragment stays alive and none is recreated when
        // the user swipes.
        m_ViewPager.offscreenPageLimit = tabList.size
        m_tabLayout.setupWithViewPager(m_ViewPager)
        TabLayoutHelper.setUpIndicatorWidth(m_tabLayout,40f)
    }

    /**
     * 设置显示图片或课程
     * 设置显示打开视频
     */
    private fun showType(type : String){

        // Shows at most one of the four content blocks and hides the rest. Types "4" and "6" share
        // the course block.
        when(type){
            //图片
            "1" ->{
                photos?.visibility = View.VISIBLE
                course_layout?.visibility = View.GONE
                video_layout?.visibility = View.GONE
                link_layout?.visibility = View.GONE
            }
            //视频
            "2" ->{
                photos?.visibility = View.GONE
                course_layout?.visibility = View.GONE
                video_layout?.visibility = View.VISIBLE
                link_layout?.visibility = View.GONE
            }
            //链接
            "3" ->{
                photos?.visibility = View.GONE
                course_layout?.visibility = View.GONE
                video_layout?.visibility = View.GONE
                link_layout?.visibility = View.VISIBLE
            }
            //课程or点评课程
            "4",
            "6" ->{
                photos?.visibility = View.GONE
                course_layout?.visibility = View.VISIBLE
                video_layout?.visibility = View.GONE
                link_layout?.visibility = View.GONE
            }
            //其他
            else ->{
                photos?.visibility = View.GONE
                course_layout?.visibility = View.GONE
                video_layout?.visibility = View.GONE
                link_layout?.visibility = View.GONE
            }
        }
    }

    /**
     * 点赞
     */
    override fun setLikeResultData(data: BaseResponse<DynamicLikeBean>) {
        ToastUtils.showCustomToast(data.message)
        // "1" means the post is now liked and shows the red icon. Any other value, including null,
        // shows the plain icon.
        when(data.data.isZan){
            "1" ->{
                dz_img.setImageResource(R.mipmap.icon_business_like_red)
            }
            else ->{
                dz_img.setImageResource(R.mipmap.icon_business_like)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.mine_activity_homepage_dynamic_detail

    override fun click(v: View) {
        when(v.id){
            //返回
            R.id.back_img -> finish()
            R.id.sh_img -> {
                // The dialog gets shareUrl for both URL arguments and the raw content without the
                // URLDecoderUtil step applied to content_text.
                var shareTitle = "分享[${bean?.name}]商圈动态"
                shareDialog?.share(this, bean?.shareUrl.toString(), bean?.shareUrl.toString(),
                        null, shareTitle, bean?.content.toString(), -1, umShareListener)
                // Opens the share dialog anchored to comment_layout.
                shareDialog?.showAsDropDown(comment_layout, Gravity.CENTER, 0, 0)
            }
            // The same request likes or unlikes the post. The new state comes back in
            // setLikeResultData, which updates the icon.
            R.id.dz_layout ->{
                //点赞,取消点赞
                mPresenter?.likeDynamic(SPUtils.getUid(),did.toString())
            }
            R.id.video_th ->{
                //视频播放
                PictureSelector.create(this).externalPictureVideo(bean?.video,bean?.video_img)
            }
            //跳转链接相关文章
            R.id.link_layout ->{
                // Opens the shared web view through the router path, with the post author's name
                // as the title and the share fields empty.
                mARouter.build("/com/CommonWebViewActivity")
                        .withString("title", bean?.name)
                        .withString("url", bean?.link)
                        .withString("shareTitle", "")
                        .withString("shareUrl", "")
                        .withString("shareContent", "")
                        .navigation()
            }
            //分享课程点评相关课程
            R.id.course_layout ->{
               //跳转课程详情
                IntentUtil.toVideoDetail(bean?.linkId,bean?.course_position)
            }
        }
    }
}
