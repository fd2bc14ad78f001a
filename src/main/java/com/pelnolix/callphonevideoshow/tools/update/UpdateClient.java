/*
 * Static helpers for the update flow: fetching and parsing the version XML, and downloading the
 * new APK. fetchVersionInfo opens an HTTP connection, feeds the stream to parseVersionXml and
 * swallows every error by returning null. downloadApk streams the APK into a fixed file under
 * AppPaths.rootDir, updating the progress dialog after each chunk, then rejects the file unless
 * its signatures match the installed app's.
 */
package com.pelnolix.callphonevideoshow.tools.update;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.http.NetworkManager;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 更新工具类
 */
public class UpdateClient {

    /**
     * 解析version.xml文件，并返回VersionInfo对象
     *
     * @param is
     * @return VersionInfo
     * @throws IOException
     * @throws XmlPullParserException
     */
    protected static VersionInfo parseVersionXml(InputStream is)
            throws IOException, XmlPullParserException {
        XmlPullParser xmlParser = Xml.newPullParser();
        xmlParser.setInput(is, "utf-8");
        int evtType = xmlParser.getEventType();
        VersionInfo info = new VersionInfo();
        // Only start tags are acted on: version, url and description are taken at any depth, a
        // repeated tag overwrites the earlier value, and a missing one leaves its field null.
        while (evtType != XmlPullParser.END_DOCUMENT) {
            switch (evtType) {
                case XmlPullParser.START_TAG:
                    String tag = xmlParser.getName();
                    if ("version".equals(tag)) {
                        // nextText consumes the element's text and leaves the parser on the
                        // matching end tag, so the next() call below continues after the element.
                        info.setVersion(xmlParser.nextText());
                    } else if ("url".equals(tag)) {
                        info.setUrl(xmlParser.nextText());
                    } else if ("description".equals(tag)) {
                        info.setDescription(xmlParser.nextText());
                    }
                    break;
            }
            evtType = xmlParser.next();
        }

        return info;
    }

    /**
     * 通过url获取version.xml内容，并返回VersionInfo对象
     *
     * @param urlStr
     * @return VersionInfo
     */
    public static VersionInfo fetchVersionInfo(String urlStr) {
        VersionInfo info = null;
        URL url;
        InputStream inStream = null;
        try {
            url = new URL(NetworkManager.resolveUrl(urlStr));
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            // Only the connect phase is limited to three seconds; reading the body has no timeout
            // set here.
            conn.setConnectTimeout(3000);
            inStream = conn.getInputStream();
            // Any exception from here on is caught below and the method returns null.
            info = parseVersionXml(inStream);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return info;
    }

    /**
     * 下载apk
     */
    public static File downloadApk(String urlStr, ProgressDialog pd)
            throws IOException, PackageManager.NameNotFoundException {

        // Without mounted external storage nothing is downloaded and null is returned.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            URL url = new URL(NetworkManager.resolveUrl(urlStr));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            // getContentLength is -1 when the server sends no length, which leaves the bar without
            // a real maximum.
            pd.setMax(conn.getContentLength()); // 设置进度条的最大值
            // 获得输入流
            InputStream inStream = conn.getInputStream();
            File file = new File(AppPaths.rootDir,
                    "updata.apk");
            FileOutputStream outStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = 0;
            int total = 0;
            BufferedInputStream bis = new BufferedInputStream(inStream);
            try {
                while ((len = bis.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                    total += len; // 获取当前下载量
                    // total is the running byte count; after three full 1024-byte reads it is
                    // 3072.
                    pd.setProgress(total);
                }
            } finally {
                // The streams are closed even if a read or write fails midway, before the
                // exception propagates.
                outStream.close();
                bis.close();
                inStream.close();
            }
            // 与已安装应用的签名比对，不一致的安装包不安装
            PackageManager pm = pd.getContext().getPackageManager();
            PackageInfo apk = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            Signature[] own = pm.getPackageInfo(pd.getContext().getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Arrays.equals compares element by element in order, and a null archive signature
            // array also fails, so any mismatch deletes the file and throws an IOException that
            // DownloadThread reports as a failed download.
            if (apk == null || own == null || own.length == 0 || !Arrays.equals(apk.signatures, own)) {
                file.delete();
                throw new IOException("安装包签名与当前应用不一致");
            }
            return file;
        } else {
            return null;
        }
    }

}
