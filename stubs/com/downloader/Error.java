// Stand-in for PRDownloader, which no registry here serves: a small working replacement that
// downloads over HTTP and reports to its listeners on the main thread.
package com.downloader;

public class Error {
    private final String message;

    Error(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
