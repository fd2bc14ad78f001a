/*
 * Lazily creates one shared instance. init stores the context and creates seven storage folders
 * whose paths come from AppPaths.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.content.Context;

import com.pelnolix.callphonevideoshow.AppPaths;

import java.io.File;

/**
 * 应用启动时的初始化（单例），由MyApplication调用
 */
public class AppInitializer {
    private static AppInitializer instance;
    /** 应用的Context，供全局状态使用 */
    public Context appContext;

    public static AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    /**
     * 在存储卡上建好应用的文件夹：下载、DIY与草稿的视频和图片文件夹
     */
    public void init(Context context) {
        appContext = context;
        String[] dirs = {AppPaths.appShowPicDir, AppPaths.callShowResDir, AppPaths.callShowResBakDir,
                AppPaths.diyCallShowResDir, AppPaths.diyAppShowPicDir,
                AppPaths.draftCallShowResDir, AppPaths.draftAppShowPicDir};
        for (String dir : dirs) {
            // mkdirs also creates missing parents; its false result for an existing or failed
            // folder is ignored, so calling init again only retries the folders that are missing.
            new File(dir).mkdirs();
        }
    }
}
