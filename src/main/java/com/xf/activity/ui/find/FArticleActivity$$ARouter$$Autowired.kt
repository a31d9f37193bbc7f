/*
 * Copies the launching intent's "title" string extra into FArticleActivity's title field when
 * ARouter calls inject with that activity; a missing extra leaves title null, which initUI then
 * treats as blank.
 */
package com.xf.activity.ui.find

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FArticleActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: FArticleActivity = `object` as FArticleActivity
    substitute.title = substitute.intent.getStringExtra("title")
  }
}
