/*
 * ARouter calls inject with the activity, which is cast to MCourseCommissionDetailActivity and
 * fails on any other type. The "logId" extra is then copied into logId, keeping the existing value
 * when the extra is absent.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MCourseCommissionDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: MCourseCommissionDetailActivity = target as MCourseCommissionDetailActivity
        substitute.logId = substitute.intent.getStringExtra("logId") ?: substitute.logId
    }
}
