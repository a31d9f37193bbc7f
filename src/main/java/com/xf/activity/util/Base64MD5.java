package com.xf.activity.util;

import java.security.MessageDigest;

/**
 * MD5 of the given bytes as lower-case hex, as Base64Util strips it from an address.
 */
public class Base64MD5 {
    public static String getMessageDigest(byte[] buffer) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(buffer)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
