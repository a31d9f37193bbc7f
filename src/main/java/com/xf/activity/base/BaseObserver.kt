/*
 * Receives RxJava emissions and sorts each BaseResponse by its result field into success,
 * forced-logout, account-bind, other-result and error callbacks. onNext does all of this sorting,
 * and reports failures by calling its own onError, which passes them to the subclass's onErrors.
 * onSubscribe and onComplete do nothing here. Subclasses must supply onSuccess and onErrors, and
 * may override onDealOtherResult and dealBindWxOrQQ.
 */
package com.xf.activity.base

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.retrofit.BaseResponse
import com.xf.activity.retrofit.exception.ApiException
import com.xf.activity.util.LogUtil
import com.xf.activity.util.SPUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class BaseObserver<T>(var isDealForceLogin: Boolean = true, var isBindWxOrQQCheck: Boolean = false): Observer<T>{


    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(t: T) {
        LogUtil.i("onNext2", "233")
        // Values that are not a BaseResponse reach no callback at all.
        if (t is BaseResponse<*>) {
            val result = t.result
            LogUtil.i("onNext2", result + "\t" + t.type)
            if (result.isNullOrBlank()) {
                onError(Throwable("获取失败"))
                return
            }
            when(result){
                SUCCESS_CODE->onSuccess(t)
                EXIT_CODE->{
                    if (isDealForceLogin) {
                        // If isDealForceLogin is false or no uid is stored, result "99" stops here
                        // and reaches neither onSuccess nor onError.
                        val uid = SPUtils["uid", ""] as String
                        if (!TextUtils.isEmpty(uid)) {
                            //下线通知
                            ARouter.getInstance().build("/com/OutLoginActivity")
                                .withString("title", "下线通知")
                                .withString(
                                    "content",
                                    "您的账号正在其他设备登录，如不是您本人操作，建议您重新登录并修改登录密码！"
                                )
                                .navigation()
                        }
                    }
                }
                else ->{
                    // Result "2" goes to dealBindWxOrQQ only when isBindWxOrQQCheck is set.
                    // Otherwise it falls through to the type check like any other result.
                    if (isBindWxOrQQCheck && result == "2"){
                        dealBindWxOrQQ(t.message)
                    }else {
                        // Type "3000" gets only onDealOtherResult. Every other type gets
                        // onDealOtherResult first and then an ApiException through onError.
                        if (t.type == "3000") {
                            onDealOtherResult(t)
                        } else {
                            onDealOtherResult(t)
                            onError(ApiException(t.type, t.message))
                        }
                    }
                }
            }
        }
    }

    /**
     * onNext reaches this as a plain method call, so those errors do not end the subscription.
     */
    override fun onError(e: Throwable) {
        onErrors(e)
        LogUtil.i("onNext2", "666")
    }

    override fun onComplete() {
    }

    abstract fun onSuccess(t: T)
    abstract fun onErrors(e: Throwable)
    open fun onDealOtherResult(t: T) {

    }
    open fun dealBindWxOrQQ(msg:String?){}

}

// Top level, not in a companion: a companion of BaseObserver would be what `this` means in the
// constructor arguments of `object : BaseShortObserver<T>(this)` in the presenters.
private const val SUCCESS_CODE = "1"
private const val EXIT_CODE = "99"
