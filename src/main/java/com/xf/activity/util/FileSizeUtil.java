/*
 * Adds up file lengths, walking folders recursively, and divides by 1024 per unit step; for
 * 3145728 bytes sizeType 3 gives 3.0, and any sizeType other than 2 to 4 gives bytes.
 */
package com.xf.activity.util;

import java.io.File;

/** Size of a file or of a folder's files, in bytes (sizeType 1), KB (2), MB (3) or GB (4). */
public class FileSizeUtil {
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case 2:
                return size / 1024.0;
            case 3:
                return size / 1048576.0;
            case 4:
                return size / 1073741824.0;
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // A folder that cannot be listed counts as 0 bytes, as does a missing path.
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }
}
