// Stand-in for PRDownloader, which no registry here serves: a small working replacement that
// downloads over HTTP and reports to its listeners on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {
    private final String url;
    private final File file;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;
    private volatile boolean cancelled;

    DownloadRequest(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download on a thread of its own and returns the id that cancel takes. */
    public int start(OnDownloadListener listener) {
        int id = PRDownloader.add(this);
        new Thread(() -> {
            try {
                fetch();
                report(listener::onDownloadComplete);
            } catch (IOException e) {
                file.delete();
                Error error = new Error(e.toString());
                report(() -> listener.onError(error));
            } finally {
                PRDownloader.remove(id);
            }
        }, "PRDownloader-" + id).start();
        return id;
    }

    void cancel() {
        cancelled = true;
    }

    private void fetch() throws IOException {
        report(() -> {
            if (onStartOrResumeListener != null) {
                onStartOrResumeListener.onStartOrResume();
            }
        });
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            long totalBytes = connection.getContentLengthLong();
            file.getParentFile().mkdirs();
            // The stub always writes the file from its first byte; PRDownloader itself can resume
            // a partial download where it stopped.
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long currentBytes = 0;
                for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    currentBytes += n;
                    Progress progress = new Progress(currentBytes, totalBytes);
                    report(() -> {
                        if (onProgressListener != null) {
                            onProgressListener.onProgress(progress);
                        }
                    });
                }
            }
            if (cancelled) {
                file.delete();
            }
        } finally {
            connection.disconnect();
        }
    }

    // Runs on the main thread, unless the download was cancelled by then.
    private void report(Runnable callback) {
        mainThread.post(() -> {
            if (!cancelled) {
                callback.run();
            }
        });
    }
}
