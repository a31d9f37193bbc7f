/*
 * Copies the "logId" string extra from the launching intent into MCommissionInfoActivity.logId,
 * and keeps the field's current value when the extra is missing. It also looks up ARouter's
 * SerializationService and stores it in a field.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MCommissionInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MCommissionInfoActivity
        substitute.logId = substitute.intent.getStringExtra("logId") ?: substitute.logId
    }
}
