// Stand-in for PRDownloader, which no registry here serves: a small working replacement that
// downloads over HTTP and reports to its listeners on the main thread.
package com.downloader;

public class Progress {
    public final long currentBytes;
    /** -1 when the server sends no length. */
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
