/*
 * Sets TeacherManagerActivity.title from the intent's "title" extra during ARouter injection. With
 * no fallback, an absent extra makes title null, and initUI then shows 名师讲堂.
 */
package com.xf.activity.ui.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `TeacherManagerActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as TeacherManagerActivity
    substitute.title = substitute.getIntent().getStringExtra("title")
  }
}
