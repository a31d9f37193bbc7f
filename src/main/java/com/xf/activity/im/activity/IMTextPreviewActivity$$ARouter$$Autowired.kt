package com.xf.activity.im.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the "content" intent extra into IMTextPreviewActivity.content. The field is a non-null
 * String, so a missing extra keeps the field's default.
 */
class `IMTextPreviewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: IMTextPreviewActivity = target as IMTextPreviewActivity
        substitute.content = substitute.getIntent().getStringExtra("content") ?: substitute.content
    }
}
