/*
 * Runs on DownloadHelper's scheduler each second: polls the current download, pushes the
 * percentage to any bound bar, and on 100 starts the next pair and resets progress to 0.
 */
package com.pelnolix.callphonevideoshow.tools;

class DownloadProgressTask implements Runnable {
    final DownloadHelper owner;

    DownloadProgressTask(DownloadHelper downloadHelper) {
        this.owner = downloadHelper;
    }

    @Override
    public void run() {
        this.owner.updateProgress();
        if (this.owner.roundProgressBar != null) {
            this.owner.roundProgressBar.setProgress(this.owner.progress);
        }
        if (this.owner.progressBar != null) {
            this.owner.progressBar.setProgress(this.owner.progress);
        }
        if (this.owner.progress == 100) {
            this.owner.startNextGroup();
            this.owner.progress = 0;
        }
    }
}
