/*
 * Manages one SDK log session and its upload. The constructor trims the log directory on a
 * background handler, points FileLogger at a new file, writes a device header into it and copies
 * the same fields into logJson, then retries uploads still held in UploadQueue. uploadLog turns a
 * JSON object into string form parameters plus the log file, and sends them on the executor
 * handler through either LogUploadTask or a registered upload callback. A successful upload
 * silences FileLogger, deletes the file and drops its queue entry. UploadQueue is told the upload
 * has finished either way.
 */
package com.netease.neliveplayer.proxy.log;

import android.os.Build;

import com.netease.neliveplayer.PlayerHooks;
import com.netease.neliveplayer.proxy.stats.device.DeviceInfo;
import com.netease.neliveplayer.proxy.config.NEPlayerConfig;
import com.netease.neliveplayer.proxy.log.queue.PendingLog;
import com.netease.neliveplayer.proxy.log.queue.UploadQueue;
import com.netease.neliveplayer.util.log.FileLogger;
import com.netease.neliveplayer.util.thread.ExecutorManager;
import com.netease.neliveplayer.util.thread.ThreadManager;
import com.netease.neliveplayer.util.file.FileUtil;
import com.netease.neliveplayer.util.storage.StoragePaths;
import com.netease.neliveplayer.util.storage.StorageType;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogUploader {

    public static String uploadUrl = "http://sdkstats.example/sdklog/uploadsdklog";

    private int logLevel;
    private String logDir;
    /**
     * Used for the readable create_time line in the file header; logJson stores the same moment as
     * epoch milliseconds.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss:SSS", Locale.CHINA);

    public boolean uploadEnabled;
    // 本次操作的日志文件
    public String logFilePath;
    /**
     * Metadata sent as form parameters with the log file; the constructor sets url and
     * buildLogHeader adds the device fields.
     */
    public JSONObject logJson = new JSONObject();

    /**
     * -1 is the same value uploadLog treats as having no queue entry to remove.
     */
    public int pendingId = -1;

    public static int getUploadCount() {
        return UploadQueue.getInstance().getCount();
    }

    public LogUploader(int level) {
        logLevel = level;
        // May be null; the pruning task then sees a size of 0 and skips.
        logDir = StoragePaths.getPath(StorageType.TYPE_LOG);
        uploadEnabled = NEPlayerConfig.isUploadLog;
        ThreadManager.getInstance().getHandler("NELogUtils").post(new Runnable() {
            @Override
            public void run() {
                long length = (logDir == null) ? 0 : FileUtil.getSize(new File(logDir));
                // The threshold is 10 * 1024 * 1024 = 10,485,760 bytes of total directory size.
                if (length > 10 * 1024 * 1024) {//如果大于10MB则删除 1/5的最老的文件
                    File file = new File(logDir);
                    File[] files = file.listFiles();
                    // Keyed by last-modified time, so pollFirstEntry returns the oldest file
                    // first.
                    TreeMap<Long, String> filesByTime = new TreeMap<>();
                    for (int i = 0; i < files.length; i++) {
                        filesByTime.put(files[i].lastModified(), files[i].getAbsolutePath());
                    }
                    // Integer division: 12 entries give 2 deletions, and fewer than 5 give none.
                    int deleteCount = filesByTime.entrySet().size() / 5;
                    for (int j = 0; j < deleteCount; j++) {
                        Map.Entry<Long, String> entry = filesByTime.pollFirstEntry();
                        File tempFile = new File(entry.getValue());
                        tempFile.delete();
                    }
                }
            }
        });
        // Must come before getLogFilePath, which builds the path from the directory and file name
        // set here.
        FileLogger.init(logDir, level);
        logFilePath = FileLogger.getLogFilePath();

        try {
            // Placeholder so the uploaded parameters always carry a url key.
            logJson.put("url", "no_pull_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logged at INFO, so it reaches the file only when the level passed in is INFO or lower;
        // logcat gets it regardless.
        FileLogger.info("NELogUtils", buildLogHeader());

        // Read on the calling thread; the list is walked later on the handler thread.
        final List<PendingLog> pendingLogs = UploadQueue.getInstance().getPendingLogs();

        ThreadManager.getInstance().getHandler("NELogUtils").post(new Runnable() {
            @Override
            public void run() {
                try {
                    for (PendingLog pendingLog : pendingLogs) {
                        try {
                            JSONObject pendingLogJson = new JSONObject(pendingLog.json);
                            File tempFile = new File(pendingLog.filePath);
                            // A queued entry whose file is gone has nothing to send, so it is
                            // dropped from the queue instead of retried.
                            if (tempFile != null && tempFile.exists()) {

                                uploadLog(pendingLogJson, pendingLog.filePath, pendingLog.id);

                            } else {
                                UploadQueue.getInstance().remove(pendingLog.id);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns at once; the upload runs on ExecutorManager's handler. pendingId ties the file to an
     * UploadQueue entry, or is -1 when there is none.
     */
    public void uploadLog(final JSONObject logJson, final String tempLogFilePath,
                          final int pendingId) {
        // Copied now, so changing uploadUrl later does not redirect an upload that is already
        // posted.
        final String finalUrl = uploadUrl;
        final Map<String, String> params = new HashMap<>();
        Iterator<String> it = logJson.keys();
        while (it.hasNext()) {// 遍历JSONObject
            String key = it.next();
            // Each value goes in as its toString text, so nested objects and arrays travel as JSON
            // strings.
            params.put(key, logJson.opt(key).toString());
        }
        final Map<String, String> files = new HashMap<>();
        // The log file is sent by path under the sdkLog key.
        files.put("sdkLog", tempLogFilePath); // 传文件路径

        ExecutorManager.getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                boolean uploadSuccessFlag = false;
                // With uploads enabled the built-in task sends; otherwise the registered upload
                // callback decides success, and with no callback the upload counts as failed.
                if (PlayerHooks.isUploadEnabled()) {
                    LogUploadTask uploadTask = new LogUploadTask(finalUrl, params, files);
                    boolean sendJsonflag = uploadTask.sendJson();
                    boolean isUploadFile = (uploadTask.pendingFiles.size() > 0);
                    // Submits only when the JSON send succeeded or there are files to send, and
                    // passes both outcomes to submit.
                    if (sendJsonflag || isUploadFile) {
                        uploadSuccessFlag = uploadTask.submit(isUploadFile, sendJsonflag);
                    }

                } else {
                    String uploadUrl = NEPlayerConfig.UPLOAD_LOG_URL;
                    if (PlayerHooks.getUploadCallback() != null) {
                        uploadSuccessFlag = PlayerHooks.getUploadCallback().onDocumentUpload(uploadUrl, params, files);
                    }
                }
                if (uploadSuccessFlag) {
                    // Raises the file threshold to ASSERT first, so the INFO line below goes only
                    // to logcat and later lower-level calls do not append to the file being
                    // deleted.
                    FileLogger.silence();
                    File tempFile = new File(tempLogFilePath);
                    if (tempFile != null && tempFile.exists()) {
                        boolean ret = tempFile.delete();
                        FileLogger.info("NELogUtils", "delete log file: " + ret + "  " + tempLogFilePath);
                    }

                    // Callers pass -1 when the file has no queue entry.
                    if (pendingId != -1) {
                        UploadQueue.getInstance().remove(pendingId);
                    }
                }
                // Runs after failures too, so the queue learns that each upload has ended.
                UploadQueue.getInstance().onUploadFinished();
            }
        });
    }

    /**
     * Builds the plain-text header for the log file while copying device fields into logJson. Any
     * exception is swallowed and the text gathered so far is returned.
     */
    private String buildLogHeader() {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            logJson.put("type", 1);
            logJson.put("platform", 0);
            stringBuilder.append("create_time = " + dateFormat.format(new Date()) + "\n");
            logJson.put("create_time", System.currentTimeMillis());
            stringBuilder.append("vendor = " + android.os.Build.MANUFACTURER + "\n");
            logJson.put("manufacturer", Build.MANUFACTURER);
            stringBuilder.append("model = " + Build.MODEL + "\n");
            stringBuilder.append("cpuABI = " + Build.CPU_ABI + "\n");
            stringBuilder.append("osVersion = " + Build.VERSION.RELEASE + "\n");
            String deviceId = DeviceInfo.instance.getDeviceId();
            stringBuilder.append("device_id = " + deviceId + "\n");
            logJson.put("device_id", deviceId);
            String network = DeviceInfo.instance.getNetwork();
            stringBuilder.append("network = " + network + "\n");
            logJson.put("network", network);
            String isp = DeviceInfo.instance.getIsp();
            stringBuilder.append("isp = " + isp + "\n");
            // The text always shows isp, but the JSON leaves it out when it is null or the literal
            // string "null".
            if (isp != null && !"null".equals(isp))
                logJson.put("isp", isp);
            stringBuilder.append("sdk_version = v2.1.1-and\n");
            logJson.put("sdk_version", "v2.1.1-and");
            // A blank CRLF line separates the header from later entries.
            stringBuilder.append("\r\n");
        } catch (Exception e) {
        }
        return stringBuilder.toString();
    }
}
