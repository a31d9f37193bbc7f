/*
 * Copies the "name", "tel" and "card" string extras from the launching intent onto the matching
 * ActiveVipOpenOrderActivity fields when ARouter injection runs. A missing extra becomes an empty
 * string.
 */
package com.xf.activity.ui.vip

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActiveVipOpenOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws if inject receives any other object.
        val substitute = target as ActiveVipOpenOrderActivity
        substitute.name = substitute.intent.getStringExtra("name") ?: ""
        substitute.tel = substitute.intent.getStringExtra("tel") ?: ""
        substitute.card = substitute.intent.getStringExtra("card") ?: ""
    }
}
