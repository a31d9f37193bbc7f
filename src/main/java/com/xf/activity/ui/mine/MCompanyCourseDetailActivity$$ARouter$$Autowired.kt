/*
 * Route injector for MCompanyCourseDetailActivity: inject casts the target and copies the "comid"
 * and "courseid" string extras onto it. Each field keeps its prior value when its extra is
 * missing.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MCompanyCourseDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MCompanyCourseDetailActivity
        substitute.comid = substitute.intent.getStringExtra("comid") ?: substitute.comid
        substitute.courseid = substitute.intent.getStringExtra("courseid") ?: substitute.courseid
    }
}
