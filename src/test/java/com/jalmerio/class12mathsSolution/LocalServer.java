/*
 * Test helper built on the JDK's com.sun.net.httpserver, bound to the loopback interface. serve
 * registers a fixed response for one path and returns its URL; close stops the server at once.
 * idleUntil polls a condition while running the Robolectric main looper, so callbacks posted from
 * background threads get delivered. It fails after 10 seconds.
 */
package com.jalmerio.class12mathsSolution;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/** A small HTTP server on 127.0.0.1 for the tests, and a wait that lets the main looper run. */
final class LocalServer implements AutoCloseable {
    private final HttpServer server;

    LocalServer() throws IOException {
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
    }

    /** Serves body with status at path and returns its URL. */
    String serve(String path, int status, byte[] body) {
        server.createContext(path, exchange -> {
            // An empty body passes 0, which HttpExchange treats as a chunked response of any
            // length, not as "no body".
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** A URL on 127.0.0.1 where nothing answers. */
    static String deadUrl() throws IOException {
        // The socket is bound only to learn a free port and is closed on return, so nothing
        // listens there when the URL is used.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/data.json";
        }
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep gives background threads time to work. idleMainLooper then runs whatever
            // they posted, such as download reports and network callbacks.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
