/*
 * Route injector for CustomizedStudyPlanTwoActivity: inject casts the target and fills planStep,
 * ids and fromType from extras of the same names.
 */
package com.xf.activity.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CustomizedStudyPlanTwoActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type makes this cast throw ClassCastException.
        val substitute = target as CustomizedStudyPlanTwoActivity
        // Copies the route extras into the public fields. A missing int extra keeps the field's
        // declared default.
        substitute.planStep = substitute.intent.getIntExtra("planStep", substitute.planStep)
        // A missing "ids" extra leaves the field as it was.
        substitute.ids = substitute.intent.getStringExtra("ids") ?: substitute.ids
        substitute.fromType = substitute.intent.getIntExtra("fromType", substitute.fromType)
    }
}
