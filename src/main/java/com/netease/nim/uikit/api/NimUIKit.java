package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.live.BaseGiftAdapter;
import com.netease.nim.uikit.api.model.live.ILiveProvider;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.session.ILastMessageProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.activity.P2PSessionActivity;
import com.netease.nim.uikit.common.media.imageloader.ImageLoaderKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Entry point of the UI kit: holds what the app hands in and opens chat sessions.
 */
public final class NimUIKit {

    private static Context context;
    private static UIKitOptions options;
    private static IUserInfoProvider<?> userInfoProvider;
    private static ContactProvider contactProvider;
    private static LocationProvider locationProvider;
    private static ImageLoaderKit imageLoaderKit;
    private static String account;
    private static String userToken;
    private static ILastMessageProvider lastMessageProvider;
    private static ILiveProvider liveProvider;
    private static BaseGiftAdapter<?> customGiftAdapter;

    // The app opens P2P sessions only and its IM service keeps no teams, so no team is known.
    private static final TeamProvider teamProvider = teamId -> null;

    private NimUIKit() {
    }

    public static void init(Context context, UIKitOptions options, IUserInfoProvider<?> userInfoProvider,
                            ContactProvider contactProvider) {
        NimUIKit.context = context.getApplicationContext();
        NimUIKit.options = options;
        NimUIKit.userInfoProvider = userInfoProvider;
        NimUIKit.contactProvider = contactProvider;
        imageLoaderKit = new ImageLoaderKit(NimUIKit.context);
        // every received message becomes its conversation's latest
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messages -> {
            for (IMMessage message : messages) {
                if (lastMessageProvider != null) {
                    lastMessageProvider.insert(message);
                }
            }
        }, true);
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    /**
     * Called once the IM login of the account has succeeded.
     */
    public static void loginSuccess(String account) {
        setAccount(account);
    }

    public static void setAccount(String account) {
        NimUIKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * The app server's token of the user, for the kit's calls to the app server.
     */
    public static void setUserToken(String token) {
        userToken = token;
    }

    public static void setLastMessageProvider(ILastMessageProvider provider) {
        lastMessageProvider = provider;
    }

    /**
     * Keeps each sent or received message as its conversation's latest; null until the app sets it.
     */
    public static ILastMessageProvider getLastMessageProvider() {
        return lastMessageProvider;
    }

    public static void setLiveProvider(ILiveProvider provider) {
        liveProvider = provider;
    }

    /**
     * The app's live-room actions (VIP state, stars, tickets, gifts, the mic).
     */
    public static ILiveProvider getLiveProvider() {
        return liveProvider;
    }

    /**
     * The gift list the chat's gift panel shows.
     */
    public static void setCustomGiftAdapter(BaseGiftAdapter<?> adapter) {
        customGiftAdapter = adapter;
    }

    public static IUserInfoProvider<?> getUserInfoProvider() {
        return userInfoProvider;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static ImageLoaderKit getImageLoaderKit() {
        return imageLoaderKit;
    }

    /**
     * Opens the P2P session with the account, showing the title; the customization decides which
     * messages may be sent. The session shows all its messages, so there is no anchor to scroll to.
     */
    public static void startChatting(Context context, String account, SessionTypeEnum sessionType,
                                     SessionCustomization customization, IMMessage anchor, String title) {
        P2PSessionActivity.start(context, account, title, customization);
    }
}
