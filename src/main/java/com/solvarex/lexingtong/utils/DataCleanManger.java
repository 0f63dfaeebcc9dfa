/*
 * Deletes everything inside the app's cache folders while keeping the folders themselves.
 */
package com.solvarex.lexingtong.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManger {

    /**
     * Empties the app's internal cache folder and, when external storage is mounted, its external
     * one.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // getExternalCacheDir can be null, and listFiles returns null for an unreadable or
        // non-directory path; either case ends the call.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory is emptied first because File.delete fails on a non-empty one.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
