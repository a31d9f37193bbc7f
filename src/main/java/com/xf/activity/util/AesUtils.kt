package com.xf.activity.util

import android.util.Base64 as AndroidBase64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES (CBC, PKCS5 padding) for the tax-service payload: the text is encrypted with the given key and
 * IV, both taken as bytes of the given charset, and returned as Base64. The key must be 16, 24 or 32
 * bytes and the IV 16 bytes; otherwise, as with any other failure, the result is null.
 */
object AesUtils {
    @JvmStatic
    fun encrypt(content: String, charset: String, key: String, iv: String): String? {
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(charset(charset)), "AES"),
                    IvParameterSpec(iv.toByteArray(charset(charset))))
            AndroidBase64.encodeToString(cipher.doFinal(content.toByteArray(charset(charset))), AndroidBase64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
