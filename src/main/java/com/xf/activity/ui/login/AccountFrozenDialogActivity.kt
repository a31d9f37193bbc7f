/*
 * Shows a blocking dialog-style message taken from the "content" intent extra. The user cannot
 * leave until a five-second countdown on the "我知道了" button ends. The back key is swallowed, so
 * that button is the only way to close the screen. The timer's Disposable is kept in a field and
 * released in onDestroy.
 */
package com.xf.activity.ui.login

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.xf.activity.R
import com.xf.activity.base.BaseActivity
import com.xf.activity.base.EmptyPresenter
import com.xf.activity.util.ViewUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.login_activity_dongjie_dialog.*
import java.util.concurrent.TimeUnit

class AccountFrozenDialogActivity : BaseActivity<EmptyPresenter>() {

    private var title: String? = null
    private var content: String? = null

    override fun getLayoutId(): Int = R.layout.login_activity_dongjie_dialog

    override fun startRequest() {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes every key, including back, so the activity cannot be dismissed
        // by key press.
        return true
    }

    override fun initUI() {
        if (intent.hasExtra("content")) {
            content = intent.getStringExtra("content")
            tv_tip.setText(content)
        }

        tv_cancel.setOnClickListener {
            finish()
        }

        // Starts the button disabled and labelled with 5 seconds before the first tick arrives.
        ViewUtils.setText(tv_cancel, TextUtils.concat("我知道了", "(", 5.toString(), "s)").toString()).setEnable(tv_cancel, false)
        // Emits 1, 2, 3, 4 and 5, the first after one second and the rest one second apart, then
        // completes.
        Observable.intervalRange(1, 5, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(aLong: Long) {
                        // The label shows |aLong - 5|: tick 1 shows 4, tick 4 shows 1 and tick 5
                        // shows 0, just before onComplete re-enables the button.
                        ViewUtils.setText(tv_cancel, TextUtils.concat("我知道了", "(", Math.abs(aLong - 5).toString(), "s)").toString()).setEnable(tv_cancel, false)
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                        ViewUtils.setText(tv_cancel, "我知道了").setEnable(tv_cancel, true )
                    }
                })
    }

    private var disposable: Disposable? = null

    /**
     * Disposing stops any pending ticks, so none touch tv_cancel after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (disposable!=null){
            if (!disposable!!.isDisposed){
                disposable?.dispose()
            }
        }
    }

    override fun click(v: View) {
    }

}
