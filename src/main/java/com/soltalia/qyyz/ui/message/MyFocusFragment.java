/*
 * Shows a paged list of the users the current user follows, using the contact adapter, refresh
 * view and empty view from its base class. loadFriends requests ten entries per page, turns each
 * result into a ShortUser and passes the list to refresh. A pull-down restarts at page 1 and
 * clears the adapter first. Tapping an entry opens a one-to-one chat, first looking up the user's
 * mobile when it is missing, then records the session through LastMessageProvider and sends a
 * local broadcast. The receiver registered while the view exists reloads page 1 whenever that
 * broadcast arrives.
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
import com.soltalia.qyyz.net.model.result.MyFocus;
import com.soltalia.qyyz.utils.BusinessUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注
 *
 */

public class MyFocusFragment extends AbstractContactFragment{
    /**
     * Page to request next. It is reset to 1 on pull-down and advanced after every successful
     * response, including an empty one. Example: a pull-down requests page 1, and the next two
     * load-more calls request pages 2 and 3.
     */
    private int mPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any "com.soltalia.qyyz.action.message" broadcast reloads the list from page 1. That
        // includes the one this fragment sends after an item click.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.soltalia.qyyz.action.message");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(MyReceiver, filter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView, so the receiver does not
        // outlive the view.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(MyReceiver);
    }

    @Override
    public void loadFriends(final boolean isPulldown) {

        // A load-more keeps whatever page the last successful response advanced to.
        if(isPulldown)
            mPage=1;
        IMApi.qeuryMyFocus(mPage, 10, new ResponseCallback<List<MyFocus>>() {
            @Override
            public void onSuccess(List<MyFocus> data) {
                DialogMaker.dismissProgressDialog();
                //用户id列表为空
                if(null == data || data.isEmpty()){
                    // For a null or empty page, a pull-down empties the list, and a load-more only
                    // stops its indicator. The code below still runs and builds an empty user
                    // list.
                    if(isPulldown) {
                        mContactListAdapter.clear();
                        mRefreshView.stopRefresh();
                    }else {
                        mRefreshView.stopLoadMore();
                    }
                }
                // Each result keeps its id, avatar, nickname and mobile. A null mobile is resolved
                // later, when the entry is clicked.
                List<ShortUser> users = new ArrayList<>();
                if(null != data) {
                    for (MyFocus myFocus : data) {
                        ShortUser user = new ShortUser();
                        user.setId(myFocus.getId());
                        user.setAvatar(myFocus.getAvatar());
                        user.setNickname(myFocus.getNickname());
                        user.setMobile(myFocus.getMobile());
                        users.add(user);
                    }
                }
                if(isPulldown) {
                    mContactListAdapter.clear();
                    mRefreshView.stopRefresh();
                }else
                    mRefreshView.stopLoadMore();
                mPage++;
                // The empty view below follows the adapter's total count after refresh, not the
                // size of this page.
                refresh(users);
                //数据为空显示一个页面
                if(mContactListAdapter.getItemCount() > 0){
                    mEmptyView.setVisibility(View.GONE);
                }else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }

            // On failure the list and mPage stay unchanged, so the next load-more asks for the
            // same page again, and the server's desc is shown as a toast.
            @Override
            public void onFailure(int code, String desc, Throwable e) {
                if(isPulldown) {
                    mRefreshView.stopRefresh();
                }else {
                    mRefreshView.stopLoadMore();
                }
                DialogMaker.dismissProgressDialog();
                Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onItemClicked(final ShortUser user, final LastMessage lastMessage) {
        super.onItemClicked(user, lastMessage);
        // Without a mobile the chat cannot start directly, so the profile is fetched by id and its
        // mobile is used as the chat account. The return below keeps the direct path from also
        // running.
        if(user.getMobile()==null){
            UserApi.searchUserProfileById(user.getId(), new ResponseCallback<User>() {
                @Override
                public void onSuccess(User data) {
                    if(data!=null){
                        AppCache.getInstance().addIMUser(user);
                        // Any exception from recording the last message or broadcasting is
                        // swallowed, so the chat below still opens.
                        try {
                            LastMessageProvider.insetUser(lastMessage.getAccid(),lastMessage.getMessage(),lastMessage.getTimestamp(),0,lastMessage.getType());
                            // Every receiver registered for this action gets the broadcast,
                            // including MyReceiver below, which reloads this list from page 1.
                            Intent in=new Intent("com.soltalia.qyyz.action.message");
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(in);
                        }catch (Exception e){

                        }
                        NimUIKit.startChatting(getContext(), data.getMobile(), SessionTypeEnum.P2P, SessionUtil.getP2pCustomization(), null,String.valueOf(user.getId()));
                    }else {
                        Toast.makeText(getContext(),R.string.error_query_user_breif,Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int code, String desc, Throwable e) {
                    Toast.makeText(getContext(),R.string.error_query_user_breif,Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        AppCache.getInstance().addIMUser(user);
        BusinessUtil.startChatting(getContext(),user.getMobile(),String.valueOf(user.getId()));
        try {
            LastMessageProvider.insetUser(lastMessage.getAccid(),lastMessage.getMessage(),lastMessage.getTimestamp(),0,lastMessage.getType());
            Intent in=new Intent("com.soltalia.qyyz.action.message");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(in);
        }catch (Exception e){

        }
    }

    BroadcastReceiver MyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The filter registered in onCreateView only admits this action, so the check passes
            // for every delivered intent.
            if("com.soltalia.qyyz.action.message".equals(action)){
                loadFriends(true);
            }
        }
    };
}
