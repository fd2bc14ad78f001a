/*
 * Uploads one local video file to a server as a multipart POST on a background thread, showing a
 * horizontal progress dialog while the bytes stream out. The AsyncTask hooks call helper methods
 * in order: onPreExecute builds and shows the dialog, doInBackground runs upload, onProgressUpdate
 * calls updateProgress, and onPostExecute calls handleResult. upload stores the paths and the
 * trimmed response text in fields, and handleResult reads those fields back on the UI thread. The
 * task must be started with five string parameters. A response of exactly "success" notifies the
 * listener, deletes the local file, clears cached copies and, in mode 0, also updates the user's
 * default card.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;
import com.pelnolix.callphonevideoshow.show.main.UploadListener;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传视频到服务器
 *
 */
public class VideoUploadTask extends AsyncTask<String, Integer, Void> {

    /**
     * Used for the progress dialog and, in mode 0, for the analytics event and the confirmation
     * toast.
     */
    private Context context;
    private String localFilePath;//存储到本地的路径
    private String videoPath;//服务器上存储的名字
    private String picturePath;//制作视频用到的图片

    /**
     * Created in onPreExecute; updateProgress and handleResult dereference it, so they rely on the
     * AsyncTask order running onPreExecute first.
     */
    private ProgressDialog progressDialog = null;
    public int mode; // 0:代表设为自己的名片
    /**
     * Set only after the whole response body has been read; it stays null when upload throws
     * earlier, which handleResult treats as failure.
     */
    public String result;

    UploadListener listener; //上传结果反馈接口

