/*
 * Fills the routed fields of CEOAddIncomeActivity from the intent that launched it, casting the
 * target to that activity; each field keeps its current value when its extra is absent.
 */
package com.xf.activity.ui.ceo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CEOAddIncomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CEOAddIncomeActivity
        // A missing string extra yields null, so the elvis keeps the field's default, the empty
        // string.
        substitute.date_type = substitute.intent.getStringExtra("date_type") ?: substitute.date_type
        substitute.date = substitute.intent.getStringExtra("date") ?: substitute.date
        // Int extras pass the field itself as the fallback, so an absent id stays 0.
        substitute.sheng_id = substitute.intent.getIntExtra("sheng_id", substitute.sheng_id)
        substitute.shi_id = substitute.intent.getIntExtra("shi_id", substitute.shi_id)
        substitute.qu_id = substitute.intent.getIntExtra("qu_id", substitute.qu_id)
        substitute.ceo_id=  substitute.intent.getIntExtra("ceo_id" , substitute.ceo_id)
     }
}
