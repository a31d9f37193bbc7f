/*
 * Copies the extras "phone", "areaCode", "phone_areacodeid", "msg", "result" and "countDownTime"
 * from the launching Intent into the matching fields of a LoginNewCodeActivity when ARouter
 * injects it. For the String fields, a missing extra sets the field to null.
 */
package com.xf.activity.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginNewCodeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoginNewCodeActivity
        substitute.phone = substitute.intent.getStringExtra("phone")
        substitute.areaCode = substitute.intent.getStringExtra("areaCode")
        // The field's current value, 1 unless changed earlier, is the fallback when
        // "phone_areacodeid" is absent, so the field must be non-null before inject runs.
        substitute.phone_areacodeid = substitute.intent.getIntExtra("phone_areacodeid", substitute.phone_areacodeid!!)
        substitute.msg = substitute.intent.getStringExtra("msg")
        substitute.result = substitute.intent.getStringExtra("result")
        substitute.countDownTime = substitute.intent.getStringExtra("countDownTime")
    }
}
