// Stand-in for the NIM IM SDK's MsgServiceObserve (com.netease.nimlib.sdk.msg): tells its observers
// of the messages an account receives. The service is in-process, so an account receives the
// messages sent to it when it logs in.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {

    private static final List<Observer<List<IMMessage>>> observers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        synchronized (observers) {
            if (register) {
                observers.add(observer);
            } else {
                observers.remove(observer);
            }
        }
    }

    /**
     * Hands the messages sent to the account that it has not received yet to the observers, on
     * the main looper (called at the account's login).
     */
    public static void deliver(String account) {
        final List<IMMessage> received = MsgService.takeUndelivered(account);
        if (received.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            List<Observer<List<IMMessage>>> copy;
            synchronized (observers) {
                copy = new ArrayList<>(observers);
            }
            for (Observer<List<IMMessage>> observer : copy) {
                observer.onEvent(received);
            }
        });
    }
}
