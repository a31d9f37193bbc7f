/*
 * Keeps login state, user and group settings and IM data in Android SharedPreferences, and starts
 * the one-key login flow when no logged-in user is found. Nearly all typed getters and setters go
 * through put and the operator get, which both use the private "chuangqi" file; set writes to
 * whatever editor it is given. Serializable objects are turned into Base64 text by putObj, stored
 * as plain strings and rebuilt by getObj. The login checks read the stored uid and the SPKey.LOGIN
 * flag and can hand off to oneKeyLogin. That flow picks between a permission request, the SDK auth
 * page and the plain login route. Group keys begin with the current uid, so they depend on setUid
 * having run.
 */
package com.xf.activity.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.google.gson.Gson
import com.xf.activity.base.MyApplication
import com.xf.activity.bean.ImSaveUserInfoBean
import com.xf.activity.bean.ImSaveUsersBean
import com.xf.activity.bean.OneKeyLoginBean
import com.yanzhenjie.permission.AndPermission
import io.rong.imkit.utilities.PermissionCheckUtil
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

object SPUtils {

    fun getDefaultSp(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.context)

    /**
     * Same file that put, get and deleteAllUserKey use, so values written by setInUserInfo and by
     * put share one store.
     */
    fun getUserInfoSp(): SharedPreferences = MyApplication.context.getSharedPreferences("chuangqi", Context.MODE_PRIVATE)


    /**
     * Unlike put, an unsupported value type throws IllegalArgumentException from set instead of
     * being stored as its toString text.
     */
    fun setInUserInfo(key: String, value: Any) {
        set(getUserInfoSp().edit(), key, value)
    }

    fun setInDefault(key: String, value: Any) {
        set(getDefaultSp().edit(), key, value)
    }

    /**
     * Reads through get, so the key is looked up in the "chuangqi" file, and a missing key gives
     * false.
     */
    fun getLogin(key: String): Boolean {
        getDefaultSp().edit()
        return get(key, false) as Boolean
    }

    /**
     * Returns true only when uid is non-blank and SPKey.LOGIN is true; otherwise it returns false
     * and, if jumpLogin, calls oneKeyLogin. The returned value reflects the stored state before
     * any login started by that call.
     */
    fun isLogin(jumpLogin: Boolean = false): Boolean {
        if (getUid().isBlank()) {
            if (jumpLogin) {
               oneKeyLogin()
            }
            return false
        } else if (get(SPKey.LOGIN, false) as Boolean) {
            return true
        } else {
            if (jumpLogin) {
                oneKeyLogin()

            }
            return false
        }
    }

    /**
     * Applies the same rules and fallback as the one-argument overload.
     */
    fun isLogin(context: Context, jumpLogin: Boolean = false): Boolean {
        if (getUid().isBlank()) {
            if (jumpLogin) {
                oneKeyLogin()
            }
            return false
        } else if (get(SPKey.LOGIN, false) as Boolean) {
            return true
        } else {
            if (jumpLogin) {
                oneKeyLogin()

            }
            return false
        }
    }

