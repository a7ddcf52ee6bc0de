/*
 * Shows a paged list of matchmakers for one level taken from the starting intent, fetched through
 * VipApi into a shared adapter. The first page is requested once the views are bound, and
 * pull-down refresh and load-more both go through load. mPage holds the next page number to ask
 * for and moves on only when a page returns items. After every successful response the empty-state
 * text is shown or hidden from the adapter's item count. Tapping an item either opens its live
 * room as an audience member or caches the matchmaker as a chat user and opens a chat.
 */
package com.soltalia.qyyz.ui.vip;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.soltalia.common.net.ResponseCallback;
import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.live.ui.activity.AudienceActivity;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.Matchmaker;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.net.api.VipApi;
import com.soltalia.qyyz.net.model.result.MatchmakerListResult;
import com.soltalia.qyyz.ui.adapter.MatchmakerListAdapter;
import com.soltalia.qyyz.ui.base.BaseActivity;
import com.soltalia.qyyz.utils.BusinessUtil;

public class MatchmakerListActivity extends BaseActivity {

    @BindView(R.id.rv_mm_list)
    RecyclerView mMMListView;
    @BindView(R.id.xv_refresh)
    RefreshView mRefreshView;
    @BindView(R.id.tv_mm_list_title)
    TextView mTitleView;
    @BindView(R.id.tv_empty)
    TextView mEmptyView;

    /**
     * Next page to request; it starts at 1 and becomes 2 after the first non-empty page.
     */
    int mPage = 1;
    private Matchmaker.Level mMatchmakerLevel;
    MatchmakerListAdapter mMatchmakerListAdapter;
    public static final String LEVEL = "level";

    @Override
    public void initData() {
        mMatchmakerListAdapter = new MatchmakerListAdapter(this, null);
        // The starting intent must carry a Matchmaker.Level under LEVEL, since initBindView and
        // load dereference it without a check.
        mMatchmakerLevel = (Matchmaker.Level) getIntent().getSerializableExtra(LEVEL);
    }

    @Override
    public void initBindView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mMMListView.setLayoutManager(layoutManager);
        mMMListView.setAdapter(mMatchmakerListAdapter);
        mTitleView.setText(mMatchmakerLevel.svalue());
        mRefreshView.setPullLoadEnable(true);
        // Shown before the first response, so the screen reads as empty until items arrive.
        mEmptyView.setVisibility(View.VISIBLE);
        VipApi.searchMatchmakerList(mMatchmakerLevel.value(), mPage, new ResponseCallback<MatchmakerListResult>() {
            @Override
            public void onSuccess(MatchmakerListResult result) {
                // A null or empty page leaves mPage as it is, so the next load-more asks for the
                // same page again.
                if (result != null && result.getRet() != null && !result.getRet().isEmpty()) {
                    mPage++;
                    mMatchmakerListAdapter.addMatchmakers(result.getRet());
                }

                if (mMatchmakerListAdapter.getItemCount() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                Toast.makeText(MatchmakerListActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindListener() {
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
        mMatchmakerListAdapter.setOnEnterLiveRoomListener(new MatchmakerListAdapter.OnMMListener() {
            @Override
            public void onEnterLiveRoom(Matchmaker matchmaker) {
                AudienceActivity.start(MatchmakerListActivity.this, matchmaker.toInfo());
            }

            @Override
            public void onContact(Matchmaker matchmaker) {

                // Copies the matchmaker's avatar, nickname and mobile into a ShortUser and adds it
                // to the app cache before the chat opens with that mobile and the matchmaker id as
                // text.
                ShortUser user = new ShortUser();
                user.setAvatar(matchmaker.getAvatar());
                user.setNickname(matchmaker.getNickname());
                user.setMobile(matchmaker.getMobile());
                AppCache.getInstance().addIMUser(user);
                BusinessUtil.startChatting(MatchmakerListActivity.this, user.getMobile(), "" + matchmaker.getId());
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_matchmaker_list;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    private void load(boolean isPulldown) {
        // a pull-down refresh always reloads from the first page
        int page = isPulldown ? 1 : mPage;
        // The page number is fixed before posting, so a later change to mPage does not alter this
        // request; the post defers the call to a later pass of the current thread's message loop.
        new Handler().post(() -> VipApi.searchMatchmakerList(mMatchmakerLevel.value(), page, new ResponseCallback<MatchmakerListResult>() {
            @Override
            public void onSuccess(MatchmakerListResult result) {
                // The adapter is cleared only after a refresh succeeds, so a failed refresh keeps
                // the old list; setting mPage to 1 here and the increment below leave it at 2 when
                // the first page has items.
                if (isPulldown) {
                    mMatchmakerListAdapter.clear();
                    mPage = 1;
                    mRefreshView.stopRefresh();
                } else {
                    mRefreshView.stopLoadMore();
                }

                if (result != null && result.getRet() != null && !result.getRet().isEmpty()) {
                    mPage++;
                    mMatchmakerListAdapter.addMatchmakers(result.getRet());
                }

                if (mMatchmakerListAdapter.getItemCount() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg, Throwable e) {
                // On failure mPage is untouched and only the matching indicator is stopped, so a
                // retry requests the same page.
                Toast.makeText(MatchmakerListActivity.this, msg, Toast.LENGTH_SHORT).show();
                if (isPulldown) {
                    mRefreshView.stopRefresh();
                } else {
                    mRefreshView.stopLoadMore();
                }

            }
        }));
    }

}
