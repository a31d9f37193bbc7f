/*
 * Copies the userId intent extra into a CEOUserDetailActivity when inject runs. The field keeps
 * its current value, 0 by default, if the extra is missing, and ARouter's SerializationService is
 * looked up first.
 */
package com.xf.activity.ui.ceo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CEOUserDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as CEOUserDetailActivity

        substitute.userId = substitute.getIntent().getIntExtra("userId", substitute.userId)

    }
}
