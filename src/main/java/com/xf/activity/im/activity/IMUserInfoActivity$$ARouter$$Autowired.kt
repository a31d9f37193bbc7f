/*
 * ARouter's injector for IMUserInfoActivity: it copies two string extras from the launching intent
 * into the activity's fields.
 */
package com.xf.activity.im.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `IMUserInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Copies the "gid" and "toUid" extras from the launching intent into the activity's fields.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as IMUserInfoActivity
        // The elvis fallback keeps the field's current value when the extra is missing, so the
        // field is never set to null.
        substitute.gid = substitute.intent.getStringExtra("gid") ?: substitute.gid
        substitute.toUid = substitute.intent.getStringExtra("toUid") ?: substitute.toUid
    }
}
