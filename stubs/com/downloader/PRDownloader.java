// Stand-in for PRDownloader, which no registry here serves: a small working replacement that
// downloads over HTTP and reports to its listeners on the main thread.
package com.downloader;

import android.content.Context;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final AtomicInteger lastId = new AtomicInteger();
    private static final Map<Integer, DownloadRequest> running = new ConcurrentHashMap<>();

    private PRDownloader() {
    }

    // The replacement keeps no settings, so there is nothing to set up.
    public static void initialize(Context context) {
    }

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, new File(dirPath, fileName));
    }

    // Stops a running download and deletes its partial file; no listener hears of it.
    public static void cancel(int downloadId) {
        DownloadRequest request = running.remove(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    static int add(DownloadRequest request) {
        // Ids count up from 1, one per start; the real PRDownloader derives the id from the url,
        // folder and file name.
        int id = lastId.incrementAndGet();
        running.put(id, request);
        return id;
    }

    static void remove(int downloadId) {
        running.remove(downloadId);
    }
}
