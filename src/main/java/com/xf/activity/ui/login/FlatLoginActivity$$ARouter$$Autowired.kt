/*
 * Route injector for FlatLoginActivity. inject casts its argument, so any other object throws
 * ClassCastException. A missing regId extra leaves that field unchanged.
 */
package com.xf.activity.ui.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FlatLoginActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FlatLoginActivity
        // regId and isPcLogin come from the launching intent. A missing isPcLogin keeps false.
        substitute.regId = substitute.intent.getStringExtra("regId") ?: substitute.regId
        substitute.isPcLogin = substitute.intent.getBooleanExtra("isPcLogin", substitute.isPcLogin)
    }
}
