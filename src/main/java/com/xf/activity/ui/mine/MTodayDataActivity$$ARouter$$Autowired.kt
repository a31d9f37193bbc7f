/*
 * Copies the "comid" string extra from the activity's launch intent into MTodayDataActivity.comid
 * when the router injects fields.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MTodayDataActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MTodayDataActivity
        // If the extra is missing, comid keeps whatever value it already holds.
        substitute.comid = substitute.intent.getStringExtra("comid") ?: substitute.comid
    }
}
