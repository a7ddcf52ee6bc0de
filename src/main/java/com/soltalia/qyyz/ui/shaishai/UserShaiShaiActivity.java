/*
 * Shows one author's posts in a paged list with a profile header, a follow button, a reply bar and
 * a gift panel, and reports the final follow state back to the caller. initData builds the empty
 * adapter and reads the post passed in by Intent. initBindView fills the header and loads page 1,
 * and bindListener wires refresh, photo preview and follow clicks, so the three must run in that
 * order. The adapter calls back into this activity to reload (ReSulf), open the reply bar
 * (commitContent, Reply) or open the gift panel (SendGif). Those flows talk to UserApi, AuthApi
 * and GiftApi and then update the adapter in place or reload from page 1.
 */
package com.soltalia.qyyz.ui.shaishai;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.NumberSelectorView;
import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.eventbus.EventBusMessageModel;
import com.soltalia.qyyz.eventbus.EventType;
import com.soltalia.qyyz.model.CommitId;
import com.soltalia.qyyz.model.GivingGift;
import com.soltalia.qyyz.model.JpushContext;
import com.soltalia.qyyz.model.JpushData;
import com.soltalia.qyyz.model.ShaiShai;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.ui.adapter.CommentAdapter;
import com.soltalia.qyyz.ui.adapter.GiftDetailsAdapter;
import com.soltalia.qyyz.ui.adapter.UserShaiShaiAdapter;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.ui.user.RechargeActivity;
import com.soltalia.qyyz.ui.user.UserProfileActivity;
import com.soltalia.qyyz.ui.widget.dialog.EditCommentPopup;
import com.soltalia.qyyz.utils.BusinessUtil;
import com.soltalia.qyyz.utils.DateTimeHelper;
import com.soltalia.qyyz.utils.MyBGANinePhotoLayout;
import com.soltalia.qyyz.utils.SoftKeyboardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The adapter constructor receives this activity three times in initData, so the adapter can reach
 * it through both implemented interfaces.
 */
public class UserShaiShaiActivity extends BaseActivity implements UserShaiShaiAdapter.Load, CommentAdapter.ItemContent {

