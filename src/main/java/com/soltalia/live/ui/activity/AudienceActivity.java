/*
 * Runs the audience side of a matchmaker's live room. start() puts a serializable MatchmakerInfo
 * into the intent. onCreate reads it back, fills the header views and wires the gift, wheat,
 * recharge and profile buttons to the app's ILiveProvider. The star balance is fetched again on
 * every resume and after each successful action, and chooseGift reads the gift bag from GiftCache.
 * Each provider action reports through a ToastCallback. A room with a ticket price blocks a
 * non-VIP user behind a dialog until they buy or leave.
 */
package com.soltalia.live.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.live.ICallback;
import com.netease.nim.uikit.api.model.live.ILiveProvider;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.live.R;
import com.soltalia.live.helper.GiftCache;
import com.soltalia.live.model.Gift;
import com.soltalia.live.model.MatchmakerInfo;
import com.soltalia.live.util.ImageUtil;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.model.Wallet;
import com.soltalia.qyyz.net.api.GiftApi;

import java.util.List;

/**
 * A matchmaker's live room as the audience sees it. The room's actions go through the app's
 * ILiveProvider; the video is shown by a plain stand-in surface.
 */
public class AudienceActivity extends Activity {
    /**
     * The intent extra key under which start() stores the MatchmakerInfo and onCreate reads it.
     */
    public static final String EXTRA_INFO = "matchmakerInfo";

    private MatchmakerInfo info;
    private ILiveProvider provider;
    private TextView tvStars;

    public static void start(Context context, MatchmakerInfo info) {
        Intent intent = new Intent(context, AudienceActivity.class);
        intent.putExtra(EXTRA_INFO, info);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audience);
        // This needs a MatchmakerInfo under EXTRA_INFO. If it is absent, info is null and the
        // following lines throw.
        info = (MatchmakerInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        // Every room action below goes through this one provider.
        provider = NimUIKit.getLiveProvider();

        ImageUtil.load(info.getAvatar(), findViewById(R.id.iv_audience_avatar));
        ((TextView) findViewById(R.id.tv_audience_name)).setText(info.getName());
        ((TextView) findViewById(R.id.tv_audience_room)).setText(info.getRoomName());
        tvStars = findViewById(R.id.tv_audience_stars);
        Button btnWheat = findViewById(R.id.btn_audience_wheat);
        // The label fills live_wheat with the wheat count. For example, a count of 3 puts 3 into
        // the placeholder.
        btnWheat.setText(getString(R.string.live_wheat, info.getWheat()));

        findViewById(R.id.btn_audience_gift).setOnClickListener(v -> chooseGift());
        // Applies by matchmaker id. Because ticket is false, a failure only shows a toast.
        btnWheat.setOnClickListener(v -> provider.applyUpperWheat(info.getMid(),
                new ToastCallback(R.string.live_wheat_done, false)));
        findViewById(R.id.btn_audience_recharge).setOnClickListener(v -> provider.recharge());
        // The profile is looked up by the numeric matchmaker id turned into a string, not by the
        // IM accid.
        findViewById(R.id.btn_audience_profile).setOnClickListener(v -> provider.userProfile(String.valueOf(info.getMid())));

        // Refreshes the gift bag when the room opens; ToastCallback refreshes it again after every
        // successful action.
        provider.queryMyGifts();
        // A paid room lets only VIP members in for free; others buy the ticket or leave.
        if (info.getTicket() > 0 && !provider.isVip()) {
            // The dialog is not cancelable, so back or an outside tap cannot dismiss it. The user
            // must buy, where a failed purchase finishes the room through ToastCallback, or leave.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.live_ticket_title)
                    .setMessage(getString(R.string.live_ticket_tip, info.getTicket()))
                    .setCancelable(false)
                    .setPositiveButton(R.string.live_ticket_buy, (d, w) -> provider.buyTicket(info.getMid(),
                            new ToastCallback(R.string.live_ticket_bought, true)))
                    .setNegativeButton(R.string.live_leave, (d, w) -> finish())
                    .show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance catches up after the user comes back from the
        // recharge or profile screens.
        showStars();
    }

    /**
     * Fetches the logged-in user's wallet afresh (the cached one may be older or another user's),
     * caches it and shows its stars.
     */
    private void showStars() {
        GiftApi.queryMyWallet(new ResponseCallback<Wallet>() {
            @Override
            public void onSuccess(Wallet wallet) {
                AppCache.getInstance().setWallet(wallet);
                // The wallet is cached first. The number shown comes from provider.getStars(), not
                // from the wallet argument.
                tvStars.setText(getString(R.string.live_stars, provider.getStars()));
            }

            // On failure the previous stars text stays as it was.
            @Override
            public void onFailure(int code, String msg, Throwable e) {
            }
        });
    }

    /**
     * Lists the user's gift bag; the chosen gift goes to the matchmaker, one at a time.
     */
    private void chooseGift() {
        List<Gift> gifts = GiftCache.getInstance().getMyGifts();
        // Both null (never loaded) and empty show the no-gift toast and open no dialog.
        if (gifts == null || gifts.isEmpty()) {
            Toast.makeText(this, R.string.live_no_gift, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] items = new String[gifts.size()];
        for (int i = 0; i < items.length; i++) {
            // There is one label for each gift, in list order, so the dialog index which maps
            // straight back to gifts.get(which).
            items[i] = getString(R.string.live_gift_item, gifts.get(i).getName(), gifts.get(i).getCount());
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.live_gift)
                .setItems(items, (d, which) -> provider.send(info.getAccid(), gifts.get(which).getId(), 1,
                        new ToastCallback(R.string.live_gift_sent, false)))
                .show();
    }

    /**
     * Shows the outcome as a toast and reloads the balance and the gift bag on success. A failed
     * ticket purchase closes the room.
     */
    private class ToastCallback implements ICallback {
        /**
         * The string resource shown as a toast on success.
         */
        private final int successText;
        /**
         * True only for the ticket purchase, so only that failure closes the room.
         */
        private final boolean ticket;

        ToastCallback(int successText, boolean ticket) {
            this.successText = successText;
            this.ticket = ticket;
        }

        @Override
        public void onSuccess(Object result) {
            Toast.makeText(AudienceActivity.this, successText, Toast.LENGTH_SHORT).show();
            // A success may change both the balance and the bag, so both are reloaded.
            showStars();
            provider.queryMyGifts();
        }

        @Override
        public void onFailure(int code, String message) {
            // Shows the message passed to the failure callback, not a resource string.
            Toast.makeText(AudienceActivity.this, message, Toast.LENGTH_SHORT).show();
            if (ticket) {
                finish();
            }
        }
    }
}
