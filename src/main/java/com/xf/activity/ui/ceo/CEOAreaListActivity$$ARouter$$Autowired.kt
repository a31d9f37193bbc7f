/*
 * Fills a CEOAreaListActivity's title, sheng_id and shi_id from its intent extras; if an extra is
 * missing, that field keeps its current value.
 */
package com.xf.activity.ui.ceo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CEOAreaListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as CEOAreaListActivity
        target.title = target.intent.getStringExtra("title") ?: target.title
        // getIntExtra falls back to the field's own value, so an absent id stays at its default of
        // 0.
        target.sheng_id = target.intent.getIntExtra("sheng_id", target.sheng_id)
        target.shi_id = target.intent.getIntExtra("shi_id", target.shi_id)
    }
}
