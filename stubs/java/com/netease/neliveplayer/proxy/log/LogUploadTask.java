// Stand-in for the neliveplayer SDK's LogUploadTask (com.netease.neliveplayer.proxy.log): one POST
// of log params and log files as multipart/form-data over HttpURLConnection.
package com.netease.neliveplayer.proxy.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class LogUploadTask {

    private static final String BOUNDARY = "----LogUploadTaskBoundary";

    private final String url;
    private final Map<String, String> params;
    /** The files to send that exist, by form field name. */
    public final Map<String, File> pendingFiles = new LinkedHashMap<>();

    public LogUploadTask(String url, Map<String, String> params, Map<String, String> files) {
        this.url = url;
        this.params = params;
        for (Map.Entry<String, String> entry : files.entrySet()) {
            File file = new File(entry.getValue());
            if (file.isFile()) {
                pendingFiles.put(entry.getKey(), file);
            }
        }
    }

    /**
     * Whether there are params to send.
     */
    public boolean sendJson() {
        return !params.isEmpty();
    }

    /**
     * Posts the files and/or the params; true when the server answers 200.
     */
    public boolean submit(boolean uploadFiles, boolean sendJson) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            try (OutputStream out = connection.getOutputStream()) {
                if (sendJson) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
                                + param.getKey() + "\"\r\n\r\n" + param.getValue() + "\r\n");
                    }
                }
                if (uploadFiles) {
                    for (Map.Entry<String, File> file : pendingFiles.entrySet()) {
                        write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                                + "\"; filename=\"" + file.getValue().getName()
                                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                        copy(file.getValue(), out);
                        write(out, "\r\n");
                    }
                }
                write(out, "--" + BOUNDARY + "--\r\n");
            }
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    private static void copy(File file, OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
