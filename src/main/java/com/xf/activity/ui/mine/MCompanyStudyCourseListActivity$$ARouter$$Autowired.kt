/*
 * Copies the "toUid" intent extra into the activity's toUid field when ARouter injects it, and
 * keeps the field's current value when the extra is absent.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MCompanyStudyCourseListActivity$$ARouter$$Autowired` : ISyringe{
  private  var serializationService: SerializationService? = null
  override fun  inject(target: Any) { 
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if ARouter passes any other target type.
    val substitute = target as MCompanyStudyCourseListActivity
    substitute.toUid = substitute.getIntent().getStringExtra("toUid") ?: substitute.toUid
  }
}
