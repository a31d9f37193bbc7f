/*
 * Generated injector for MCollegeDataActivity: inject casts the target to that activity and fills
 * collegeId from the intent.
 */
package com.xf.activity.ui.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MCollegeDataActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // A missing "collegeId" extra leaves the field's current value in place.
        val substitute = target as MCollegeDataActivity

        // 属性注入
        substitute.collegeId = substitute.intent.getStringExtra("collegeId") ?: substitute.collegeId
    }

}
