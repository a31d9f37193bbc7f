/*
 * Route injector for CeoActiveTemplateDetailActivity: inject casts the target and copies the
 * "isMyActive" boolean extra onto it. When the extra is absent, the activity keeps its current
 * value.
 */
package com.xf.activity.ui.ceo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CeoActiveTemplateDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CeoActiveTemplateDetailActivity
        substitute.isMyActive = substitute.intent.getBooleanExtra("isMyActive", substitute.isMyActive)
    }
}
