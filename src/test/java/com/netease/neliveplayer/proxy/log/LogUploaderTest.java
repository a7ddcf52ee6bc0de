/*
 * Runs LogUploader against a local JDK HttpServer whose reply code the test sets. A log already in
 * UploadQueue is retried when a LogUploader is created. While the server answers 500, the log
 * stays queued and on disk; after a 200 it is gone from both. LogUploader.getUploadCount is polled
 * to know when each attempt has finished, and the server keeps every request body for the checks
 * on the multipart form.
 */
package com.netease.neliveplayer.proxy.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.netease.neliveplayer.proxy.log.queue.UploadQueue;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Status code the handler replies with, changed by the test before each attempt. It is atomic
     * because the handler runs on a server thread.
     */
    private final AtomicInteger status = new AtomicInteger();
    /**
     * Request bodies in arrival order. The server thread adds and the test thread reads, so both
     * sides lock on the list.
     */
    private final List<String> bodies = new ArrayList<>();
    private HttpServer server;

    @After
    public void stop() {
        // A delay of 0 closes the server right away without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void pendingLogStaysQueuedUntilItsUploadSucceeds() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress for the
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[4096];
                // Reads the whole request body before replying, so the recorded body is complete.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            synchronized (bodies) {
                bodies.add(new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
            // A length of -1 sends a response with no body.
            exchange.sendResponseHeaders(status.get(), -1);
            exchange.close();
        });
        server.start();
        // uploadUrl is static, so every LogUploader in this test posts to the local server.
        LogUploader.uploadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";

        File log = tmp.newFile("old.log");
        Files.write(log.toPath(), "old log text".getBytes(StandardCharsets.UTF_8));
        String json = new JSONObject().put("device_id", "d1").toString();
        // The id returned by the queue is used both to check the queue and to upload that same
        // entry.
        int id = UploadQueue.getInstance().add(json, log.getPath());

        // A new uploader retries the queued log; the server refuses it.
        status.set(500);
        // Counts are taken relative to this starting value, so uploads finished earlier in the
        // process do not matter.
        int finished = LogUploader.getUploadCount();
        LogUploader uploader = new LogUploader(Log.INFO);
        // finished + 1 is the retry that the 500 reply refuses.
        awaitUploads(finished + 1);
        assertTrue(queued(id));
        assertTrue(log.exists());

        status.set(200);
        // Passing the queued id ties this upload to the queue entry, so success removes that entry
        // and deletes the file.
        uploader.uploadLog(new JSONObject(json), log.getPath(), id);
        awaitUploads(finished + 2);
        assertFalse(queued(id));
        assertFalse(log.exists());
        synchronized (bodies) {
            // Two bodies: the refused retry, then the accepted upload at index 1.
            assertEquals(2, bodies.size());
            // Checks the form-data framing exactly: the part header, a blank CRLF line, the value
            // and a closing CRLF.
            assertTrue(bodies.get(1).contains("name=\"device_id\"\r\n\r\nd1\r\n"));
            assertTrue(bodies.get(1).contains("name=\"sdkLog\"; filename=\"old.log\""));
            assertTrue(bodies.get(1).contains("old log text"));
        }
    }

    private static boolean queued(int id) {
        return UploadQueue.getInstance().getPendingLogs().stream().anyMatch(p -> p.id == id);
    }

    private static void awaitUploads(int count) throws InterruptedException {
        // At most 500 waits of 10 ms, about 5 seconds. The assertEquals after the loop then fails
        // if fewer or more uploads finished than expected.
        for (int i = 0; i < 500 && LogUploader.getUploadCount() < count; i++) {
            Thread.sleep(10);
        }
        assertEquals(count, LogUploader.getUploadCount());
    }
}
