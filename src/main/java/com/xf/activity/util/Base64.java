package com.xf.activity.util;

/**
 * Decoding half of the media-address scheme read by Base64Util. That scheme hides the app's own
 * media addresses, so no decoder is rebuilt here: decode refuses. Base64Util never calls it for an
 * empty address.
 */
public class Base64 {
    public static byte[] decode(String str) {
        throw new UnsupportedOperationException("encoded media addresses are not decoded in this build");
    }

    /** Plain Base64 (no line breaks), used for the merchant key sent to the tax-service page. */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
