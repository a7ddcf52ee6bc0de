/*
 * Robolectric tests of the one-to-one chat opened from a friend's row, each run against a Backend
 * started in setup and stopped in teardown. Setup makes Bob and Ann follow each other, so each has
 * the other as the only friend. openChat logs in through the real login screen, taps that single
 * row and builds the chat activity from the intent it started, keeping the friends view in a field
 * for later refreshes. messages reads the rendered rows through the list's adapter, and send types
 * into the input and taps send, so the tests check what the chat shows.
 */
package com.soltalia.qyyz.message;

import static com.soltalia.qyyz.message.MessageScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.activity.P2PSessionActivity;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.soltalia.common.model.ResultModel;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.Backend;
import com.soltalia.qyyz.QYYZApplication;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.ui.MainActivity;
import com.soltalia.qyyz.ui.message.MyFriendsFragment;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat a friend's row opens. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Each test starts its own backend, and teardown stops it.
     */
    private Backend backend;
    /** The friends list of the last login. */
    private View friends;

    @Before
    public void setUp() throws ReflectiveOperationException {
        backend = Backend.start();
        // Each login returns the user whose id is kept. This order leaves Ann logged in, so the
        // first follow is Ann following Bob.
        int bob = Backend.login(Backend.register("13911190011", "secret1", "Bob", 1), "secret1").getId();
        int ann = Backend.login(Backend.register("13911190012", "secret2", "Ann", 2), "secret2").getId();
        MessageScreens.follow(bob);
        // Logs Bob back in, so the next follow goes from Bob to Ann and the two become mutual
        // friends.
        Backend.login("13911190011", "secret1");
        MessageScreens.follow(ann);
    }

    @After
    public void tearDown() {
        // Closes any progress dialog a test left showing before the backend goes away.
        DialogMaker.dismissProgressDialog();
        backend.stop();
    }

    /** Logs in and opens the chat of the only friend from the friends list. */
    private P2PSessionActivity openChat(String mobile, String password) {
        MainActivity main = MessageScreens.logIn(mobile, password);
        friends = MessageScreens.child(MessageScreens.messageTab(main).getChildFragmentManager().getFragments(),
                MyFriendsFragment.class).getView();
        RecyclerView list = friends.findViewById(R.id.rv_list);
        // The list fills asynchronously. Waiting for exactly one nickname row makes child 0 the
        // single friend.
        Backend.await(() -> rows(list, R.id.tv_contact_nickname).size() == 1);
        list.getChildAt(0).performClick();
        // An await whose condition is already true, used here for its side effects before the
        // started intent is read.
        Backend.await(() -> true);
        Intent chat = shadowOf(main).getNextStartedActivity();
        // setup() takes the chat through create, start and resume, so its views and message list
        // exist before the test reads them.
        return Robolectric.buildActivity(P2PSessionActivity.class, chat).setup().get();
    }

    private static List<String> messages(P2PSessionActivity chat) {
        ListView list = chat.findViewById(R.id.messageListView);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is rendered fresh from the adapter with no convertView and cast to
            // TextView.
            texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return texts;
    }

    private static void send(P2PSessionActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText(text);
        chat.findViewById(R.id.buttonSendMessage).performClick();
    }

    @Test
    public void sentMessageIsInBothSessionsAndTheirContactRows() {
        P2PSessionActivity chat = openChat("13911190012", "secret2");
        // Counts the messages already shown, so the assertions look only at what this test adds.
        int before = messages(chat).size();
        send(chat, "hello Bob");
        assertEquals("hello Bob", messages(chat).get(before));
        // A successful send also empties the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.editTextMessage)).getText().toString());
        chat.finish();
        // After the chat closes, a pull gesture refreshes the friends list. Its last-message
        // column must then come to show the sent text.
        MessageScreens.pullDown(friends.findViewById(R.id.rv_refresh));
        Backend.await(() -> rows(friends.findViewById(R.id.rv_list), R.id.tv_contact_message).equals(Arrays.asList("hello Bob")));

        // Bob logs in on the same device: the message was received
        chat = openChat("13911190011", "secret1");
        // friends now belongs to Bob's login. His row for Ann shows the message, and the last
        // entry in his chat is that message.
        assertEquals(Arrays.asList("hello Bob"), rows(friends.findViewById(R.id.rv_list), R.id.tv_contact_message));
        assertEquals("hello Bob", messages(chat).get(messages(chat).size() - 1));
    }

    @Test
    public void emptyMessageIsNotSent() {
        P2PSessionActivity chat = openChat("13911190012", "secret2");
        int before = messages(chat).size();
        // Whitespace only, so nothing is added to the list.
        send(chat, "  ");
        assertEquals(before, messages(chat).size());
    }

    @Test
    public void refusedWordIsNotSentAndReplacedWordIsSentReplaced() {
        P2PSessionActivity chat = openChat("13911190012", "secret2");
        int before = messages(chat).size();
        send(chat, "来赌博吗");
        // The first text is refused outright, and the count is unchanged.
        assertEquals(before, messages(chat).size());
        send(chat, "你这个傻瓜");
        // The second text is sent with its last two characters turned into asterisks, and it is
        // the only new row.
        assertEquals(Arrays.asList("你这个**"), messages(chat).subList(before, messages(chat).size()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chatProfilesBelongToTheAccountAskedFor() {
        // Bob is logged in; the profile query answers only his own profile
        IUserInfoProvider<ShortUser> kit = (IUserInfoProvider<ShortUser>) NimUIKit.getUserInfoProvider();
        kit.getUserInfo("13911190099");
        Backend.await(() -> true);
        ((QYYZApplication) RuntimeEnvironment.getApplication()).getUserInfoProvider()
                .getAvatarForMessageNotifier(SessionTypeEnum.P2P, "13911190099");
        // Neither the provider lookup nor the notifier's avatar query leaves a cache entry for an
        // account that is not the logged-in one.
        assertNull(AppCache.getInstance().findUser("13911190099"));
        // Bob's own entry is cached with the URL built from an empty path, because he has uploaded
        // no avatar yet.
        assertEquals(BusinessUtil.fileUrl(""), AppCache.getInstance().findUser("13911190011").getAvatar());

        Backend.Result<ResultModel.EmptyObject> avatar = new Backend.Result<>();
        // After the upload, asking again must return the new avatar URL.
        UserApi.uploadAvatar("/bob.jpg", avatar);
        Backend.await(avatar::finished);
        Map<String, ShortUser> answers = new HashMap<>();
        for (String account : Arrays.asList("13911190012", "13911190011")) {
            // Each callback stores the user on success or null otherwise. Both accounts therefore
            // always become keys, and the wait below can count them.
            kit.getUserInfoAsync(account, (ok, user, code) -> answers.put(account, ok ? user : null));
        }
        Backend.await(() -> answers.size() == 2);
        // Ann's profile is not answered to Bob's session, even though she is his friend.
        assertNull(answers.get("13911190012"));
        assertEquals(BusinessUtil.fileUrl("/bob.jpg"), answers.get("13911190011").getAvatar());
    }
}
