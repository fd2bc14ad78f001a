package com.pelnolix.callphonevideoshow.tools;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件或文件夹的大小，以及大小的显示文字
 */
public class FileSizeUtils {
    /**
     * 文件的字节数；文件夹时为其中所有文件之和，不存在时为0
     */
    public static long getFileSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    /**
     * 如 1536 得到 "1.50KB"
     */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
