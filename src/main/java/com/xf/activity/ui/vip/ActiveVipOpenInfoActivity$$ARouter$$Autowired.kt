/*
 * Copies the "truename" and "idcard" intent extras into the fields of the same names on
 * ActiveVipOpenInfoActivity. inject casts its argument to that activity, so passing any other
 * object throws ClassCastException.
 */
package com.xf.activity.ui.vip

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActiveVipOpenInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val activityIntent = `object` as ActiveVipOpenInfoActivity
        // getStringExtra returns null when an extra is missing, which replaces the fields' default
        // "".
        activityIntent.truename = activityIntent.intent.getStringExtra("truename")
        activityIntent.idcard = activityIntent.intent.getStringExtra("idcard")

    }
}