    /**
     * Intent extra key under which the caller passes the Serializable ShaiShai whose author's
     * posts are listed; initData reads it once.
     */
    public static final String SHAISHAI = "shaishai";
    /**
     * Result extra key; backPressed returns mIsFocus under it.
     */
    public static final String IS_FOCUS = "is_focus";
    /**
     * Follow state handed back to the caller: 1 when followed, 2 when not; only initData and
     * setupFocusView write it.
     */
    private int mIsFocus = 2;
    @BindView(R.id.rv_list)
    RecyclerView mShaiShaiListView;
    @BindView(R.id.rv_refresh)
    RefreshView mRefreshView;
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    /**
     * Created in initData; its header view holds the name, age, city, avatar, follow button and
     * post count.
     */
    UserShaiShaiAdapter mUserInfoAdapter;
    TextView mCountView;
    /**
     * Nine-photo grid that was tapped last; photoPreviewWrapper reads it, including when it runs
     * again after the permission is granted.
     */
    private MyBGANinePhotoLayout mCurrentClickNpl;
    private final static int PRC_PHOTO_PREVIEW = 1;
    private TextView mFocusView;
    ShaiShai mUserInfo;
    /**
     * Next page for load-more; it starts at 1 and grows only when a request returns items.
     */
    int mPage = 1;
    private boolean IsFouces = false;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.gift_layout)
    RelativeLayout gift_layout;
    @BindView(R.id.tvXinNum)
    TextView tvXinNum;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.nsv_count)
    NumberSelectorView nsv_count;
    @BindView(R.id.gift_grid_view)
    GridView giftView;
    private GiftDetailsAdapter adapter;
    private List<GivingGift.Gift> giftList = new ArrayList<>();
    /**
     * Views handed to SoftKeyboardUtil.hideSoftKeyboard; initBindView adds only the reply edit
     * box.
     */
    List<View> views = new ArrayList<>();
    @BindView(R.id.llSend)
    RelativeLayout llSend;
    @BindView(R.id.buttonSendMessage)
    TextView buttonSendMessage;
    @BindView(R.id.editTextMessage)
    EditText editTextMessage;
    public static final int RequestCode = 103;
    /**
     * backPressed sets this as the result code.
     */
    public static final int ResultCode = 103;
    /**
     * Target of the current reply, copied from the latest Reply call; the send button uses the
     * values captured by its own listener instead.
     */
    int watchid;
    int replyid;
    int postion;
    String nickName;
    /**
     * sumbit sends this, as text, as the third comment argument.
     */
    private int UserId;
    /**
     * sumbit dismisses it after a successful comment.
     */
    BasePopupView popup;
    @Override
    public int getLayoutResID() {
        return R.layout.activity_user_shaishai;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public void initBindView() {
        // Registers the edit box so each hideSoftKeyboard call in this class covers it.
        views.add(editTextMessage);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mShaiShaiListView.setLayoutManager(manager);
        // The adapter must already exist here, so initData has to run before this method.
        mShaiShaiListView.setAdapter(mUserInfoAdapter);
        try {
            // Optional extra with a default of false; the try keeps that default if reading the
            // Intent throws.
            IsFouces = getIntent().getBooleanExtra("ISFOUCE", false);
        } catch (Exception e) {

        }
        // Header views are looked up once and kept; bindListener attaches the follow click to
        // mFocusView, so it needs this method first.
        mFocusView = mUserInfoAdapter.getHeaderView().findViewById(R.id.tv_add_focus);
        mCountView = mUserInfoAdapter.getHeaderView().findViewById(R.id.tv_count);
        // Android marks a view clickable even when the listener is null, so taps inside the
        // content area stop here instead of reaching a clickable container behind it.
        ll_content.setOnClickListener(null);
        //　用户信息不存在时提示并关闭页面
        if (mUserInfo == null) {
            Toast.makeText(this, "无法获取用户信息", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // On the viewer's own posts the header row with the follow controls is hidden, and no
        // header data is filled in.
        if (mUserInfo.getUid() == AppCache.getInstance().getLoginUser().getId()) {
            mUserInfoAdapter.getHeaderView().findViewById(R.id.tl_header).setVisibility(View.GONE);

        } else {
            // First sets the follow look from the relation bit; the status check below and the
            // first page response then overwrite it.
            setupFocusView(isFocus());

            ((TextView) mUserInfoAdapter.getHeaderView().findViewById(R.id.tv_name)).setText(this.mUserInfo.getName());
            ((TextView) mUserInfoAdapter.getHeaderView().findViewById(R.id.tv_age)).setText(this.mUserInfo.getAge() + "岁");
            ((TextView) mUserInfoAdapter.getHeaderView().findViewById(R.id.tv_city)).setText(this.mUserInfo.getCity_name());

            // Opens the author's profile with a ShortUser that carries only the uid, with empty
            // nickname and avatar.
            mUserInfoAdapter.getHeaderView().findViewById(R.id.tl_header).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShortUser shortUser = new ShortUser();
                    shortUser.setNickname("");
                    shortUser.setId(mUserInfo.getUid());
                    shortUser.setAvatar("");
                    Intent intent = new Intent(UserShaiShaiActivity.this, UserProfileActivity.class);
                    intent.putExtra("suer", shortUser);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });

            // Status 1 on the passed post means followed; any other value shows the follow button
            // as not followed.
            if (mUserInfo.getStatus() == 1) {
                setupFocusView(true);
            } else {
                setupFocusView(false);
            }
            // Gender 1 selects the male age badge; every other value, including 0, uses the
            // default badge.
            if (mUserInfo.getGender() == 1) {
                ((TextView) mUserInfoAdapter.getHeaderView().findViewById(R.id.tv_age)).setBackgroundResource(R.drawable.shape_shaishai_age_male);

            } else {
                ((TextView) mUserInfoAdapter.getHeaderView().findViewById(R.id.tv_age)).setBackgroundResource(R.drawable.shape_shaishai_age);

            }
            // Placeholder and error use the same drawable, so a slow or failed avatar load looks
            // the same.
            Glide.with(AppCache.getContext()).load(BusinessUtil.fileUrl(mUserInfo.getAvatar()))
                    .apply(new RequestOptions().placeholder(R.drawable.pic_zhaop).error(R.drawable.pic_zhaop))
                    .into(((ImageView) mUserInfoAdapter.getHeaderView().findViewById(R.id.iv_avatar)));
        }
        // Tapping the reply bar container closes the bar and the keyboard without sending.
        llSend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                llSend.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(UserShaiShaiActivity.this, views);
            }
        });
        // Page 1 is loaded here directly rather than through load(). An empty result only shows a
        // toast and leaves the list and empty views as they were. A non-empty one moves mPage from
        // 1 to 2.
        UserApi.queryShaiShaisById(mPage, mUserInfo.getUid(), new ResponseCallback<List<ShaiShai>>() {
            @Override
            public void onSuccess(List<ShaiShai> result) {
                if (result.size() == 0) {
                    Toast.makeText(UserShaiShaiActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                mRefreshView.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                // The follow state is taken from the first returned post only and stored on
                // mUserInfo, so later follow clicks branch on it.
                mUserInfo.setStatus(result.get(0).getStatus());
                if (result.get(0).getStatus() == 1) {
                    setupFocusView(true);
                } else {
                    setupFocusView(false);
                }

                if (result != null && result.size() > 0) {

                    mUserInfoAdapter.addDataList(result);
                    mPage++;
                }
                // Counts the posts loaded so far, not a server total: after a first page of 10
                // items the header reads "10条>".
                mCountView.setText(mUserInfoAdapter.getCustomItemCount() + "条>");
            }

            @Override
            public void onFailure(int code, String msg, Throwable cause) {
                // Any failure of the first load swaps the list for the empty layout.
                mRefreshView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);


            }
        });
    }

    @Override
    public void initData() {
        ArrayList<ShaiShai> datas = new ArrayList<>();
        // The list starts empty; items arrive only through addDataList after a request succeeds.
        mUserInfoAdapter = new UserShaiShaiAdapter(datas, this,this,this);
        mUserInfo = (ShaiShai) getIntent().getSerializableExtra(SHAISHAI);
        // Example: a relation value of 3 has bit 0 set, so mIsFocus is 1; a value of 2 gives 2.
        mIsFocus = isFocus() ? 1 : 2;
    }

    @Override
    public void backPressed() {

        // Sends the follow state back on every back press, so the caller can update its own list
        // even if nothing changed.
        Intent intent = new Intent();
        intent.putExtra(IS_FOCUS, mIsFocus);
        setResult(ResultCode, intent);
        super.backPressed();
    }

    @Override
    public void bindListener() {
        // Pull-down reloads from page 1 and replaces the list; load-more requests mPage and
        // appends.
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {

                load(true);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                load(false);
            }
        });
        // Tapping the gift panel container hides it and the keyboard.
        gift_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gift_layout.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(UserShaiShaiActivity.this, views);
            }
        });

        // Remembers which grid was tapped so photoPreviewWrapper, including a run after the
        // permission is granted, knows what to preview.
        mUserInfoAdapter.setDelegate((clickNpl, view, position, text, photos) -> {
            mCurrentClickNpl = clickNpl;
            photoPreviewWrapper();
        });

        mFocusView.setOnClickListener(v -> {
            // The progress dialog is dismissed in each of the four callbacks below.
            DialogMaker.showProgressDialog(UserShaiShaiActivity.this, null, true).setCanceledOnTouchOutside(false);
            if (mUserInfo.getStatus() == 1) {
                // Unfollow path: success and failure both call ReSulf, which reloads page 1 and
                // sends the local broadcast; only success flips status to 2.
                UserApi.cancelFocus(mUserInfo.getUid(), new ResponseCallback<ResultModel.EmptyObject>() {
                    @Override
                    public void onSuccess(ResultModel.EmptyObject result) {
                        DialogMaker.dismissProgressDialog();
                        setupFocusView(false);
                        ReSulf();
                        mUserInfo.setStatus(2);
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable cause) {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(UserShaiShaiActivity.this, msg, Toast.LENGTH_SHORT).show();
                        ReSulf();
                    }
                });
            } else {
                // Follow path: it neither reloads nor broadcasts; success only updates the button
                // and sets status 1.
                UserApi.addFocus(mUserInfo.getUid(), new ResponseCallback<ResultModel.EmptyObject>() {
                    @Override
                    public void onSuccess(ResultModel.EmptyObject result) {
                        DialogMaker.dismissProgressDialog();
                        setupFocusView(true);
                        mUserInfo.setStatus(1);
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable cause) {
                        DialogMaker.dismissProgressDialog();
                        Toast.makeText(UserShaiShaiActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }


        });
    }

    private void load(boolean isPullDown) {
        // The posted runnable runs on a later turn of the current thread's Looper, so the request
        // starts after the refresh callback returns.
        new Handler().post(() -> {

            // The page is captured here so that onFailure can tell a first-page failure from a
            // later one.
            int page = isPullDown ? 1 : mPage;
            UserApi.queryShaiShaisById(page, mUserInfo.getUid(), new ResponseCallback<List<ShaiShai>>() {
                @Override
                public void onSuccess(List<ShaiShai> result) {
                    mRefreshView.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    if (isPullDown) {
                        // Pull-down resets the counter and clears the list before adding. Example:
                        // with mPage at 4, a pull-down returning 10 items empties the list, sets
                        // mPage to 1 and then to 2.
                        mPage = 1;
                        mRefreshView.stopRefresh();
                        mUserInfoAdapter.clear();
                    } else {
                        mRefreshView.stopLoadMore();
                    }
                    // An empty page leaves mPage unchanged, so the next load-more asks for the
                    // same page again.
                    if (result != null && result.size() > 0) {
                        mPage++;
                        mUserInfoAdapter.addDataList(result);
                    }
                    mCountView.setText(mUserInfoAdapter.getCustomItemCount() + "条>");
                }

                @Override
                public void onFailure(int code, String msg, Throwable cause) {
                    if (isPullDown) {
                        mRefreshView.stopRefresh();
                    } else {
                        mRefreshView.stopLoadMore();
                    }
                    // A failure on page 1 hides the list behind the empty layout; later pages keep
                    // what is shown and only toast the message.
                    if (page <= 1) {
                        mRefreshView.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                        return;
                    }
                    Toast.makeText(UserShaiShaiActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    /**
     * Sets the follow button's drawable and text and keeps mIsFocus in step with them: 1 for
     * followed, 2 for not.
     */
    final void setupFocusView(boolean hasFocus) {
        if (hasFocus) {
            mFocusView.setBackgroundResource(R.drawable.shape_profile_concern_disable);
            mFocusView.setText(R.string.t_has_concern);
            mIsFocus = 1;
        } else {
            mFocusView.setBackgroundResource(R.drawable.shape_shai_add_focus);
            mFocusView.setText(R.string.t_concern);
            mIsFocus = 2;

        }
    }

    /**
     * With no post the answer is false; otherwise only bit 0 of the relation value counts.
     */
    private boolean isFocus() {
        if (mUserInfo == null) {
            return false;
        }
        // if foucs, release set 1
        return (mUserInfo.getReleation() & 0x1) > 0;
    }

    /**
     * The annotation lets EasyPermissions run this again once the storage permission for
     * PRC_PHOTO_PREVIEW is granted.
     */
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // Returns early when no grid has been tapped yet, which can happen if this runs again
        // after the permission is granted.
        if (mCurrentClickNpl == null) {
            return;
        }

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The preview screen saves downloaded images into this folder under the external
            // storage root.
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "QYYZPhotoDownload");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    .saveImgDir(downloadDir); // 保存图片的目录

            // One photo is previewed alone; several open as a swipeable set starting at the tapped
            // index.
            if (mCurrentClickNpl.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl
                        .getData())
                        .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引

            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            // Without the permission, EasyPermissions asks for it with this message, and the
            // annotation above runs the preview after it is granted.
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

    @Override
    public void ReSulf() {
        load(true);
        Intent intent = new Intent("com.soltalia.qyyz.action.shaishai.resulf");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void commitContent(int watchid, int postion) {
       // Opens the reply bar for a top-level comment: replyid is 0, the empty nickname makes the
       // hint read just "回复", and the viewer's own avatar is passed as the avatar.
       Reply(watchid,0,postion,"",AppCache.getInstance().getLoginUser().getAvatar(),"");
    }

    @Override
    public void SendGif(int id, int postion,int watchid) {
        // id is the gift recipient, postion the list position to update, and watchid the post
        // being gifted.
        loadGift(id,postion,watchid);
    }

    /**
     * Posts a comment with the stored token and user id. On success it dismisses popup, reloads
     * page 1, posts SHAISHAIONREFLUSH on EventBus and sends the local refresh broadcast. mentionId
     * is not sent.
     */
    public void sumbit(@NotNull String content, String mentionId) {
        AuthApi.comment(AuthPreferences.getBusinessToken(), AuthPreferences.getUserId(),
                String.valueOf(UserId), content, new ResponseCallback<CommitId>() {
                    @Override
                    public void onSuccess(CommitId id) {
                        Toast.makeText(AppCache.getContext(), "评论成功", Toast.LENGTH_SHORT).show();

                        popup.dismiss();
                        load(true);
                        EventBus.getDefault().post(new EventBusMessageModel(EventType.SHAISHAIONREFLUSH));
                        Intent intent = new Intent("com.soltalia.qyyz.action.shaishai.resulf");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        // A push goes out only when the server returns a registration id that is
                        // neither null nor the text "null"; its result is ignored.
                        if (id != null && id.getRegistrationId() != null&&!id.getRegistrationId().equals("null")) {

                            AuthApi.pushcationtag(id.getMessage(), id.getRegistrationId(), new ResponseCallback<String>() {
                                @Override
                                public void onSuccess(String s) {

                                }

                                @Override
                                public void onFailure(int code, String msg, Throwable cause) {

                                }
                            });

                        }

                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable cause) {
                        Toast.makeText(AppCache.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    EditCommentPopup editPopup;
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each call fetches the catalogue again, rebuilds the gift adapter and replaces both button
     * listeners, so a send uses the id, postions and watchid of the latest call.
     */
    private void loadGift(int  id,int postions,int watchid) {
        GiftApi.GetGifts(new ResponseCallback<GivingGift>() {
            @Override
            public void onSuccess(GivingGift result) {
                gift_layout.setVisibility(View.VISIBLE);
                giftList.clear();
                giftList.addAll(result.getGift());
                adapter = new GiftDetailsAdapter(getApplicationContext(), giftList);
                giftView.setAdapter(adapter);
                // Shows the viewer's heart balance returned with the catalogue, e.g. "X120".
                tvXinNum.setText("X" + result.getUser().getXinxin());
                tv_recharge.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), RechargeActivity.class);
                        startActivity(intent);
                        gift_layout.setVisibility(View.GONE);
                    }

                });
                tv_send.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sending needs a count above zero from the selector and a positive
                        // adapter.getNum(); otherwise a toast asks for both.
                        if (nsv_count.getNumber() > 0 && adapter.getNum() > 0) {
                            // Refuses when the recipient id equals the logged-in user's id, before
                            // any request is made.
                            if (id == AppCache.getInstance().getLoginUser().getId()) {
                                Toast.makeText(getApplicationContext(), "不能赠送自己礼物", Toast.LENGTH_SHORT).show();
                            } else {
                                GiftApi.sendGiftsByUser(watchid,nsv_count.getNumber(), adapter.getNum(), id,
                                        adapter.getId(), new ResponseCallback<JpushData>() {
                                            @Override
                                            public void onSuccess(JpushData result) {
                                                Toast.makeText(getApplicationContext(), "赠送成功", Toast.LENGTH_SHORT).show();
                                                // Adds count times unit price to the post locally
                                                // instead of reloading. Example: 3 gifts at price 10
                                                // add 30 at postions.
                                                mUserInfoAdapter.AddGift(nsv_count.getNumber()*adapter.getprice(),postions);
                                                gift_layout.setVisibility(View.GONE);
                                                if (result != null && result.getRegistrationId() != null&&!result.getRegistrationId().equals("null")) {

                                                    AuthApi.pushcationtag(result.getMessage(), result.getRegistrationId(), new ResponseCallback<String>() {
                                                        @Override
                                                        public void onSuccess(String s) {

                                                        }

                                                        @Override
                                                        public void onFailure(int code, String msg, Throwable cause) {

                                                        }
                                                    });

                                                }
                                            }

                                            @Override
                                            public void onFailure(int code, String msg, Throwable cause) {
                                                // A lack of hearts is recognised only by this text
                                                // in the server message and offers a recharge
                                                // dialog; any other failure is shown as a toast.
                                                if (msg.contains("小心心数量不足")) {
                                                    EasyAlertDialogHelper.showOneButtonDiolag(UserShaiShaiActivity.this, null,
                                                            "小心心数量不足,请先充值", "充值", true, new View.OnClickListener() {

                                                                @Override
                                                                public void onClick(View v) {
                                                                    Intent intent = new Intent(UserShaiShaiActivity.this, RechargeActivity.class);
                                                                    startActivity(intent);
                                                                    gift_layout.setVisibility(View.GONE);
                                                                }
                                                            });
                                                } else {
                                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "未选择礼物或未填写数量", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }


            @Override
            public void onFailure(int code, String msg, Throwable cause) {
                Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Set by the layout listener in Reply: true when the visible window frame reaches the bottom
     * of the root view, meaning the measured keyboard height is 0.
     */
    private boolean IsKeySHow=false;
    @Override
    public void Reply(int watchid, int replyid, int postion, String nickName, String avatar, String reply_awatar) {

        // These fields mirror the latest reply target; the send listener below uses its captured
        // parameters, not these fields.
        this.watchid=watchid;
        this.replyid=replyid;
        this.postion=postion;
        this.nickName=nickName;
        llSend.setVisibility(View.VISIBLE);
        editTextMessage.setText("");
        editTextMessage.setHint("回复"+nickName);
        editTextMessage.requestFocus();
        // One-shot listener: it removes itself on its first call, so it measures only the layout
        // pass after this Reply.
        editTextMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                editTextMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Rect r = new Rect();
                //获取当前界面可视部分
                UserShaiShaiActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = UserShaiShaiActivity.this.getWindow().getDecorView().getRootView().getHeight();
                // Example: a root height of 2000 with a visible bottom of 1200 gives 800 and sets
                // the flag false; a visible bottom of 2000 gives 0 and sets it true.
                int keyboardHeight=screenHeight-r.bottom;
                if(keyboardHeight==0){
                    IsKeySHow=true;
                }else {
                    IsKeySHow=false;
                }
            }

        });
        // This reads the flag from the layout pass after the previous Reply. The listener added
        // above only updates it on the next layout, then removes itself.
        SoftKeyboardUtil.hideOrShowkeyboard(this, true,IsKeySHow);
        // The listener is replaced on each Reply, so sending always targets the parameters of the
        // most recent call.
        buttonSendMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Whitespace-only text is rejected; otherwise the untrimmed text is sent.
                if(TextUtils.isEmpty(editTextMessage.getText().toString().trim())){
                    Toast.makeText(UserShaiShaiActivity.this, "请输入回复内容", Toast.LENGTH_SHORT).show();
                }else {
                    btnClick(watchid,replyid,postion,nickName,avatar,reply_awatar);
                }
            }

        });
    }

    /**
     * Sends a reply with replyId as the second and watchid as the third comment argument, then
     * adds it to the adapter in place.
     */
    public void btnClick(int watchid,int replyId,int postion,String nickName,String avatar ,String reply_awatar){

        AuthApi.comment(AuthPreferences.getBusinessToken(),String.valueOf(replyId),String.valueOf(watchid),editTextMessage.getText().toString(), new ResponseCallback<CommitId>() {
            @Override
            public void onSuccess(CommitId id) {
                Toast.makeText(AppCache.getContext(), "评论成功", Toast.LENGTH_SHORT).show();
                // id.getId() must be numeric text, or Integer.parseInt throws
                // NumberFormatException; the edit box is read again here, so it gives whatever the
                // box holds now.
                if(id!=null)
                    mUserInfoAdapter.AddCommit(postion,Integer.parseInt(id.getId()),watchid,editTextMessage.getText().toString(),nickName,reply_awatar);
                llSend.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(UserShaiShaiActivity.this, views);
                // A push is sent only when the returned id differs from watchid and a registration
                // id is present and not the text "null".
                if (id != null&&!String.valueOf(watchid).equals(id.getId()) && id.getRegistrationId() != null&&!id.getRegistrationId().equals("null")) {
                    Gson gson = new Gson();
                    // Push body: a readable "replied to you" line, a run of spaces, then JSON of
                    // the reply text, sender id, avatar, current time, post id and sender
                    // nickname.
                    AuthApi.pushcationtag(nickName+"回复了您："+editTextMessage.getText().toString()
                                    + "                                                                      "
                                    + gson.toJson(new JpushContext.JpushDetails(editTextMessage.getText().toString(),AppCache.getInstance().getLoginUser().getId(),avatar,
                                    DateTimeHelper.getCurrentTime(),watchid,AppCache.getInstance().getLoginUser().getNickname())),
                            id.getRegistrationId(), new ResponseCallback<String>() {
                                @Override
                                public void onSuccess(String s) {

                                }

                                @Override
                                public void onFailure(int code, String msg, Throwable cause) {

                                }
                            });

                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable cause) {
                // On failure the bar and keyboard close as well; the typed text stays until the
                // next Reply clears it.
                Toast.makeText(AppCache.getContext(), msg, Toast.LENGTH_SHORT).show();
                llSend.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(UserShaiShaiActivity.this, views);
            }
        });
    }

}
