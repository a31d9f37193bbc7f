/*
 * Copies the launch extras "type", "defaultContent" and "imGroupId" from the target
 * CourseSearchActivity's intent into its public fields when inject runs; any other target type
 * throws ClassCastException at the cast.
 */
package com.xf.activity.ui.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CourseSearchActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CourseSearchActivity
        // A missing extra keeps the field's current value (COURSE_TYPE, "").
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
        // getStringExtra gives null for a missing extra, so the elvis keeps the field value, while
        // an empty string extra still replaces it.
        substitute.defaultContent = substitute.intent.getStringExtra("defaultContent") ?: substitute.defaultContent
        substitute.imGroupId = substitute.intent.getStringExtra("imGroupId") ?: substitute.imGroupId
    }
}
