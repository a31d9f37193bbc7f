package com.xf.activity.im.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the "group_notice" and "group_id" extras into the activity's fields. The fields are
 * non-null Strings, so a missing extra keeps the field's default.
 */
class `GroupSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: GroupSettingActivity = target as GroupSettingActivity
        substitute.group_notice = substitute.getIntent().getStringExtra("group_notice") ?: substitute.group_notice
        substitute.group_id = substitute.getIntent().getStringExtra("group_id") ?: substitute.group_id
    }
}
