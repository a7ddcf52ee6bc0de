/*
 * Shows a paged feed of posts in a RecyclerView whose adapter header switches between a square tab
 * (all posts) and a focus tab (followed posts), and lets the user comment on posts and send gifts
 * to their authors. load serves pull-to-refresh, load-more, tab switches and outside refresh
 * signals, using mPage as the next page to request. The adapter calls back into the fragment
 * through the implemented interfaces to open the reply bar or the gift panel. After a comment or
 * gift succeeds, the matching adapter row is updated locally, and when the server returns a usable
 * registration id a push message is sent through AuthApi.pushcationtag. initBindView and
 * bindListener both dereference mShaiShaiAdapter, which only initData creates, so initData has to
 * run before them.
 */
package com.soltalia.qyyz.ui.shaishai;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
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
import com.soltalia.qyyz.net.api.AuthApi;
import com.soltalia.qyyz.net.api.GiftApi;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.ui.adapter.CommentAdapter;
import com.soltalia.qyyz.ui.adapter.GiftDetailsAdapter;
import com.soltalia.qyyz.ui.adapter.ShaiShaiAdapter;
import com.soltalia.qyyz.ui.base.BaseFragment;
import com.soltalia.qyyz.ui.user.RechargeActivity;
import com.soltalia.qyyz.ui.widget.dialog.CommentPopup;
import com.soltalia.qyyz.ui.widget.dialog.EditCommentPopup;
import com.soltalia.qyyz.utils.DateTimeHelper;
import com.soltalia.qyyz.utils.MyBGANinePhotoLayout;
import com.soltalia.qyyz.utils.SoftKeyboardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the adapter's Load, the CommentPopup's Commit, the CommentAdapter's ItemContent and the
 * EditCommentPopup's Summbit callback, so list rows drive the fragment's shared reply and gift UI.
 */
public class ShaiShaiFragment extends BaseFragment implements ShaiShaiAdapter.Load, CommentPopup.Commit, CommentAdapter.ItemContent, EditCommentPopup.Summbit {

