/*
 * Shows the broadcaster's screen. start() packs the room id, push and pull URLs and avatar into
 * intent extras. onCreate loads the avatar, shows a label built from the room id, and makes the
 * end button finish the activity.
 */
package com.soltalia.live.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.soltalia.live.R;
import com.soltalia.live.util.ImageUtil;

/**
 * The matchmaker broadcasting from their room. Camera preview and stream push are devices, shown by
 * a plain stand-in surface.
 */
public class LiveActivity extends Activity {
    /**
     * These extra keys are shared by start() and onCreate, so both sides must use the same
     * constants.
     */
    private static final String EXTRA_ROOM_ID = "roomId";
    private static final String EXTRA_PUSH_URL = "pushUrl";
    private static final String EXTRA_PULL_URL = "pullUrl";
    private static final String EXTRA_AVATAR = "avatar";

    public static void start(Activity activity, String roomId, String pushUrl, String pullUrl, String avatar) {
        Intent intent = new Intent(activity, LiveActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_PUSH_URL, pushUrl);
        intent.putExtra(EXTRA_PULL_URL, pullUrl);
        intent.putExtra(EXTRA_AVATAR, avatar);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // The avatar string is handed to the app's ImageLoader as it is, even when the extra is
        // missing.
        ImageUtil.load(getIntent().getStringExtra(EXTRA_AVATAR), findViewById(R.id.iv_live_avatar));
        ((TextView) findViewById(R.id.tv_live_room))
                .setText(getString(R.string.live_room_id, getIntent().getStringExtra(EXTRA_ROOM_ID)));
        // Ending the broadcast only finishes this activity.
        findViewById(R.id.btn_live_end).setOnClickListener(v -> finish());
    }
}
