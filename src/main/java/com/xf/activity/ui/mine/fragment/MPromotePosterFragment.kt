/*
 * Shows a banner of posters for one posterId, loaded through PosterPresenter, which is created and
 * attached at construction. lazyLoad requests the posters, and setResultData wraps them in a
 * PosterAdapter bound to the VRecyclerViewBanner. Until that result arrives, adapter stays null,
 * so getCurrentCardView and getPosterAdapter both return null to their callers.
 */
package com.xf.activity.ui.mine.fragment

import android.os.Bundle
import android.view.View

import com.classic.common.MultipleStatusView
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.bean.PosterBean
import com.xf.activity.bean.PosterLabelBeanItem
import com.xf.activity.mvp.contract.PosterContract
import com.xf.activity.mvp.presenter.PosterPresenter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ErrorStatus
import com.xf.activity.ui.adapter.PosterAdapter
import com.xf.activity.util.ShareDialog
import com.xf.activity.util.ToastUtils
import com.xf.activity.view.poster.VRecyclerViewBanner

/**
 * <pre>
 * @desc : 海报分享
 * </pre>
 */
class MPromotePosterFragment : BaseFragment<PosterPresenter>(),PosterContract.View{

    var adapter: PosterAdapter? = null
    var posterId:String? = ""



    companion object {
        fun newInstance(posterId: String?): MPromotePosterFragment {
            val sf = MPromotePosterFragment()
            sf.arguments = Bundle().apply { putString("posterId", posterId) }
            // posterId is kept as a field and in the arguments Bundle, which onCreate reads back when
            // the system recreates the fragment.
            sf.posterId = posterId

            return sf
        }
    }

    init {
        mPresenter = PosterPresenter()
        mPresenter?.attachView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads posterId back from the arguments, so the value is set even on an instance that
        // newInstance did not create.
        arguments?.let { posterId = it.getString("posterId") }
    }

    override fun initUI() {
        mLayoutStatusView = requireView().findViewById(R.id.multipleStatusView)

    }

    override fun lazyLoad() {
        // A null posterId is sent as "0".
        mPresenter?.getPoster(posterId?: "0")

    }

    override fun setResultData(data: BaseResponse<ArrayList<PosterBean>>) {
        val data = data.data
        // A new adapter is built on every result and replaces the previous one; activity!! throws
        // if the fragment is detached when the response arrives.
        adapter = PosterAdapter(R.layout.mine_activity_promote_poster_item, data, ShareDialog.getInstance(), "2", activity!!)
        requireView().findViewById<VRecyclerViewBanner>(R.id.view_banner).adapter = adapter

    }

    /**
     * Label data is not used by this screen.
     */
    override fun setLabelData(data: BaseResponse<ArrayList<PosterLabelBeanItem>>) {
    }
    /**
     * 获取当前item view
     */
    fun getCurrentCardView(): View? {
        // Asks the adapter for the card view at the banner's currentIndex, so the answer follows
        // whichever poster is showing.
        return if (adapter != null) {
            return adapter?.getCardView(requireView().findViewById<VRecyclerViewBanner>(R.id.view_banner).currentIndex)
        } else {
            null
        }

    }
    fun getPosterAdapter(): PosterAdapter? {
        return adapter
    }


    override fun showLoading() {
        // Unlike the list fragments, this shows the loading view on every request, with no refresh
        // check.
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    override fun dismissLoading() {
        requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    override fun showError(errorMsg: String, errorCode: Int) {
        ToastUtils.showCustomToast(errorMsg)
        // A network error shows the no-network view; every other code shows the generic error
        // view, after the toast.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showNoNetwork()
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
        }
    }

    override fun getLayoutId(): Int = R.layout.mine_fragment_promote_poster

    override fun initListener() = Unit

    override fun onClick(v: View) {
    }
}
