/*
 * Copies the launching intent's "logId" string extra into the activity's logId field, falling back
 * to an empty string when the extra is absent.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MCommissionDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast and the !! that follows throw if inject receives null or an object of another
        // type.
        val substitute = `object` as MCommissionDetailActivity?
        substitute!!.logId = substitute.intent.getStringExtra("logId")?:""
    }
}