    /**
     * @param context  上下文
     * @param mode     类型，0:代表设为自己的名片
     * @param listener 上传结果反馈回调
     */
    public VideoUploadTask(Context context, int mode, UploadListener listener) {
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    /**
     * Kept as fields rather than locals; only the connection is released in the finally block of
     * upload.
     */
    HttpURLConnection connection = null;
    DataOutputStream requestStream = null;
    DataInputStream responseStream = null;
    String lineEnd = "\r\n";
    String boundaryPrefix = "--";
    /**
     * Must match the boundary in the Content-Type header and the delimiter lines written in
     * upload, or the server cannot split the body into parts.
     */
    String boundary = "*****";

    /**
     * 参数：第1个：上传地址，第2个：本地文件路径，第3个：服务器的名字，第4个：制作视频用到的图片的名字，第5个：视频显示的名字
     */
    protected Void upload(String... params) {

        // The array is indexed before any try block, so fewer than five entries throws out of
        // doInBackground.
        String fileUrl = params[0];// params类型为String
        localFilePath = params[1];
        videoPath = params[2];
        picturePath = params[3];
        String fileShowName = params[4];
        try {//  对视频的名称用utf-8编码；
            // getBytes uses the platform default charset; URLEncoder then percent-encodes the name
            // so it can sit in the query string, for example a space becomes "+".
            fileShowName = new String(fileShowName.getBytes(),"UTF-8");
            fileShowName = URLEncoder.encode(fileShowName,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // An empty file leaves the copy loop unrun, because available() is 0 and a zero-length
        // read returns 0, so the percent division never sees a zero total.
        long totalSize = new File(localFilePath).length();
        long readSize = 0;

        // 256 KiB serves both as the chunked-streaming chunk length and as the upper bound for
        // each file read.
        int maxBufferSize = 256 * 1024;
        int bytesRead;
        int bytesAvailable;
        int bufferSize;
        byte[] receiveBuffer;

        ByteArrayOutputStream responseByteArrayStream = null;
        InputStream is = null;
        FileInputStream uploadFileStream = null;
        try {
            uploadFileStream = new FileInputStream(new File(localFilePath));

            URL url = new URL(NetworkManager.resolveUrl(fileUrl) + "?fileShowName=" + fileShowName + "&id=" + AppState.getInstance().userInfo.id);
            connection = (HttpURLConnection) url.openConnection();
            // Chunked streaming sends the body as it is written instead of buffering the whole
            // file before sending.
            connection.setChunkedStreamingMode(maxBufferSize);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");  //使用 POST 方法
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            // 这里规定了Content-Type的參數就是http协议header的一部份
            // format是multipart/form-data，设置boundary用于附件内容的分隔
            connection.setRequestProperty("Content-Type",
                    "multipart/form-data;" + "boundary=" + boundary);

            requestStream = new DataOutputStream(connection
                    .getOutputStream());

            // Part header: delimiter line, Content-Disposition naming the field "uploadedfile"
            // with the local path as filename, then an empty line that separates the headers from
            // the file bytes.
            requestStream.writeBytes(boundaryPrefix + boundary + lineEnd);
            requestStream
                    .writeBytes("Content-Disposition: form-data; name=\"uploadedfile\";"
                            + "filename=\"" + localFilePath + "\"" + lineEnd);
            requestStream.writeBytes(lineEnd);

            bytesAvailable = uploadFileStream.available();
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            receiveBuffer = new byte[bufferSize];

            bytesRead = uploadFileStream.read(receiveBuffer, 0,
                    bufferSize);
            int currPercent = 0;
            // Ends when a read returns 0 or -1, which happens once available() reports nothing
            // left.
            while (bytesRead > 0) {
                requestStream.write(receiveBuffer, 0, bytesRead);
                readSize += bytesRead;
                // Multiplying before dividing keeps the fraction; for a 307200-byte file the first
                // 262144-byte chunk gives 26214400 / 307200 = 85, and the second chunk brings it
                // to 100.
                currPercent = (int) ((100 * readSize) / totalSize);
                publishProgress(currPercent);
                bytesAvailable = uploadFileStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = uploadFileStream.read(receiveBuffer, 0,
                        bufferSize);
            }
            // The CRLF ends the file bytes and the delimiter with a trailing "--" closes the
            // multipart body.
            requestStream.writeBytes(lineEnd);
            requestStream.writeBytes(boundaryPrefix + boundary + boundaryPrefix
                    + lineEnd);
            publishProgress(100);

            // 获得响应状态
            int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();
            System.out.println(responseCode + "");
            System.out.println(responseMessage + "");

            responseByteArrayStream = new ByteArrayOutputStream();
            int ch;
            byte[] buffer = new byte[1024];

            is = connection.getInputStream();
            while ((ch = is.read(buffer)) != -1) {
                responseByteArrayStream.write(buffer, 0, ch);
            }
            // Trimming lets a reply such as "success\n" still equal "success" in handleResult.
            result = new String(responseByteArrayStream.toByteArray()).trim();
            uploadFileStream.close();

            requestStream.flush();
            requestStream.close();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (responseByteArrayStream != null) {
                    responseByteArrayStream.close();
                }
                if (uploadFileStream != null) {
                    uploadFileStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return null;
    }


    /**
     * doInBackground执行完毕后，会自动执行这个函数，并由它来进行UI操作
     *
     * @param result
     */
    protected void handleResult(Void result) {
        // Runs on the UI thread after doInBackground returns; the Void argument carries nothing,
        // and the outcome comes from the fields.
        progressDialog.dismiss();
        if (this.result != null && this.result.equals("success")) {
            //上传成功
            //反馈回调
            if (listener != null) {
                listener.onUploadSuccess(videoPath);
            }
            // The local file is deleted only after a confirmed success, followed by clearing
            // cached copies of the video and picture names from their directories.
            File localFile = new File(localFilePath);
            if (localFile.exists()) {
                localFile.delete();
            }
            FileUtil.clearCache(videoPath, AppPaths.diyCallShowResDir);
            FileUtil.clearCache(picturePath, AppPaths.diyAppShowPicDir);
            Toast.makeText(MainActivity.instance, "视频上传成功", Toast.LENGTH_SHORT).show();
            // Mode 0 sends the old and new default card ids, the new one taken from currentVideo
            // rather than from videoPath, and records an analytics event with the video and user
            // ids.
            if (mode == 0) {
                //如果此视频文件用于设为自己的名片，则上传此视频ID到服务器，作为用户表的默认名片字段,并将此变更备份到服务器
                NetworkManager.request(1, "http://203.0.113.10/dong/updateUserInfo.php",
                        "myPhoneNum=" + AppState.getInstance().userInfo.phoneNum + "&updateType=updateCard&oldLinkmenInfo=" + "default," + AppState.getInstance().userInfo.defaultCardVideoId + "&newLinkmenInfo=" + "default," + AppState.getInstance().currentVideo.id);
                Map<String, String> map = new HashMap<>();
                map.put("videoId", String.valueOf(AppState.getInstance().currentVideo.id));
                map.put("userId", String.valueOf(AppState.getInstance().userInfo.id));
                MobclickAgent.onEventValue(context, "setCard", map, 0);//map是此事件的属性和取值（键值对）,
                Toast.makeText(context, "名片修改成功", Toast.LENGTH_LONG).show();
            }
        } else {
            //上传失败
            if (listener != null) {
                // The failure toast appends any server text, so a non-"success" reply is shown to
                // the user as it came.
                listener.onUploadFailure(videoPath);
            }
            Toast.makeText(MainActivity.instance, "上传失败；" + (this.result == null ? "" : this.result), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 改变进度条
     *
     * @param values 当前值
     */
    protected void updateProgress(Integer... values) {
        // values[0] is the 0–100 percent computed in upload, matching the dialog's default maximum
        // of 100.
        progressDialog.setProgress(values[0]);

    }

    /**
     * 在后台线程中执行上传
     */
    @Override
    protected Void doInBackground(String... params) {
        // The return value is unused; results reach handleResult through the result field.
        upload(params);
        return null;
    }

    /**
     * @param v onPostExecute 函数中可以像  onCreate 、onResume()一样更新界面
     */
    @Override
    protected void onPostExecute(Void v) {
        handleResult(v);
    }

    /**
     * onPreExecute 函数中可以像  onCreate 、onResume()一样更新界面
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // 使用进度条来提示用户
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在上传...");
        progressDialog.setIndeterminate(false);
        System.out.println("onPreExecute");
        // Horizontal, non-indeterminate style is needed for setProgress percentages to be drawn as
        // a bar.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.show();


    }


    /**
     * @param values 更新进度条,这里的values是个数组,可以用变量接收
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        updateProgress(values);
    }
}
