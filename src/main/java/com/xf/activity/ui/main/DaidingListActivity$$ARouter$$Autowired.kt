/*
 * ARouter's injector for DaidingListActivity. It copies the "title" and "type" string extras from
 * the activity's intent into the activity's @Autowired fields.
 */
package com.xf.activity.ui.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter looks this injector up by its class name.
 */
class `DaidingListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java)
        val substitute = `object` as DaidingListActivity
        // getStringExtra returns null for a missing extra, which replaces the field's default
        // value.
        substitute.title = substitute.intent.getStringExtra("title")
        substitute.type = substitute.intent.getStringExtra("type")
    }
}
