// Stand-in for the neliveplayer SDK's PendingLog (com.netease.neliveplayer.proxy.log.queue): a log
// upload still to be done, its JSON params and the log file.
package com.netease.neliveplayer.proxy.log.queue;

public class PendingLog {

    public final int id;
    public final String json;
    public final String filePath;

    public PendingLog(int id, String json, String filePath) {
        this.id = id;
        this.json = json;
        this.filePath = filePath;
    }
}
