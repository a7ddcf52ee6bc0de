/*
 * Checks that the LastMessage table keeps one row per conversation id. It writes two messages for
 * the same id through greenDAO's insertOrReplace and then reads them back from the database. The
 * newest values must replace the older ones, and an id that was never written must find nothing.
 */
package com.soltalia.qyyz.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.soltalia.qyyz.model.greendao.DaoMaster;
import com.soltalia.qyyz.model.greendao.DaoSession;
import com.soltalia.qyyz.model.greendao.LastMessageDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LastMessageDaoTest {

    @Test
    public void oneRowPerConversationKeepsTheLatestMessage() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "im.db");
        DaoSession session = new DaoMaster(helper.getWritableDatabase()).newSession();
        LastMessageDao dao = session.getLastMessageDao();

        // Both rows share one accid, so the later insertOrReplace can only leave the count at 1 if
        // it overwrites the earlier row instead of adding another.
        dao.insertOrReplace(new LastMessage("13800000001", "hi", 1000L, 1, 2));
        dao.insertOrReplace(new LastMessage("13800000001", "again", 2000L, 3, 0));
        // Clearing the session empties greenDAO's identity scope, so the query below reads the row
        // back from SQLite rather than returning the cached entity.
        session.clear();

        LastMessage found = dao.queryBuilder().where(LastMessageDao.Properties.Accid.eq("13800000001")).unique();
        assertEquals(1, dao.count());
        assertEquals("again", found.getMessage());
        assertEquals(2000L, found.getTimestamp());
        assertEquals(3, found.getType());
        // unique() returns null when no row matches, which here stands for a conversation with no
        // stored message.
        assertNull(dao.queryBuilder().where(LastMessageDao.Properties.Accid.eq("13800000002")).unique());
    }
}
