/*
 * Copies the int extra "fromType" into CustomizedStudyPlanOneActivity.fromType during inject,
 * after casting the target; when the extra is absent, the field keeps its current value, which is
 * LOGIN_TYPE by default.
 */
package com.xf.activity.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CustomizedStudyPlanOneActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as CustomizedStudyPlanOneActivity
        activity.fromType = activity.intent.getIntExtra("fromType", activity.fromType)
    }
}
