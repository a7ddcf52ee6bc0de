// Stand-in for the neliveplayer SDK's UploadQueue (com.netease.neliveplayer.proxy.log.queue): the
// log uploads still to be done, kept in a file under the SDK's storage root so they outlive the
// process, and the count of uploads finished in this process.
package com.netease.neliveplayer.proxy.log.queue;

import com.netease.neliveplayer.util.storage.StoragePaths;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class UploadQueue {

    private static UploadQueue instance;

    private final File file = new File(StoragePaths.getRoot(), "upload_queue.json");
    private final List<PendingLog> pendingLogs = new ArrayList<>();
    private int nextId;
    private int finished;

    private UploadQueue() {
        if (file.exists()) {
            try {
                byte[] bytes = new byte[(int) file.length()];
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    in.readFully(bytes);
                }
                JSONArray array = new JSONArray(new String(bytes, StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    pendingLogs.add(new PendingLog(o.getInt("id"), o.getString("json"), o.getString("filePath")));
                    nextId = Math.max(nextId, o.getInt("id") + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized UploadQueue getInstance() {
        if (instance == null) {
            instance = new UploadQueue();
        }
        return instance;
    }

    /**
     * Queues an upload of the log file with its JSON params; returns its id.
     */
    public synchronized int add(String json, String filePath) {
        int id = nextId++;
        pendingLogs.add(new PendingLog(id, json, filePath));
        save();
        return id;
    }

    public synchronized List<PendingLog> getPendingLogs() {
        return new ArrayList<>(pendingLogs);
    }

    public synchronized void remove(int id) {
        for (int i = 0; i < pendingLogs.size(); i++) {
            if (pendingLogs.get(i).id == id) {
                pendingLogs.remove(i);
                save();
                return;
            }
        }
    }

    /**
     * Called after each upload attempt, whatever its outcome.
     */
    public synchronized void onUploadFinished() {
        finished++;
    }

    /**
     * The upload attempts finished in this process.
     */
    public synchronized int getCount() {
        return finished;
    }

    private void save() {
        try {
            JSONArray array = new JSONArray();
            for (PendingLog log : pendingLogs) {
                array.put(new JSONObject().put("id", log.id).put("json", log.json).put("filePath", log.filePath));
            }
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(array.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
