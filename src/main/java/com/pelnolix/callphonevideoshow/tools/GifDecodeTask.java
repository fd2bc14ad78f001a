package com.pelnolix.callphonevideoshow.tools;

import android.graphics.Movie;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Reads the file at GifView.gifPath and decodes it into the view's movie. A missing file only
 * prints a stack trace.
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
            byte[] array = GifView.readBytes(new FileInputStream(file));
            this.view.movie = Movie.decodeByteArray(array, 0, array.length);
            if (this.view.movie == null) {
                System.out.println();
            }
            // Runs even when decoding returned a null movie.
            this.view.invalidate();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
