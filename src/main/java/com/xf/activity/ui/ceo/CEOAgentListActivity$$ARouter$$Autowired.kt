/*
 * Copies the launch extras "title", "sheng_id", "shi_id", "qu_id" and "ceo_id" into matching
 * fields of CEOAgentListActivity. Each int extra defaults to its field's current value, so a
 * missing one stays 0.
 */
package com.xf.activity.ui.ceo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Arouter autowired service
 */
class `CEOAgentListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CEOAgentListActivity
        // getStringExtra returns null when the extra is absent, replacing the field's "" default;
        // initUI maps null back to "".
        substitute.title = substitute.intent.getStringExtra("title")
        substitute.sheng_id = substitute.intent.getIntExtra("sheng_id", substitute.sheng_id)
        substitute.shi_id = substitute.intent.getIntExtra("shi_id", substitute.shi_id)
        substitute.qu_id = substitute.intent.getIntExtra("qu_id", substitute.qu_id)
        substitute.ceo_id = substitute.intent.getIntExtra("ceo_id", substitute.ceo_id)
    }
}
