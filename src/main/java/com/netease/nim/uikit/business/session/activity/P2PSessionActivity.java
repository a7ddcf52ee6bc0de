/*
 * Shows a one-to-one chat. start packs the account, title and SessionCustomization into intent
 * extras, and onCreate reads them back, loads the stored messages for the account from the IM
 * MsgService and binds them to a ListView through MessageAdapter. sendMessage builds a P2P text
 * message and lets the customization veto it. It then hands the message to the IM service and to
 * NimUIKit's last-message provider, and appends it to the messages list the adapter reads. The
 * adapter picks one of two row holders by message type.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.soltalia.live.R;
import com.soltalia.live.viewholder.MsgViewHolderBase;
import com.soltalia.live.viewholder.MsgViewHolderText;
import com.soltalia.live.viewholder.MsgViewHolderUnknown;

import java.util.ArrayList;
import java.util.List;

/**
 * The P2P chat session with one account: its messages, oldest first, and a text input that sends
 * through the IM service.
 */
public class P2PSessionActivity extends Activity {

    /**
     * Extra keys shared by start and onCreate; both sides must use the same names.
     */
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CUSTOMIZATION = "customization";

    private String account;
    private SessionCustomization customization;
    private final List<IMMessage> messages = new ArrayList<>();
    private BaseAdapter adapter;
    private EditText inputView;

    public static void start(Context context, String account, String title, SessionCustomization customization) {
        Intent intent = new Intent(context, P2PSessionActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_TITLE, title);
        // The customization is Serializable, so it travels as a serialized extra and onCreate
        // reads back a deserialized object, not the caller's instance.
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        // Null when start was given no customization; sendMessage checks for that before asking
        // it.
        customization = (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION);
        ((TextView) findViewById(R.id.session_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));

        // The list is filled once here; after that only messages sent from this screen are added
        // to it.
        messages.addAll(NIMClient.getService(MsgService.class).queryMessages(account));
        adapter = new MessageAdapter();
        ((ListView) findViewById(R.id.messageListView)).setAdapter(adapter);
        inputView = findViewById(R.id.editTextMessage);
        findViewById(R.id.buttonSendMessage).setOnClickListener(v -> sendMessage());
    }

    /**
     * Sends the typed text unless it is blank or the customization refuses it; a sent message
     * joins the list, becomes the session's latest and clears the input.
     */
    private void sendMessage() {
        String text = inputView.getText().toString();
        // Whitespace-only input such as "   " is ignored, but non-blank text is sent exactly as
        // typed, surrounding spaces included.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text);
        // The veto sees the built message before anything is sent or stored; a refusal leaves the
        // typed text in the input.
        if (customization != null && !customization.isAllowSendMessage(message)) {
            return;
        }
        NIMClient.getService(MsgService.class).sendMessage(message);
        // The provider is optional; without it the message is still sent and shown.
        if (NimUIKit.getLastMessageProvider() != null) {
            NimUIKit.getLastMessageProvider().insert(message);
        }
        // Appending and then notifying makes the new message appear as the last row.
        messages.add(message);
        adapter.notifyDataSetChanged();
        inputView.setText("");
    }

    /**
     * One row a message: a text holder for text, the unknown holder for any other type.
     */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public IMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types, matching the 0 and 1 of getItemViewType; ListView only hands back a
            // recycled row of the same type, which keeps the holder taken from the tag matching
            // the message.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Text messages get type 0; every other message type shares type 1.
            return getItem(position).getMsgType() == MsgTypeEnum.text ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MsgViewHolderBase holder;
            // A new row creates the holder for its type and keeps it as the view's tag; a recycled
            // row reuses that holder.
            if (convertView == null) {
                holder = getItemViewType(position) == 0 ? new MsgViewHolderText() : new MsgViewHolderUnknown();
                convertView = holder.getView(parent);
                convertView.setTag(holder);
            } else {
                holder = (MsgViewHolderBase) convertView.getTag();
            }
            // Binding runs for every call, so a recycled row always shows the message at its new
            // position.
            holder.bind(getItem(position));
            return convertView;
        }
    }
}
