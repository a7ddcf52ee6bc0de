/*
 * Holds parallel label and id arrays for profile and search choices, and turns ids, user fields,
 * counts, money and last-message data into display strings. It also keeps process-wide data filled
 * by asynchronous API callbacks. The VIP recharge list lives in a static field here, while gift
 * and wallet data are pushed into AppCache and GiftCache. findVipREchargeType starts a fetch and
 * returns null while its list is unset, so callers only get results after the callback has stored
 * them. startChatting fires the wallet and gift fetches without waiting for them, then opens a
 * NimUIKit P2P session. Gift images are addressed by a 1-based index into a nine-entry drawable
 * table.
 */
package com.soltalia.qyyz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.utils.AddressUtil;
import com.soltalia.live.helper.GiftCache;
import com.soltalia.live.model.Gift;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.im.SessionUtil;
import com.soltalia.qyyz.model.GiftRechargeType;
import com.soltalia.qyyz.model.LastMessage;
import com.soltalia.qyyz.model.PayOrderType;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.model.VipRechargeType;
import com.soltalia.qyyz.model.Wallet;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.net.model.result.GiftListResult;
import com.soltalia.qyyz.ui.adapter.GiftAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BusinessUtil {
    /**
     * Each label array pairs by position with an id array. AgeSelections goes with AgeIds {1..6},
     * so getAgeSelection maps id n to index n - 1, and Age drops the "不限" entry to pair with AgeId
     * {2..6}.
     */
    public static final String[] AgeSelections = {"不限", "18 – 30", "30 – 40", "40 – 50", "50 – 60", "60以上"};
    public static final String[] Age = {"18 – 30", "30 – 40", "40 – 50", "50 – 60", "60以上"};
    public static final int[] AgeId = {2, 3, 4, 5, 6};

    public static final String[] CarSelections = {"1辆", "2辆"};
    public static final String[] CarTypeSelections = {"小型汽车", "货车"};
    public static final String[] HouseNumSelections = {"1套", "2套"};
    public static final String[] EducationSelections = {"本科", "大专", "高中"};
    public static final String[] DegresselectionsForSearch = {"高中及以下", "大专", "本科", "硕士", "博士"};
    public static final int[] DegresselectionsForSearchIds = {1, 2, 3, 4, 5};
public static final String[] HeightForSearch = {"150-160", "160-170", "170以上"};
public static final int[] HeightIdForSearch = {1, 2, 3};

    public static final int[] CarHasOrNoId = {1, 2};
    public static final String[] Sex = {"男", "女"};
    public static final int[] SexId = {1, 2};
    public static final String[] CarHasOrNoForSearch = {"有车", "无车"};
    public static final String[] AuthenCardType = {"居民身份证", "士兵证"};

    public static final String[] MonthInfoSelections = {"3000以下", "3000-5000", "5000-10000", "10000以上"};
    public static final String[] HouseInfoSelections = {"无房", "有房", "商品房", "自建房", "学区房"};

    /**
     * The ids are not in label order: "无房" is 2 and "有房" is 1, matching the house strings "2" and
     * "1" that getUserProfileTab checks.
     */
    public static final int[] HouseInfoIds = {2, 1, 3, 4, 5};
    public static final int[] MonthInfoIds = {1, 2, 3, 4};


    public static final int[] AgeIds = {1, 2, 3, 4, 5, 6};
    public static final int[] CardIds = {6, 7};
    public static final int[] HouseNumIds = {8, 9};
    public static final int[] CardTypeIds = {12, 13};
    /**
     * Pairs by position with EducationSelections, so 本科 is 1, 大专 is 3 and 高中 is 2.
     */
    public static final int[] EducationTypeIds = {1, 3, 2};
    public static final int[] AuthenCardTypeIds = {4, 5};

    public static final String[] MarriageSelections = {"不限", "未婚", "已婚", "离异"};
    public static final int[] MarriageIds = {4, 1, 2, 3};
    public static final String[] CommonSelections = {"不限", "是", "否"};
    /**
     * "不限" is 3, "是" is 1 and "否" is 2. This agrees with True = 1 and False = 2 below.
     */
    public static final int[] CommonIds = {3, 1, 2};

    public static final float UnitPrice = 0.1f;

    /**
     * Flags here use 1 for yes and 2 for no rather than 0 and 1, the same coding that
     * getUserProfileTab uses for the car field.
     */
    public static final int True = 1;
    public static final int False = 2;

    public static String getMarriageSelection(int type) {
        // Ids 1 to 3 are their own index in MarriageIds; id 4 and any type of 0 or less give the
        // first entry. A type larger than 4 throws ArrayIndexOutOfBoundsException.
        return MarriageSelections[type <= 0 || type == MarriageIds[0] ? 0 : type];
    }

    public static String getCommonSelection(int type) {
        // Ids 1 and 2 are their own index in CommonIds; id 3 and any type of 0 or less give "不限".
        return CommonSelections[type <= 0 || type == CommonIds[0] ? 0 : type];
    }

    public static String getAgeSelection(int type) {
        // Id 1 ("不限") and any type of 0 or less both give index 0. Type 7 or more runs past the
        // six entries and throws.
        return AgeSelections[type <= 0 ? 0 : type - 1];
    }

    /**
     * 获取地址
     */
    public static String getShowAddress(int province, int city, int district) {
        // The three lookups are joined with "-", so whatever each lookup yields appears as text,
        // for example "A-B-C".
        return AddressUtil.findProvinceById(province) + "-"
                + AddressUtil.findCityById(city) + "-"
                + AddressUtil.findDistrictById(district);
    }

    public static String getCity(int city) {
        return AddressUtil.findCityById(city) + "";
    }

    /**
     * 获取显示个性签名
     *
     * @param context 上下文
     * @param gender  性别
     * @param breif   简介
     */
    public static String getShowBreif(Context context, int gender, String breif) {
        // A null or empty brief is replaced by a gendered resource string: gender 1 picks the male
        // text, and every other value picks the female text.
        if (breif == null || breif.isEmpty()) {
            // 数据为空
            breif = context.getResources().getString(gender == 1 ? R.string.tip_empty_breif_male : R.string.tip_empty_breif_female);
        }
        return breif;
    }

    /** fileUrl takes its host from the system property qyyz.file.url when it is set (a local server). */
    public static final String FILE_URL_PROPERTY = "qyyz.file.url";

    public static String fileUrl(String path) {
        // The path is appended directly, with no separator added, so it must already carry
        // whatever leading slash the base needs.
        return System.getProperty(FILE_URL_PROPERTY, "https://files.example") + path;
    }

    /**
     * 将个人数据转成tab数据
     *
     * @param user 个人信息
     */
    public static List<String> getUserProfileTab(User user) {
        // Marriage, age, residence city and birth city are always added, in that order. Degree,
        // car, house and height are added only when they hold a recognised value, so the list has
        // between four and eight entries.
        List<String> tabs = new ArrayList<>();
        tabs.add(User.Marriage.toStr(user.getMarriage()));// 婚姻
        tabs.add(user.getAge() + "岁"); // 年龄
        tabs.add("居住地：" + AddressUtil.findCityById(user.getResidenceCity()));;
        tabs.add("出生地：" + AddressUtil.findCityById(user.getBirthCity()));;
        if (!StringUtil.isEmpty(user.getDegree())) {
            tabs.add("学历" + ":" + user.getDegree());
        }
        // Only car values 2 and 1 produce a tag; any other value adds nothing.
        if(user.getCar() == 2) {
            tabs.add("未购车");
        } else if(user.getCar() == 1) {
            tabs.add("已购车");
        }
        // House is compared as a string: "1" means owns a home and "2" means none. A null house or
        // any other value adds no tag.
        if (user.getHouse() != null) {
            if(user.getHouse().equals("1")) {
                tabs.add("有房");
            } else if(user.getHouse().equals("2")) {
                tabs.add("无房");
            }
        }
        if(user.getHeight() > 0) {
            tabs.add(user.getHeight() + "厘米");
        }
        return tabs;
    }

    /**
     * Stays null until queryVipRechargeTypeList's success callback stores the server list. A
     * failed query leaves it null, so a later call retries.
     */
    private static List<VipRechargeType> mVipRechargeTypeList;

    public static List<VipRechargeType> getVipRechargeTypeList() {
        return mVipRechargeTypeList;
    }

    public static VipRechargeType findVipREchargeType(int id) {
        // With no list yet, this starts the asynchronous query and returns null right away, so the
        // first lookups after start-up miss even when the id exists.
        if (mVipRechargeTypeList == null) {
            queryVipRechargeTypeList();
            return null;
        }
        for (VipRechargeType vipRechargeType : mVipRechargeTypeList) {
            if (vipRechargeType.getId() == id) {
                return vipRechargeType;
            }
        }
        return null;
    }

    public static void setVipRechargeTypeList(List<VipRechargeType> vipRechargeTypeList) {
        mVipRechargeTypeList = vipRechargeTypeList;
    }

    public static void queryVipRechargeTypeList() {
        // The guard only checks whether a list is already stored. Calls made while a request is
        // still in flight each start another request.
        if (mVipRechargeTypeList == null) {
            VipApi.queryVipRechageType(new ResponseCallback<List<VipRechargeType>>() {
                @Override
                public void onSuccess(List<VipRechargeType> vipRechargeTypes) {
                    setVipRechargeTypeList(vipRechargeTypes);
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {

                }
            });
        }
    }

    private static List<GiftRechargeType> mGiftRechargeTypeList;

    public static List<GiftRechargeType> getGiftRechargeTypeList() {
        // The eight entries are built on the first call, and that same list instance is returned
        // every time after.
        if (mGiftRechargeTypeList == null) {
            mGiftRechargeTypeList = new ArrayList<>(8);
            mGiftRechargeTypeList.add(new GiftRechargeType(60, 6, 1));
            mGiftRechargeTypeList.add(new GiftRechargeType(300, 30, 1));
            mGiftRechargeTypeList.add(new GiftRechargeType(1000, 100, 1));
            mGiftRechargeTypeList.add(new GiftRechargeType(2000, 200, 1));
            mGiftRechargeTypeList.add(new GiftRechargeType(5000, 500, 1));
            mGiftRechargeTypeList.add(new GiftRechargeType(10000, 1000, 1));
            mGiftRechargeTypeList.add(new GiftRechargeType(20000, 2000, 1));
            mGiftRechargeTypeList.add(new GiftRechargeType(50000, 5000, 1));
        }
        return mGiftRechargeTypeList;
    }

    public static void qeuryGiftsType() {
        GiftApi.qeuryGiftsType(new ResponseCallback<GiftListResult>() {
            @Override
            public void onSuccess(GiftListResult giftListResult) {
                // The same server list goes into both the qyyz AppCache and the live GiftCache.
                // The adapter is then built from AppCache's copy, with count display turned off,
                // and registered with NimUIKit. On failure, all three stay as they were.
                AppCache.getInstance().setGiftList(giftListResult.getData());
                GiftCache.getInstance().setGifts(giftListResult.getData());
                // 设置自定义礼物样式
                GiftAdapter adapter = new GiftAdapter(
                        com.soltalia.live.AppCache.getContext(),
                        AppCache.getInstance().getGiftList());
                adapter.setNumshow(false);
                NimUIKit.setCustomGiftAdapter(adapter);
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }
        });
    }

    // 查询我的礼物
    public static void queryMyGifts() {
        GiftApi.queryMyGifts(new ResponseCallback<List<Gift>>() {
            @Override
            public void onSuccess(List<Gift> gifts) {
                GiftCache.getInstance().setMyGifts(gifts);
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }
        });
    }

    /**
     * 星币转化
     */
    public static String starsTansform(int stars) {
        // 低于1千
        if (stars / 100 < 10) {
            return stars + "个";
        }
        // From 1000 to 9999, t is between 1 and 10, so 1500 gives 1.5 and then "1.5千". At 10000
        // and above, the next branch divides by 10000, so 25000 gives "2.5万".
        float t = stars / 1000f;
        if (t > 0 && t < 10) {
            return BusinessUtil.getShowStar(t) + "千";
        }
        t = stars / 10000f;
        if (t > 0) {
            return BusinessUtil.getShowStar(t) + "万";
        }
        return stars + "个";
    }


    public static void queryMyWallet() {
        // The wallet is fetched only while none is cached. A failure leaves it null, so the next
        // call tries again.
        if (AppCache.getInstance().getWallet() == null) {
            GiftApi.queryMyWallet(new ResponseCallback<Wallet>() {
                @Override
                public void onSuccess(Wallet wallet) {
                    AppCache.getInstance().setWallet(wallet);
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {

                }
            });
        }
    }


    public static void startChatting(Context context, String account, String title) {
        // 查询我的钱包
        queryMyWallet();
        // 查询我的礼物
        if (GiftCache.getInstance().getMyGifts() == null) {
            queryMyGifts();
        }
        NimUIKit.startChatting(context, account, SessionTypeEnum.P2P, SessionUtil.getP2pCustomization(), null, title);
    }

    /**
     * Indexed from 1 by getGiftUri and getGiftFile: index 1 is gift1 and index 9 is gift9. An
     * index of 0 or above 9 throws ArrayIndexOutOfBoundsException.
     */
    private static int[] mGiftImages = new int[]{
            R.drawable.gift1,
            R.drawable.gift2,
            R.drawable.gift3,
            R.drawable.gift4,
            R.drawable.gift5,
            R.drawable.gift6,
            R.drawable.gift7,
            R.drawable.gift8,
            R.drawable.gift9
    };

    public static Uri getGiftUri(int index) {
        // Builds an android.resource URI from the resource's package, type and entry names. Index
        // 3 ends in "/drawable/gift3".
        return Uri.parse(
                "android.resource://"
                        + AppCache.getContext().getResources().getResourcePackageName(mGiftImages[index - 1]) + "/"
                        + AppCache.getContext().getResources().getResourceTypeName(mGiftImages[index - 1]) + "/"
                        + AppCache.getContext().getResources().getResourceEntryName(mGiftImages[index - 1]));
    }

    public static File getGiftFile(int index) {
        Log.e("biz", "getGiftFile: " + index);

        // The cast requires the drawable to be a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) AppCache.getContext().getResources().getDrawable(mGiftImages[index - 1])).getBitmap();
        // The name is the current time in milliseconds, so each call writes a new PNG file in the
        // app's files directory.
        String filename = AppCache.getContext().getFilesDir() + File.separator + System.currentTimeMillis() + ".png";
        File file = new File(filename);
        // Any exception is swallowed, so the returned File may point to a missing or partly
        // written file.
        try {
            OutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (Exception e) {
        }
        return file;
    }


    /**
     * Shows only hour and minute, in the device's default time zone.
     */
    private static SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm");

    public static String getLastMessageShow(LastMessage lastMessage) {
        if (lastMessage == null) {
            return "暂时没有聊天信息哦！";
        }
        // Type 1 is shown as its text; 2, 3 and 4 become voice, image and video markers. Any other
        // type falls through to the same placeholder as a null message.
        switch (lastMessage.getType()) {
            case 1:
                return lastMessage.getMessage();
            case 2:
                return "[语音]";
            case 3:
                return "[图片]";
            case 4:
                return "[视频]";
        }
        return "暂时没有聊天信息哦！";
    }

    public static String getUnRead(LastMessage lastMessage) {
        try {
            // A null lastMessage throws NullPointerException here, which the catch turns into "0".
            return lastMessage.getUnread() + "";
        } catch (Exception e) {
            return "0";
        }
    }

    public static String getLastMessageTimeShow(LastMessage lastMessage) {
        if (lastMessage == null) {
            return "";
        }
        // The timestamp is passed to Date as epoch milliseconds.
        return mSimpleDateFormat.format(new Date(lastMessage.getTimestamp()));
    }

    public static String getShowMoney(float money) {
        // Shows at most two decimals and drops trailing zeros: 1234.5f gives "1234.5" and 3.0f
        // gives "3". Because there is no required integer digit, 0.5f gives ".5".
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        return decimalFormat.format(money);
    }


    public static String getShowStar(float money) {
        // Shows one decimal at most: 2.5f gives "2.5" and 3.0f gives "3". starsTansform uses this
        // for its 千 and 万 values.
        DecimalFormat decimalFormat = new DecimalFormat("##.#");
        return decimalFormat.format(money);
    }

    public static String getPayOrderSubject(PayOrderType orderType) {
        // Compared by identity, so a null orderType falls through to the generic subject without
        // throwing.
        if (orderType == PayOrderType.STAR) {
            return "充值小心心";
        } else if (orderType == PayOrderType.VIP) {
            return "充值VIP";
        }
        return "充值订单";
    }

    public static ArrayList<String> getShaiShaiImages(String images) {
        if (images == null || images.isEmpty()) {
            return new ArrayList<>();
        }

        // String.split drops trailing empty pieces but keeps inner ones and does no trimming. So
        // "a,,b" passes "" to fileUrl, and "a, b" keeps the leading space.
        String[] imagesAarry = images.split(",");
        Log.e("biz", "getShaiShaiImages: " + imagesAarry + " " + imagesAarry.length);
        ArrayList<String> imageList = new ArrayList<>();
        for (int i = 0; i < imagesAarry.length; i++) {
            imageList.add(BusinessUtil.fileUrl(imagesAarry[i]));
        }

        return imageList;
    }
}
