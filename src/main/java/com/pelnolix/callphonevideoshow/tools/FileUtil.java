/*
 * Static helpers for file names, copying, moving, deleting and zipping files, video thumbnails,
 * zip-based frame animations and a few device queries. Byte copying goes through copy, which
 * copyFile, zipFiles, loadAnimation and GifView.readBytes share. getFileName feeds getExtension,
 * copyFile, zipFiles and saveVideoThumbnail. Methods that catch an IOException print it and return
 * normally, or return a code or null, instead of throwing.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 文件与网络相关的静态工具方法
 */
public class FileUtil {

    /** 帧动画每帧的时长(毫秒) */
    private static final int FRAME_DURATION = 100;

    /**
     * 取路径或地址中最后一个"/"之后的文件名（含扩展名），如 ".../clip.mp4" 得到 "clip.mp4"
     */
    public static String getFileName(String path) {
        // lastIndexOf gives -1 when there is no '/', so adding 1 gives 0 and the whole string is
        // returned. A trailing '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 取最后一个"."之后的扩展名，区分大小写；没有扩展名时返回 ""
     */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        // Only the name part is searched, so dots in directory names are ignored. For example,
        // "a/b.tar.gz" gives "gz" and "a.b/c" gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * 先在dir1、再在dir2中查找名为name的文件，返回其路径；都不存在时返回null
     */
    public static String findFile(String name, String dir1, String dir2) {
        // dir1 is checked first, so a name that exists in both directories returns dir1's path.
        for (String dir : new String[]{dir1, dir2}) {
            File file = new File(dir, name);
            if (file.exists()) {
                return file.getPath();
            }
        }
        return null;
    }

    /**
     * 删除文件，或连同其内容删除文件夹
     */
    public static void deleteFile(File file) {
        // Children are deleted first because File.delete does not remove a non-empty directory.
        // listFiles is null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 复制文件；目标是已有的文件夹或以/结尾时复制到该文件夹下，文件名不变
     */
    public static void copyFile(String srcPath, String destPath) {
        File dest = new File(destPath);
        // The trailing-slash test also covers a target directory that does not exist yet. For
        // example, copyFile("/a/x.mp4", "/b/") writes "/b/x.mp4".
        if (dest.isDirectory() || destPath.endsWith("/")) {
            dest = new File(dest, getFileName(srcPath));
        }
        // Missing parent directories are created so that FileOutputStream can open the target.
        dest.getParentFile().mkdirs();
        try {
            InputStream in = new FileInputStream(srcPath);
            OutputStream out = new FileOutputStream(dest);
            copy(in, out);
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Neither stream is closed here; the caller
     * closes them.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    public static void renameFile(String oldPath, String newPath) {
        new File(oldPath).renameTo(new File(newPath));
    }

    /**
     * 对地址中的中文、空格等字符做编码，地址本身的分隔符保持不变
     */
    public static String encodeUrl(String url) {
        // The second argument lists characters Uri.encode leaves unchanged. URL separators and '%'
        // are kept, while spaces and non-ASCII characters become UTF-8 %XX escapes, so "a b"
        // becomes "a%20b". Keeping '%' means escapes already in the URL are not encoded twice.
        return Uri.encode(url, ":/?&=#%@+;,.-_~!*'()");
    }

    /**
     * 上传完成后把缓存（草稿）文件移入dir，文件名不变
     */
    public static void clearCache(String path, String dir) {
        File src = new File(path);
        File dest = new File(dir, src.getName());
        dest.getParentFile().mkdirs();
        // renameTo can fail, for example across storage volumes. In that case the file is copied
        // and the source is deleted.
        if (!src.renameTo(dest)) {
            copyFile(path, dest.getPath());
            src.delete();
        }
    }

    /**
     * 把files打包到zipPath，文件总大小上限为maxMB兆
     *
     * @return 0:成功，1:文件过大，2:失败
     */
    public static int zipFiles(String[] files, String zipPath, int maxMB) {
        try {
            // Sizes are summed before anything is written, so an oversized set returns 1 without
            // creating the zip. A missing file counts as 0 bytes here, but later fails to open and
            // the method returns 2.
            long total = 0;
            for (String path : files) {
                total += new File(path).length();
            }
            // The long literals keep the limit from overflowing int: maxMB 5 becomes 5242880
            // bytes.
            if (total > maxMB * 1024L * 1024L) {
                return 1;
            }
            new File(zipPath).getParentFile().mkdirs();
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
            for (String path : files) {
                InputStream in = new FileInputStream(path);
                // Entries are named by file name only, so two paths ending in the same name make
                // ZipOutputStream throw a duplicate-entry ZipException, and the method returns 2.
                out.putNextEntry(new ZipEntry(getFileName(path)));
                copy(in, out);
                in.close();
                out.closeEntry();
            }
            out.close();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * 截取视频的缩略图，以 "视频名.jpg" 保存到dir
     *
     * @return 缩略图路径，截取失败时为null
     */
    public static String saveVideoThumbnail(String dir, String videoPath) {
        // MINI_KIND asks for the larger thumbnail size. A null result means no frame could be
        // extracted.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        String name = getFileName(videoPath);
        int dot = name.lastIndexOf('.');
        // Only the last extension is replaced, so "clip.mp4" becomes "clip.jpg". An existing file
        // with that name is overwritten, because FileOutputStream truncates it.
        File file = new File(dir, (dot < 0 ? name : name.substring(0, dot)) + ".jpg");
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            // The frame is saved as a JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getPath();
    }

    /**
     * 视频缩略图，缩放裁剪为width x height
     *
     * @param kind MediaStore.Images.Thumbnails.MINI_KIND 或 MICRO_KIND
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap != null) {
            // extractThumbnail scales and centre-crops the frame to exactly width by height.
            // OPTIONS_RECYCLE_INPUT recycles the original frame, so only the returned bitmap stays
            // usable.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * 是否已联网
     *
     * @param type "any":任意网络；否则为网络类型名，如 "WIFI"
     */
    public static boolean isNetworkAvailable(Context context, String type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active connection the result is false before type is examined. Otherwise type is
        // matched case-insensitively, so "wifi" matches "WIFI".
        return info != null && info.isConnected() && ("any".equals(type) || type.equalsIgnoreCase(info.getTypeName()));
    }

    public static String getVersionName(Context context) {
        try {
            // If the package name cannot be found, the result is "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for as many services as the system will list. A service matches
        // only on its exact fully qualified class name.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 去掉号码中的空格、横线等符号和 "+86" 国家码，如 "+86 138-0013-8000" 得到 "13800138000"
     */
    public static String normalizeNumber(String number) {
        // Removes every character except digits and '+', then strips a leading "+86" only. "(010)
        // 1234" becomes "0101234", and a number starting "0086" keeps its prefix.
        String digits = number.replaceAll("[^0-9+]", "");
        return digits.startsWith("+86") ? digits.substring(3) : digits;
    }

    public static byte[] readBytes(String path) throws FileNotFoundException {
        // Only opening the file can throw. readBytes closes the stream and, if an IOException
        // occurs, returns the bytes read up to that point.
        return GifView.readBytes(new FileInputStream(path));
    }

    /**
     * 把zip中的每张图片按顺序作为一帧，生成帧动画；不是图片的条目跳过
     */
    public static AnimationDrawable loadAnimation(ZipInputStream zipStream) throws IOException {
        // Frames are added in zip entry order, each shown for FRAME_DURATION (100 ms). Entries
        // that BitmapFactory cannot decode add no frame.
        AnimationDrawable animation = new AnimationDrawable();
        ZipEntry entry;
        while ((entry = zipStream.getNextEntry()) != null) {
            if (entry.isDirectory()) {
                continue;
            }
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            // ZipInputStream.read returns -1 at the end of the current entry, so each buffer holds
            // exactly one entry.
            copy(zipStream, frame);
            byte[] data = frame.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap != null) {
                animation.addFrame(new BitmapDrawable(bitmap), FRAME_DURATION);
            }
        }
        // The stream passed in is closed here, so the caller must not read from it afterwards.
        zipStream.close();
        return animation;
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
