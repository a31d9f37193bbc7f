/*
 * Copies the "title", "mid" and "type" string extras from a NewDaidingListActivity's intent into
 * its fields when ARouter injects it.
 */
package com.xf.activity.ui.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewDaidingListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as NewDaidingListActivity
    // Each elvis fallback keeps the field's default when the extra is absent, so a missing "title"
    // leaves 待定模块 in place.
    substitute.title = substitute.getIntent().getStringExtra("title") ?: substitute.title
    substitute.mid = substitute.getIntent().getStringExtra("mid") ?: substitute.mid
    substitute.type = substitute.getIntent().getStringExtra("type") ?: substitute.type
  }
}
