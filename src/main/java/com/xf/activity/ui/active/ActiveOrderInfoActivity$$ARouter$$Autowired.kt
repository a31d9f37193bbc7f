/*
 * Copies the "fromVipList" intent extra into ActiveOrderInfoActivity when ARouter calls inject on
 * that activity.
 */
package com.xf.activity.ui.active

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActiveOrderInfoActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ActiveOrderInfoActivity
        // If the extra is absent, the field keeps its current value, and a null value is read as
        // false.
        substitute.fromVipList = substitute.intent.getBooleanExtra("fromVipList", substitute.fromVipList
                ?: false)
    }
}
