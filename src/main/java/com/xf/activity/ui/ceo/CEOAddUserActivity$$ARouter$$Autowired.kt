/*
 * Copies the intent extras "title", "date_type", "sheng_id", "shi_id" and "qu_id" into the
 * matching fields of a CEOAddUserActivity each time inject is called with it.
 */
package com.xf.activity.ui.ceo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name
class `CEOAddUserActivity$$ARouter$$Autowired` : ISyringe {
  
    private var serializationService: SerializationService? = null
  
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
         // The cast throws if target is any other type.
         val substitute = target as CEOAddUserActivity
            // A missing string extra yields null, so title and date_type must be nullable.
            substitute.title = substitute.intent.getStringExtra("title")
            substitute.date_type = substitute.intent.getStringExtra("date_type")
            // When the extra is absent the field keeps its current value, 0 by default.
            substitute.sheng_id = substitute.intent.getIntExtra("sheng_id",substitute.sheng_id)
            substitute.shi_id = substitute.intent.getIntExtra("shi_id",substitute.shi_id)
            substitute.qu_id = substitute.intent.getIntExtra("qu_id",substitute.qu_id)
    }
  
}
