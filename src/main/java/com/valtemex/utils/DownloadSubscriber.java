/*
 * Writes one downloaded ResponseBody to filePath and reports through
 * ApkDownloader.DownloadCallback: onConnected with the length, onProgress as chunks arrive, then
 * onDownloaded or onFailed. All the work happens in onNext, on whatever thread the subscription
 * delivers to. onCompleted adds nothing, and stream errors only reach onFailed.
 */
package com.valtemex.utils;

import com.valtemex.io.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import rx.Subscriber;

final class DownloadSubscriber extends Subscriber<ResponseBody> {
    final String filePath;

    final ApkDownloader.DownloadCallback callback;

    DownloadSubscriber(ApkDownloader.DownloadCallback callback, String path) {
        this.callback = callback;
        this.filePath = path;
    }

    @Override
    public void onNext(ResponseBody body) {
        writeBody(body);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        callback.onFailed(e.getMessage());
    }

    public void writeBody(ResponseBody body) {
        int lastPercent = 0;
        long contentLength = body.contentLength();
        callback.onConnected(contentLength);
        InputStream input = body.byteStream();
        FileOutputStream output = null;
        byte[] buffer = new byte[1024 * 4];
        File file = new File(filePath);
        // Missing parent directories are created first. The result of mkdirs is not checked, so a
        // failure shows up later, when the file is created or opened.
        if ( !file.getParentFile().exists())
            file.getParentFile().mkdirs();

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                callback.onFailed(e.getMessage());
                IOUtils.closeQuietly(input);
                return;
            }
        }
        try {
            // FileOutputStream truncates an existing file, so an earlier partial download is
            // overwritten from the start.
            output = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            callback.onFailed(e.getMessage());
            IOUtils.closeQuietly(input);
            return;
        }

        long totalRead = 0;
        int readLen;
        try {
            while ((readLen = input.read(buffer)) > 0) {
                totalRead += readLen;
                output.write(buffer, 0, readLen);

                // Progress is reported only when it rises by more than one point. Example: with
                // contentLength 1000 and totals of 25 then 35, percent goes to 2 then 3. 2-0>1
                // reports 2, but 3-2 is not >1, so 3 is skipped.
                int percent = (int) (100 * totalRead / contentLength);
                if (percent - lastPercent > 1) {
                    lastPercent = percent;
                    callback.onProgress(lastPercent, contentLength);
                }
            }

            // A final 100 is sent whenever the last reported value was below 100, so listeners see
            // completion even when the last step was skipped.
            if (lastPercent < 100)
                callback.onProgress(100, contentLength);

            // A length of -1 means none was given, so any amount received counts as complete;
            // otherwise the byte counts must match exactly.
            if (totalRead == contentLength || contentLength == -1) {
                callback.onDownloaded(filePath);
            } else {
                callback.onFailed(String.format("ContentLength: %d, receive length: %d", contentLength, totalRead));
            }

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailed(e.getMessage());
        } finally {
            // Both streams are closed whatever the outcome.
            IOUtils.closeQuietly(output);
            IOUtils.closeQuietly(input);
        }
    }
}
