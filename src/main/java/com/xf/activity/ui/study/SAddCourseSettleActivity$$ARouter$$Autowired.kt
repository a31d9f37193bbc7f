/*
 * Fills SAddCourseSettleActivity's selectSendDatas field by getting ARouter's SerializationService
 * and parsing the intent's "selectSendDatas" string extra into a SettleItData. If no such service
 * is registered, the field keeps its current value and an error is logged instead.
 */
package com.xf.activity.ui.study

import android.util.Log

import com.alibaba.android.arouter.facade.model.TypeWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.xf.activity.bean.event.SettleItData

class `SAddCourseSettleActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    // The service is looked up again on every inject call, so the cached field always holds the
    // latest lookup result.
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val service = serializationService
    val substitute = target as SAddCourseSettleActivity
    if (service != null) {
      substitute.selectSendDatas = service.parseObject(substitute.intent.getStringExtra("selectSendDatas"), object : TypeWrapper<SettleItData>() {}.type)
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'selectSendDatas' in class 'SAddCourseSettleActivity' , then you should implement 'SerializationService' to support object auto inject!")
    }
  }
}
