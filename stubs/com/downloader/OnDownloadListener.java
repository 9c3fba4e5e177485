// Stand-in for PRDownloader, which no registry here serves: a small working replacement that
// downloads over HTTP and reports to its listeners on the main thread.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();
    void onError(Error error);
}
