// Stand-in for the neliveplayer SDK's ExecutorManager (com.netease.neliveplayer.util.thread): the
// background thread that runs the SDK's network work.
package com.netease.neliveplayer.util.thread;

import android.os.Handler;
import android.os.HandlerThread;

public final class ExecutorManager {

    private static ExecutorManager instance;

    public final Handler handler;

    private ExecutorManager() {
        HandlerThread thread = new HandlerThread("ExecutorManager");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized ExecutorManager getInstance() {
        if (instance == null) {
            instance = new ExecutorManager();
        }
        return instance;
    }
}
