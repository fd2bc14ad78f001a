/*
 * Downloads pairs of files through the system DownloadManager, one file at a time, and feeds a
 * percentage to whichever progress bar is bound. addDownloads queues a resource file (type 2) and
 * a picture (type 1). start enqueues the first file and schedules DownloadProgressTask every
 * second, which calls updateProgress to poll the current download. Each finished file is renamed
 * from its temporary name and the next task of the pair is enqueued. When a pair ends, progress
 * reaches 100 and the task pulls the next pair from pendingGroups or stops; a failed download
 * cancels everything.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.assembly.RoundProgressBar;
import com.pelnolix.callphonevideoshow.http.NetworkManager;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint({"NewApi"})
public class DownloadHelper {
    // Shared helper. stop resets it to null so a later getInstance builds a new helper with a new
    // scheduler, because a shut-down executor cannot take new work.
    protected static DownloadHelper instance = null;
    // Id of the download that updateProgress polls; replaced on each enqueue.
    protected long downloadId;
    protected ProgressBar progressBar;
    protected DownloadManager downloadManager;
    protected ScheduledExecutorService scheduler;
    RoundProgressBar roundProgressBar;
    // Tasks of the current pair that are not yet enqueued with DownloadManager.
    Queue<DownloadTask> taskQueue = new LinkedList<>();
    // Pairs added while another pair is in progress; each holds the resource task and then the
    // picture task.
    Queue<Queue<DownloadTask>> pendingGroups = new LinkedList<>();
    // Every id enqueued so far, kept so cancelAll can remove them all.
    Queue<Long> downloadIds = new LinkedList<>();
    Runnable progressTask = new DownloadProgressTask(this);
    // Percent shown on the bars; 100 signals that the current pair is done, after which
    // DownloadProgressTask resets it to 0.
    int progress;
    // Current download's file name with the "._temp" suffix, used to rename the file once it
    // succeeds.
    private String tempFileName;
    private DownloadTask currentTask;
    // Keeps start, cancelAll and stop from acting twice.
    private boolean running;

    protected DownloadHelper() {
        // MainActivity.instance must exist before the first getInstance call.
        this.downloadManager = (DownloadManager) MainActivity.instance.getSystemService(Context.DOWNLOAD_SERVICE);
        this.scheduler = Executors.newScheduledThreadPool(2);
    }

    public static DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    // Does nothing until getInstance has created the helper.
    public static void bindProgressBars(RoundProgressBar roundProgressBar, ProgressBar progressBar) {
        if (instance != null) {
            instance.setProgressViews(roundProgressBar, progressBar);
        }
    }

    public static void cancelDownloads() {
        if (instance != null) {
            instance.cancelAll();
        }
    }

    // Polls the current downloadId.
    final synchronized void updateProgress() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(this.downloadId);
        Cursor c = this.downloadManager.query(query);
        if (c.moveToFirst()) {
            switch (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                case DownloadManager.STATUS_RUNNING:
                    System.out.println("progressValue==" + this.progress);
                    // Progress is recomputed only while another task of the pair still waits in
                    // taskQueue; otherwise the last value stays.
                    int totalBytes = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int downloadedBytes = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    if (this.taskQueue.peek() != null) {
                        // Example: 512 of 2048 bytes gives 25. A full 100 is held at 99 because
                        // 100 is reserved for the end of the whole pair.
                        this.progress = (int) ((float) downloadedBytes / totalBytes * 100.0f);
                        if (this.progress == 100) {
                            this.progress = 99;
                            break;
                        }
                    }
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // Finished: drop the temporary suffix from the downloaded file
                    if (this.tempFileName != null) {
                        // Example: "clip.mp4._temp" becomes "clip.mp4". The directory follows the
                        // task type, matching the one startDownload wrote to.
                        String finalName = this.tempFileName.split("\\._temp")[0];
                        if (this.currentTask.type == 1) {
                            FileUtil.renameFile(AppPaths.appShowPicDir + this.tempFileName, AppPaths.appShowPicDir + finalName);
                        } else {
                            FileUtil.renameFile(AppPaths.callShowResDir + this.tempFileName, AppPaths.callShowResDir + finalName);
                        }
                    }
                    // Enqueues the pair's next task, so the next poll follows the new downloadId.
                    // With no task left, 100 tells DownloadProgressTask to move on to the next
                    // pair.
                    if (this.taskQueue.peek() != null) {
                        startDownload(this.taskQueue.poll());
                        break;
                    } else {
                        this.progress = 100;
                        break;
                    }
                case DownloadManager.STATUS_FAILED:
                    // A failure removes every enqueued download and stops the helper.
                    cancelAll();
                    break;
            }
        }
        c.close();
    }

    protected void startDownload(DownloadTask downloadTask) {
        // A null task, such as the result of polling an empty queue, is ignored.
        if (downloadTask != null) {
            this.currentTask = downloadTask;
            Uri uri = Uri.parse(FileUtil.encodeUrl(NetworkManager.resolveUrl(downloadTask.url)));
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            // 3 combines NETWORK_MOBILE (1) and NETWORK_WIFI (2).
            request.setAllowedNetworkTypes(3);
            request.setAllowedOverRoaming(false);
            request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downloadTask.url)));
            request.setShowRunningNotification(false);
            request.setVisibleInDownloadsUi(true);
            // The file is written under a temporary name and renamed only when updateProgress sees
            // it succeed.
            this.tempFileName = FileUtil.getFileName(downloadTask.url) + "._temp";
            // 与updateProgress改名时的目录一致（Android 10起setDestinationInExternalPublicDir只认系统的公共目录）
            if (downloadTask.type == 1) {
                request.setDestinationUri(Uri.fromFile(new File(AppPaths.appShowPicDir, this.tempFileName)));
            } else {
                request.setDestinationUri(Uri.fromFile(new File(AppPaths.callShowResDir, this.tempFileName)));
            }
            this.downloadId = this.downloadManager.enqueue(request);
            this.downloadIds.offer(this.downloadId);
        }
    }

    // Returns false and queues nothing when either URL is null. Otherwise it queues the pair
    // without starting it; start does that.
    public boolean addDownloads(String picUrl, String resUrl) {
        if (picUrl == null || resUrl == null) {
            return false;
        }
        enqueueTasks(picUrl, resUrl);
        return true;
    }

    // Keeps at most one bar: the round bar wins when both are given, and two nulls clear both.
    public void setProgressViews(RoundProgressBar roundProgressBar, ProgressBar progressBar) {
        if (roundProgressBar != null) {
            this.roundProgressBar = roundProgressBar;
            this.progressBar = null;
        } else if (progressBar != null) {
            this.progressBar = progressBar;
            this.roundProgressBar = null;
        } else {
            this.roundProgressBar = roundProgressBar;
            this.progressBar = progressBar;
        }
    }

    protected synchronized void enqueueTasks(String picUrl, String resUrl) {
        // The pair goes straight into taskQueue only when idle (queue empty and progress 0);
        // otherwise it waits as a group. The resource task is always queued before the picture.
        if (this.taskQueue.peek() == null && this.progress == 0) {
            this.taskQueue.offer(new DownloadTask(this, resUrl, 2));
            this.taskQueue.offer(new DownloadTask(this, picUrl, 1));
        } else {
            Queue<DownloadTask> linkedList = new LinkedList<>();
            linkedList.offer(new DownloadTask(this, resUrl, 2));
            linkedList.offer(new DownloadTask(this, picUrl, 1));
            this.pendingGroups.offer(linkedList);
        }
    }

    // Enqueues the first queued task and polls at once and then every second; ignored while
    // already running.
    public void start() {
        if (!this.running) {
            this.running = true;
            startDownload(this.taskQueue.poll());
            this.scheduler.scheduleWithFixedDelay(this.progressTask, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    protected boolean cancelAll() {
        // When not running, nothing is removed; the result is always true.
        if (!this.running) {
            return true;
        }
        Long id = this.downloadIds.poll();
        while (id != null) {
            this.downloadManager.remove(id);
            id = this.downloadIds.poll();
        }
        stop();
        return true;
    }

    protected boolean stop() {
        if (this.running) {
            this.running = false;
            this.scheduler.shutdownNow();
            instance = null;
        }
        return true;
    }

    // Called by DownloadProgressTask after a pair reaches 100. It moves the next pair's two tasks
    // into taskQueue and enqueues the first, or stops when no pair is pending.
    protected synchronized void startNextGroup() {
        if (this.pendingGroups.peek() != null) {
            Queue<DownloadTask> queue = this.pendingGroups.poll();
            this.taskQueue.offer(queue.poll());
            this.taskQueue.offer(queue.poll());
            startDownload(this.taskQueue.poll());
        } else {
            stop();
        }
    }
}
