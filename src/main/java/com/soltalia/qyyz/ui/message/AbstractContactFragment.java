/*
 * Base for the contact-list tabs: a pull-to-refresh RecyclerView of ShortUser entries. Fetching is
 * left to subclasses through loadFriends, where true reloads from the start and false fetches the
 * next page. initData must create the adapter before initBindView and bindListener use it.
 * Subclasses pass each fetched page to refresh, which appends it.
 */
package com.soltalia.qyyz.ui.message;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.soltalia.common.ui.widget.refresh.RefreshView;
import com.soltalia.qyyz.AppCache;
import com.soltalia.qyyz.R;
import com.soltalia.qyyz.model.LastMessage;
import com.soltalia.qyyz.model.ShortUser;
import com.soltalia.qyyz.model.User;
import com.soltalia.qyyz.ui.adapter.ContactListAdapter;
import com.soltalia.qyyz.ui.base.BaseFragment;

import java.util.List;

public abstract class AbstractContactFragment extends BaseFragment implements ContactListAdapter.OnItemClickListener {

  @BindView(R.id.et_search)
  EditText mSearchView;
  @BindView(R.id.rv_list)
  RecyclerView mFriendsListView;
  @BindView(R.id.rv_refresh)
  RefreshView mRefreshView;
  @BindView(R.id.tv_empty)
  TextView mEmptyView;
  @BindView(R.id.llxitong)
  LinearLayout llxitong;

  /**
   * Shared with subclasses, which clear it, check its item count and read items from it.
   */
  protected ContactListAdapter mContactListAdapter;

  @Override
  public int getLayoutResID() {
    return R.layout.fragment_contacts;
  }

  @Override
  public void initBindView() {
    mFriendsListView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Relies on initData having already created the adapter; otherwise the list gets a null
    // adapter.
    mFriendsListView.setAdapter(mContactListAdapter);
    mRefreshView.setPullRefreshEnable(true);
    mRefreshView.setPullLoadEnable(true);
    // The empty message starts visible, and subclasses hide it once a load leaves items in the
    // adapter.
    mEmptyView.setVisibility(View.VISIBLE);
    mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
      @Override
      public void onRefresh(boolean isPullDown) {
        // A pull-down discards the rows shown before asking for the first page again.
        mContactListAdapter.clear();
        loadFriends(true);
      }

      @Override
      public void onLoadMore(boolean isSilence) {

        // Posting defers the next-page request to a later pass of this thread's message queue
        // instead of running it inside the refresh view's callback.
        new Handler().post(() -> loadFriends(false));
      }
    });
  }

  @Override
  public void initData() {
    mContactListAdapter = new ContactListAdapter(getContext(), null);
  }

  @Override
  public void bindListener() {
    mContactListAdapter.setOnItemClickListener(this);

    llxitong.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The system-message row opens SystemActivity.
        startActivity(new Intent(getContext(),SystemActivity.class));
      }
    });
  }

  public void refresh(List<ShortUser> contacts) {
    // Appends rather than replaces, so callers clear the adapter first when they reload.
    mContactListAdapter.addContact(contacts);
  }

  public abstract void loadFriends(boolean isPull);

  @Override
  public boolean loadOnce() {
    loadFriends(true);
    return true;
  }

  @Override
  public void loadMore() {
    // Reloads from the first page, as loadOnce does, rather than fetching the next page.
    loadFriends(true);
  }

  @Override
  public void onItemClicked(ShortUser user, LastMessage message) {
    // Registers the logged-in user as an IM user before subclasses open a chat. The last two
    // constructor arguments are passed as fixed values.
    User mine = AppCache.getInstance().getLoginUser();
    AppCache.getInstance()
            .addIMUser(new ShortUser(mine.getId(), mine.getNickname(), mine.getAvatar(), mine.getResidenceCity(), mine.getRelation(), mine.getMobile(), 2, 0));
  }

}
