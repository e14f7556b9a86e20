/*
 * Measures and empties the app's cache directories. The internal cache is always included; the
 * external one only when external storage is mounted. Both operations walk the tree recursively.
 * getTotalCacheSize sums file lengths and formats the total with a unit that steps by 1024.
 */
package com.zenderex.thirds.cocosbase;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清除：内部缓存目录，以及挂载时的外部缓存目录
 */
public class CleanDataUtils {
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // A subdirectory is emptied before it is deleted, since File.delete removes a directory
        // only when it is empty. The top directory itself is kept.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        for (File child : file.listFiles()) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * 两位小数加单位 K、M、G、T
     */
    private static String getFormatSize(double size) {
        // Each step divides by 1024. 1536 bytes give 1.50K and 3145728 give 3.00M; anything under
        // 1024 bytes still shows in K, so 512 gives 0.50K.
        double value = size / 1024;
        for (String unit : new String[]{"K", "M", "G"}) {
            if (value < 1024) {
                return String.format(Locale.US, "%.2f%s", value, unit);
            }
            value /= 1024;
        }
        return String.format(Locale.US, "%.2fT", value);
    }
}