    /**
     * Routes the user to a login screen: the plain "/com/LoginNewActivity" route when
     * READ_PHONE_STATE was permanently denied, otherwise the one-key SDK auth page, asking for the
     * permission first if it is not held.
     */
    fun oneKeyLogin(){
        // If the permission is granted now but the stored denied flag is still true, the flag is
        // cleared, so a user who granted it later in system settings gets the one-key path again.
        if(PermissionCheckUtil.checkPermissions(MyApplication.context, PermissionsUtil.READ_PHONE_STATE)&&SPUtils.getAlwaysDeniedPhoneState()){
            SPUtils.saveAlwaysDeniedPhoneState(false)
        }
        // With the flag set, no permission dialog is shown and the plain login route opens
        // directly.
        if(SPUtils.getAlwaysDeniedPhoneState()){
            ARouter.getInstance().build("/com/LoginNewActivity").navigation()
        }else{
            if(!PermissionCheckUtil.checkPermissions(MyApplication.context, PermissionsUtil.READ_PHONE_STATE)){
                AndPermission.with(MyApplication.context)
                    .permission("android.permission.READ_PHONE_STATE")
                    .onGranted { permissions: List<String>? ->
                        Log.i("getOneKeyLoginStatus2","onGranted")
                        val manager = OneKeyLoginManager.getInstance()
                        manager.setAuthThemeConfig(ConfigUtils.getCJSConfig(MyApplication.context))
                        // The first listener handles opening the auth page: any code but 1000
                        // sends the user to the plain login route and closes the auth activity.
                        // The second listener handles the login result: 1000 parses the JSON into
                        // OneKeyLoginBean and passes its token to CommonApiUtils.startOneKeyLogin,
                        // 1011 only closes the auth activity, and any other code shows a toast,
                        // opens the login route and closes the auth activity.
                        manager.openLoginAuth(false, OpenLoginAuthListener { code, result ->
                            Log.i("getOneKeyLoginStatus1","getAuthCode="+code + "result=" + result)
                            if (code != 1000) {
                                ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                                OneKeyLoginManager.getInstance().finishAuthActivity()
                            }
                        }, OneKeyLoginListener { code, result ->
                            Log.i("getOneKeyLoginStatus","getAuthCode="+code + "result=" + result)
                            if (code == 1000) {
                                val tokenBean = Gson().fromJson(result, OneKeyLoginBean::class.java)
                                CommonApiUtils.startOneKeyLogin(MyApplication.context, tokenBean.token)
                            } else if (code == 1011) {
                                OneKeyLoginManager.getInstance().finishAuthActivity()
                            } else {
                                val message = "一键登录验证失败，请使用手机号码进行登录/注册"
                                ToastUtils.showCustomToast(message)
                                ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                                OneKeyLoginManager.getInstance().finishAuthActivity()
                            }
                        })
                    }
                    .onDenied { permissions: List<String>? ->
                        val hasPermanentlyDenied = AndPermission.hasAlwaysDeniedPermission(MyApplication.context,
                            "android.permission.READ_PHONE_STATE")
                        // Recording whether the denial is permanent makes later calls skip the
                        // dialog at the check above until the permission is granted again.
                        SPUtils.saveAlwaysDeniedPhoneState(hasPermanentlyDenied)
                        ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                        OneKeyLoginManager.getInstance().finishAuthActivity()
                    }
                    .start()
            }else{
                // Permission already held, so the same auth page and listeners run without a
                // request.
                val manager = OneKeyLoginManager.getInstance()
                manager.setAuthThemeConfig(ConfigUtils.getCJSConfig(MyApplication.context))
                manager.openLoginAuth(false, OpenLoginAuthListener { code, result ->
                    Log.i("getOneKeyLoginStatus2","getAuthCode="+code + "result=" + result)
                    if (code != 1000) {
                        ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                        OneKeyLoginManager.getInstance().finishAuthActivity()
                    }
                }, OneKeyLoginListener { code, result ->
                    Log.i("getOneKeyLoginStatus3","getAuthCode="+code + "result=" + result)
                    if (code == 1000) {
                        val tokenBean = Gson().fromJson(result, OneKeyLoginBean::class.java)
                        CommonApiUtils.startOneKeyLogin(MyApplication.context, tokenBean.token)
                    } else if (code == 1011) {
                        OneKeyLoginManager.getInstance().finishAuthActivity()
                    } else {
                        val message = "一键登录验证失败，请使用手机号码进行登录/注册"
                        ToastUtils.showCustomToast(message)
                        ARouter.getInstance().build("/com/LoginNewActivity").navigation()
                        OneKeyLoginManager.getInstance().finishAuthActivity()
                    }
                })
            }
        }

    }





    /**
     * Returns "" when no sid is stored.
     */
    fun getSid() = get("sid", "") as String


    /**
     * A blank uid is what isLogin treats as logged out, and the group keys below use it as their
     * prefix.
     */
    fun getUid() = get("uid", "") as String
    // Property-style reads that Kotlin callers use; @get:JvmName keeps them apart from the get/set functions
    @get:JvmName("ktUid") val uid: String get() = getUid()
    @get:JvmName("ktSid") val sid: String get() = getSid()
    @get:JvmName("ktCeoLevel") val ceoLevel: String get() = getCeoLevel()
    @get:JvmName("ktCourseMark") val courseMark: Boolean get() = getCourseMark()
    /**
     * The setter writes through setAgreeYinSi, so the value lands in the "chuangqi" file.
     */
    @get:JvmName("ktAgreeYinSi") @set:JvmName("ktSetAgreeYinSi") var agreeYinSi: Boolean get() = getAgreeYinSi(); set(value) = setAgreeYinSi(value)

    /**
     * 账号余额
     */
    fun getYuE() = get("yue", "0.0") as String

    /**
     * 存储用户id
     */
    fun setUid(uid: String) {
        // Stored with put, so deleteAllUserKey removes it, after which isLogin returns false.
        put("uid", uid)
    }

    fun setCeoLevel(level: String) {
        put(SPKey.CEO_LEVEL, level)
    }
    fun getCeoLevel(): String {
        // "-1" is returned when no level has been saved.
        return get(SPKey.CEO_LEVEL, "-1") as String
    }

