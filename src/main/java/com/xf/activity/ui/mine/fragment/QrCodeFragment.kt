package com.xf.activity.ui.mine.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.xf.activity.R
import com.xf.activity.base.BaseFragment
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.util.QRCode

/**
 * One page of the ticket's QR pager: the check-in code drawn as a QR code, with its status word.
 */
class QrCodeFragment : BaseFragment<EmptyPresenter>() {
    private var code = ""
    private var status: String? = null
    private var statusWord: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            code = it.getString("code") ?: ""
            status = it.getString("status")
            statusWord = it.getString("statusWord")
        }
    }

    override fun getLayoutId(): Int = R.layout.mine_fragment_qr_code

    override fun initUI() {
        view?.findViewById<ImageView>(R.id.qr_img)?.setImageBitmap(QRCode.createQRCode(code))
        view?.findViewById<TextView>(R.id.status_text)?.text = statusWord ?: ""
    }

    override fun initListener() {}

    override fun lazyLoad() {}

    override fun onClick(v: View?) {}

    companion object {
        fun getInstance(code: String, status: String?, statusWord: String?): QrCodeFragment {
            val fragment = QrCodeFragment()
            fragment.arguments = Bundle().apply {
                putString("code", code)
                putString("status", status)
                putString("statusWord", statusWord)
            }
            // The values are kept in the fields and in the arguments, which onCreate reads back when
            // the system recreates the fragment.
            fragment.code = code
            fragment.status = status
            fragment.statusWord = statusWord
            return fragment
        }
    }
}
