/*
 * Turns an encoded video string into a link. The last two characters pick two keys from the video
 * string array. The rest is decoded twice, with the keys' digests removed in between, and the
 * video suffix string is then appended.
 */
package com.xf.activity.util;

import android.text.TextUtils;

import com.xf.activity.R;
import com.xf.activity.base.MyApplication;

public class Base64Util {
    /**
     * Empty until getUrl loads it, so getKey works only after a getUrl call.
     */
    private static String[] keys = {};

    public static String getUrl(String str) {
        keys = MyApplication.Companion.getContext().getResources().getStringArray(R.array.video);
        String code = null;
        if (!TextUtils.isEmpty(str)) {
            // 末两位是密钥下标，其余部分是Base64编码的内容
            int hero1 = Integer.parseInt(str.substring(str.length() - 1));
            // Each index is one decimal digit, so keys is read at positions 0 to 9; a non-digit
            // character throws NumberFormatException.
            int hero2 = Integer.parseInt(str.substring(str.length() - 2, str.length() - 1));
            byte[] decodedBytes = Base64.decode(str.substring(0, str.length() - 2));
            String fin = new String(decodedBytes);
            String key1 = getKey(hero1);
            String key2 = getKey(hero2);
            String part1 = Base64MD5.getMessageDigest(key1.getBytes());
            String part2 = Base64MD5.getMessageDigest(key2.getBytes());
            // Both digest strings are cut out wherever they occur before the second decode.
            fin = fin.replace(part1, "");
            fin = fin.replace(part2, "");
            byte[] decode = Base64.decode(fin);
            code = new String(decode);
        }
        String url = MyApplication.Companion.getContext().getResources().getString(R.string.video_suffix_name);
        code += url;
        return code;
    }


    /**
     * Reads keys as last loaded, with no bounds check of its own.
     */
    public static String getKey(int i) {
        return keys[i];
    }
}
