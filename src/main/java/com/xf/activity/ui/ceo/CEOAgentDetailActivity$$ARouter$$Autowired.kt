/*
 * Copies the "aid" int extra from the launching intent into CEOAgentDetailActivity.aid. The cast
 * to CEOAgentDetailActivity means any other target type fails with a ClassCastException.
 */
package com.xf.activity.ui.ceo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Arouter autowired service
 */
class `CEOAgentDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CEOAgentDetailActivity
        // The field's current value is the default, so a missing extra leaves aid at 0.
        substitute.aid = substitute.intent.getIntExtra("aid", substitute.aid)
    }
}
