/*
 * Shows a paged list of the current user's friends and follows the same flow as the following list
 * in this package, with a different request. loadFriends requests pages of ten, maps the MyFocus
 * results into ShortUser items and passes them to the base class's refresh. It shows the empty
 * view when the adapter ends up empty. Tapping an entry starts a chat through BusinessUtil, first
 * resolving a missing mobile by a profile lookup, then records the last message and broadcasts the
 * local message action. While the view exists, that broadcast makes the list reload from page 1.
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

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.im.LastMessageProvider;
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
 * 我的好友
 *
 */

public class MyFriendsFragment extends AbstractContactFragment {

    /**
     * Page number for the next request: 1 after a pull-down, then increased by one after each
     * successful response.
     */
    private int mPage = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The receiver is registered for each created view and removed in onDestroyView. This
        // fragment's own item clicks trigger a reload, and so does any other sender of the action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.soltalia.qyyz.action.message");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(MyReceiver, filter);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(MyReceiver);
    }

    @Override
    public void loadFriends(final boolean isPulldown) {

        if(isPulldown)
            mPage=1;
        // Friends come back in the same MyFocus shape as followed users, ten per page.
        IMApi.qeuryMyFriends(mPage, 10, new ResponseCallback<List<MyFocus>>() {
            @Override
            public void onSuccess(List<MyFocus> data) {
                DialogMaker.dismissProgressDialog();
                //用户id列表为空
                if(null == data || data.isEmpty()){
                    // A null or empty page clears the list only on pull-down. On load-more the
                    // existing rows stay and only the loading indicator stops.
                    if(isPulldown) {
                        mContactListAdapter.clear();
                        mRefreshView.stopRefresh();
                    }else {
                        mRefreshView.stopLoadMore();
                    }
                }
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
                // refresh gets this page's users. The empty view is then set from the adapter's
                // total count, so earlier rows keep it hidden.
                refresh(users);
                //数据为空显示一个页面
                if(mContactListAdapter.getItemCount() > 0){
                    mEmptyView.setVisibility(View.GONE);
                }else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }

            // Failure leaves mPage unchanged, so the same page is retried on the next load-more,
            // and the server's desc is shown as a toast.
            @Override
            public void onFailure(int code, String desc, Throwable e) {
                DialogMaker.dismissProgressDialog();
                if(isPulldown) {
                    mRefreshView.stopRefresh();
                }else {
                    mRefreshView.stopLoadMore();
                }
                Toast.makeText(getContext(), desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClicked(final ShortUser user, final LastMessage lastMessage) {
        super.onItemClicked(user, lastMessage);
        // With no mobile, the profile is fetched by id and its mobile starts the chat. The early
        // return keeps the direct path below from running as well.
        if(user.getMobile()==null){
            UserApi.searchUserProfileById(user.getId(), new ResponseCallback<User>() {
                @Override
                public void onSuccess(User data) {
                    if(data!=null){
                        AppCache.getInstance().addIMUser(user);
                        BusinessUtil.startChatting(getContext(),data.getMobile(),String.valueOf(user.getId()));
                        // Errors while recording the last message or broadcasting are ignored,
                        // because the chat has already been started above.
                        try {
                            LastMessageProvider.insetUser(lastMessage.getAccid(),lastMessage.getMessage(),lastMessage.getTimestamp(),0,lastMessage.getType());
                            Intent in=new Intent("com.soltalia.qyyz.action.message");
                            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(in);
                        }catch (Exception e){

                        }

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

    /**
     * The filter in onCreateView only admits the message action, so every delivery reloads the
     * list from page 1.
     */
    BroadcastReceiver MyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

                loadFriends(true);
        }
    };
}
