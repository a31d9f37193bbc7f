/*
 * Implements ARouter's ISyringe. inject() copies the "comid" string extra from the target
 * activity's intent into its comid field, and keeps the field's current value when the extra is
 * absent.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MCLeiJiStudyTimeListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MCLeiJiStudyTimeListActivity
        substitute.comid = substitute.intent.getStringExtra("comid") ?: substitute.comid
    }
}
