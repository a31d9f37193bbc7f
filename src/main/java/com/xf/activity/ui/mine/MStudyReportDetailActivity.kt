/*
 * Shows one study report. The id comes from the "id" extra, startRequest asks the presenter for
 * that report's detail, and setDetailResultData fills the header, the text and the photo grid from
 * the answer. The list callback setResultData is left empty, since this screen only requests a
 * detail. Tapping a photo in the grid opens a preview of the grid's images.
 */
package com.xf.activity.ui.mine

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.ccr.achenglibrary.photopicker.widget.CCRNinePhotoLayout
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.StudyReportBean
import com.xf.activity.mvp.contract.StudyReportContract
import com.xf.activity.mvp.presenter.StudyReportPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.util.GlideHelper
import com.xf.activity.util.PhotoHelper
import com.xf.activity.util.ToastUtils
import kotlinx.android.synthetic.main.mine_activity_study_report_detail.*

@Route(path = "/com/MStudyReportDetailActivity")
class MStudyReportDetailActivity : BaseActivity<StudyReportPresenter>(),StudyReportContract.View {


    // Stays empty when the screen is opened without an "id" extra, and is then sent to the
    // presenter as it is.
    private var id: String = ""

    init {
        mPresenter= StudyReportPresenter()
        mPresenter?.attachView(this)
    }

    override fun setResultData(data: BaseResponse<ArrayList<StudyReportBean>>) {

    }

    // The avatar and the images are applied only when present, so a null leaves the layout's
    // defaults; the text fields take the values as sent.
    override fun setDetailResultData(data: BaseResponse<StudyReportBean>) {
        //头像
        val avart = data.data.avart
        if(avart!=null){
            GlideHelper.load(MyApplication.context, avart, iv_head,GlideHelper.TYPE_CIRCLE)
        }
        // 姓名
        name_text?.text=data.data.realname
        position_text?.text=data.data.position
        time_text?.text=data.data.createtime
        title_text?.text=data.data.cname
        content_text?.text=data.data.content
        // 图片
        val images = data.data.images
        images?.let {
            photo_layout.data=it
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.mine_activity_study_report_detail
    }

    override fun initUI() {
        bar_title.text="汇报详情"
        // The template turns an extra that is present but null into the string "null" rather than
        // leaving the id empty.
        if(intent.hasExtra("id")){
            id="${intent.getStringExtra("id")}"
        }
        setMLayoutStatusView(multipleStatusView)

        photo_layout.setDelegate(object :CCRNinePhotoLayout.Delegate{

            override fun onClickNinePhotoItem(
                ninePhotoLayout: CCRNinePhotoLayout,
                view: View?,
                position: Int,
                model: String?,
                models: MutableList<String>?
            ) {
                // The preview is built from the whole nine-photo layout, so the tapped position
                // and model are not used here.
                PhotoHelper.photoPreviewWrapper(this@MStudyReportDetailActivity,ninePhotoLayout)
            }

        })
    }

    override fun startRequest() {
        mPresenter?.getStudyReportDetail(id)
    }

    override fun click(v: View) {
        when(v.id){
            R.id.bar_back ->{
                finish()
            }
        }
    }

    // The full loading view appears only while isRefresh is set; otherwise the current content
    // stays visible.
    override fun showLoading() {
        if(isRefresh){
            multipleStatusView?.showLoading()
        }
    }

    override fun dismissLoading() {
        multipleStatusView?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A network failure gets the no-network view, and any other code gets the general error
        // view; the toast is shown in both cases.
        if(errorCode==ErrorStatus.NETWORK_ERROR){
            multipleStatusView?.showNoNetwork()
        }else{
            multipleStatusView?.showError()
        }
    }


}
