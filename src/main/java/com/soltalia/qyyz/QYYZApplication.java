/*
 * Application class that sets up the third-party SDKs, screen adaptation, the address data, a
 * greenDAO IM database and, in the main process only, the IM loader. It then installs a Glide
 * image loader that turns paths into file URLs. For the base class it names the activity opened
 * from notifications. It also supplies a UserInfoProvider that delegates lookups to NimUIKit and
 * builds the names and avatars shown in message notifications, with fallbacks.
 */
package com.soltalia.qyyz;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mob.MobSDK;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.soltalia.common.ui.widget.addressselector.AddressSelectorLoader;
import com.soltalia.live.LiveApplication;
import com.soltalia.live.util.ImageUtil;
import com.soltalia.qyyz.im.IMLoader;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.model.greendao.DaoMaster;
import com.soltalia.qyyz.model.greendao.DaoSession;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.ui.guide.WelcomeActivity;
import com.soltalia.qyyz.utils.BusinessUtil;
import com.vondear.rxtool.RxTool;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class QYYZApplication extends LiveApplication {

    /**
     * Set by initDb during onCreate; getDaoSession returns null before that.
     */
    private static DaoSession mDaoSession;
    @Override
    public void onCreate() {
        super.onCreate();
        RxTool.init(this);
        MobSDK.init(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        // Turns off dp and sp adaptation so AutoSize scales only pt subunits.
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false)
                .setSupportSP(false)
                .setSupportSubunits(Subunits.PT);
        // The multi-process variant makes the adaptation apply in every process of the app.
        AutoSize.initCompatMultiProcess(this);

        AddressSelectorLoader.load(this);
        // Runs in every process, unlike the IM loader below.
        initDb();
        // Other processes, such as push service processes, skip the IM setup.
        if(NIMUtil.isMainProcess(this)) {
            IMLoader.load(this);
        }
        //图片加载器
        ImageUtil.setImageLoader(new ImageUtil.ImageLoader() {
            @Override
            public void load(String url, ImageView imageView) {
                Glide.with(getApplicationContext())
                        .load(BusinessUtil.fileUrl(url))
                        .into(imageView);
            }

            @Override
            public void load(String url, int placeHolder, ImageView imageView) {
                Glide.with(getApplicationContext())
                        .load(BusinessUtil.fileUrl(url))
                        .apply(new RequestOptions().placeholder(placeHolder).error(placeHolder))
                        .into(imageView);
            }
        });
    }

    /**
     * 配置本地IM数据库
     */
    private void initDb(){
        // greenDAO's DevOpenHelper drops and recreates all tables on a schema upgrade, so stored
        // IM data does not survive a version change.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "im.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }
    public static DaoSession getDaoSession(){
        return mDaoSession;
    }


    @Override
    public Class<? extends Activity> notificationEntranceActivity() {
        // Activity opened when the user taps a notification.
        return WelcomeActivity.class;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed after super.attachBaseContext so classes in secondary dex files can load on
        // older Android versions.
        MultiDex.install(this);
    }

    @Override
    public UserInfoProvider getUserInfoProvider() {
        return new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                // Delegates to NimUIKit's provider, which may return null for accounts it does not
                // know.
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                String nick = null;
                if (sessionType == SessionTypeEnum.P2P) {
                    UserInfo userInfo = getUserInfo(account);
                    if(userInfo != null){
                        nick = userInfo.getName();
                    } else {
                        nick = null;
                    }
                } else if (sessionType == SessionTypeEnum.Team) {
                    nick = NimUIKit.getContactProvider().getAlias(account);
                    if (TextUtils.isEmpty(nick)) {
                        nick = TeamHelper.getTeamNick(sessionId, account);
                    }
                }
                // Empty strings become null so the caller can apply its own default name.
                if(TextUtils.isEmpty(nick)){
                    nick = null;
                }
                return nick;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String account) {
                // One-to-one chats use the user's avatar and team chats use the team icon. If
                // nothing is cached, the default drawable is used (a group picture for teams).
                Bitmap avatar = null;
                UserInfo userInfo = null;
                Team team = null;
                int defaultResId = R.drawable.nim_avatar_default;
                if (SessionTypeEnum.P2P == sessionType) {
                    userInfo = getUserInfo(account);
                    if(userInfo == null){
                        // On a miss, the queried profile is cached as a ShortUser so later lookups
                        // find it. The query answers only the logged-in user's own profile, so it is
                        // used only for that account; addIMUser turns the avatar into a file URL.
                        User user = UserApi.queryUserProfile();
                        if (user != null && account.equals(user.getMobile())) {
                            ShortUser shortUser = new ShortUser(user.getId(),user.getNickname(),user.getAvatar(),
                                    user.getResidenceCity(),user.getRelation(),user.getMobile(), 2,0);
                            AppCache.getInstance().addIMUser(shortUser);
                            userInfo = shortUser;
                        }
                    }
                    if(userInfo != null) {
                        // Reads only from the image cache, so an avatar that has not been loaded
                        // yet gives null and the default applies below.
                        avatar = NimUIKit.getImageLoaderKit().getNotificationBitmapFromCache(userInfo.getAvatar());
                    }
                } else if (SessionTypeEnum.Team == sessionType) {
                    team = NimUIKit.getTeamProvider().getTeamById(account);
                    if (team != null) {
                        avatar = NimUIKit.getImageLoaderKit().getNotificationBitmapFromCache(team.getIcon());
                    }
                    // Set even when the team exists, so a team icon that is not cached falls back
                    // to the group picture.
                    defaultResId = R.drawable.nim_avatar_group;
                }
                // 如果内存未命中，则读取默认提供的图片
                if (avatar == null) {
                    Drawable drawable = getResources().getDrawable(defaultResId);
                    // Only a BitmapDrawable yields a bitmap; any other drawable type leaves avatar
                    // null, and null is returned.
                    if (drawable instanceof BitmapDrawable) {
                        avatar = ((BitmapDrawable) drawable).getBitmap();
                    }
                }
                return avatar;
            }
        };
    }

}
