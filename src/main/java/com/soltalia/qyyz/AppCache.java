/*
 * Process-wide singleton that caches the logged-in user, the spouse condition, the wallet, the
 * gift list and a map of chat users keyed by account. getLoginUser falls back to a user built from
 * saved preferences. setLoginUser also puts a copy of that user into the chat-user map. The static
 * login only writes credentials to preferences and reports the login to NimUIKit; it leaves the
 * cached user as it is. None of the state is guarded by locks.
 */
package com.soltalia.qyyz;

import com.netease.nim.uikit.api.NimUIKit;
import com.soltalia.live.AuthPreferences;
import com.soltalia.live.model.Gift;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.model.SpouseCondition;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.model.Wallet;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.HashMap;
import java.util.List;

public class AppCache extends com.soltalia.live.AppCache {
    /**
     * Plain HashMap with no locking, so calls from several threads are not coordinated here.
     */
    private HashMap<String,ShortUser> mIMUserCache = new HashMap<>();
    /**
     * Stays null until setGiftList is called.
     */
    private List<Gift> mGiftList;
    private static volatile AppCache mInstance;
    private User loginUser;
    private SpouseCondition spouseCondition;
    private Wallet wallet;

    private AppCache(){
    }
    /**
     * Creates the single instance lazily; the second check inside the lock stops a second thread
     * from building another one, and mInstance is volatile so the first check never sees a partly
     * built instance.
     */
    public static AppCache getInstance(){
        if(mInstance == null){
            synchronized (AppCache.class){
                if(mInstance == null){
                    mInstance = new AppCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * When no user has been set, builds one that holds only the mobile and token from preferences.
     * The other fields stay empty until setLoginUser replaces it.
     */
    public User getLoginUser() {
        if(loginUser == null){
            loginUser = new User();
            loginUser.setMobile(AuthPreferences.getUserAccount());
            loginUser.setToken(AuthPreferences.getBusinessToken());
        }
        return loginUser;
    }

    public void setLoginUser(User loginUser) {
        this.loginUser = loginUser;
        // Registers a ShortUser copy of the new login user in the chat-user map, passing 0 as the
        // last field. A null argument throws here.
        getInstance().addIMUser(new ShortUser(loginUser.getId(),loginUser.getNickname(),loginUser.getAvatar(),
                loginUser.getResidenceCity(),loginUser.getRelation(),loginUser.getMobile(),loginUser.getIsVip(),0));
    }

    /**
     * Copies only age, nickname, gender, avatar and birthday onto the cached user. If neither
     * setLoginUser nor getLoginUser has run, loginUser is null and this throws.
     */
    public void updateLoginUserProfile(User user){
        this.loginUser.setAge(user.getAge());
        this.loginUser.setNickname(user.getNickname());
        this.loginUser.setGender(user.getGender());
        this.loginUser.setAge(user.getAge());
        this.loginUser.setAvatar(user.getAvatar());
        this.loginUser.setBirthday(user.getBirthday());
        this.loginUser.setBirthday(user.getBirthday());
    }
    public void setSpouseCondition(SpouseCondition spouseCondition) {
        this.spouseCondition = spouseCondition;
    }

    /**
     * Creates an empty condition on first access, so callers never receive null.
     */
    public SpouseCondition getSpouseCondition() {
        if(this.spouseCondition == null){
            this.spouseCondition = new SpouseCondition();
        }
        return spouseCondition;
    }

    /**
     * Saves the account, both tokens and the id to preferences, sets the base class account, then
     * tells NimUIKit. The cached loginUser is not replaced, so an earlier user stays until
     * setLoginUser is called.
     */
    public static void login(String mobile,String userId,String businessToken,String imToken){
        AuthPreferences.saveUserAccount(mobile);
        AuthPreferences.saveBusinessToken(businessToken);
        AuthPreferences.saveIMToken(imToken);
        AuthPreferences.saveUserId(userId);
        AppCache.setAccount(mobile);
        NimUIKit.loginSuccess(mobile);
    }


    public void setGiftList(List<Gift> giftList) {
        this.mGiftList = giftList;
    }
    /**
     * On a miss it starts a query through BusinessUtil and still returns the field. The result is
     * null unless setGiftList has run before this return.
     */
    public List<Gift> getGiftList(){
        if(mGiftList == null){
            BusinessUtil.qeuryGiftsType();
        }
        return mGiftList;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    /**
     * Keyed by account. An existing entry keeps its identity and only its nickname and avatar
     * change. Both paths pass the avatar through fileUrl, so callers give the raw path. A new
     * entry is a copy, so the caller's record keeps its raw path.
     */
    public void addIMUser(ShortUser user){
        if(mIMUserCache.containsKey(user.getAccount())){
            ShortUser old = mIMUserCache.get(user.getAccount());
            old.setNickname(user.getNickname());
            old.setAvatar(BusinessUtil.fileUrl(user.getAvatar()));
        }else{
            mIMUserCache.put(user.getAccount(),new ShortUser(user.getId(),user.getNickname(),BusinessUtil.fileUrl(user.getAvatar()),
                    user.getCity(),user.getRelation(),user.getMobile(),user.getIsVip(),user.getG_status()));
        }
    }

    public boolean isIMUserExists(String account){
        return mIMUserCache.containsKey(account);
    }

    /**
     * Returns null for an unknown account. A hit is the cached object itself, so addIMUser's later
     * nickname and avatar updates show through it.
     */
    public ShortUser findUser(String account){
        if(mIMUserCache.containsKey(account)){
            return mIMUserCache.get(account);
        }
        return null;
    }
}