    fun setCeoId(id: String) {
        put(SPKey.CEO_ID, id)
    }
    fun getCeoId(): String {
        // "0" is returned when no id has been saved.
        return get(SPKey.CEO_ID, "0") as String
    }

    fun setCourseMark(isMark:Boolean) {
        put(SPKey.COURSE_DETAIL_MARK, isMark)
    }

    fun getCourseMark(): Boolean {
        return get(SPKey.COURSE_DETAIL_MARK, false) as Boolean
    }

    fun setHomeCatalogMark(isMark:Boolean) {
        put(SPKey.HOME_CATALOG_MARK, isMark)
    }
    fun getHomeCatalogMark(): Boolean {
        return get(SPKey.HOME_CATALOG_MARK, false) as Boolean
    }

    fun setHomeMsgMark(isMark:Boolean) {
        put(SPKey.HOME_MSG_MARK, isMark)
    }
    fun getHomeMsgMark(): Boolean {
        return get(SPKey.HOME_MSG_MARK, false) as Boolean
    }

    fun setAgreeYinSi(agree:Boolean) {
        put(SPKey.AGREE_YINSI, agree)
    }
    fun getAgreeYinSi(): Boolean {
        return get(SPKey.AGREE_YINSI, false) as Boolean
    }



    fun setCurrentGroupId(groupId: String) {
        put(SPKey.CURRENT_GROUP_ID, groupId)
    }
    fun saveImSaveUserInfoBean(imSaveUserInfoBean:ImSaveUserInfoBean){
        // Saved as a Base64 string through putObject; a serialization failure is only logged.
        putObject(SPKey.IM_USER_INFO, imSaveUserInfoBean)
    }
    fun getImSaveUserInfoBean():ImSaveUserInfoBean?{
        // Null when nothing is stored or the stored text cannot be deserialized.
        return getObject(SPKey.IM_USER_INFO)
    }
    fun saveImSaveUsersBean(imSaveUsersBean:ImSaveUsersBean){
        putObject("ImSaveUsers", imSaveUsersBean)
    }
    fun getImSaveUsersBean():ImSaveUsersBean?{
        return getObject("ImSaveUsers")
    }

    fun getCurrentGroupId(): String {
        return get(SPKey.CURRENT_GROUP_ID, "") as String
    }
    fun setGroupNoticeShow(gid: String,isShow:Boolean) {
        // The key is uid and gid joined with no separator; for example uid "12" and gid "34" give
        // the key "1234".
        put(SPUtils.getUid()+gid, isShow)
    }
    fun getGroupNoticeShow(gid: String): Boolean {
        return get(SPUtils.getUid()+gid, false) as Boolean
    }
    fun setGroupNoticeShowTime(gid: String,notice_time:String) {
        // The suffix keeps this String value apart from the Boolean notice flag of the same group,
        // since SharedPreferences throws ClassCastException when a key is read as the wrong type.
        put(SPUtils.getUid()+gid+"GroupNoticeShowTime", notice_time)
    }
    fun getGroupNoticeShowTime(gid: String): String {
        return get(SPUtils.getUid()+gid+"GroupNoticeShowTime", "") as String
    }
    fun setGroupManage(gid: String,isManage:Boolean) {
        put(SPUtils.getUid()+gid+"GroupManage", isManage)
    }
    fun getGroupManage(gid: String): Boolean {
        return get(SPUtils.getUid()+gid+"GroupManage", false) as Boolean
    }

    fun saveIMToken(token: String) {
        put("token", token)
    }

    fun getIMToken(): String {
        return get("token", "") as String
    }

    fun saveAlwaysDeniedPhoneState(state: Boolean) {
        // True means READ_PHONE_STATE was permanently denied; oneKeyLogin reads and clears it.
        put(SPKey.READ_PHONE_STATE, state);
    }

    fun getAlwaysDeniedPhoneState(): Boolean{
        return get(SPKey.READ_PHONE_STATE, false) as Boolean
    }

    /**
     * The runtime type of value picks the editor call; a Set is passed to putStringSet with an
     * unchecked cast, and any other type throws before apply runs, so nothing is written.
     */
    private fun set(edit: SharedPreferences.Editor, key: String, value: Any) {
        when (value) {
            is String -> edit.putString(key, value)
            is Int -> edit.putInt(key, value)
            is Long -> edit.putLong(key, value)
            is Boolean -> edit.putBoolean(key, value)
            is Float -> edit.putFloat(key, value)
            is Set<*> -> {
                edit.putStringSet(key, value as Set<String>)
            }
            else -> {
                throw IllegalArgumentException(
                    String.format(
                        "Type of value unsupported key=%s, value=%s",
                        key,
                        value
                    )
                )
            }
        }
        // apply updates the in-memory values at once and writes to disk in the background, without
        // returning a result.
        edit.apply()
    }