    /**
     * Request code for PublishShaiShaiActivity; on RESULT_OK, onActivityResult puts the returned
     * post at the top of the list and reloads.
     */
    private static final int REQUEST_CODE_PUBLISH = 1;
    private static final int REQUEST_CODE_USER = 2;
    /**
     * Set by the layout listener in Reply: true when the visible window frame reaches the bottom
     * of the root view, false otherwise. It is passed as the third argument to hideOrShowkeyboard.
     */
    private boolean IsKeySHow;
    /**
     * Recreated on every successful gift fetch; the send button reads the selected gift's num, id
     * and price from the current instance.
     */
    private GiftDetailsAdapter adapter;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_shaishai;
    }


    @Override
    public void sumbit(@NotNull String text, @org.jetbrains.annotations.Nullable String extra1, @org.jetbrains.annotations.Nullable String extra2) {

    }


    @BindView(R.id.gift_layout)
    RelativeLayout gift_layout;
    @BindView(R.id.gift_grid_view)
    GridView giftView;
    @BindView(R.id.tvXinNum)
    TextView tvXinNum;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.nsv_count)
    NumberSelectorView nsv_count;


    /**
     * Adapter callback that reloads page 1 of whichever tab IsFouces selects.
     */
    @Override
    public void ReSulf() {
        load(true);
    }

    /**
     * Opens the reply bar for a top-level comment on a post: reply id 0, an empty nickname so the
     * hint is just "回复", and the logged-in user's avatar.
     */
    @Override
    public void commitContent(int watchId, int position) {
        Reply(watchId, 0, position, "", AppCache.getInstance().getLoginUser().getAvatar(), "");
    }

    /**
     * id is the receiving user (checked against the logged-in user before sending), position is
     * the adapter row to credit, and watchId is the post.
     */
    @Override
    public void SendGif(int id, int position, int watchId) {
        loadGift(id, position, watchId);
    }

    /**
     * Fetches the gift catalogue and the user's heart balance, then shows the panel and binds
     * fresh recharge and send listeners, so each open captures that call's receiver, row and post.
     * Sending needs a positive count, a positive adapter.getNum() and a receiver other than the
     * user. The "小心心数量不足" failure (not enough hearts) offers a recharge dialog; any other failure
     * shows the server message.
     */
    private void loadGift(int id, int postion, int watch_id) {
        GiftApi.GetGifts(new ResponseCallback<GivingGift>() {
            @Override
            public void onSuccess(GivingGift givingGift) {
                gift_layout.setVisibility(View.VISIBLE);
                // Cleared before refilling so the grid holds only the latest response and repeat
                // opens do not stack gifts.
                giftList.clear();
                giftList.addAll(givingGift.getGift());
                adapter = new GiftDetailsAdapter(getContext(), giftList);
                giftView.setAdapter(adapter);
                // Balance is shown with an "X" prefix, e.g. a balance of 25 displays "X25".
                tvXinNum.setText("X" + givingGift.getUser().getXinxin());
                tv_recharge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening recharge also closes the gift panel, so the user comes back to
                        // the plain list.
                        Intent intent = new Intent(getContext(), RechargeActivity.class);
                        getContext().startActivity(intent);
                        gift_layout.setVisibility(View.GONE);
                    }
                });
                tv_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the selector count and adapter.getNum() must be above zero;
                        // otherwise the toast says no gift was chosen or no quantity was entered.
                        if (nsv_count.getNumber() > 0 && adapter.getNum() > 0) {
                            // Blocks gifts to oneself ("不能赠送自己礼物") before any request is sent.
                            if (id == AppCache.getInstance().getLoginUser().getId()) {
                                Toast.makeText(getContext(), "不能赠送自己礼物", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            GiftApi.sendGiftsByUser(watch_id, nsv_count.getNumber(), adapter.getNum(), id, adapter.getId(), new ResponseCallback<JpushData>() {
                                @Override
                                public void onSuccess(JpushData data) {
                                    Toast.makeText(getContext(), "赠送成功", Toast.LENGTH_SHORT).show();
                                    // The row is credited with count × unit price, e.g. 3 of a
                                    // gift priced 10 adds 30 to that post.
                                    mShaiShaiAdapter.AddGift(nsv_count.getNumber() * adapter.getprice(), postion);
                                    gift_layout.setVisibility(View.GONE);
                                    // A push goes out only when the registration id is neither
                                    // null nor the literal text "null"; both push outcomes are
                                    // ignored.
                                    if (data != null && data.getRegistrationId() != null && !data.getRegistrationId().equals("null")) {
                                        AuthApi.pushcationtag(data.getMessage(), data.getRegistrationId(), new ResponseCallback<String>() {
                                            @Override
                                            public void onSuccess(String s) {

                                            }

                                            @Override
                                            public void onFailure(int code, String message, Throwable throwable) {

                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(int code, String message, Throwable throwable) {
                                    if(message.contains("小心心数量不足"))
                                    {
                                        EasyAlertDialogHelper.showOneButtonDiolag(getContext(), null, "小心心数量不足,请先充值", "充值", true, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getContext(), RechargeActivity.class);
                                                startActivity(intent);
                                                gift_layout.setVisibility(View.GONE);
                                            }
                                        });
                                    }else
                                    {
                                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                        } else {
                            Toast.makeText(getContext(), "未选择礼物或未填写数量", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String message, Throwable throwable) {
                Toast.makeText(getContext(), message + "", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.llSend)
    RelativeLayout llSend;
    @BindView(R.id.editTextMessage)
    EditText editTextMessage;
    @BindView(R.id.buttonSendMessage)
    TextView buttonSendMessage;


    /**
     * Stores the reply target in the fields, shows the send bar with a cleared input and a
     * "回复<nickname>" hint, and focuses it. The send listener is replaced on every call and
     * captures this call's parameters, so a send always targets the most recently opened reply.
     * Blank or whitespace-only text only shows a prompt.
     */
    @Override
    public void Reply(int watchid, int replyid, int postion, String nickName, String avatar, String reply_avatar) {
        this.watchid = watchid;
        this.replyid = replyid;
        this.postion = postion;
        this.nickName = nickName;
        llSend.setVisibility(View.VISIBLE);
        editTextMessage.setText("");
        editTextMessage.setHint("回复" + nickName);
        editTextMessage.requestFocus();
        // Each Reply call adds a listener that removes itself on its first layout pass.
        editTextMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                editTextMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Rect r = new Rect();

                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                //获取屏幕的高度
                int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
                //计算差值
                int heightDifference = screenHeight - r.bottom;

                // A zero difference means nothing covers the bottom of the window, e.g. screen
                // height 1920 and visible bottom 1920.
                if (heightDifference == 0) {
                    IsKeySHow = true;
                } else {
                    IsKeySHow = false;
                }
            }
        });
        // IsKeySHow is read right away, so this call gets the value from the layout pass after the
        // previous Reply; the listener added above only runs on a later layout.
        SoftKeyboardUtil.hideOrShowkeyboard(getActivity(), true, IsKeySHow);

        buttonSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editTextMessage.getText().toString().trim())) {
                    Toast.makeText(getContext(), "请输入回复内容", Toast.LENGTH_SHORT).show();
                } else {
                    btnClick(watchid, replyid, postion, nickName, avatar, reply_avatar);
                }

            }


        });
    }

    /**
     * Views handed to hideSoftKeyboard; initBindView puts editTextMessage in it, so the keyboard
     * is closed from that field.
     */
    List<View> views = new ArrayList<>();
    /**
     * Reply target last set by Reply; the click listener uses its own captured copies, not these
     * fields.
     */
    int watchid;
    int replyid;
    int postion;
    String nickName;

    /**
     * Posts the input text as a comment with the business token, sending replyId and watchid as
     * strings. On success the row gets the new comment and the bar and keyboard close; a failure
     * shows the message and closes them too. The comment text is read from the field again at each
     * use, so it must stay unchanged until the callback runs.
     */
    @Override
    public void btnClick(int watchid, int replyId, int postion, String nickName, String avatar, String reply_avatar) {
        AuthApi.comment(AuthPreferences.getBusinessToken(), String.valueOf(replyId), String.valueOf(watchid), editTextMessage.getText().toString(), new ResponseCallback<CommitId>() {
            @Override
            public void onSuccess(CommitId id) {
                Toast.makeText(AppCache.getContext(), "评论成功", Toast.LENGTH_SHORT).show();
                // id.getId() must be numeric text, because Integer.parseInt throws on anything
                // else.
                if (id != null)
                    mShaiShaiAdapter.AddCommit(postion, Integer.parseInt(id.getId()), watchid, editTextMessage.getText().toString(), nickName, reply_avatar);
                llSend.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(getActivity(), views);
                // A push is sent only when the returned id differs from the post id and the
                // registration id is usable.
                if (id != null && !String.valueOf(watchid).equals(id.getId())) {
                    if (id.getRegistrationId() != null && !id.getRegistrationId().equals("null")) {
                        Gson gson = new Gson();
                        // The push body is "<nickName>回复了您：<text>", a run of spaces, then a JSON
                        // JpushDetails holding the text, the sender's id, the avatar, the current
                        // time, the post id and the sender's nickname.
                        AuthApi.pushcationtag(nickName + "回复了您：" + editTextMessage.getText().toString() + "                                                                      "+gson.toJson(new JpushContext.JpushDetails(editTextMessage.getText().toString(), AppCache.getInstance().getLoginUser().getId(), avatar, DateTimeHelper.getCurrentTime(), watchid, AppCache.getInstance().getLoginUser().getNickname())), id.getRegistrationId(), new ResponseCallback<String>() {
                            @Override
                            public void onSuccess(String s) {

                            }

                            @Override
                            public void onFailure(int code, String message, Throwable throwable) {

                            }
                        });
                    }
                }

            }


            @Override
            public void onFailure(int code, String message, Throwable throwable) {
                Toast.makeText(AppCache.getContext(), message, Toast.LENGTH_SHORT).show();
                llSend.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(getActivity(), views);


            }
        });
    }

    /**
     * false selects the square tab (queryAllShaiShais) and true the focus tab
     * (queryFoucShaiShais); it is also handed to the adapter and to UserShaiShaiActivity.
     */
    private boolean IsFouces = false;

    /**
     * New-message badge inside the adapter header; it stays null until initBindView, which
     * setUserVisibleHint checks for.
     */
    private TextView tvMessage;

    /**
     * Attaches the adapter and looks up the two tab views and the badge in its header view.
     * mShaiShaiAdapter must already exist.
     */
    @Override
    public void initBindView() {
        views.add(editTextMessage);
        mShaiShaiListView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        mShaiShaiListView.setAdapter(mShaiShaiAdapter);
        mSquareView = mShaiShaiAdapter.getHeaderView().findViewById(R.id.ll_square);
        mFocusView = mShaiShaiAdapter.getHeaderView().findViewById(R.id.ll_focus);
        tvMessage = mShaiShaiAdapter.getHeaderView().findViewById(R.id.tvMessage);
        // Setting a listener, even null, makes the view clickable, so taps on the content area are
        // consumed with no action.
        ll_content.setOnClickListener(null);
        // Tapping the send bar outside its content closes the bar and the keyboard without
        // sending.
        llSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llSend.setVisibility(View.GONE);
                SoftKeyboardUtil.hideSoftKeyboard(getActivity(), views);
            }
        });
    }


    /**
     * Next page for load-more. A pull-down requests page 1, resets this to 1 and then bumps it to
     * 2 if that page had posts; load-more then asks for 2 and moves to 3. An empty page leaves it
     * unchanged, so the next load-more asks for the same page again.
     */
    int mPage = 1;
    private boolean mIsSquare = true;

    /**
     * Resets paging, starts a page-1 load and recolours the header. The chosen label gets
     * colorProfileTitle with its underline shown, and the other label turns grey with its
     * underline hidden. Callers set IsFouces first because load picks the query from it.
     */
    private void setupTabView(boolean isSquare) {

        mIsSquare = isSquare;
        final int colorSelect = getResources().getColor(R.color.colorProfileTitle);
        final int colorNormal = getResources().getColor(R.color.color_666666);
        mPage = 1;
        load(true);
        if (mIsSquare) {
            ((TextView) mShaiShaiAdapter.getHeaderView().findViewById(R.id.tv_square)).setTextColor(colorSelect);
            mShaiShaiAdapter.getHeaderView().findViewById(R.id.v_square).setVisibility(View.VISIBLE);
            mShaiShaiAdapter.getHeaderView().findViewById(R.id.v_square).setBackgroundColor(colorSelect);
            ((TextView) mShaiShaiAdapter.getHeaderView().findViewById(R.id.tv_focus)).setTextColor(colorNormal);
            mShaiShaiAdapter.getHeaderView().findViewById(R.id.v_focus).setVisibility(View.GONE);
        } else {
            ((TextView) mShaiShaiAdapter.getHeaderView().findViewById(R.id.tv_square)).setTextColor(colorNormal);
            mShaiShaiAdapter.getHeaderView().findViewById(R.id.v_square).setVisibility(View.GONE);
            ((TextView) mShaiShaiAdapter.getHeaderView().findViewById(R.id.tv_focus)).setTextColor(colorSelect);
            mShaiShaiAdapter.getHeaderView().findViewById(R.id.v_focus).setVisibility(View.VISIBLE);
            mShaiShaiAdapter.getHeaderView().findViewById(R.id.v_focus).setBackgroundColor(colorSelect);

        }
    }

    BasePopupView popup;
    @Override
    public void initData() {
        mShaiShaiAdapter = new ShaiShaiAdapter(this, null, getContext(),this,IsFouces);

        UserApi.queryAllShaiShais(mPage, new ResponseCallback<List<ShaiShai>>() {
            @Override
            public void onSuccess(List<ShaiShai> shaiShais) {
                if (shaiShais != null && shaiShais.size() > 0) {
                    mShaiShaiAdapter.addDataList(shaiShais);
                    mPage++;
                }
            }

            @Override
            public void onFailure(int code, String message, Throwable throwable) {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void bindListener() {
        super.bindListener();
        // Returns early when the tapped tab is already active: on the focus tab when focus is
        // tapped, or on the square tab when any view other than focus is tapped. Otherwise it
        // flips IsFouces and tells the adapter before setupTabView reloads.
        View.OnClickListener listener = v -> {
            if (IsFouces && v == mFocusView || !IsFouces && v != mFocusView)
                return;
            if (v == mSquareView) {
                IsFouces = false;
                mShaiShaiAdapter.setIsfouce(IsFouces);

            } else {
                IsFouces = true;
                mShaiShaiAdapter.setIsfouce(IsFouces);

            }
            setupTabView(v == mSquareView);
        };
        mSquareView.setOnClickListener(listener);
        mFocusView.setOnClickListener(listener);
        // Tapping the panel's backdrop closes the gift panel.
        gift_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gift_layout.setVisibility(View.GONE);
            }
        });
        // Pull-down loads page 1 and replaces the list; load-more appends page mPage.
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                load(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                load(false);
            }
        });

        // Records which photo grid was tapped so photoPreviewWrapper, also re-run after a
        // permission grant, knows what to preview.
        mShaiShaiAdapter.setDelegate((clickedNpl, itemView, position, model, models) -> {
            mCurrentClickNpl = clickedNpl;
            photoPreviewWrapper();
        });

        // Opens the tapped post's user page with the post and the current tab flag.
        mShaiShaiAdapter.setOnGetUserShaiShaiListener(position -> {
            ShaiShai item = mShaiShaiAdapter.getItemObject(position);
            Intent intent = new Intent(getContext(), UserShaiShaiActivity.class);
            intent.putExtra("shaishai", item);
            intent.putExtra("ISFOUCE",IsFouces);
            startActivityForResult(intent, REQUEST_CODE_USER);

        });

    }

    @BindView(R.id.rv_refresh)
    RefreshView mRefreshView;
    @BindView(R.id.rv_list)
    RecyclerView mShaiShaiListView;
    private View mSquareView;
    private View mFocusView;


    /**
     * Only a RESULT_OK publish result is handled. The new post is inserted and shown at once, then
     * the page-1 reload replaces the list with server data if that request succeeds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PUBLISH:
                    ShaiShai shaiShai = PublishShaiShaiActivity.getShaiShai(data);
                    mShaiShaiAdapter.addFirstItem(shaiShai);
                    mShaiShaiListView.smoothScrollToPosition(0);
                    mPage = 1;
                    load(true);
                    break;
            }
        }
    }

    ShaiShaiAdapter mShaiShaiAdapter;

    /**
     * Posts to a Handler on the calling thread's looper, so the request starts after the current
     * callback returns and reads IsFouces at that moment. Success on a pull-down resets paging,
     * stops the refresh indicator and clears the adapter before adding; load-more stops its own
     * indicator. Failure stops the matching indicator: the square tab shows the server message and
     * the focus tab a fixed string resource.
     */
    private void load(boolean isPullDown) {
        new Handler().post(() -> {

            // Pull-down always asks for page 1; load-more asks for mPage, e.g. 3 after two
            // non-empty pages.
            final int page = isPullDown ? 1 : mPage;
            if (!IsFouces) {

                UserApi.queryAllShaiShais(page, new ResponseCallback<List<ShaiShai>>() {
                    @Override
                    public void onSuccess(List<ShaiShai> shaiShais) {
                        if (isPullDown) {
                            mPage = 1;
                            mRefreshView.stopRefresh();
                            // The list is cleared only after a successful response, so a failed
                            // refresh keeps the old posts visible.
                            mShaiShaiAdapter.clear();
                        } else {
                            mRefreshView.stopLoadMore();
                        }

                        if (shaiShais != null && shaiShais.size() > 0) {
                            mPage++;
                            mShaiShaiAdapter.addDataList(shaiShais);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message, Throwable throwable) {
                        if (isPullDown) {
                            mRefreshView.stopRefresh();
                        } else {
                            mRefreshView.stopLoadMore();
                        }
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                UserApi.queryFoucShaiShais(page, new ResponseCallback<List<ShaiShai>>() {
                    @Override
                    public void onSuccess(List<ShaiShai> shaiShais) {
                        if (isPullDown) {
                            mPage = 1;
                            mRefreshView.stopRefresh();
                            mShaiShaiAdapter.clear();
                        } else {
                            mRefreshView.stopLoadMore();
                        }

                        if (shaiShais != null && shaiShais.size() > 0) {
                            mPage++;
                            mShaiShaiAdapter.addDataList(shaiShais);
                        }
                    }

                    @Override
                    public void onFailure(int code, String message, Throwable throwable) {
                        if (isPullDown) {
                            mRefreshView.stopRefresh();
                        } else {
                            mRefreshView.stopLoadMore();
                        }
                        Toast.makeText(getContext(), R.string.error_query_pposite_list, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private static final int PRC_PHOTO_PREVIEW = 1;

    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        if (mCurrentClickNpl == null) {
            return;
        }

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "QYYZPhotoDownload");

            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getContext()).saveImgDir(downloadDir); // 保存图片的目录
            if (mCurrentClickNpl.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData())
                        .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引
            }
            startActivity(photoPreviewIntentBuilder.build());
        } else {
            EasyPermissions.requestPermissions(this, "图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * Set by the adapter delegate; null before the first photo tap, in which case the preview
     * wrapper returns at once.
     */
    private MyBGANinePhotoLayout mCurrentClickNpl;

    /**
     * Floating button opens the publish screen; its result comes back through
     * REQUEST_CODE_PUBLISH.
     */
    @OnClick(R.id.fab)
    public void publish() {
        startActivityForResult(new Intent(getContext(), PublishShaiShaiActivity.class), REQUEST_CODE_PUBLISH);
    }

    /**
     * Reloads page 1 on the main thread when a SHAISHAIONREFLUSH event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessageModel model) {
        if (model.getType() == EventType.SHAISHAIONREFLUSH) {
            load(true);
        }
    }

    /**
     * Registers the local receiver before the view is built, for two actions: "resulf" reloads the
     * list and "jpush" updates the new-message badge. It is unregistered only in onDestroy.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.soltalia.qyyz.action.shaishai.resulf");
        filter.addAction("com.soltalia.qyyz.action.shaishai.jpush");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(MyReceiver, filter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(MyReceiver);

    }

    /**
     * For "jpush", reads the stored JSON from AuthPreferences.getJpush and shows "<n>条新消息" (n new
     * messages), e.g. 3 stored details show "3条新消息". Empty storage hides the badge. Tapping the
     * badge opens JpushDetailsActivity and hides it.
     */
    BroadcastReceiver MyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.soltalia.qyyz.action.shaishai.resulf")) {
                load(true);
            }
            if (intent.getAction().equals("com.soltalia.qyyz.action.shaishai.jpush")) {
                JpushContext jpushContext = new JpushContext();
                Gson gson = new Gson();
                String s = AuthPreferences.getJpush();
                if (s != null && !s.equals("")) {
                    jpushContext = gson.fromJson(s, JpushContext.class);
                    tvMessage.setVisibility(View.VISIBLE);
                    tvMessage.setText(jpushContext.getJpushDetails().size() + "条新消息");
                } else {
                    tvMessage.setVisibility(View.GONE);
                }
                tvMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), JpushDetailsActivity.class);
                        startActivity(intent);
                        tvMessage.setVisibility(View.GONE);
                    }
                });
            }
        }
    };

    /**
     * Backing list shared with GiftDetailsAdapter; it is replaced in place on each gift fetch.
     */
    private List<GivingGift.Gift> giftList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Same badge update as the jpush broadcast, done each time the fragment becomes visible to
        // the user once its views exist.
        if (isVisibleToUser && tvMessage != null) {
            JpushContext jpushContext = new JpushContext();
            Gson gson = new Gson();
            String s = AuthPreferences.getJpush();
            if (s != null && !s.equals("")) {
                jpushContext = gson.fromJson(s, JpushContext.class);
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(jpushContext.getJpushDetails().size() + "条新消息");
            } else {
                tvMessage.setVisibility(View.GONE);
            }
            tvMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), JpushDetailsActivity.class);
                    startActivity(intent);
                    tvMessage.setVisibility(View.GONE);
                }
            });
        }
    }



}
