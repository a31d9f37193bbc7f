/*
 * Registers, under the router path /service/json, an ARouter serialization service that turns
 * objects into JSON and back by delegating each conversion to Gson. Each method builds its own
 * Gson instance, so calls share no state and init needs no setup.
 */
package com.xf.activity.bean;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    //对象转化为json串
    @Override
    public String object2Json(Object o) {
        Gson gson = new Gson();
        return gson.toJson(o);
    }

    //json串转化为指定对象
    @Override
    public <T> T parseObject(String s, Type type) {
        // The Type overload can carry generic arguments such as a list's element type, which a
        // Class cannot express.
        Gson gson = new Gson();
        return gson.fromJson(s, type);
    }

    //json串转化为指定对象
    @Override
    public <T> T json2Object(String s, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(s, clazz);
    }

    @Override
    public void init(Context context) {

    }
}
