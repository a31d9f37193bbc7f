/*
 * Copies the launching Intent's string extras into CEOContactsActivity's public fields when
 * ARouter injects the activity. inject casts its argument to CEOContactsActivity, so any other
 * type throws ClassCastException. Each extra missing from the Intent sets its field to null,
 * replacing the empty-string default.
 */
package com.xf.activity.ui.ceo

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CEOContactsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService =
                ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CEOContactsActivity
        substitute.task_id = substitute.intent.getStringExtra("task_id");
        substitute.start_time = substitute.intent.getStringExtra("start_time");
        substitute.end_time = substitute.intent.getStringExtra("end_time");
        substitute.task_number = substitute.intent.getStringExtra("task_number");
        substitute.place_times = substitute.intent.getStringExtra("place_times");
        substitute.people_number = substitute.intent.getStringExtra("people_number");
        substitute.word = substitute.intent.getStringExtra("word");
    }
}
