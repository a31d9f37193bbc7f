/*
 * Performs the same steps as SetPayDialogDataRunnable1. When the user is logged in, it fetches the
 * wallet, fills the balance into ye_text and shows the pay layout. Otherwise it routes to login.
 */
package com.xf.activity.ui.main

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.R
import com.xf.activity.api.Api
import com.xf.activity.base.BaseObserver
import com.xf.activity.bean.MineWalletBean
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.scheduler.SchedulerUtils
import com.xf.activity.util.SPUtils
import com.xf.activity.util.UtilHelper
import com.xf.activity.util.ViewUtils
import io.reactivex.disposables.Disposable

class SetPayDialogDataRunnable2(private val androidInterface: CommonWebViewActivity.AndroidInterface) : Runnable {
    override fun run() {
        // With no login flag, no request is made and the pay layout is left untouched.
        if (SPUtils.getLogin("login")) {
            // The wallet is requested for the stored uid. Because the callbacks update views, they
            // must run on the UI thread.
            Api.service.getWallet(SPUtils.getUid())
                .compose(SchedulerUtils.ioToMain())
                .subscribe(object : BaseObserver<BaseResponse<MineWalletBean>>() {
                    override fun onSuccess(data: BaseResponse<MineWalletBean>) {
                        // A blank balance is skipped, so ye_text keeps its previous text; "8"
                        // becomes "(¥8)".
                        if (!data.data.userYe.isNullOrBlank()) {
                            // There is no null check on data.data, so a body without data throws.
                            ViewUtils.setText(androidInterface.activity.findViewById<TextView>(R.id.ye_text), "(¥" + data.data.userYe + ")")
                        }
                        // Showing the layout after setting the text means it appears already
                        // filled in.
                        UtilHelper.isShow(androidInterface.context, androidInterface.pay_layout, true)
                    }

                    override fun onErrors(e: Throwable) {
                        // A failed request still opens the pay layout, without a refreshed
                        // balance.
                        UtilHelper.isShow(androidInterface.context, androidInterface.pay_layout, true)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }
                })
        } else {
            UtilHelper.login(null, ARouter.getInstance())
        }
    }
}