    /**
     * 保存数据到缓存中
     * @param key 存入数据的键名
     * @param value 存入的值
     */
    fun put(key: String, value: Any) {
        val edit = getUserInfoSp().edit()
        // Types with no matching case are stored as their toString text, so they must be read back
        // with a String default.
        when (value) {
            is String -> edit.putString(key, value)
            is Int -> edit.putInt(key, value)
            is Boolean -> edit.putBoolean(key, value)
            is Float -> edit.putFloat(key, value)
            is Long-> edit.putLong(key, value)
            else -> edit.putString(key,value.toString())
        }
        edit.apply()
    }

    /**
     * 从缓存中获取存入的数据
     * @param key 存入时的键名
     * @param defaultObject 默认值
     * @return 查询到的数据
     */
    operator fun get(key: String, defaultObject: Any): Any {
        val sp = getUserInfoSp()
        // The type of defaultObject picks the typed getter: get("uid", "") returns a String and
        // get(key, 0) an Int. A stored value of another type makes SharedPreferences throw
        // ClassCastException, and a default of any other type returns "" without reading.
        return when (defaultObject) {
            is String -> sp.getString(key, defaultObject).toString()
            is Int -> sp.getInt(key, defaultObject)
            is Boolean -> sp.getBoolean(key, defaultObject)
            is Float -> sp.getFloat(key, defaultObject)
            is Long -> sp.getLong(key, defaultObject)
            else -> ""
        }
    }

    /**
     * 删除保存在cache中的某个对象
     * @param fileName 文件名
     * @param key 键名
     */
    fun deleteKey(fileName: String, key: String) {
        // Works on any named preferences file, not only the two this object uses.
        MyApplication.context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .edit()
            .remove(key)
            .apply()
    }


    /**
     * 删除保存在cache中的某个对象
     * @param key 键名
     */
    fun deleteUserKey(key: String) {
        getUserInfoSp().edit().remove(key).apply()
    }


    /**
     * 删除全部数据
     */
    fun deleteAllUserKey() {
        // Removes every key in the "chuangqi" file, including uid, token, the login flag and the
        // serialized IM objects.
        getUserInfoSp().edit().clear().apply()
    }

    /**
     * 删除保存在cache中的某个对象
     * @param key 键名
     */
    fun deleteKey(key: String) {
        // Only the default preferences file is touched; keys written by put are not in that file.
        getDefaultSp().edit()
            .remove(key)
            .apply()
    }


    /**
     * 写入数据缓存
     */
    fun <T : Serializable> putObject(key: String, obj: T) {
        // Exceptions are logged and swallowed, so on failure the previously stored value stays.
        try {
            putObj(key, obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun <T : Serializable> getObject(key: String): T? {
        try {
            // The cast to T is unchecked under erasure, so a stored object of another type fails
            // at the caller's use, not in this catch.
            return getObj(key) as T
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    @Throws(Exception::class)
    private fun putObj(key: String, obj: Any?) {
        // A null object writes nothing and keeps any earlier value.
        if (obj == null) return
        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(obj)
            // Base64 DEFAULT can insert line breaks, and decoding with the same flag in getObj
            // accepts them.
            val string_base64 = String(
                android.util.Base64.encode(
                    byteArrayOutputStream.toByteArray(), android.util.Base64.DEFAULT
                )
            )
            //经过base64编码的字符串

            byteArrayOutputStream.close()
            objectOutputStream.close()

            // Stored through put, so the text lives in the "chuangqi" file next to the other user
            // keys.
            put(key, string_base64)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(Exception::class)
    private fun getObj(key: String): Any? {
        val base64 = get(key, "") as String
        // An absent key reads as "", which gives null rather than an attempt to decode.
        if (TextUtils.isEmpty(base64)) {
            return null
        } else {
            val base64Bytes =
                android.util.Base64.decode(base64.toByteArray(), android.util.Base64.DEFAULT)
                //   Base64 完成把字符串转化为byte数组
            val bais = ByteArrayInputStream(base64Bytes)
            // Text that is not a serialized object stream throws here; getObject catches that and
            // returns null.
            val ois = ObjectInputStream(bais)
            val obj = ois.readObject()
            //   从中反序列化出对象
            bais.close()
            ois.close()

            return obj // 把反序列化的对象返回
        }
    }
}
