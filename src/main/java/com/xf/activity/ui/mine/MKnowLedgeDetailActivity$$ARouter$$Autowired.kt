/*
 * Copies the "kid" string extra from the launching intent into MKnowLedgeDetailActivity.kid when
 * ARouter calls inject with that activity, so any other object passed in fails the cast.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `MKnowLedgeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute : MKnowLedgeDetailActivity  = `object` as MKnowLedgeDetailActivity
        // getStringExtra returns null when the extra is absent, so kid can become null even though
        // the field starts as an empty string.
        substitute.kid = substitute.intent.getStringExtra("kid")
    }
}
