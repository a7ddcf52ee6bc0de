/*
 * Lists the users who follow the current user, ten per page, and lets the user start a chat with
 * one or follow one back. loadFriends requests a page through IMApi, turns each FocusMe into a
 * ShortUser and appends it to the shared adapter; mPage tracks the next page to request. A local
 * broadcast on the message action reloads from page one, and the receiver is registered from
 * onCreateView to onDestroyView. Clicking an item starts a chat and sends that same broadcast, so
 * this list reloads after each chat is opened.
 */
package com.soltalia.qyyz.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.soltalia.common.model.ResultModel;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.im.LastMessageProvider;
import com.soltalia.qyyz.im.SessionUtil;
import com.soltalia.qyyz.model.LastMessage;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.net.api.IMApi;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.model.result.FocusMe;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.ArrayList;
import java.util.List;

// 关注我
public class FocusMeFragment extends AbstractContactFragment {
    /**
     * Next page to request, counted from 1. Every pull resets it to 1, and each successful
     * response advances it.
     */
    private int mPage = 1;

    @Override
    public void loadFriends(final boolean isPull) {
        // Example: a pull requests page 1 and leaves mPage at 2. The next load-more requests page
        // 2 and leaves mPage at 3.
        if (isPull) {
            mPage = 1;
        }

        IMApi.qeuryFocusMe(mPage, 10, new ResponseCallback<List<FocusMe>>() {
            @Override
            public void onSuccess(List<FocusMe> data) {
                DialogMaker.dismissProgressDialog();
                // For a null or empty response the indicator is stopped here, and on a pull the
                // list is emptied. The code below repeats both steps and then appends an empty
                // list.
                if (data == null || data.isEmpty()) {
                    if (isPull) {
                        mContactListAdapter.clear();
                        mRefreshView.stopRefresh();
                    } else {
                        mRefreshView.stopLoadMore();
                    }
                }
                List<ShortUser> list = new ArrayList<>();
                ShortUser m = null;
                if (data != null) {
                    for (FocusMe myFocus : data) {
                        // Only id, avatar, nickname and mobile are copied. A null mobile makes
                        // onItemClicked fetch the profile before opening a chat.
                        m = new ShortUser();
                        m.setId(myFocus.getId());
                        m.setAvatar(myFocus.getAvatar());
                        m.setNickname(myFocus.getNickname());
                        m.setMobile(myFocus.getMobile());
                        list.add(m);
                    }
                }
                if (isPull) {
                    // On a pull the old rows are replaced: they are cleared here, then refresh
                    // appends the new page.
                    mContactListAdapter.clear();
                    mRefreshView.stopRefresh();
                } else {
                    mRefreshView.stopLoadMore();
                }
                //更新当前的页
                mPage++;
                refresh(list);
                // The empty message follows the adapter's total count, not the size of this page.
                if (mContactListAdapter.getItemCount() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                // On failure mPage is left unchanged, so the next load-more asks for the same page
                // again. The server's message is shown as a toast.
                if (isPull) {
                    mRefreshView.stopRefresh();
                } else {
                    mRefreshView.stopLoadMore();
                }
                DialogMaker.dismissProgressDialog();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();

            }
        });

    }

    //通知消息接收的广播
    BroadcastReceiver MyReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast on the message action reloads from page 1, including the one this
            // fragment sends after opening a chat.
            loadFriends(true);
        }
    };

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.soltalia.qyyz.action.message");
        // Registered before the view is created and unregistered in onDestroyView, so each view
        // lifetime has one matching registration.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(MyReceiver, mFilter);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(MyReceiver);
    }

    @Override
    public void onItemClicked(final ShortUser user, final LastMessage lastMessage) {
        // The base call first registers the logged-in user with the IM cache.
        super.onItemClicked(user, lastMessage);
        // Without a mobile on the list entry, the profile is fetched by id and its mobile is used
        // to open the chat.
        if (user.getMobile() == null) {
            UserApi.searchUserProfileById(user.getId(), new ResponseCallback<User>() {
                @Override
                public void onSuccess(User u) {
                    if (u != null) {
                        // The list entry, not the fetched profile, is cached as the IM user. The
                        // fetched mobile is used only to open the chat.
                        AppCache.getInstance().addIMUser(user);
                        NimUIKit.startChatting(getContext(), u.getMobile(),
                                SessionTypeEnum.P2P, SessionUtil.getP2pCustomization(), null, String.valueOf(user.getId()));
                        // The last message is recorded and the broadcast sent after the chat is
                        // opened. Any exception from these steps, including one from a null
                        // lastMessage, is caught and ignored.
                        try {
                            LastMessageProvider.insetUser(lastMessage.getAccid(), lastMessage.getMessage(), lastMessage.getTimestamp(), 0, lastMessage.getType());
                            Intent intent = new Intent("com.soltalia.qyyz.action.message");
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                        } catch (Exception e) {

                        }
                    } else {
                        Toast.makeText(getContext(), R.string.error_query_user_breif, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    Toast.makeText(getContext(), R.string.error_query_user_breif, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With a mobile already known, the chat opens at once through BusinessUtil.
            AppCache.getInstance().addIMUser(user);
            BusinessUtil.startChatting(getContext(), user.getMobile(), String.valueOf(user.getId()));
            try {
                LastMessageProvider.insetUser(lastMessage.getAccid(), lastMessage.getMessage(), lastMessage.getTimestamp(), 0, lastMessage.getType());
                Intent intent = new Intent("com.soltalia.qyyz.action.message");
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();
        // The follow-back action works by adapter position. It follows that user and, on success,
        // reloads the list from page 1.
        mContactListAdapter.setOnAddFocusListener(position->{
            ShortUser shortUser = mContactListAdapter.getItemObject(position);
            UserApi.addFocus(shortUser.getId(), new ResponseCallback<ResultModel.EmptyObject>() {
                @Override
                public void onSuccess(ResultModel.EmptyObject data) {
                    DialogMaker.dismissProgressDialog();
                    loadFriends(true);
                }

                @Override
                public void onFailure(int code, String msg, Throwable e) {
                    DialogMaker.dismissProgressDialog();
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
            return false;
        });
    }

}
