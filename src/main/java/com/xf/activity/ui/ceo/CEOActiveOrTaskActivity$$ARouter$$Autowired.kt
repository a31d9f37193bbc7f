/*
 * Fills CEOActiveOrTaskActivity's fields from its intent extras. inject casts the target and, for
 * each of seven int keys, reads the extra using the field's current value as the default. An
 * absent extra therefore leaves the field's declared default, such as ACTIVE_TYPE for type.
 */
package com.xf.activity.ui.ceo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CEOActiveOrTaskActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Throws ClassCastException if handed any other target type.
        val substitute = target as CEOActiveOrTaskActivity

        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        substitute.source = substitute.intent.getIntExtra("source", substitute.source)
        substitute.position = substitute.intent.getIntExtra("position", substitute.position)
        substitute.sum = substitute.intent.getIntExtra("sum", substitute.sum)
        substitute.sheng_id = substitute.intent.getIntExtra("sheng_id", substitute.sheng_id)
        substitute.shi_id = substitute.intent.getIntExtra("shi_id", substitute.shi_id)
        substitute.qu_id = substitute.intent.getIntExtra("qu_id", substitute.qu_id)
    }
}
