/*
 * Progress listener that asyncPutVideo attaches to each upload request.
 */
package com.xf.activity.ui.find

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest

object PutVideoProgressCallback : OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
        // Integer division: 5 of 20 bytes gives 25.
        val per = 100 * currentSize / totalSize
    }
}
