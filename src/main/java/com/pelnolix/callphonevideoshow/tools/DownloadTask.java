/*
 * One download's URL and type: type 1 saves to the picture directory, any other value to the
 * resource directory.
 */
package com.pelnolix.callphonevideoshow.tools;

class DownloadTask {
    final DownloadHelper owner;
    String url;
    int type;

    public DownloadTask(DownloadHelper downloadHelper, String url, int type) {
        this.owner = downloadHelper;
        this.url = url;
        this.type = type;
    }
}
