/*
 * Route injector for LiveDescDetailActivity: inject casts the target and sets liveId from the
 * "liveId" string extra. When the extra is missing, the existing value stays.
 */
package com.xf.activity.ui.live

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LiveDescDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LiveDescDetailActivity
        substitute.liveId = substitute.intent.getStringExtra("liveId") ?: substitute.liveId
    }
}
