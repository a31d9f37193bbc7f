/*
 * Copies the intent extras "id" and "fromType" into the matching fields of
 * CEOActiveSignUpListActivity.
 */
package com.xf.activity.ui.ceo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CEOActiveSignUpListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as CEOActiveSignUpListActivity
        // A missing extra leaves the field at its current value, which is passed here as the
        // default.
        activity.id_2 = activity.intent.getIntExtra("id", activity.id_2)
        activity.fromType = activity.intent.getIntExtra("fromType", activity.fromType)
    }
}
