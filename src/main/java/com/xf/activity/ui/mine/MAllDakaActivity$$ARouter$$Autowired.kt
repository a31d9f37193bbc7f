/*
 * Sets MAllDakaActivity's comid and courseid from the launching intent's string extras of the same
 * names, and uses "" when an extra is missing.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MAllDakaActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MAllDakaActivity

        substitute.comid = substitute.intent.getStringExtra("comid") ?: ""

        substitute.courseid = substitute.intent.getStringExtra("courseid") ?: ""
    }
}
