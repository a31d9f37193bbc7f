// Replacement for PictureSelector 2.x (not served): file helpers.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /** Clears the picker's cache; this picker writes no cache files (it hands over the files the system picker returns), so none are left. */
    public static void deleteCacheDirFile(Context context) {
    }
}
