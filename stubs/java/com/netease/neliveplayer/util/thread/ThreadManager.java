// Stand-in for the neliveplayer SDK's ThreadManager (com.netease.neliveplayer.util.thread): one
// background thread with a Handler per name.
package com.netease.neliveplayer.util.thread;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

public final class ThreadManager {

    private static final ThreadManager instance = new ThreadManager();

    private final Map<String, Handler> handlers = new HashMap<>();

    public static ThreadManager getInstance() {
        return instance;
    }

    /**
     * Starts the thread on the first call with that name.
     */
    public synchronized Handler getHandler(String name) {
        Handler handler = handlers.get(name);
        if (handler == null) {
            HandlerThread thread = new HandlerThread(name);
            thread.start();
            handler = new Handler(thread.getLooper());
            handlers.put(name, handler);
        }
        return handler;
    }
}
