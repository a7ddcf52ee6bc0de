/*
 * Shows a two-column grid of user cards loaded page by page, either from the default opposite-sex
 * list or from a search driven by a stored SpouseCondition. The initial load, pull-down, the back
 * bar and a returned search all call pullRefresh(true), which restarts at page 1. Pull-up calls
 * pullRefresh(false), which asks for the page held in mPage. The adapter is created on the first
 * successful response or returned search, and its card click opens UserProfileActivity and
 * remembers the tapped position so the follow state sent back can be written into that card.
 * mSpouseCondition is the shared state that decides which endpoint pullRefresh calls.
 */
package com.soltalia.qyyz.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.SpouseCondition;
import com.soltalia.qyyz.net.api.UserApi;
import com.soltalia.qyyz.net.model.result.UserListResult;
import com.soltalia.qyyz.ui.adapter.OppositeSexAdapter;
import com.soltalia.qyyz.ui.base.BaseFragment;
import com.soltalia.qyyz.ui.user.UserProfileActivity;

public class HomeFragment extends BaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView mOppositeSexListView;

    @BindView(R.id.rv_refresh)
    RefreshView mRefreshView;

    @BindView(R.id.tv_empty)
    TextView mEmptyView;

    @BindView(R.id.rlback)
    RelativeLayout rlback;

    OppositeSexAdapter mOppositeSexAdapter;

    /**
     * Active search filter; while it is null, pullRefresh uses queryOppositeList instead of
     * search.
     */
    private SpouseCondition mSpouseCondition;

    /**
     * Next page for load-more. It is reset to 1 on refresh and advanced only when a response
     * carries users, so after a refresh that returns users it holds 2.
     */
    private int mPage = 1;


    private boolean IsShowHome =true;

    /**
     * Adapter position of the card whose profile was last opened; the profile result branch of
     * onActivityResult updates this position.
     */
    private int mSelectPosition;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_home;
    }

    /**
     * Starts the first load at page 1; the true return value goes back to BaseFragment.
     */
    @Override
    public boolean loadOnce() {
        pullRefresh(true);
        return true;
    }


    /**
     * Shows a progress dialog that a touch outside cannot cancel, then reloads from page 1; both
     * callback branches dismiss the dialog.
     */
    @Override
    public void loadMore() {
        DialogMaker.showProgressDialog(getContext(), null, true).setCanceledOnTouchOutside(false);
        pullRefresh(true);
    }

    @Override
    public void initBindView() {

    }

    @Override
    public void initData() {


    }

    @Override
    public void bindListener() {
        rlback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops the filter so pullRefresh falls back to the default list, then sets the
                // adapter to the sex opposite the logged-in user's (gender 1 gives 2, any other
                // gives 1).
                rlback.setVisibility(View.GONE);
                 mSpouseCondition=null;
                 pullRefresh(true);
                if (AppCache.getInstance().getLoginUser().getGender()==1){
                    mOppositeSexAdapter.setSex(2);
                }else {
                    mOppositeSexAdapter.setSex(1);
                }


            }
        });
        // 列表的刷新
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Posting through a Handler on this thread runs the request after the refresh
                // callback has returned, not inside it.
                new Handler().post(() -> {
                    pullRefresh(true);
                });
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                new Handler().post(() -> {
                    pullRefresh(false);
                });
            }
        });
    }

    /**
     * Builds one callback for both directions, then sends the request with a page size of 10;
     * isPullDown decides whether the list is replaced or appended to and which refresh indicator
     * is stopped.
     */
    private void pullRefresh(boolean isPullDown) {

        int page = isPullDown ? 1 : mPage;
        ResponseCallback<UserListResult> callback = new ResponseCallback<UserListResult>() {
            @Override
            public void onSuccess(UserListResult result) {

                DialogMaker.dismissProgressDialog();

                // Lazy setup of the grid and adapter, done once on the first successful response.
                if (mOppositeSexAdapter == null) {
                    //异性的适配器
                    if (AppCache.getInstance().getLoginUser().getGender() == 1) {
                        mOppositeSexAdapter = new OppositeSexAdapter(getActivity(), null);
                    } else {
                        mOppositeSexAdapter = new OppositeSexAdapter(getActivity(), null);
                    }
                    GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                    mOppositeSexListView.setLayoutManager(manager);
                    mOppositeSexListView.setAdapter(mOppositeSexAdapter);
                    mOppositeSexAdapter.setOnUserProfileListener((position, user) -> {
                        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                        intent.putExtra("suer", user);
                        mSelectPosition = position;
                        startActivityForResult(intent, UserProfileActivity.RequestCode);
                    });

                }
                // A refresh clears the adapter and resets mPage before appending, so page-1
                // results replace the old list instead of following it.
                if (isPullDown) {
                    mOppositeSexAdapter.clear();
                    mPage = 1;
                    mRefreshView.stopRefresh();
                } else {
                    mRefreshView.stopLoadMore();
                }
                // mPage moves forward only when users came back. For example, a refresh with 10
                // users takes mPage from 1 to 2, and load-more then asks for page 2. An empty or
                // null result leaves mPage unchanged, so the next load-more asks for the same
                // page.
                if (result!=null && result.getData() != null && !result.getData().isEmpty()) {
                    mPage++;
                    mOppositeSexAdapter.addUsers(result.getData());
                }
                if (mOppositeSexAdapter.getItemCount() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String message, Throwable throwable) {
                // If no response has succeeded yet, the adapter is still null and getItemCount
                // throws; the catch then shows the empty view.
                try {
                    if (mOppositeSexAdapter.getItemCount() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                DialogMaker.dismissProgressDialog();
                if (isPullDown) {
                    mRefreshView.stopRefresh();
                } else {
                    mRefreshView.stopLoadMore();
                }

            }
        };
        // The search endpoint takes the condition's gender as a separate argument along with the
        // whole condition.
        if (mSpouseCondition != null) {
            UserApi.search(mSpouseCondition.getGender(), mSpouseCondition, page, 10, callback);

        } else {
            UserApi.queryOppositeList(page, 10, callback);
        }
    }

    @OnClick(R.id.iv_search)
    public void search() {
        // Passes the current filter, which is null before any search, so the search screen opens
        // with the previous choices.
        Intent intent = new Intent(getContext(), UserSearchActivity.class);
        intent.putExtra(UserSearchActivity.Condition, mSpouseCondition);
        startActivityForResult(intent, UserSearchActivity.RequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //在用户条件搜索结果
        if (resultCode == UserSearchActivity.ResultCode) {
            rlback.setVisibility(View.VISIBLE);
            mSpouseCondition = (SpouseCondition) data.getSerializableExtra(UserSearchActivity.Condition);
            mPage = 1;
            // The same lazy setup as in onSuccess, because a search can return before any load has
            // succeeded.
            if (mOppositeSexAdapter == null) {
                //异性的适配器
                mOppositeSexAdapter = new OppositeSexAdapter(getActivity(), null);

                GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
                mOppositeSexListView.setLayoutManager(manager);
                mOppositeSexListView.setAdapter(mOppositeSexAdapter);
                mOppositeSexAdapter.setOnUserProfileListener((position, user) -> {
                    Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                    intent.putExtra("suer", user);
                    mSelectPosition = position;
                    startActivityForResult(intent, UserProfileActivity.RequestCode);
                });
            }
            // Clears the grid at once so unfiltered cards disappear before the filtered page
            // arrives, and sets the adapter's sex to the searched gender.
            mOppositeSexAdapter.clear();
            mOppositeSexAdapter.setSex(mSpouseCondition.getGender());
            DialogMaker.showProgressDialog(getContext(), null, true).setCanceledOnTouchOutside(false);
            pullRefresh(true);
        }else if (resultCode==UserProfileActivity.ResultCode){
            // A value of -1 means the profile screen sent no is_focus extra, so nothing changes.
            int intExtra = data.getIntExtra("is_focus", -1);
            if (intExtra==-1){
                return;
            }
            if (AppCache.getInstance().getLoginUser().getGender()==1){
                mOppositeSexAdapter.setSex(2);
            }else {
                mOppositeSexAdapter.setSex(1);
            }
            mOppositeSexAdapter.updateItemRelation(mSelectPosition,intExtra);

        }

    }

}
