package com.pelnolix.callphonevideoshow.tools;

import android.graphics.Movie;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;

import com.pelnolix.callphonevideoshow.http.NetworkManager;

/**
 * Reads the file or URL at GifView.gifPath (on its own thread) and decodes it into the view's
 * movie. A missing file only prints a stack trace.
 */
class GifDecodeTask implements Runnable {
    final GifView view;

    GifDecodeTask(GifView view) {
        this.view = view;
    }

    @Override
    public void run() {
        File file = new File(GifView.gifPath);
        try {
            // 视频页的gif是网络地址，从网络读取
            byte[] array = GifView.readBytes(GifView.gifPath.startsWith("http")
                    ? new URL(NetworkManager.resolveUrl(GifView.gifPath)).openStream() : new FileInputStream(file));
            this.view.movie = Movie.decodeByteArray(array, 0, array.length);
            if (this.view.movie == null) {
                System.out.println();
            }
            // Runs even when decoding returned a null movie.
            this.view.postInvalidate();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
