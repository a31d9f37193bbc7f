/*
 * Fills CEONextDataActivity's title and three region ids from its launching intent when ARouter
 * injects it. Any field whose extra is absent keeps its current value.
 */
package com.xf.activity.ui.ceo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this injector up by the activity's class name.
class `CEONextDataActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        // The service is looked up on every injection and stored, though every field filled here
        // is a String or an Int.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CEONextDataActivity
        // getStringExtra gives null for a missing extra, so the elvis keeps the existing title.
        substitute.title = substitute.intent.getStringExtra("title") ?: substitute.title
        substitute.sheng_id = substitute.intent.getIntExtra("sheng_id", substitute.sheng_id)
        substitute.shi_id = substitute.intent.getIntExtra("shi_id", substitute.shi_id)
        substitute.qu_id = substitute.intent.getIntExtra("qu_id", substitute.qu_id)
    }
}
