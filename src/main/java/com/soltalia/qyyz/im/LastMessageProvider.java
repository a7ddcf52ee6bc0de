/*
 * Keeps a per-account summary of the latest chat message in the greenDAO LastMessage table and
 * reads it back. The UI kit calls insert with an IMMessage, and the two static helpers build the
 * same row from plain values. All writes use insertOrReplace, and message kinds are stored as
 * small codes: text 1, audio 2, image 3, any other kind 4. find looks a row up by accid and
 * expects at most one.
 */
package com.soltalia.qyyz.im;

import com.netease.nim.uikit.api.model.session.ILastMessageProvider;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.soltalia.qyyz.QYYZApplication;
import com.soltalia.qyyz.model.LastMessage;
import com.soltalia.qyyz.model.greendao.LastMessageDao;

public class LastMessageProvider implements ILastMessageProvider {

    /**
     * Rows written through this kit callback always store unread as 0, whatever count was stored
     * before.
     */
    @Override
    public void insert(IMMessage message) {
        LastMessage lastMessage=new LastMessage();
        lastMessage.setAccid(message.getSessionId());
        lastMessage.setMessage(message.getContent());
        lastMessage.setTimestamp(message.getTime());
        lastMessage.setUnread(0);
        // Any kind other than text, audio or image, for example a location or custom message, is
        // stored as 4.
        if (message.getMsgType() == MsgTypeEnum.text) {
            lastMessage.setType(1);
        } else if (message.getMsgType() == MsgTypeEnum.audio) {
            lastMessage.setType(2);
        } else if (message.getMsgType() == MsgTypeEnum.image) {
            lastMessage.setType(3);
        }else {
            lastMessage.setType(4);
        }
        QYYZApplication.getDaoSession().getLastMessageDao().insertOrReplace(lastMessage);
    }
    /**
     * unique() throws when more than one row matches. That error and any other query error become
     * null, so null means either no row or a failed lookup.
     */
    public static LastMessage find(String accid){
        try {
            return QYYZApplication.getDaoSession().getLastMessageDao().queryBuilder().where(LastMessageDao.Properties.Accid.eq(accid)).unique();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same row as insert, but the caller supplies the unread count.
     */
    public static void insetUserMain(String accid, String message, long timestamp, int unread, MsgTypeEnum msgTypeEnum){
        LastMessage lastMessage=new LastMessage();
        lastMessage.setAccid(accid);
        lastMessage.setMessage(message);
        lastMessage.setTimestamp(timestamp);
        lastMessage.setUnread(unread);
        if (msgTypeEnum == MsgTypeEnum.text) {
            lastMessage.setType(1);
        } else if (msgTypeEnum == MsgTypeEnum.audio) {
            lastMessage.setType(2);
        } else if (msgTypeEnum == MsgTypeEnum.image) {
            lastMessage.setType(3);
        }else {
            lastMessage.setType(4);
        }
        QYYZApplication.getDaoSession().getLastMessageDao().insertOrReplace(lastMessage);
    }


    /**
     * Takes an already coded type: 1 to 3 are kept, and any other int, including 0 or a negative
     * value, is stored as 4.
     */
    public static void insetUser(String accid, String message, long timestamp, int unread, int messageType){
        LastMessage lastMessage=new LastMessage();
        lastMessage.setAccid(accid);
        lastMessage.setMessage(message);
        lastMessage.setTimestamp(timestamp);
        lastMessage.setUnread(unread);
        if (messageType == 1) {
            lastMessage.setType(1);
        } else if (messageType == 2) {
            lastMessage.setType(2);
        } else if (messageType == 3) {
            lastMessage.setType(3);
        }else {
            lastMessage.setType(4);
        }
        QYYZApplication.getDaoSession().getLastMessageDao().insertOrReplace(lastMessage);
    }

}
