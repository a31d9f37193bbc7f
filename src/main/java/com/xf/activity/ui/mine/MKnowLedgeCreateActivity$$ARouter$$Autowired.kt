/*
 * Copies the launching Intent's extras into the annotated fields of MKnowLedgeCreateActivity when
 * the router injects the activity.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MKnowLedgeCreateActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val activity = target as MKnowLedgeCreateActivity
        // isEdit keeps its current value when the extra is absent, while mkid becomes null.
        activity.isEdit = activity.intent.getBooleanExtra("isEdit", activity.isEdit!!)
        activity.mkid = activity.intent.getStringExtra("mkid")
    }
}
