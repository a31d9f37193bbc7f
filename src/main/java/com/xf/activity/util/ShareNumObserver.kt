/*
 * Observer for the share-count request. Its success and error handlers only write a debug log, and
 * the response body is never read.
 */
package com.xf.activity.util

import com.xf.activity.base.BaseObserver
import com.xf.activity.retrofit.BaseResponse

//统计分享次数观察者
class ShareNumObserver : BaseObserver<BaseResponse<Any>>(){
    override fun onSuccess(data: BaseResponse<Any>) {
        LogUtil.d("Acheng", "分享统计成功")
    }

    override fun onErrors(throwable: Throwable) {
        LogUtil.d("Acheng", "分享统计失败")
    }
}
