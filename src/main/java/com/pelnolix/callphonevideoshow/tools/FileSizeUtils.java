/*
 * Measures the bytes in a file or a whole directory tree and turns a byte count into display text
 * or into a rounded number in a chosen unit. getFileSize(File) recurses through listFiles, and
 * formatSize(long) picks the largest unit the size reaches. getFileSize(String, int) measures
 * through getDirectoryLength and getFileLength, then rounds with the private formatSize(long,
 * int). No state is kept between calls.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件或文件夹的大小，以及大小的显示文字
 * 获取文件或文件夹大小的工具类
 */
public class FileSizeUtils {
    /**
     * 文件的字节数；文件夹时为其中所有文件之和，不存在时为0
     */
    public static long getFileSize(File file) {
        // listFiles returns null for a plain file or a missing path, and this is what ends the
        // recursion; length() is 0 for a missing path.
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
        // Units step by 1024. For example, 1536 is at least 1024 but below 1048576, so it becomes
        // 1536 / 1024 = 1.5, which formats as "1.50KB". The "0.00" pattern uses the default
        // locale's decimal separator.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * @param size  字节数
     * @param unit  用B,KB,MB,GB做单位（1~4）
     */
    private static double formatSize(long size, int unit) {
        //保留两位小数
        DecimalFormat decimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double filesize = 0.00;
        switch (unit) {
        case 1:
            // Each case divides by the unit's byte count and formats to two decimals with
            // Locale.US symbols. The '.' separator lets Double.valueOf parse the text back. For
            // example, 1536 with unit 2 gives 1.5.
            filesize = Double.valueOf(decimalFormat.format(size / (double) 1));
            return filesize;
        case 2:
            filesize = Double.valueOf(decimalFormat.format(size / (double) 1024));
            return filesize;
        case 3:
            filesize = Double.valueOf(decimalFormat.format(size / (double) (1024 * 1024)));
            return filesize;
        case 4:
            filesize = Double.valueOf(decimalFormat.format(size / (double) (1024 * 1024 * 1024)));
            return filesize;
        }
        // A unit outside 1 to 4 matches no case, so the result is 0.0.
        return filesize;
    }

    /**
     * 获取文件大小
     *
     * @return 返回文件大小
     */
    public static double getFileSize(String path, int unit) {
        long size = 0;
        double fileLength;
        File file = new File(path);
        // size is only assigned after a measurement returns, so any exception leaves it at 0 and
        // the caller gets 0 in the requested unit.
        try {
            if (file.isDirectory()) {
                size = getDirectoryLength(file);
            } else {
                size = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        fileLength = formatSize(size, unit);
        return fileLength;
    }

    /**
     * 取得文件大小，文件不存在时创建空文件
     *
     * @throws IOException
     */
    private static long getFileLength(File f) throws IOException {
        long size = 0;
        if (f.exists()) {
            size = f.length();
        } else {
            // A missing path is created as an empty file and counted as 0 bytes. If createNewFile
            // throws IOException, it propagates up to getFileSize(String, int), which catches it.
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 取得文件夹长度
     *
     * @throws IOException
     */
    private static long getDirectoryLength(File f) throws IOException {
        long size = 0;
        // Subdirectories recurse; every other entry goes through getFileLength and is summed.
        File fl[] = f.listFiles();
        for (int i = 0; i < fl.length; i++) {
            if (fl[i].isDirectory()) {
                size = size + getDirectoryLength(fl[i]);
            } else {
                size = size + getFileLength(fl[i]);
            }
        }
        return size;
    }
}
