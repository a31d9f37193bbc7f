/*
 * Copies the intent extras city, locationCity, longitude and latitude into the fields of the same
 * names on an ActiveCityActivity when ARouter injection runs.
 */
package com.xf.activity.ui.active

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ActiveCityActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null


    override fun inject(o: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other object type. Each missing extra reads
        // as null, and the elvis keeps the field's current value, so with no city extra the
        // default city stays in place.
        val t: ActiveCityActivity = o as ActiveCityActivity
        t.city = t.intent.getStringExtra("city") ?: t.city
        t.locationCity = t.intent.getStringExtra("locationCity") ?: t.locationCity
        t.longitude = t.intent.getStringExtra("longitude") ?: t.longitude
        t.latitude = t.intent.getStringExtra("latitude") ?: t.latitude
    }
}
