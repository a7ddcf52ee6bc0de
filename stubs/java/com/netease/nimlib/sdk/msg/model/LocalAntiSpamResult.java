// Stand-in for the NIM IM SDK's LocalAntiSpamResult (com.netease.nimlib.sdk.msg.model): the
// outcome of the local anti-spam check, an operator and the content to send.
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {

    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
