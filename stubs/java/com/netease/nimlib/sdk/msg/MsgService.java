// Stand-in for the NIM IM SDK's MsgService (com.netease.nimlib.sdk.msg): keeps the messages of
// both sides of every conversation in memory, with those not yet received, and runs the local
// anti-spam check.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MsgService {

    private static final List<IMMessage> messages = new ArrayList<>();
    private static final List<IMMessage> undelivered = new ArrayList<>();

    /**
     * Matches the content against the IM service's word list (antispam.txt beside this file): a
     * refused word (2) wins over a marked one (3), which wins over replaced ones (1); replaced
     * words give way to the replacement text. No word: operator 0 with the content unchanged.
     */
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        int operator = 0;
        String result = content;
        try (BufferedReader words = new BufferedReader(new InputStreamReader(
                MsgService.class.getResourceAsStream("antispam.txt"), StandardCharsets.UTF_8))) {
            for (String line = words.readLine(); line != null; line = words.readLine()) {
                String[] word = line.split(" ");
                if (line.startsWith("#") || !content.contains(word[0])) {
                    continue;
                }
                int op = Integer.parseInt(word[1]);
                if (op == 1) {
                    result = result.replace(word[0], replacement);
                }
                if (operator == 0 || (op != 1 && operator != 2)) {
                    operator = op;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new LocalAntiSpamResult(operator, result);
    }

    public void sendMessage(IMMessage message) {
        synchronized (messages) {
            messages.add(message);
            undelivered.add(message);
        }
    }

    /**
     * Takes the messages sent to the account that it has not received yet, each as the receiver
     * sees it: its session is the sender's.
     */
    static List<IMMessage> takeUndelivered(String account) {
        List<IMMessage> result = new ArrayList<>();
        synchronized (messages) {
            for (IMMessage message : new ArrayList<>(undelivered)) {
                if (message.getSessionId().equals(account)) {
                    undelivered.remove(message);
                    result.add(new IMMessage(message.getFromAccount(), SessionTypeEnum.P2P, message.getFromAccount(),
                            message.getMsgType(), message.getContent(), message.getTime()));
                }
            }
        }
        return result;
    }

    /**
     * The messages between the logged-in account and the given account, oldest first.
     */
    public List<IMMessage> queryMessages(String account) {
        String me = AuthService.getAccount();
        List<IMMessage> result = new ArrayList<>();
        synchronized (messages) {
            for (IMMessage message : messages) {
                if ((message.getFromAccount().equals(me) && message.getSessionId().equals(account))
                        || (message.getFromAccount().equals(account) && message.getSessionId().equals(me))) {
                    result.add(message);
                }
            }
        }
        return result;
    }
}
