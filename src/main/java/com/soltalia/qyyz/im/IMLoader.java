/*
 * Wires the NetEase IM UI kit to this app's data and actions. load initializes the kit with the
 * user info provider, then registers the user token, a LastMessageProvider and a live provider.
 * The user info provider reads users from AppCache. On a cache miss it starts a profile query that
 * may fill the cache for later calls. The live provider forwards the kit's live-room actions to
 * VipApi and GiftApi, reads the wallet and login user from AppCache, and opens app screens using
 * the context captured by load.
 */
package com.soltalia.qyyz.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.live.ICallback;
import com.netease.nim.uikit.api.model.live.ILiveProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.impl.cache.FriendDataCache;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.utils.SystemUtil;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.ui.user.RechargeActivity;
import com.soltalia.qyyz.ui.user.UserProfileActivity;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class IMLoader {

    private static Context mContext;

    // 用户信息提供者
    private static final IUserInfoProvider mUserInfoProvider = new IUserInfoProvider<ShortUser>() {
        // Cache first, then refresh: on a miss it starts the profile query and immediately reads
        // the cache again. Unless the callback has already added the user, the first call for an
        // uncached account returns null, and a later call finds the entry the query stored.
        @Override
        public ShortUser getUserInfo(String account) {
            ShortUser user = AppCache.getInstance().findUser(account);
            if (user == null) {
                //如果没有就只能刷新
                UserApi.queryUserProfile(new ResponseCallback<User>() {
                    @Override
                    public void onSuccess(User data) {
                        // The query answers only the logged-in user's own profile, so a null body or
                        // another account's profile leaves the cache unchanged and the account stays
                        // missing. addIMUser turns the avatar into a file URL.
                        if (data == null || !account.equals(data.getMobile())) return;
                        AppCache.getInstance().addIMUser(new ShortUser(data.getId(), data.getNickname(), data.getAvatar(), data.getResidenceCity(),
                                data.getRelation(), data.getMobile(), 2,0));
                    }
                    @Override
                    public void onFailure(int code, String msg, Throwable e) {

                    }
                });

            }
            return AppCache.getInstance().findUser(account);
        }

        // Cache only, with no fetch on a miss. The result keeps the input order and skips missing
        // accounts, so it can be shorter than accounts, and it is empty for an empty list.
        @Override
        public List<ShortUser> getUserInfo(List<String> accounts) {
            List<ShortUser> users = new ArrayList<>();
            for (String account : accounts) {
                ShortUser user = AppCache.getInstance().findUser(account);
                if (user != null) {
                    users.add(user);
                }
            }
            return users;
        }

        // Unlike getUserInfo, this neither reads nor fills AppCache. The ShortUser it builds
        // reaches only the callback, so a later cached lookup can still miss.
        @Override
        public void getUserInfoAsync(final String account, final SimpleCallback<ShortUser> result) {
            UserApi.queryUserProfile(new ResponseCallback<User>() {
                @Override
                public void onSuccess(User data) {
                    // With a null callback the response is dropped. The query answers only the
                    // logged-in user's own profile, so a null body or another account's profile is
                    // reported as a failure, with code 404 (not found).
                    if (result != null && (data == null || !account.equals(data.getMobile()))) {
                        result.onResult(false, null, 404);
                    } else if (result != null) {
                        // The avatar is converted with BusinessUtil.fileUrl here because this path
                        // skips addIMUser, which does that conversion on the cached path.
                        ShortUser shortUser = new ShortUser(data.getId(), data.getNickname(), BusinessUtil.fileUrl(data.getAvatar()), data.getResidenceCity(),
                                data.getRelation(), data.getMobile(), 2,0);
                        result.onResult(true, shortUser, 200);
                    }
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    if (result != null) {
                        // Transport failures pass their own code through unchanged, so a caller
                        // can get 404 from the mismatch case above or any code from the network
                        // layer.
                        result.onResult(false, null, code);
                    }

                }
            });



        }

        @Override
        public void getUserInfoAsync(List<String> accounts, SimpleCallback<List<ShortUser>> callback) {

        }


    };
    // 好友信息提供者
    private static ContactProvider mContactProvider = new ContactProvider() {
        // Each method of this provider reads the UI kit's FriendDataCache and keeps no state of
        // its own.
        @Override
        public List<String> getUserInfoOfMyFriends() {
            return FriendDataCache.getInstance().getMyFriendAccounts();
        }
        @Override
        public int getMyFriendsCount() {
            return FriendDataCache.getInstance().getMyFriendCounts();
        }
        @Override
        public String getAlias(String account) {
            // A missing friend and a friend with an empty alias both yield null, so callers need
            // only one null check to fall back to another name.
            Friend friend = FriendDataCache.getInstance().getFriendByAccount(account);
            if (friend != null && !TextUtils.isEmpty(friend.getAlias())) {
                return friend.getAlias();
            } else {
                return null;
            }
        }
        @Override
        public boolean isMyFriend(String account) {
            return FriendDataCache.getInstance().isMyFriend(account);
        }
    };



    /**
     * The kit is initialized first, and the extra providers are registered on it afterwards. The
     * context passed in is kept by the live provider below, which uses it to start activities.
     */
    public static void load(final Context context) {
        mContext = context;
        // IM UI初始化
        UIKitOptions options = new UIKitOptions();
        options.enableTeamManagerRevokeMsg=false;
        // The kit's storage goes in an "app" subdirectory of the app cache directory, for example
        // <cacheDir>/app.
        options.appCacheDir = SystemUtil.getAppCacheDir(context) + "/app";    //修改存储位置
        NimUIKit.init(context, options, mUserInfoProvider, null);
        NimUIKit.setLocationProvider(null);
        // The business token is read once, here. A token that changes after load does not reach
        // the kit unless it is set again.
        NimUIKit.setUserToken(AuthPreferences.getBusinessToken());//设置用户token

        NimUIKit.setLastMessageProvider(new LastMessageProvider());



        // Adapts the app's ResponseCallback to the kit's ICallback. On success the data is passed
        // through, and on failure only the code and message are forwarded while the Throwable is
        // dropped. The callback must not be null, because it is called without a check.
        NimUIKit.setLiveProvider(new ILiveProvider() {
            @Override
            public void queryMyGifts() {
                BusinessUtil.queryMyGifts();
            }

            @Override
            public void applyUpperWheat(int liveId,ICallback callback) {
                VipApi.applyUpperWheat(liveId, new ResponseCallback<ResultModel.EmptyObject>() {
                    @Override
                    public void onSuccess(ResultModel.EmptyObject data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable e) {
                        callback.onFailure(code,msg);
                    }
                });
            }

            @Override
            public void buyTicket(int liveId, ICallback callback) {
                VipApi.buyTicket(liveId, new ResponseCallback<ResultModel.EmptyObject>() {
                    @Override
                    public void onSuccess(ResultModel.EmptyObject data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable e) {
                        callback.onFailure(code,msg);
                    }
                });
            }

            @Override
            public void send(String presentId,int giftType,int presentNum,ICallback callback) {
                GiftApi.sendGiftsByType(presentId, giftType, presentNum, new ResponseCallback<ResultModel.EmptyObject>() {
                    @Override
                    public void onSuccess(ResultModel.EmptyObject data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable e) {
                        callback.onFailure(code,msg);
                    }
                });
            }

            @Override
            public void recharge() {
                Intent intent=new Intent(context,RechargeActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the captured context may not be an
                // Activity, and Android rejects starting an activity from a non-Activity context
                // without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public int getStars() {
                // Reads the cached wallet and makes no network call.
                // With no wallet cached yet, it is fetched for later reads and the balance reads 0.
                if (AppCache.getInstance().getWallet() == null) {
                    BusinessUtil.queryMyWallet();
                    return 0;
                }
                return AppCache.getInstance().getWallet().getCurrentStar();
            }

            @Override
            public File getGiftFile(int giftId) {
                return BusinessUtil.getGiftFile(giftId);
            }

            // Precondition: a login user must already be cached in AppCache, since its VIP field
            // is read directly.
            @Override
            public boolean isVip() {
                return AppCache.getInstance().getLoginUser().getIsVip()==2;
            }

            // accid must be a decimal integer string, for example "123" gives id 123. Anything
            // else makes Integer.parseInt throw NumberFormatException. Only the id is real:
            // nickname and avatar are set to empty strings, and the user is passed under the extra
            // key "suer".
            @Override
            public void userProfile(String accid) {
                ShortUser user = new ShortUser();
                user.setNickname("");
                user.setId(Integer.parseInt(accid));
                user.setAvatar("");
                Intent intent=new Intent(context,UserProfileActivity.class);
                intent.putExtra("suer", user);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });






    }
}
